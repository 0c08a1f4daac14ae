package in.co.zenvovo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;

import in.co.zenvovo.Backend;
import in.co.zenvovo.R;
import in.co.zenvovo.db.SQLiteFetcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoneyTransferScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        Backend.start();
    }

    /**
     * The shadow's last loaded URL stays null until the web view is asked to load a page.
     */
    private String loadedUrl(MoneyTransferScreen screen) {
        return shadowOf((WebView) screen.findViewById(R.id.wvMoneyTransfer)).getLastLoadedUrl();
    }

    @Test
    public void opensTheLoginPageOfTheStoredUser() throws Exception {
        Backend.storeUser(app, "agent01");
        final MoneyTransferScreen screen = Robolectric.buildActivity(MoneyTransferScreen.class).setup().get();
        assertTrue(Backend.idleUntil(() -> loadedUrl(screen) != null));
        // Only the prefix is checked: the server URL set by Backend.start, then the login path and
        // the stored user's id. Any later query parameters are not checked.
        assertTrue(loadedUrl(screen).startsWith(System.getProperty("zenvovo.server.url") + "MoneyTransferLogin?UserID=agent01"));
    }

    @Test
    public void aWrongPasswordShowsTheRefusal() throws Exception {
        Backend.storeUser(app, "agent01", "wrong");
        MoneyTransferScreen screen = Robolectric.buildActivity(MoneyTransferScreen.class).setup().get();
        assertTrue(Backend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        assertEquals("Invalid UserID or Password", Backend.dialogText(android.R.id.message));
        // Null means the web view was never told to load anything after the refusal.
        assertNull(loadedUrl(screen));
    }

    @Test
    public void aRequestThatFailsIsReported() throws Exception {
        // Emptying the user table leaves no credentials. The failed request then reaches the
        // generic last branch of Utils.volleyError.
        new SQLiteFetcher(app).truncateUser();
        Robolectric.buildActivity(MoneyTransferScreen.class).setup();
        assertTrue(Backend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noConnectionShowsTheNoInternetDialog() {
        Backend.disconnect(app);
        Robolectric.buildActivity(MoneyTransferScreen.class).setup();
        // No looper idling is needed, because the dialog is already showing when setup() returns.
        assertEquals(app.getString(R.string.no_internet), Backend.dialogText(android.R.id.message));
    }
}
