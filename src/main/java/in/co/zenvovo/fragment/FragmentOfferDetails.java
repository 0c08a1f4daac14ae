/*
 * Shows the terms, validity and images of one offer, then lets the user fetch its denominations
 * and move on to the denomination screen. onCreateView reads the offer's identifiers and image
 * URLs from the fragment arguments, then starts a GET for the offer details. That request and the
 * one started by the button both send the stored username and the decrypted stored password. The
 * details response fills listOffer, and the denomination handler later reads listOffer for the
 * discount value. Both requests share one progress dialog and are queued under this fragment's
 * tag.
 */
package in.co.zenvovo.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;

import in.co.zenvovo.R;
import in.co.zenvovo.api.ApiFunctions;
import in.co.zenvovo.db.SQLiteFetcher;
import in.co.zenvovo.entity.ELOffer;
import in.co.zenvovo.entity.ELUser;
import in.co.zenvovo.util.AppController;
import in.co.zenvovo.util.CipherUtils;
import in.co.zenvovo.util.Connectivity;
import in.co.zenvovo.util.Constants;
import in.co.zenvovo.util.JSONParser;
import in.co.zenvovo.util.Utils;

import java.util.List;

import org.json.JSONArray;

public class FragmentOfferDetails extends Fragment {


    /**
     * Used both as the log tag and as the Volley request tag, so every request queued here can be
     * cancelled as a group by this name.
     */
    String TAG = FragmentOfferDetails.class.getSimpleName();
    Context context;
    /**
     * Argument-backed fields default to empty strings, so a missing argument key gives an empty
     * query value or label rather than null.
     */
    String CouponID = "";
    TextView tvValidity, tvDesc;
    Button btnSelectDenomination;

    ImageView imgOfferLogo, imgOfferBackground;

    ProgressDialog pd;
    TextView tvDiscountText;
    /**
     * Null until the details response arrives; the denomination handler checks for null or empty
     * before reading it.
     */
    List<ELOffer> listOffer;

