/*
 * Wraps one private SharedPreferences file. It holds the address-saved flag and one first-time
 * flag per permission, each keyed by the permission's own name.
 */
package in.co.zenvovo.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtil {
    private static final String PREFS_NAME = "ZenvoVoPrefs";
    private static final String ADDRESS_SAVED = "AddressSaved";
    private final SharedPreferences preferences;

    public PreferencesUtil(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void putAddressSaved(boolean saved) {
        // apply() updates the in-memory values at once and writes to disk in the background.
        preferences.edit().putBoolean(ADDRESS_SAVED, saved).apply();
    }

    /**
     * Whether the permission has never been asked for on this device.
     */
    public boolean isFirstTimeAsking(String permission) {
        // Defaults to true, so a permission that was never recorded counts as a first request.
        return preferences.getBoolean(permission, true);
    }

    public void firstTimeAsking(String permission, boolean isFirstTime) {
        preferences.edit().putBoolean(permission, isFirstTime).apply();
    }
}
