package in.co.zenvovo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import in.co.zenvovo.Backend;
import in.co.zenvovo.R;
import in.co.zenvovo.fragment.FragmentDenomination;
import in.co.zenvovo.fragment.FragmentOfferDetails;
import in.co.zenvovo.fragment.FragmentOffers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GiftCardScreenTest {
    /**
     * Robolectric gives each test a fresh application, so stored users, preferences and shadows do
     * not carry over.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private GiftCardScreen screen;

    @Before
    public void start() throws Exception {
        Backend.start();
    }

    private void open(String userId, String password) {
        Backend.storeUser(app, userId, password);
        // The TabPosition extra set to "Offers" is what makes the offers list the first fragment,
        // as the first test checks.
        screen = Robolectric.buildActivity(GiftCardScreen.class, new Intent(app, GiftCardScreen.class).putExtra("TabPosition", "Offers")).setup().get();
    }

    private Fragment shown() {
        return screen.getSupportFragmentManager().findFragmentById(R.id.root_frame_gco);
    }

    private String text(int id) {
        // Throws if the shown fragment has no view with this id, or if that view is not a
        // TextView.
        return ((TextView) shown().getView().findViewById(id)).getText().toString();
    }

    /** Waits for the offers and taps the one at the position; returns the details fragment. */
    private FragmentOfferDetails tapOffer(final int position) throws Exception {
        final RecyclerView offers = screen.findViewById(R.id.rvOffers);
        // Row position p exists once there are at least p + 1 children; for example, tapping row 1
        // needs 2 rows. The assertion fails if they do not appear within ten seconds.
        assertTrue(Backend.idleUntil(() -> offers.getChildCount() > position));
        offers.getChildAt(position).performClick();
        // The click only queues the fragment replacement. Running pending transactions here makes
        // shown() return the details fragment, not the list.
        screen.getSupportFragmentManager().executePendingTransactions();
        return (FragmentOfferDetails) shown();
    }

    @Test
    public void offersDetailsAndDenominations() throws Exception {
        open("agent01", "Pass&123");
        assertTrue(shown() instanceof FragmentOffers);
        FragmentOfferDetails details = tapOffer(0);
        assertEquals("11", details.getArguments().getString("CouponID"));
        assertEquals("V1", details.getArguments().getString("VendorID"));
        // Details are filled in after a request, so the test waits until the validity text is no
        // longer empty.
        assertTrue(Backend.idleUntil(() -> text(R.id.tvValidity).length() > 0));
        // The bullet and rupee prefixes are read from resources, so the expected strings follow
        // whatever the app defines.
        String bullet = app.getString(R.string.bullet);
        assertEquals(bullet + " Validity : 12 months", text(R.id.tvValidity));
        assertEquals(bullet + " Flat 10% off on shopping", text(R.id.llTitle));
        assertTrue(text(R.id.tvDesc).contains(bullet + " One gift card per order."));

        shown().getView().findViewById(R.id.btnSelectDenomination).performClick();
        assertTrue(Backend.idleUntil(() -> shown() instanceof FragmentDenomination));
        String rupee = app.getString(R.string.rupee);
        // The denominations are newline-separated, 500, 1000 and 2000 each with the rupee sign.
        // trim removes any leading or trailing whitespace.
        assertEquals(rupee + "500\n" + rupee + "1000\n" + rupee + "2000", text(R.id.tvDenominations).trim());
    }

    @Test
    public void anOfferWithoutDenominationsSaysSo() throws Exception {
        open("agent01", "Pass&123");
        tapOffer(1);
        assertTrue(Backend.idleUntil(() -> text(R.id.tvValidity).length() > 0));
        assertEquals(app.getString(R.string.bullet) + " Validity : 1 month", text(R.id.tvValidity));
        shown().getView().findViewById(R.id.btnSelectDenomination).performClick();
        // For this offer the button shows an alert instead of switching fragments.
        assertTrue(Backend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        assertEquals("No Denominations Available", Backend.dialogText(android.R.id.message));
    }

    @Test
    public void aWrongPasswordShowsNoDetails() throws Exception {
        open("agent01", "wrong");
        tapOffer(0);
        // Nothing should appear here, so there is no condition to wait on and a fixed one-second
        // wait is used.
        Backend.idleFor(1000);
        assertEquals("", text(R.id.tvValidity));
        // Some dialog must have been created by now, or getLatestDialog() is null and the call
        // throws. Whichever it is, it must be closed after the refused request.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutAConnectionNothingIsAsked() throws Exception {
        // Disconnecting before the activity is built means the screen sees no active network from
        // its first request.
        Backend.disconnect(app);
        open("agent01", "Pass&123");
        Backend.idleFor(500);
        // With no request made, the offers list never gets rows.
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rvOffers)).getChildCount());
        // With no row to tap, the details fragment is added directly and without arguments.
        // commitNow runs it at once, so its no-internet toast exists before the assertion.
        FragmentOfferDetails details = new FragmentOfferDetails();
        screen.getSupportFragmentManager().beginTransaction().replace(R.id.root_frame_gco, details).commitNow();
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
    }
}
