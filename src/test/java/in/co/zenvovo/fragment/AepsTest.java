package in.co.zenvovo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import backend.BackendStandIn;
import in.co.zenvovo.Backend;
import in.co.zenvovo.R;
import in.co.zenvovo.activity.HomeScreen;
import in.co.zenvovo.util.Constants;
import in.co.zenvovo.util.PreferencesUtil;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AepsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = Backend.start();
    }

    private HomeScreen tapAeps(String userId) {
        Backend.storeUser(app, userId);
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        // The view with id llNotification is the one that starts AEPS here.
        home.findViewById(R.id.llNotification).performClick();
        return home;
    }

    private static Intent fingPayAnswer(int type, boolean status, String message) {
        // The extras use the types the dashboard reads: an int type, a boolean status, double
        // amounts and string ids. In the tests, type 4 with success shows "Balance Enquiry", and
        // type 2 shows "Transaction Successful" or "Transaction Failed".
        return new Intent().putExtra("TRANS_TYPE", type).putExtra("TRANS_STATUS", status).putExtra("RRN", "RRN42")
                .putExtra("TRANS_AMOUNT", 500.0).putExtra("BALANCE_AMOUNT", 1200.0).putExtra("MOBILE_NUMBER", "9876543210")
                .putExtra("MESSAGE", message);
    }

    @Test
    public void aepsStartsFingPayAndRecordsASuccessfulWithdrawal() throws Exception {
        // The permission and device id are set so Utils.getDeviceIMEI returns this id, which then
        // appears as the IMEI extra.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        final HomeScreen home = tapAeps("agent01");
        // The launch happens only after the backend answers, so the test waits for a
        // started-for-result intent.
        assertTrue(Backend.idleUntil(() -> shadowOf(home).peekNextStartedActivityForResult() != null));
        Intent fingPay = shadowOf(home).peekNextStartedActivityForResult().intent;
        assertEquals(Constants.FINGPAY_ACTION, fingPay.getAction());
        assertEquals("356938035643809", fingPay.getStringExtra("IMEI"));
        assertEquals(backend.user("agent01").get("Latitude").getAsString(), fingPay.getStringExtra("LATITUDE"));

        // The count taken before the answer is the index at which the new record will appear.
        int recorded = backend.fingPayRecords().size();
        // receiveResult sends the answer to onActivityResult with the code used to launch, so the
        // dashboard handles it as a real return.
        shadowOf(home).receiveResult(fingPay, Activity.RESULT_OK, fingPayAnswer(2, true, null));
        // The success dialog is shown at once; recording to the backend finishes afterwards, hence
        // the wait below.
        assertEquals("Transaction Successful", Backend.dialogText(R.id.alertTitle));
        assertTrue(Backend.idleUntil(() -> backend.fingPayRecords().size() > recorded));
        Map<String, String> record = backend.fingPayRecords().get(recorded);
        assertEquals("RRN42", record.get("TranID"));
        assertEquals("1001", record.get("CompID"));
        // Comm_for carries the answer's type 2, and TotalAmount is the double 500.0 written as
        // "500.0".
        assertEquals("2", record.get("Comm_for"));
        assertEquals("500.0", record.get("TotalAmount"));
    }

    @Test
    public void fingPayAnswersShowTheirResult() {
        // No user is stored. The answers are fed straight into the fragment's handler without any
        // launch.
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        FragmentDashboard dashboard = (FragmentDashboard) home.getSupportFragmentManager().findFragmentById(R.id.container_body);
        int code = FragmentDashboard.aepsRequestCode;

        dashboard.onActivityResult(code, Activity.RESULT_OK, fingPayAnswer(4, true, null));
        assertEquals("Balance Enquiry", Backend.dialogText(R.id.alertTitle));
        // The balance 1200.0 follows the rupee sign, then the RRN follows as the transaction id.
        assertEquals("Your Account Balance " + app.getString(R.string.rupee) + "1200.0 Txn ID : RRN42", Backend.dialogText(android.R.id.message));

        dashboard.onActivityResult(code, Activity.RESULT_OK, fingPayAnswer(2, false, "Insufficient funds"));
        assertEquals("Transaction Failed", Backend.dialogText(R.id.alertTitle));
        // On failure the answer's message comes after the transaction id and ". ".
        assertEquals("Your Transaction ID : RRN42. Insufficient funds", Backend.dialogText(android.R.id.message));

        // A cancel with null data only gives a toast, so the handler must not read extras when
        // cancelled.
        dashboard.onActivityResult(code, Activity.RESULT_CANCELED, null);
        assertEquals("Transaction Cancelled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutTheServiceTheAgentIsWarned() throws Exception {
        Backend.storeUser(app, "agent02");
        Intent intent = new Intent(app, HomeScreen.class).putExtra("AEPS", true);
        Robolectric.buildActivity(HomeScreen.class, intent).setup();
        assertTrue(Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        assertEquals("Kindly login to desktop application and purchase the service.", Backend.dialogText(android.R.id.message));
    }

    @Test
    public void aWrongPasswordStartsNothing() throws Exception {
        Backend.storeUser(app, "agent01", "wrong");
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class, new Intent().putExtra("AEPS", true)).setup().get();
        Backend.idleFor(1000);
        // A null latest dialog means no dialog at all was created during the run, not even one
        // that was later dismissed.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(home).peekNextStartedActivityForResult());
    }

    @Test
    public void aPhoneStatePermissionRefusedForGoodIsExplained() throws Exception {
        // The permission is marked as asked before and has no grant, so the dashboard explains
        // instead of asking.
        new PreferencesUtil(app).firstTimeAsking(Manifest.permission.READ_PHONE_STATE, false);
        final HomeScreen home = tapAeps("agent01");
        assertTrue(Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null));
        assertEquals(app.getString(R.string.disable_permission_phone_state_request), Backend.dialogText(android.R.id.message));
        // The screen stays open and nothing is launched while the explanation shows.
        assertFalse(home.isFinishing());
        assertNull(shadowOf(home).peekNextStartedActivityForResult());
    }
}
