/*
 * Opens the home screen against the test backend, taps the DTH tile and checks the operator list
 * and the pack list that each operator tap loads. It waits on Backend.idleUntil before every check
 * on the lists, and the pack list is read from the same RecyclerView before and after switching
 * operators, so the second wait has to tell the new rows from the old.
 */
package in.co.zenvovo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import in.co.zenvovo.Backend;
import in.co.zenvovo.R;
import in.co.zenvovo.activity.HomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentDTHBuySelectOperatorTest {

    /**
     * Reads the text of the child view with this id in a list row; the view must be a TextView, or
     * the cast throws.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheOperatorsAndThePacksOfTheTappedOne() throws Exception {
        Backend.start();
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        home.findViewById(R.id.llRechargeDTH).performClick();
        final RecyclerView operators = home.findViewById(R.id.rvDTHOperators);
        // Waits for the two operator rows rather than checking at once; the assertion needs
        // idleUntil to report that the condition came true.
        assertTrue(Backend.idleUntil(() -> operators.getChildCount() == 2));
        assertEquals("Sky Digital", text(operators.getChildAt(0), R.id.tvOperatorName));

        operators.getChildAt(0).performClick();
        final RecyclerView packs = home.findViewById(R.id.rvDTHPacks);
        assertTrue(Backend.idleUntil(() -> packs.getChildCount() == 2));
        // The price is expected as the app's rupee string plus the amount, so the symbol is not
        // written into the test.
        String rupee = home.getString(R.string.rupee);
        assertEquals("Basic Pack", text(packs.getChildAt(0), R.id.tvDTHPlanName));
        assertEquals(rupee + "199", text(packs.getChildAt(0), R.id.tvDTHPlanPrice));
        assertEquals("Channels : SD - 150 | HD - 10", text(packs.getChildAt(0), R.id.tvDTHPlanType));
        assertEquals("Channels : HD - 40", text(packs.getChildAt(1), R.id.tvDTHPlanType));

        operators.getChildAt(1).performClick();
        // The name check, not only the count, shows the one row now belongs to the second
        // operator's packs.
        assertTrue(Backend.idleUntil(() -> packs.getChildCount() == 1
                && text(packs.getChildAt(0), R.id.tvDTHPlanName).equals("Family Pack")));
        // A pack with no HD count is expected to keep the " | " after its SD count.
        assertEquals("Channels : SD - 220 | ", text(packs.getChildAt(0), R.id.tvDTHPlanType));
    }
}
