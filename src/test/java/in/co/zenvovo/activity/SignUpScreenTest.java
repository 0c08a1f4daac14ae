/*
 * Walks the sign-up screen through its four steps. Each step is checked by the fragment in the
 * body container and by the step view's content description. The first test presses Next through
 * all four steps to "Done", then clicks the toolbar's navigation button, which must finish the
 * activity. The second test goes forward two steps, then uses system back to return one step at a
 * time, and a back press on the first step finishes the activity.
 */
package in.co.zenvovo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;

import in.co.zenvovo.R;
import in.co.zenvovo.fragment.FragmentSignUpDocuments;
import in.co.zenvovo.fragment.FragmentSignUpEmailVerification;
import in.co.zenvovo.fragment.FragmentSignUpMobileVerification;
import in.co.zenvovo.fragment.FragmentSignUpProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SignUpScreenTest {

    @Test
    public void nextWalksThroughTheStepsAndBackCloses() {
        SignUpScreen screen = Robolectric.buildActivity(SignUpScreen.class).setup().get();
        View stepView = screen.findViewById(R.id.step_view);
        // These two arrays run in parallel: index i holds the fragment and the label of step i +
        // 1.
        Class<?>[] fragments = {FragmentSignUpProfile.class, FragmentSignUpMobileVerification.class,
                FragmentSignUpEmailVerification.class, FragmentSignUpDocuments.class};
        String[] steps = {"Profile", "Mobile", "Email", "Documents"};
        for (int step = 0; step < steps.length; step++) {
            assertEquals(fragments[step], screen.getSupportFragmentManager().findFragmentById(R.id.container_body).getClass());
            // For example, index 0 gives "Step 1 of 4: Profile" and index 3 gives "Step 4 of 4:
            // Documents".
            assertEquals("Step " + (step + 1) + " of 4: " + steps[step], stepView.getContentDescription());
            // The fourth click opens no fifth fragment; it only sets the step view to "Done".
            screen.findViewById(R.id.btnNext).performClick();
        }
        assertEquals("Done", stepView.getContentDescription());

        // Runs any work posted to the main looper before the toolbar's children are searched.
        ShadowLooper.idleMainLooper();
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // The navigation button has no id here, so every ImageButton child of the toolbar is
        // clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // isFinishing is true once finish() has been called, even though the activity is not
        // destroyed yet.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void systemBackReturnsAStepAndClosesOnTheFirst() {
        SignUpScreen screen = Robolectric.buildActivity(SignUpScreen.class).setup().get();
        View stepView = screen.findViewById(R.id.step_view);
        screen.findViewById(R.id.btnNext).performClick();
        // Two clicks reach step 3, "Email". Each back press afterwards moves one step back.
        screen.findViewById(R.id.btnNext).performClick();
        screen.onBackPressed();
        assertEquals(FragmentSignUpMobileVerification.class, screen.getSupportFragmentManager().findFragmentById(R.id.container_body).getClass());
        assertEquals("Step 2 of 4: Mobile", stepView.getContentDescription());
        screen.onBackPressed();
        assertEquals(FragmentSignUpProfile.class, screen.getSupportFragmentManager().findFragmentById(R.id.container_body).getClass());
        assertEquals("Step 1 of 4: Profile", stepView.getContentDescription());
        // A back press on the first step does not go back a step; it closes the screen.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
