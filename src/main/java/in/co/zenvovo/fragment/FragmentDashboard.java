/*
 * Dashboard screen with an image slider that advances on a timer and is filled from a server call,
 * plus a row of service tiles that open recharge fragments, the gift card screen and the money
 * transfer screen. The notification tile starts a chain of Volley requests. First
 * AepsAuthentication checks AEPS access, then getUserLatLng looks up the stored latitude and
 * longitude, then getIMEI checks the phone-state permission, reads the IMEI and launches FingPay.
 * That flow's result comes back through onActivityResult, which shows a dialog and, for successful
 * non-balance transactions, posts the transaction to the server. UserLat, UserLng and IMEINo carry
 * state between these steps, and the AEPS-side requests read the stored user from SQLite when each
 * request is built.
 */
package in.co.zenvovo.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;

import in.co.zenvovo.R;
import in.co.zenvovo.activity.GiftCardScreen;
import in.co.zenvovo.activity.MoneyTransferScreen;
import in.co.zenvovo.adapter.AdapterImageSlider;
import in.co.zenvovo.api.ApiFunctions;
import in.co.zenvovo.db.SQLiteFetcher;
import in.co.zenvovo.entity.ELImageSlider;
import in.co.zenvovo.entity.ELUser;
import in.co.zenvovo.util.AppController;
import in.co.zenvovo.util.CipherUtils;
import in.co.zenvovo.util.Connectivity;
import in.co.zenvovo.util.Constants;
import in.co.zenvovo.util.FixedSpeedScroller;
import in.co.zenvovo.util.JSONParser;
import in.co.zenvovo.util.PermissionUtil;
import in.co.zenvovo.util.Utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentDashboard extends Fragment {
    /**
     * Used both as the log tag and as the tag each Volley request is queued under.
     */
    String TAG = FragmentDashboard.class.getSimpleName();
    private Context context;
    private Activity activity;
    private ViewPager viewPager;
    private LinearLayout llRechargeMobile,llRechargeDTH,llGiftCard,llMoneyTransfer,llNotification,llBillPayment;
    private ProgressBar pbProgress;
    /**
     * Set only in the permission-granted callback, just before it is passed to
     * Utils.initiateFingPay.
     */
    private String IMEINo;
    /**
     * Index the timer hands to the pager. Each tick post-increments it, and onPageScrolled
     * overwrites it with the pager's real position.
     */
    private int currentPage = 0;
    /**
     * Request code passed to Utils.initiateFingPay and matched in onActivityResult to recognise
     * the FingPay result.
     */
    public static int aepsRequestCode=987;
    /**
     * Replaced as a whole by the parsed slider response. It is not appended to.
     */
    private ArrayList<ELImageSlider> elImageSlider = new ArrayList<>();
    /**
     * Filled by getUserLatLng and forwarded to FingPay. Both start empty, and a key missing from a
     * later response leaves the previous value in place.
     */
    private String UserLat="",UserLng="";
    /**
     * A new Timer is created in every onCreateView and cancelled in onDestroyView.
     */
    private Timer timer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragment_dashboard, container, false);
        // Both fields point at the host activity. They are captured here so the Volley callbacks
        // can use them later.
        context = getActivity();
        activity = getActivity();
        viewPager = view.findViewById(R.id.vpAdSlider);
        llRechargeMobile=view.findViewById(R.id.llRechargeMobile);
        llRechargeDTH =view.findViewById(R.id.llRechargeDTH);
        llMoneyTransfer =view.findViewById(R.id.llMoneyTransfer);
        llGiftCard =view.findViewById(R.id.llGiftCard);
        llBillPayment =view.findViewById(R.id.llBillPayment);
        llNotification =view.findViewById(R.id.llNotification);
        pbProgress=view.findViewById(R.id.pbProgress);
        // This limit is overridden further down, where the limit is set to 8.
        viewPager.setOffscreenPageLimit(1);
        //****************************Slider Code Starts Here******************************
        asyncSlider();
        // The Handler is built on the main thread because onCreateView runs there. The TimerTask
        // runs on the Timer's own background thread, so it posts to this Handler instead of
        // touching the ViewPager directly.
        final Handler handler = new Handler();
        final Runnable update = new Runnable() {
            public void run() {
                // Post-increment passes the current value and then bumps the field. For example,
                // currentPage 5 calls setCurrentItem(5) and leaves the field at 6.
                viewPager.setCurrentItem((currentPage++), true);
            }
        };
        timer = new Timer();
        // First fires after 3000 ms, then every 3000 ms until the timer is cancelled.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, 3000, 3000);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // i is the leftmost page currently shown. This resyncs the counter to the pager
                // after both user swipes and timer scrolls.
                currentPage=i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {

            }
        });
        //****************************Slider Code Ends Here******************************

        viewPager.setClipToPadding(false);
        // Padding is in pixels. With clipToPadding false, neighbouring pages show through the 80
        // px side gaps.
        viewPager.setPadding(80, 0, 80, 0);
        // Adds a 40 px gap between adjacent pages.
        viewPager.setPageMargin(40);
        // Keeps up to 8 pages on each side of the current one alive, replacing the earlier limit
        // of 1.
        viewPager.setOffscreenPageLimit(8);
        // Jumps to item 1073741823 (Integer.MAX_VALUE / 2) without animation.
        viewPager.setCurrentItem(Integer.MAX_VALUE / 2, false);
        // The listener set here is a single slot, separate from the ones added with
        // addOnPageChangeListener. ViewPager notifies both.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Clears Glide's memory cache on every page selection, so images that have left
                // view are not held in memory. Pages shown again may reload their images.
                Glide.get(context).clearMemory();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Replace the pager's scroller to control the slide speed
        try {
            // mScroller is ViewPager's private Scroller that drives smooth page changes.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            Field sInterpolator = ViewPager.class.getDeclaredField("sInterpolator");
            sInterpolator.setAccessible(true);
            // sInterpolator is static, so it is read with get(null). FixedSpeedScroller reuses the
            // pager's own easing curve.
            FixedSpeedScroller scroller = new FixedSpeedScroller(viewPager.getContext(), (Interpolator) sInterpolator.get(null));
            // From here on, animated setCurrentItem calls go through the new scroller. If any
            // reflection step throws, the empty catches leave the default scroller in place.
            mScroller.set(viewPager, scroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }

        llRechargeMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes type = "mobile" to FragmentRechargeTab in its arguments.
                Bundle b = new Bundle();
                b.putString("type", "mobile");
                FragmentRechargeTab dash = new FragmentRechargeTab();
                dash.setArguments(b);
                FragmentManager fm = getActivity().getSupportFragmentManager();
                // Replaces the dashboard in container_body and pushes it on the back stack, so
                // Back returns here. The tag is the class's simple name.
                fm.beginTransaction().replace(R.id.container_body, dash, dash.getClass().getSimpleName()).addToBackStack(null).commit();
                // Runs the committed transaction immediately instead of waiting for the next
                // main-loop pass.
                fm.executePendingTransactions();
            }
        });
        llRechargeDTH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentDTHBuySelectOperator dash = new FragmentDTHBuySelectOperator();
                FragmentManager fm = getActivity().getSupportFragmentManager();
                fm.beginTransaction().replace(R.id.container_body, dash, dash.getClass().getSimpleName()).addToBackStack(null).commit();
                fm.executePendingTransactions();
            }
        });
        llGiftCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,GiftCardScreen.class);
                // Opens GiftCardScreen with the TabPosition extra set to "Offers".
                intent.putExtra("TabPosition","Offers");
                startActivity(intent);
            }
        });
        llMoneyTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,MoneyTransferScreen.class);
                startActivity(intent);
            }
        });
        llBillPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getActivity(),"Coming Soon",Toast.LENGTH_SHORT).show();
            }
        });
        llNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the AEPS chain: access check, then coordinates, then permission and IMEI,
                // then FingPay.
                AepsAuthentication();
            }
        });

        // When the arguments carry AEPS = true, the tile is clicked programmatically so the AEPS
        // chain starts as soon as the view is created. A missing key or false does nothing.
        Bundle extras=this.getArguments();
        if(extras!=null){
            if(extras.containsKey("AEPS")){
                if(extras.getBoolean("AEPS",false))
                    llNotification.performClick();
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer so it no longer posts page changes to a view that has been torn down.
        timer.cancel();
    }
    //****************************ViewPager Adapter Code Starts Here******************************

    private void asyncSlider() {
        // POSTs to SLIDER with no parameters and installs an image adapter when the response
        // yields any slides.
        try {
            StringRequest req = new StringRequest(Request.Method.POST, ApiFunctions.SLIDER,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                Log.e(TAG, response);
                                try {
                                    // Any parsing exception is caught and printed, leaving the
                                    // pager as it was. A parsed empty list leaves the pager
                                    // without an adapter.
                                    elImageSlider = JSONParser.parseSlider(response);
                                    if (elImageSlider.size() > 0) {
                                        // getActivity() is read at response time, not when the
                                        // request was made.
                                        AdapterImageSlider adapter = new AdapterImageSlider(getActivity(), elImageSlider);
                                        viewPager.setAdapter(adapter);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and server errors are handed to Utils.volleyError for display.
                    Utils.volleyError(context, error);
                }
            });
            // Queued under TAG through the app-wide request queue.
            AppController.getInstance().addToRequestQueue(req, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //****************************ViewPager Adapter Code Ends Here******************************

    //*******************************AEPS Code Starts Here******************************
    private void asyncPaisaNikal() {
        // Asks the server for a token and agent details, then opens the external app through
        // Utils.openPaisaNikalApp. Server-side failures are shown as a dialog.
        try {
            final ELUser UserInfo = new SQLiteFetcher(context).getUserDetails();
            // The progress bar stays visible until the response or error listener hides it.
            pbProgress.setVisibility(View.VISIBLE);
            StringRequest req = new StringRequest(Request.Method.POST, ApiFunctions.PaisaNikalURL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                pbProgress.setVisibility(View.GONE);
                                Log.e(TAG, response);
                                if (response != null) {
                                    try {
                                        JSONObject object = new JSONObject(response);
                                        // RESP_CODE is read as a string and parsed to int,
                                        // defaulting to 0 when absent or JSON null. A non-numeric
                                        // value throws NumberFormatException, which is caught
                                        // below after the progress bar is already hidden.
                                        int resCode = object.has("RESP_CODE") && !object.isNull("RESP_CODE") ? Integer.parseInt(object.getString("RESP_CODE")) : 0;
                                        // Only RESP_CODE 100 reads DATA and opens the app. Any
                                        // other code goes to the dialog branch.
                                        if (resCode == 100) {
                                            String respMsg = object.has("RESP_MSG") && !object.isNull("RESP_MSG") ? object.getString("RESP_MSG") : "";
                                            String TokenId = "", ContactNo = "", AgentCode = "", TS = "";
                                            if (object.has("DATA") && !object.isNull("DATA")) {
                                                JSONObject obj = object.getJSONObject("DATA");
                                                if (obj != null) {
                                                    // Each DATA field falls back to "" when missing or
                                                    // JSON null, so the app may be opened with empty
                                                    // values.
                                                    TokenId = obj.has("token") && !obj.isNull("token") ? obj.getString("token") : "";
                                                    ContactNo = obj.has("contactNo") && !obj.isNull("contactNo") ? obj.getString("contactNo") : "";
                                                    AgentCode = obj.has("agentCode") && !obj.isNull("agentCode") ? obj.getString("agentCode") : "";
                                                    TS = obj.has("ts") && !obj.isNull("ts") ? obj.getString("ts") : "";
                                                }
                                            }
                                            // The token value is masked in the log. Only whether
                                            // it is empty is visible.
                                            Log.e(TAG, "Token: " + (TokenId.isEmpty() ? "" : "****"));
                                            Log.e(TAG, "ContactNo: " + ContactNo);
                                            Log.e(TAG, "AgentCode: " + AgentCode);
                                            Log.e(TAG, "TS: " + TS);
                                            // Launches the app by package name with the token,
                                            // contact number, agent code and ts values read above.
                                            Utils.openPaisaNikalApp(context, "Paisa Nikal", "aepsapp.paisanikal.com.aepsandroid", TokenId, ContactNo, AgentCode, TS);
                                        } else {
                                            String respCode = "";
                                            String respMsg = "";
                                            // The error title comes from RESPONSE, not RESP_CODE.
                                            respCode = object.has("RESPONSE") && !object.isNull("RESPONSE") ? object.getString("RESPONSE") : "";
                                            respMsg = object.has("RESP_MSG") && !object.isNull("RESP_MSG") ? object.getString("RESP_MSG") : "";
                                            // The dialog appears only when both strings are
                                            // non-blank. For example, a RESP_MSG with no RESPONSE
                                            // key shows nothing.
                                            if (respCode.trim().length() > 0 && respMsg.trim().length() > 0) {
                                                Utils.displayDialog(context, respCode, respMsg);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.d(TAG, error.toString());
                    pbProgress.setVisibility(View.GONE);
                    Utils.volleyError(context, error);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // Volley calls getParams when it builds the request body, which sends the
                    // stored username as AgentCode. If reading it throws, the exception is caught
                    // and an empty map is sent.
                    Map<String, String> params = new HashMap<String, String>();
                    try {
                        params.put("AgentCode", UserInfo.getUsername());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return params;
                }
            };
            AppController.getInstance().addToRequestQueue(req, TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //*******************************AEPS Code Ends Here******************************

    //*******************************FingPay Merchant Authentication Code Starts Here******************************
    private void getIMEI() {
        // PermissionUtil reports the READ_PHONE_STATE state through one of these four callbacks.
        PermissionUtil.checkPermission(context, Manifest.permission.READ_PHONE_STATE, new PermissionUtil.PermissionAskListener() {
            @Override
            public void onNeedPermission() {
                Log.e(TAG, "onNeedPermission: ");
                // The permission request's result is delivered to the activity under
                // Constants.REQUEST_READ_PHONE_STATE. It does not continue in this callback.
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE}, Constants.REQUEST_READ_PHONE_STATE);
            }

            @Override
            public void onPermissionPreviouslyDenied() {
                Log.e(TAG, "onPermissionPreviouslyDenied: ");
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE}, Constants.REQUEST_READ_PHONE_STATE);
            }

            @Override
            public void onPermissionDisabled() {
                Log.e(TAG, "onPermissionDisabled: ");
                // When the permission has been disabled, an explanatory dialog is shown instead of
                // a system prompt.
                Utils.openPermissionExplainDialog(getActivity(), R.drawable.ic_phone_state, getString(R.string.disable_permission_phone_state_request));
            }

            @Override
            public void onPermissionGranted() {
                Log.e(TAG, "onPermissionGranted: ");
                // The IMEI is read only after the permission is confirmed granted.
                IMEINo=Utils.getDeviceIMEI(activity);
                // Starts FingPay with aepsRequestCode, the IMEI and the coordinates fetched by
                // getUserLatLng.
                Utils.initiateFingPay(activity, aepsRequestCode, "", "", "", "", "MERCHANT_ID_PLACEHOLDER", "0", IMEINo, UserLat, UserLng);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult: FragmentDashBoard");
        // Only RESULT_OK results carrying aepsRequestCode are processed. Other OK results fall
        // through silently.
        if (resultCode == Activity.RESULT_OK && requestCode == aepsRequestCode) {
            Log.e(TAG, "onActivityResult: RESULT OK");
            String MESSAGE = data.getStringExtra("MESSAGE");
            String RRN = data.getStringExtra("RRN");
            String MOBILE_NUMBER = data.getStringExtra("MOBILE_NUMBER");
            // A missing TRANS_TYPE defaults to 1, which maps to COMM_FOR "6" below.
            int TRANS_TYPE = data.getIntExtra("TRANS_TYPE", 1);
            double TRANS_AMOUNT = data.getDoubleExtra("TRANS_AMOUNT", 0.0d);
            double BALANCE_AMOUNT = data.getDoubleExtra("BALANCE_AMOUNT", 0.0d);
            boolean TRANS_STATUS = data.getBooleanExtra("TRANS_STATUS", false);
            // Map the FingPay transaction type to the commission type sent to the server
            String COMM_FOR="";
            // For example, TRANS_TYPE 4 maps to "3" and takes the balance branch, and TRANS_TYPE 2
            // maps to "2". An unlisted type such as 5 leaves COMM_FOR empty and takes the general
            // branch.
            switch (TRANS_TYPE){
                case 1:
                    COMM_FOR="6";
                    break;
                case 2:
                    COMM_FOR="2";
                    break;
                case 3:
                    COMM_FOR="1";
                    break;
                case 4:
                    COMM_FOR="3";
                    break;
                case 8:
                    COMM_FOR="4";
                    break;
                case 9:
                    COMM_FOR="5";
                    break;
                default:
                    break;

            }
            // COMM_FOR "3" is the only case that shows a balance and never posts the transaction
            // to the server.
            if(COMM_FOR.compareToIgnoreCase("3")==0) {
                if (TRANS_STATUS) {
                    // The double is concatenated directly, so a balance of 1234.5 prints as 1234.5
                    // after the rupee sign.
                    String str = "Your Account Balance " +context.getResources().getString(R.string.rupee)+ BALANCE_AMOUNT + " Txn ID : " + RRN;
                    Utils.displayDialog(context, "Balance Enquiry", str);
                } else {
                    if (MESSAGE != null)
                        Utils.displayDialog(context, "Transaction Failed", MESSAGE.trim());
                }
            }else {
                if (TRANS_STATUS) {
                    // Only successful non-"3" transactions are posted. The amount is sent as
                    // Double.toString, so 500 is sent as "500.0".
                    InsertFingPayTransaction(RRN,Double.toString(TRANS_AMOUNT),COMM_FOR,MOBILE_NUMBER);
                    String str = "Your Transaction Amount " + context.getResources().getString(R.string.rupee) + TRANS_AMOUNT + " Txn ID : " + RRN;
                    Utils.displayDialog(context, "Transaction Successful",str);
                } else {
                    String str = "Your Transaction ID : " + RRN;
                    if (MESSAGE != null)
                        Utils.displayDialog(context, "Transaction Failed", str+". "+MESSAGE);
                    else
                        Utils.displayDialog(context, "Transaction Failed", str);
                }
            }
            Log.e(TAG, "onActivityResult: "+RRN +"-"+COMM_FOR+"-"+TRANS_AMOUNT+"-"+BALANCE_AMOUNT+"-"+TRANS_STATUS);

        } else if (resultCode == Activity.RESULT_CANCELED) {
                // This branch fires for a cancelled result under any request code, not only
                // aepsRequestCode.
                Log.e(TAG, "onActivityResult: Cancelled");
                Toast.makeText(context,"Transaction Cancelled",Toast.LENGTH_LONG).show();
            }
    }
    /**
     * POSTs a completed FingPay transaction with the stored user's company IDs and credentials.
     * The response is only logged.
     */
    private void InsertFingPayTransaction(final String Txnid,final String amt,final String comm_for,final String mobileno) {
        // When offline, an error dialog is shown and the transaction is not sent.
        if (Connectivity.isConnected(context)) {
            final ELUser UserInfo = new SQLiteFetcher(context).getUserDetails();
            String InsertFingPayURL=ApiFunctions.FingPayURL;
            Log.e(TAG, "InsertFingPayTransactionURL: "+InsertFingPayURL);
            StringRequest req = new StringRequest(Request.Method.POST, InsertFingPayURL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.e(TAG, "onResponse: FingPay");
                    Log.e(TAG, response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e(TAG, "onError: FingPay");
                    Log.d(TAG, error.toString());
                    Utils.volleyError(context, error);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("CompID", UserInfo.getCompid());
                    params.put("DistCompID", UserInfo.getDistcompid());
                    params.put("TotalAmount", amt);
                    params.put("Comm_for", comm_for);
                    params.put("TranID", Txnid);
                    // A null mobile number is sent as an empty CustomerNo.
                    if(mobileno!=null)
                        params.put("CustomerNo", mobileno);
                    else
                        params.put("CustomerNo", "");
                    params.put("UserName", UserInfo.getUsername());
                    // Pwd is sent in the form it is stored in, without decryption.
                    params.put("Pwd", UserInfo.getPassword());
                    // SecretKey is built by decrypting the stored password, joining it as
                    // username|password and encrypting that string. For example, user abc with
                    // plain password xyz yields encrypt("abc|xyz").
                    params.put("SecretKey", CipherUtils.encrypt(Constants.CIPHER_KEY, Constants.CIPHER_IV, UserInfo.getUsername() + "|" + CipherUtils.decrypt(Constants.CIPHER_KEY, Constants.CIPHER_IV, UserInfo.getPassword())));
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        String key = entry.getKey();
                        // Pwd and SecretKey are masked in the log, while all other parameters are
                        // logged as sent.
                        String value = "Pwd".equals(key) || "SecretKey".equals(key) ? "****" : entry.getValue();
                        Log.e(TAG, key + " : " + value);
                    }
                    return params;
                }
            };
            AppController.getInstance().addToRequestQueue(req, TAG);
        }else
        {
            Utils.displayDialog(context,"Error","No internet connection");
        }
    }
    //*******************************FingPay Merchant Authentication Code Ends Here******************************
    private void AepsAuthentication() {
        // Asks the server whether the user has the AEPS service. When offline, nothing happens and
        // no dialog is shown.
        try {
            if (Connectivity.isConnected(context)) {
                pbProgress.setVisibility(View.VISIBLE);
                final ELUser UserInfo = new SQLiteFetcher(context).getUserDetails();
                // Posts the stored username, the decrypted password and source "Mobile".
                StringRequest cashAcc = new StringRequest(Request.Method.POST, ApiFunctions.VKV_UPDATE_BALANCE_URL, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.e(TAG, response);
                            pbProgress.setVisibility(View.GONE);
                            // The response must be a JSON array. Only its first element is
                            // examined.
                            JSONArray arr=new JSONArray(response);
                            if(arr.length()>0){
                                JSONObject object=arr.getJSONObject(0);
                                if(object!=null){
                                    if(object.has("Status")){
                                        // The Status check ignores case. Any other status shows
                                        // nothing, though the progress bar is already hidden.
                                        if(object.getString("Status").compareToIgnoreCase("Success")==0){
                                            if(object.has("Services")){
                                                JSONArray service=object.getJSONArray("Services");
                                                if(service!=null && service.length()>0){
                                                    JSONObject objService=service.getJSONObject(0);
                                                    if(objService!=null){
                                                        if(objService.has("AEPS")){
                                                            String AEPSResult=objService.getString("AEPS");
                                                            if(AEPSResult!=null){
                                                                // An AEPS value of 1 continues to getUserLatLng, and
                                                                // any other number shows the purchase warning. A
                                                                // non-numeric value throws and is caught below.
                                                                if (Integer.parseInt(AEPSResult) == 1) {
                                                                  getUserLatLng();
                                                                  } else {
                                                                    Log.e(TAG, "onResponse: No AEPS Access");
                                                                    Utils.displayDialog(context, "Warning", "Kindly login to desktop application and purchase the service.");
                                                                  }
                                                            }
                                                        }
                                                    }
                                                }
                                            }else {
                                                // A successful status without a Services key shows
                                                // the same purchase warning.
                                                Utils.displayDialog(context, "Warning", "Kindly login to desktop application and purchase the service.");
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Hides the progress bar when any parse step throws, since the earlier
                            // hide may not have run.
                            pbProgress.setVisibility(View.GONE);
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Utils.volleyError(context, error);
                        pbProgress.setVisibility(View.GONE);
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<String, String>();
                        // String.valueOf turns a null username into the literal text "null".
                        params.put("userid", String.valueOf(UserInfo.getUsername()));
                        // The stored password is decrypted here and sent in plain form as pwd.
                        params.put("pwd", String.valueOf(CipherUtils.decrypt(Constants.CIPHER_KEY, Constants.CIPHER_IV, UserInfo.getPassword())));
                        params.put("source", "Mobile");
                        return params;
                    }
                };
                AppController.getInstance().addToRequestQueue(cashAcc, TAG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Fetches the stored latitude and longitude for the user's company, then continues to the
     * permission and IMEI step.
     */
    private void getUserLatLng() {
        if (Connectivity.isConnected(context)) {
            final ELUser UserInfo = new SQLiteFetcher(context).getUserDetails();
            StringRequest req = new StringRequest(Request.Method.POST, ApiFunctions.GetLatLngURL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Log.e(TAG, "onResponse: FingPay");
                    Log.e(TAG, response);
                    try {
                        // The response is trimmed before parsing, so surrounding whitespace does
                        // not break the JSONArray parse.
                        JSONArray arr = new JSONArray(response.trim());
                        if (arr.length() > 0) {
                            JSONObject obj=arr.getJSONObject(0);
                            if(obj.has("Latitude"))
                                UserLat=obj.getString("Latitude");
                            if(obj.has("Longitude"))
                            UserLng=obj.getString("Longitude");
                            // The chain continues only when the array has at least one element. An
                            // empty array or a parse error stops it without any message.
                            getIMEI();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e(TAG, "onError: FingPay");
                    Log.d(TAG, error.toString());
                    Utils.volleyError(context, error);
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    // Sends only CompID, which is also logged.
                    params.put("CompID", UserInfo.getCompid());
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        Log.e(TAG, key + " : " + value);
                    }
                    return params;
                }
            };
            AppController.getInstance().addToRequestQueue(req, TAG);
            }else
        {
            // When offline, an error dialog is shown and the AEPS chain stops here.
            Utils.displayDialog(context,"Error","No internet connection");
        }
    }
}
