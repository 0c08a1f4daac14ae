package in.co.zenvovo;

import static org.junit.Assert.assertTrue;

import in.co.zenvovo.activity.HomeScreen;
import in.co.zenvovo.fragment.FragmentDashboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsTheDashboard() throws Exception {
        Backend.start();
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof FragmentDashboard);
        assertTrue(home.findViewById(R.id.llGiftCard).isShown());
    }
}
