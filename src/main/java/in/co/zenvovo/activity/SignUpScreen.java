/*
 * Runs a four-step sign-up flow: profile, mobile, email, then documents. A StepView shows
 * progress, and one container shows the fragment for the current step. The Next button advances
 * currentStep and swaps in the matching fragment. Each swap is pushed on the fragment back stack,
 * so a back press can pop to the entry whose index equals the new step. currentStep is the shared
 * state that keeps the indicator, the back stack and the shown fragment aligned.
 */
package in.co.zenvovo.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.shuhart.stepview.StepView;

import in.co.zenvovo.R;
import in.co.zenvovo.fragment.FragmentSignUpDocuments;
import in.co.zenvovo.fragment.FragmentSignUpEmailVerification;
import in.co.zenvovo.fragment.FragmentSignUpMobileVerification;
import in.co.zenvovo.fragment.FragmentSignUpProfile;

import java.util.ArrayList;

public class SignUpScreen extends AppCompatActivity {
    private Toolbar toolbar;
    private StepView stepView;
    /**
     * Zero-based index of the shown step; it matches both the StepView position and the back stack
     * index of the fragment shown for it.
     */
    private int currentStep = 0;
    Button btnNext;
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_screen);

        //set toolbar
        toolbar = findViewById(R.id.toolbar);

        //set steps
        stepView = findViewById(R.id.step_view);
        btnNext =findViewById(R.id.btnNext);

        toolbar.setNavigationIcon(R.drawable.ic_back_menu);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        initStepView();

        currentFragment = new FragmentSignUpProfile();
        initCurrentFragment();

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The step is advanced before the fragment is chosen, so the branches test the new
                // value; for example, from step 0 one click gives 1 and the mobile verification
                // fragment.
                moveNextStep();
                if (currentStep ==1)
                {
                    currentFragment = new FragmentSignUpMobileVerification();
                }
                else if (currentStep ==2)
                {
                    currentFragment = new FragmentSignUpEmailVerification();
                }
                else if (currentStep ==3)
                {
                    currentFragment = new FragmentSignUpDocuments();
                }
                initCurrentFragment();
            }
        });
    }

    private void initCurrentFragment() {
        if (currentFragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Each replace is added to the back stack and tagged with the fragment's simple class
            // name; running pending transactions at once makes the new entry exist before
            // onBackPressed indexes into the back stack.
            fragmentManager.beginTransaction().replace(R.id.container_body, currentFragment, currentFragment.getClass().getSimpleName()).addToBackStack(null).commit();
            fragmentManager.executePendingTransactions();
        }
    }
    private void moveNextStep() {
        // Advances only while a later index exists; at the last index the whole indicator is
        // marked done instead.
        if (currentStep < stepView.getStepCount() - 1) {
            currentStep++;
            stepView.go(currentStep, true);
        } else {
            stepView.done(true);
        }
    }

    private void movePrevStep() {
        if (currentStep > 0) {
            currentStep--;
        }
        // Clears any done state that moveNextStep set before moving the indicator back.
        stepView.done(false);
        stepView.go(currentStep, true);
    }

    @Override
    public void onBackPressed() {
        if (currentStep > 0) {
            movePrevStep();
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Flag 0 pops only the entries above the target and keeps the target. Example: at step
            // 2 the stack holds entries 0, 1 and 2; after movePrevStep currentStep is 1, so entry
            // 2 is popped and the mobile fragment shows again.
            fragmentManager.popBackStackImmediate(fragmentManager.getBackStackEntryAt(currentStep).getId(), 0);
        } else {
            finish();
        }
    }

    private void initStepView() {
        stepView.getState()
                .steps(new ArrayList<String>() {{
                    add("Profile");
                    add("Mobile");
                    add("Email");
                    add("Documents");
                }})
                .stepsNumber(5)
                .animationDuration(getResources().getInteger(android.R.integer.config_shortAnimTime))
                .commit();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }
}
