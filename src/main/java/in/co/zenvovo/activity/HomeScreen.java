/*
 * Hosts the dashboard fragment and passes it the extras of the intent that opened this screen.
 * Activity results that carry the dashboard's request code are routed back to that fragment, which
 * is looked up by a tag made from its class name.
 */
package in.co.zenvovo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import in.co.zenvovo.R;
import in.co.zenvovo.fragment.FragmentDashboard;

public class HomeScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        if (savedInstanceState == null) {
            FragmentDashboard dash = new FragmentDashboard();
            dash.setArguments(getIntent().getExtras());
            // The tag is the fragment's simple class name, and onActivityResult looks it up by the
            // same string, so the two must stay in step.
            getSupportFragmentManager().beginTransaction().replace(R.id.container_body, dash, dash.getClass().getSimpleName()).commit();
        }
    }

    /**
     * FingPay is started from this activity, so its answer lands here: hand it on to the dashboard.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with any other request code go only to the default handling above.
        if (requestCode == FragmentDashboard.aepsRequestCode) {
            Fragment dash = getSupportFragmentManager().findFragmentByTag(FragmentDashboard.class.getSimpleName());
            if (dash != null) {
                dash.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
