/*
 * Runs PermissionUtil.checkPermission for fine location against a Robolectric activity and records
 * which listener methods it calls. The cases are: never asked, then asked again; a refusal that
 * Android would explain again; and a permission already granted. The helper asserts that one word
 * was recorded and returns it.
 */
package in.co.zenvovo.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionUtilTest {
    private static final String PERMISSION = Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * JUnit makes a new test instance for each test, so each test gets its own activity and
     * permission state.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Which listener method was called; fails when more or fewer than one was.
     */
    private String check() {
        final StringBuilder calls = new StringBuilder();
        PermissionUtil.checkPermission(activity, PERMISSION, new PermissionUtil.PermissionAskListener() {
            public void onNeedPermission() { calls.append("need "); }
            public void onPermissionPreviouslyDenied() { calls.append("denied "); }
            public void onPermissionDisabled() { calls.append("disabled "); }
            public void onPermissionGranted() { calls.append("granted "); }
        });
        // Each listener appends its word and a space, so two calls such as "need denied " split
        // into two words and fail here.
        assertEquals(1, calls.toString().trim().split(" ").length);
        return calls.toString().trim();
    }

    @Test
    public void neverAskedThenRefusedForGood() {
        assertEquals("need", check());
        // Nothing changes between the two calls, yet the second is expected to report disabled, so
        // the earlier request has to count.
        assertEquals("disabled", check());
    }

    @Test
    public void refusedOnceAsksAgain() {
        // Robolectric then answers true to shouldShowRequestPermissionRationale, as Android does
        // after a single refusal.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(PERMISSION, true);
        assertEquals("denied", check());
    }

    @Test
    public void grantedGoesAhead() {
        // Grants the permission on the application, so the permission check finds it granted.
        shadowOf(activity.getApplication()).grantPermissions(PERMISSION);
        assertEquals("granted", check());
    }
}
