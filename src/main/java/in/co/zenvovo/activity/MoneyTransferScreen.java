/*
 * Sets up a WebView, then asks the server, in a POST, for a money-transfer address for the user
 * saved on the device. It sends the stored username and the decrypted password. When the answer's
 * StatusCode is 200, the WebView loads the returned URL. Otherwise the server's Message is shown
 * in a dialog. Network failures go to the shared Volley error handler.
 */
package in.co.zenvovo.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import in.co.zenvovo.R;
import in.co.zenvovo.api.ApiFunctions;
import in.co.zenvovo.db.SQLiteFetcher;
import in.co.zenvovo.entity.ELUser;
import in.co.zenvovo.util.AppController;
import in.co.zenvovo.util.CipherUtils;
import in.co.zenvovo.util.Connectivity;
import in.co.zenvovo.util.Constants;
import in.co.zenvovo.util.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Asks the server for the money-transfer login address of the stored user and opens it.
 */
public class MoneyTransferScreen extends AppCompatActivity {
    String TAG = MoneyTransferScreen.class.getSimpleName();
    private WebView wvMoneyTransfer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_transfer_screen);
        wvMoneyTransfer = findViewById(R.id.wvMoneyTransfer);
        wvMoneyTransfer.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links open inside this view rather than being handed to a
        // separate browser.
        wvMoneyTransfer.setWebViewClient(new WebViewClient());
        asyncMoneyTransferURL();
    }

    private void asyncMoneyTransferURL() {
        // With no network, no request is sent and the WebView stays blank; only the dialog is
        // shown.
        if (!Connectivity.isConnected(this)) {
            Utils.displayDialog(this, "Error", getString(R.string.no_internet));
            return;
        }
        // The user is read once and kept as a final local, because Volley calls getParams later,
        // when it builds the request body.
        final ELUser UserInfo = new SQLiteFetcher(this).getUserDetails();
        StringRequest req = new StringRequest(Request.Method.POST, ApiFunctions.GET_MONEYTRANSFER_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e(TAG, response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // optInt gives 0 when StatusCode is missing or not a number, so such
                            // answers fall through to the Message dialog.
                            if (object.optInt("StatusCode") == 200) {
                                // getString throws when "URL" is absent; the catch below only
                                // prints the stack trace, so the user sees nothing.
                                wvMoneyTransfer.loadUrl(object.getString("URL"));
                            } else {
                                Utils.displayDialog(MoneyTransferScreen.this, "Error", object.optString("Message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Utils.volleyError(MoneyTransferScreen.this, error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("UserID", UserInfo.getUsername());
                // The password is stored encrypted and is decrypted with the shared key and IV
                // just before sending. CipherUtils returns null if decryption fails.
                params.put("Password", CipherUtils.decrypt(Constants.CIPHER_KEY, Constants.CIPHER_IV, UserInfo.getPassword()));
                return params;
            }
        };
        // Tagging with the activity's simple name lets its pending requests be cancelled together
        // through the queue.
        AppController.getInstance().addToRequestQueue(req, TAG);
    }
}
