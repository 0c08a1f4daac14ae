/*
 * Lets the user pick a location on a map and saves its coordinates to the server. The button first
 * checks fine location permission through PermissionUtil; once it is granted, the button opens the
 * Places place picker. The picked place returns through onActivityResult, which shows its address
 * and calls SaveAddress. SaveAddress posts the coordinates with the stored user's credentials over
 * Volley and shows a progress dialog meanwhile. On a 200 status it records in preferences that the
 * address is saved and closes the activity.
 */
package in.co.zenvovo.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;

import in.co.zenvovo.R;
import in.co.zenvovo.api.ApiFunctions;
import in.co.zenvovo.db.SQLiteFetcher;
import in.co.zenvovo.entity.ELUser;
import in.co.zenvovo.ui.CustomProgressDialog;
import in.co.zenvovo.util.AppController;
import in.co.zenvovo.util.CipherUtils;
import in.co.zenvovo.util.Connectivity;
import in.co.zenvovo.util.Constants;
import in.co.zenvovo.util.PermissionUtil;
import in.co.zenvovo.util.PreferencesUtil;
import in.co.zenvovo.util.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UpdateAddress extends AppCompatActivity {

    String TAG = UpdateAddress.class.getSimpleName();
    /**
     * Request code passed to startActivityForResult; onActivityResult handles only results
     * carrying this code.
     */
    private int PLACE_PICKER_REQUEST = 121;
    static {
        // Runs once when the class loads and lets AppCompat inflate vector drawables from
        // resources across the process, not only in this activity.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    private EditText etAddress;
    private Button btnUpdateAddress;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_address);
        activity = this;
        etAddress = findViewById(R.id.etAddress);
        btnUpdateAddress =findViewById(R.id.btnUpdateAddress);
        btnUpdateAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PermissionUtil reports the permission state through the callbacks below; only
                // onPermissionGranted opens the picker, while the other paths request the
                // permission or explain it.
                PermissionUtil.checkPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION, new PermissionUtil.PermissionAskListener() {
                    @Override
                    public void onNeedPermission() {
                        Log.e(TAG, "onNeedPermission: ");
                        ActivityCompat.requestPermissions(
                                activity,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                Constants.REQUEST_FINE_LOCATION);
                    }

                    @Override
                    public void onPermissionPreviouslyDenied() {
                        Log.e(TAG, "onPermissionPreviouslyDenied: ");
                        ActivityCompat.requestPermissions(
                                activity,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                Constants.REQUEST_FINE_LOCATION);
                    }

                    @Override
                    public void onPermissionDisabled() {
                        Log.e(TAG, "onPermissionDisabled: ");
                        // Unlike the two cases above, this path does not request the permission;
                        // it only shows an explanation dialog with the location icon.
                        Utils.openPermissionExplainDialog(activity, R.drawable.ic_location_marker, getString(R.string.disable_permission_location_request));
                    }

                    @Override
                    public void onPermissionGranted() {
                        Log.e(TAG, "onPermissionGranted: ");
                        // Building the picker intent needs Google Play services; each failure type
                        // gets its own toast and nothing else happens.
                        try {
                            PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
                            startActivityForResult(builder.build(activity), PLACE_PICKER_REQUEST);
                        } catch (GooglePlayServicesRepairableException e) {
                            e.printStackTrace();
                            Toast.makeText(activity, "Google Play services needs an update", Toast.LENGTH_LONG).show();
                        } catch (GooglePlayServicesNotAvailableException e) {
                            e.printStackTrace();
                            Toast.makeText(activity, "Google Play services is not available", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored, so nothing is saved unless the user
        // confirms a place.
        if (requestCode == PLACE_PICKER_REQUEST && resultCode == RESULT_OK) {
            Place place = PlacePicker.getPlace(data, this);
            // The address text is optional, but the coordinates are saved whether or not it is
            // present.
            if (place.getAddress() != null)
            etAddress.setText(place.getAddress());

            // Coordinates are sent as decimal strings; for example, a latitude of 12.97 becomes
            // "12.97".
            SaveAddress(Double.toString(place.getLatLng().latitude), Double.toString(place.getLatLng().longitude));

        }
    }

    private void SaveAddress(final String Lattitude, final String Longitude) {
        // Without a connection nothing is sent and only an error dialog is shown.
        if (Connectivity.isConnected(activity)) {
            // User details are read from the local database at call time and captured for the
            // request's getParams.
            final ELUser UserInfo = new SQLiteFetcher(this).getUserDetails();
            final CustomProgressDialog customProgressDialog = new CustomProgressDialog(activity, R.style.TranslucentTheme);
            // The dialog is dismissed in both the success and the error listener, so it closes
            // however the request ends.
            customProgressDialog.show();

            StringRequest postRequest = new StringRequest(Request.Method.POST, ApiFunctions.SaveLocationURL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.e(TAG, response);
                            customProgressDialog.dismiss();
                            try {
                                JSONObject object = new JSONObject(response);
                                // The else pairs with the inner check, so a response without a
                                // StatusCode key dismisses the dialog and shows nothing else.
                                if (object.has("StatusCode"))
                                    if (object.getInt("StatusCode") == 200) {
                                        Toast.makeText(activity, "Address Updated Successfully", Toast.LENGTH_LONG).show();
                                        // Persists that the address is saved before this screen
                                        // closes.
                                        new PreferencesUtil(activity).putAddressSaved(true);
                                        finish();
                                    } else {
                                        Utils.displayDialog(activity, "Error", "Address could not be updated");
                                    }

                            } catch (Exception e) {
                                e.printStackTrace();
                                // Malformed JSON is wrapped in a ParseError so it reaches the same
                                // error handler as network failures.
                                Utils.volleyError(activity, new ParseError(e));
                            }
                        }

                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.d(TAG, error.toString());
                            customProgressDialog.dismiss();
                            Utils.volleyError(activity, error);
                        }
                    }
            ) {
                @Override
                protected Map<String, String> getParams() {
                    // Volley calls this when it builds the POST body, so these values become form
                    // fields. The stored password is decrypted with the app cipher key and IV
                    // before sending. If anything in this block throws, the map keeps whatever was
                    // added before the failure and is still returned.
                    Map<String, String> params = new HashMap<String, String>();
                    try {
                        params.put("UserID", UserInfo.getUsername());
                        params.put("Password", CipherUtils.decrypt(Constants.CIPHER_KEY, Constants.CIPHER_IV, UserInfo.getPassword()));
                        params.put("CompID", UserInfo.getCompid());
                        params.put("Lattitude", Lattitude);
                        params.put("Longitude", Longitude);

                        // Only the user ID and the coordinates are logged.
                        Log.d(TAG, "UserID: " + UserInfo.getUsername());
                        Log.d(TAG, "Lattitude: " + Lattitude);
                        Log.d(TAG, "Longitude: " + Longitude);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return params;
                }
            };


            // The request goes into the shared AppController queue under this activity's tag.
            AppController.getInstance().addToRequestQueue(postRequest, TAG);
        } else {
            Utils.displayDialog(activity, "Error", getResources().getString(R.string.no_internet));
        }
    }
}
