/*
 * Shows the gift card offers list inside this screen's frame. The list's own fragment does the
 * loading and display.
 */
package in.co.zenvovo.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import in.co.zenvovo.R;
import in.co.zenvovo.fragment.FragmentOffers;

public class GiftCardScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_card_screen);
        // Add the fragment only on first creation. After a recreation, the fragment manager
        // restores the fragment it already had, so adding it again would put a second copy in the
        // frame.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.root_frame_gco, new FragmentOffers()).commit();
        }
    }
}
