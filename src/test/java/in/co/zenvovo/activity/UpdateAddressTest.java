package in.co.zenvovo.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import backend.BackendStandIn;
import com.google.android.gms.location.places.ui.PlacePicker;

import in.co.zenvovo.Backend;
import in.co.zenvovo.R;
import in.co.zenvovo.util.PreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateAddressTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = Backend.start();
    }

    private boolean addressSaved() {
        // Reads the flag from the "ZenvoVoPrefs" file. The default false also covers a flag that
        // was never written.
        return app.getSharedPreferences("ZenvoVoPrefs", Context.MODE_PRIVATE).getBoolean("AddressSaved", false);
    }

    /** Stores the user, taps the button with the permission granted and picks a place. */
    private UpdateAddress pickPlace(String password) {
        Backend.storeUser(app, "agent02", password);
        // Granting before the click lets the screen go straight to the place picker without a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        UpdateAddress screen = Robolectric.buildActivity(UpdateAddress.class).setup().get();
        screen.findViewById(R.id.btnUpdateAddress).performClick();
        // peek leaves the started intent in the queue. If no activity was started for a result,
        // the peek returns null and .intent throws.
        Intent picker = shadowOf(screen).peekNextStartedActivityForResult().intent;
        assertEquals(PlacePicker.ACTION, picker.getAction());
        // The result is delivered to the screen's onActivityResult with the request code it used.
        // Latitude and longitude are doubles here.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("NAME", "Office")
                .putExtra("ADDRESS", "12 Marine Drive, Mumbai").putExtra("LATITUDE", 18.94).putExtra("LONGITUDE", 72.82));
        // The address field is filled from the result before any request finishes.
        assertEquals("12 Marine Drive, Mumbai", ((EditText) screen.findViewById(R.id.etAddress)).getText().toString());
        return screen;
    }

    @Test
    public void aPickedPlaceIsSavedAndTheScreenCloses() throws Exception {
        final UpdateAddress screen = pickPlace("Secret456");
        assertTrue(Backend.idleUntil(screen::isFinishing));
        assertEquals("Address Updated Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(addressSaved());
        assertArrayEquals(new String[]{"18.94", "72.82"}, backend.savedLocation("1002"));
    }

    @Test
    public void aWrongPasswordLeavesTheScreenOpen() throws Exception {
        UpdateAddress screen = pickPlace("wrong");
        // A fixed wait, since the refusal is expected to change nothing that could be waited on.
        Backend.idleFor(1000);
        assertFalse(screen.isFinishing());
        assertFalse(addressSaved());
    }

    @Test
    public void noConnectionShowsTheNoInternetDialog() {
        Backend.disconnect(app);
        pickPlace("Secret456");
        // No idling: the dialog is already showing when the picked place is handled without a
        // network.
        assertEquals(app.getString(R.string.no_internet), Backend.dialogText(android.R.id.message));
    }

    @Test
    public void aPermissionRefusedForGoodIsExplained() {
        // Marking the permission as asked before, with no grant, makes the screen show its
        // explanation instead of a system request.
        new PreferencesUtil(app).firstTimeAsking(Manifest.permission.ACCESS_FINE_LOCATION, false);
        UpdateAddress screen = Robolectric.buildActivity(UpdateAddress.class).setup().get();
        screen.findViewById(R.id.btnUpdateAddress).performClick();
        assertEquals(app.getString(R.string.disable_permission_location_request), Backend.dialogText(android.R.id.message));
    }
}
