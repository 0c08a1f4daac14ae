/*
 * Static helpers that give the user feedback and hand work to other apps: a plain alert, a toast
 * picked by the kind of Volley failure, a dialog that leads to the app's system settings page, the
 * device id from the telephony service, and two launchers that pack session values into intent
 * extras. The methods keep no state and do not call one another. Each works only on the Context or
 * Activity it is given. Only the for-result launcher expects an answer, and that answer comes back
 * through the activity's result callback.
 */
package in.co.zenvovo.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class Utils {

    /**
     * The dialog shows at once. The OK button has a null listener, so tapping it only dismisses
     * the dialog and the caller is never told.
     */
    public static void displayDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * Tells the user why a request failed.
     */
    public static void volleyError(Context context, VolleyError error) {
        String message;
        // Each branch tests one Volley subclass, and none of the five listed extends another, so
        // their order does not change the outcome. Any other VolleyError, such as a bare
        // VolleyError or a network error that is not a NoConnectionError, takes the last branch.
        // MoneyTransferScreenTest expects that generic text when no user is stored.
        if (error instanceof TimeoutError) {
            message = "The server took too long to answer. Please try again.";
        } else if (error instanceof NoConnectionError) {
            message = "Could not connect to the server. Please check your connection.";
        } else if (error instanceof AuthFailureError) {
            message = "Authentication failed.";
        } else if (error instanceof ServerError) {
            message = "The server could not handle the request.";
        } else if (error instanceof ParseError) {
            message = "The server's answer could not be read.";
        } else {
            message = "Something went wrong. Please try again.";
        }
        // A toast needs no window, so any Context works here, including the application.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Explains why a permission that was refused for good is needed, and offers the app's settings.
     */
    public static void openPermissionExplainDialog(final Activity activity, int icon, String message) {
        // The activity parameter is final so the anonymous click listener below can capture it.
        new AlertDialog.Builder(activity)
                .setIcon(icon)
                .setTitle("Permission Required")
                .setMessage(message)
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A "package:<this app's package>" URI opens this app's own details page
                        // in system settings, where the user can grant the permission by hand. No
                        // result comes back, so the caller has to check the permission again
                        // later.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * The lint suppression only silences the warnings. The caller must already hold
     * READ_PHONE_STATE, or getDeviceId throws a SecurityException. AepsTest grants that permission
     * first.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceIMEI(Activity activity) {
        TelephonyManager telephonyManager = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId can return null when the device has no telephony id. That null is passed on
        // unchanged.
        return telephonyManager.getDeviceId();
    }

    /**
     * Starts the FingPay app's AEPS screen for a result; the answer comes back to the activity's
     * onActivityResult with the given request code.
     */
    public static void initiateFingPay(Activity activity, int requestCode, String merchantUserId, String merchantPassword,
                                       String mobileNumber, String amount, String superMerchantId, String transactionType,
                                       String imei, String latitude, String longitude) {
        // The intent names only an action, so the system chooses the handling app. Every value is
        // passed as a String, including amount and coordinates.
        Intent intent = new Intent(Constants.FINGPAY_ACTION);
        intent.putExtra("MERCHANT_USERID", merchantUserId);
        intent.putExtra("MERCHANT_PASSWORD", merchantPassword);
        intent.putExtra("MOBILE_NUMBER", mobileNumber);
        intent.putExtra("AMOUNT", amount);
        intent.putExtra("SUPER_MERCHANTID", superMerchantId);
        intent.putExtra("TYPE", transactionType);
        intent.putExtra("IMEI", imei);
        intent.putExtra("LATITUDE", latitude);
        intent.putExtra("LONGITUDE", longitude);
        // If no installed app handles the action, startActivityForResult throws
        // ActivityNotFoundException. The catch turns that into a toast, and no result is ever
        // delivered for requestCode.
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "FingPay is not installed", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the app with the given package, handing it the AEPS session values, or says that it is
     * not installed.
     */
    public static void openPaisaNikalApp(Context context, String appName, String packageName, String token,
                                         String contactNo, String agentCode, String ts) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher entry. Both cases end with the toast and an early return.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            Toast.makeText(context, appName + " is not installed", Toast.LENGTH_LONG).show();
            return;
        }
        // The four session values go in as string extras under these exact keys, which the
        // receiving app reads by name.
        intent.putExtra("token", token);
        intent.putExtra("contactNo", contactNo);
        intent.putExtra("agentCode", agentCode);
        intent.putExtra("ts", ts);
        // The launch intent from the package manager already carries FLAG_ACTIVITY_NEW_TASK, so a
        // non-Activity context can start it.
        context.startActivity(intent);
    }
}