    /**
     * Expected to hold a whole number of months, because the details handler passes it to
     * Integer.parseInt.
     */
    String Validity = "";
    String OfferImage = "";
    String OfferLogo = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_offer_details, container, false);
        context = getActivity();

        tvDiscountText = view.findViewById(R.id.llTitle);
        tvValidity = view.findViewById(R.id.tvValidity);
        tvDesc = view.findViewById(R.id.tvDesc);


        imgOfferBackground = view.findViewById(R.id.imgOfferBackground);
        imgOfferLogo = view.findViewById(R.id.imgOfferLogo);

        btnSelectDenomination = view.findViewById(R.id.btnSelectDenomination);

        // One non-cancelable dialog serves both requests; every success, parse-failure and error
        // path below dismisses it.
        pd = new ProgressDialog(context);
        pd.setMessage("Please Wait...");
        pd.setCancelable(false);

        // Each key is copied only if present, so absent keys keep the empty defaults declared on
        // the fields.
        Bundle bundle = this.getArguments();
        if (bundle != null) {

            if (bundle.containsKey("CouponID")) {
                CouponID = bundle.getString("CouponID");
            }
            if (bundle.containsKey("Validity")) {
                Validity = bundle.getString("Validity");
            }
            if (bundle.containsKey("OfferImage")) {
                OfferImage = bundle.getString("OfferImage");
            }
            if (bundle.containsKey("OfferLogo")) {
                OfferLogo = bundle.getString("OfferLogo");
            }
            if (bundle.containsKey("GiftCardCompanyID")) {
                GiftCardCompanyID = bundle.getString("GiftCardCompanyID");
            }
            if (bundle.containsKey("VendorID")) {
                VendorID = bundle.getString("VendorID");
            }
        }
        // Denominations are fetched only when the button is tapped, not when the screen opens.
        btnSelectDenomination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                asyncDenomination();
            }
        });

        // Runs on every view creation, so the details are fetched again when this fragment is
        // shown again from the back stack.
        asyncGiftCardDetails();
        return view;
    }

    private void asyncGiftCardDetails() {
        try {

            // When offline, only a toast is shown and no request is queued.
            if (Connectivity.isConnected(context)) {
                pd.show();

                SQLiteFetcher sf = new SQLiteFetcher(context);
                ELUser eu = sf.getUserDetails();

                Log.d(TAG, "asyncOffer: " + ApiFunctions.OFFERS_URL);

                // The password is stored encrypted and is decrypted with the app's constant key
                // and IV before it is URL-encoded; CouponID is appended without encoding.
                String url = ApiFunctions.OFFER_DETAILS_URL + "&UserID=" + Uri.encode(eu.getUsername()) + "&Password=" + Uri.encode(CipherUtils.decrypt(Constants.CIPHER_KEY, Constants.CIPHER_IV, eu.getPassword())) + "&CouponID=" + CouponID;

                StringRequest strRequest = new StringRequest(Request.Method.GET, url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {

                                    Log.e(TAG, response);
                                    // If the parsed list is empty, the views keep their layout
                                    // contents, but the dialog is still dismissed below.
                                    listOffer = JSONParser.parseOfferDetails(response);
                                    if (listOffer.size() > 0) {

                                        String bullet = getString(R.string.bullet);
                                        // The heading comes from the first entry only, while the
                                        // terms below are gathered from every entry.
                                        tvDiscountText.setText(bullet + " " + listOffer.get(0).getDiscountText());
                                        // Cleared first so that a second load replaces the terms
                                        // instead of appending them after the old ones.
                                        tvDesc.setText("");
                                        for (int i = 0; i < listOffer.size(); i++) {
                                            tvDesc.append(bullet + " " + listOffer.get(i).getTerms() + "\n\n");
                                        }
                                        // For example, "6" gives "Validity : 6 months" and "1" or
                                        // "0" gives "month"; a non-numeric value throws here and
                                        // ends in the catch below.
                                        if (Integer.parseInt(Validity) > 1) {
                                            tvValidity.setText(bullet + " Validity : " + Validity + " months");
                                        } else {
                                            tvValidity.setText(bullet + " Validity : " + Validity + " month");
                                        }

                                        // Both images come from URLs passed in the arguments, not
                                        // from the details response.
                                        Glide.with(context)
                                                .load(OfferImage)
                                                .into(imgOfferBackground);
                                        Glide.with(context)
                                                .load(OfferLogo)
                                                .into(imgOfferLogo);
                                    }

                                    pd.dismiss();
                                } catch (Exception e) {
                                    // Any exception from parsing, number conversion or view
                                    // updates is reported through the same path as a Volley parse
                                    // error.
                                    pd.dismiss();
                                    e.printStackTrace();
                                    Utils.volleyError(context, new ParseError(e));
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                pd.dismiss();
                                Utils.volleyError(context, error);
                            }
                        });
                AppController.getInstance().addToRequestQueue(strRequest, TAG);
            } else {
                Toast.makeText(context, getString(R.string.no_internet), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both are filled from the arguments in onCreateView and passed on to the denomination screen;
     * VendorID is also sent as a query parameter.
     */
    String GiftCardCompanyID = "";
    String VendorID = "";

    private void asyncDenomination() {
        try {

            if (Connectivity.isConnected(context)) {
                pd.show();

                SQLiteFetcher sf = new SQLiteFetcher(context);
                ELUser eu = sf.getUserDetails();

                Log.d(TAG, "asyncOffer: " + ApiFunctions.OFFERS_URL);
                // Uses the same credentials as the details request, plus VendorID.
                String url = ApiFunctions.OFFER_DENOMINATIONS_URL + "&UserID=" + Uri.encode(eu.getUsername()) + "&Password=" + Uri.encode(CipherUtils.decrypt(Constants.CIPHER_KEY, Constants.CIPHER_IV, eu.getPassword())) + "&CouponID=" + CouponID + "&VendorID=" + VendorID;

                StringRequest strRequest = new StringRequest(Request.Method.GET, url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    Log.e(TAG, response);
                                    // The body must be a JSON array; any other shape throws and is
                                    // reported as a parse error.
                                    JSONArray j = new JSONArray(response);
                                    if (j.length() > 0) {

                                        FragmentDenomination fragment = new FragmentDenomination();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("CouponID", CouponID);
                                        bundle.putString("VendorID", VendorID);
                                        bundle.putString("Validity", Validity);
                                        // Takes the discount from the first details entry, or an
                                        // empty string if the details have not arrived or came
                                        // back empty.
                                        bundle.putString("DiscountValue", listOffer == null || listOffer.isEmpty() ? "" : listOffer.get(0).getDiscountValue());
                                        bundle.putString("OfferImage", OfferImage);
                                        bundle.putString("OfferLogo", OfferLogo);
                                        bundle.putString("GiftCardCompanyID", GiftCardCompanyID);
                                        // The raw response is passed on whole, so the next screen
                                        // gets the denominations without making its own request.
                                        bundle.putString("DenominationJSON", response);
                                        fragment.setArguments(bundle);
                                        // Replacing the content of root_frame_gco and adding to
                                        // the back stack lets Back return to this screen.
                                        getFragmentManager().beginTransaction().replace(R.id.root_frame_gco, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack(null).commit();
                                    } else {
                                        // An empty array shows a dialog and leaves the user on
                                        // this screen.
                                        Utils.displayDialog(context, "Error", "No Denominations Available");
                                    }
                                    pd.dismiss();
                                } catch (Exception e) {
                                    pd.dismiss();
                                    e.printStackTrace();
                                    Utils.volleyError(context, new ParseError(e));
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                pd.dismiss();
                                Utils.volleyError(context, error);
                            }
                        });
                AppController.getInstance().addToRequestQueue(strRequest, TAG);
            } else {
                // Unlike the details fetch, being offline here shows a dialog rather than a toast.
                Utils.displayDialog(context, "Error", getString(R.string.no_internet));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
