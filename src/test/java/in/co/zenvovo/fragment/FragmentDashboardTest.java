/*
 * Drives the home screen's dashboard under Robolectric against the test backend: the ad slider
 * filling and turning pages by itself, stopping once another screen replaces the dashboard, and
 * each tile's result. Every test gets a new backend start and a new HomeScreen from the @Before
 * method. Tiles that load fragments are checked in container_body, tiles that start screens
 * through Robolectric's record of started activities, and the bill payment tile through its toast.
 */
package in.co.zenvovo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import in.co.zenvovo.Backend;
import in.co.zenvovo.R;
import in.co.zenvovo.activity.GiftCardScreen;
import in.co.zenvovo.activity.HomeScreen;
import in.co.zenvovo.activity.MoneyTransferScreen;
import in.co.zenvovo.adapter.AdapterImageSlider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FragmentDashboardTest {
    /**
     * Built again before each test, so one test's navigation does not carry into the next.
     */
    private HomeScreen home;

    @Before
    public void start() throws Exception {
        Backend.start();
        home = Robolectric.buildActivity(HomeScreen.class).setup().get();
    }

    @Test
    public void sliderShowsTheBackendImagesAndMovesOnByItself() throws Exception {
        final ViewPager pager = home.findViewById(R.id.vpAdSlider);
        assertTrue(Backend.idleUntil(() -> pager.getAdapter() instanceof AdapterImageSlider
                && ((ImageView) pager.getChildAt(0)).getDrawable() != null));
        // The adapter reports Integer.MAX_VALUE pages, so the slider can keep moving forward
        // without reaching an end.
        assertEquals(Integer.MAX_VALUE, pager.getAdapter().getCount());
        // The page moves past 0 with no swipe, which shows the slider turns by itself.
        assertTrue(Backend.idleUntil(() -> pager.getCurrentItem() > 0));
    }

    @Test
    public void theSliderStopsWhenTheDashboardIsLeft() throws Exception {
        final ViewPager pager = home.findViewById(R.id.vpAdSlider);
        assertTrue(Backend.idleUntil(() -> pager.getAdapter() instanceof AdapterImageSlider));
        // Opening the mobile recharge tile takes the dashboard off the screen, so its slider
        // should stop.
        home.findViewById(R.id.llRechargeMobile).performClick();
        int page = pager.getCurrentItem();
        // The page taken just before idling must still be the current one afterwards.
        Backend.idleFor(7000);
        assertEquals(page, pager.getCurrentItem());
    }

    @Test
    public void eachTileOpensItsScreen() {
        home.findViewById(R.id.llRechargeMobile).performClick();
        FragmentRechargeTab recharge = (FragmentRechargeTab) home.getSupportFragmentManager().findFragmentById(R.id.container_body);
        assertEquals("mobile", recharge.getArguments().getString("type"));
        // The recharge tab's view is cast to a TextView, and its text is expected to name the type
        // it was given.
        assertTrue(((TextView) recharge.getView()).getText().toString().contains("mobile"));
        // Popping the fragment brings the dashboard back, so the next tile can be found and
        // clicked.
        home.getSupportFragmentManager().popBackStackImmediate();

        home.findViewById(R.id.llRechargeDTH).performClick();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof FragmentDTHBuySelectOperator);
        home.getSupportFragmentManager().popBackStackImmediate();

        home.findViewById(R.id.llGiftCard).performClick();
        // Robolectric records the Intent instead of starting the screen, and
        // getNextStartedActivity takes the next recorded one.
        Intent giftCard = shadowOf(home).getNextStartedActivity();
        assertEquals(GiftCardScreen.class.getName(), giftCard.getComponent().getClassName());
        assertEquals("Offers", giftCard.getStringExtra("TabPosition"));

        home.findViewById(R.id.llMoneyTransfer).performClick();
        assertEquals(MoneyTransferScreen.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.llBillPayment).performClick();
        assertEquals("Coming Soon", ShadowToast.getTextOfLatestToast());
        // The notification tile is only checked for being present; nothing here clicks it.
        assertNotNull(home.findViewById(R.id.llNotification));
    }
}
