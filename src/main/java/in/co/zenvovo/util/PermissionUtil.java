/*
 * Checks one permission and reports the state to a listener, without asking for the permission
 * itself. A stored first-time flag separates "never asked" from "refused for good", because the
 * system's rationale check returns false in both cases.
 */
package in.co.zenvovo.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtil {

    /**
     * Calls exactly one method of the listener: granted; asked before and refused (the system
     * offers a rationale); never asked; or refused for good.
     */
    public static void checkPermission(Context context, String permission, PermissionAskListener listener) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            listener.onPermissionGranted();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
            listener.onPermissionPreviouslyDenied();
        } else {
            PreferencesUtil preferencesUtil = new PreferencesUtil(context);
            if (preferencesUtil.isFirstTimeAsking(permission)) {
                // The flag is cleared before the callback. The next call that finds the permission
                // neither granted nor needing a rationale then goes to onPermissionDisabled.
                preferencesUtil.firstTimeAsking(permission, false);
                listener.onNeedPermission();
            } else {
                listener.onPermissionDisabled();
            }
        }
    }

    public interface PermissionAskListener {
        void onNeedPermission();

        void onPermissionPreviouslyDenied();

        void onPermissionDisabled();

        void onPermissionGranted();
    }
}
