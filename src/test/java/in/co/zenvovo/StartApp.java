package in.co.zenvovo;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): starts an activity of the app under Robolectric with the
 * backend stand-in and a stored user, prints what the screen shows and writes a PNG of it.
 * -Dactivity=NAME picks the activity (default HomeScreen), -Duser=ID the stored user.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend.start();
        Backend.storeUser(RuntimeEnvironment.getApplication(), System.getProperty("user", "agent01"));
        String name = System.getProperty("activity", "HomeScreen");
        // The simple name is resolved under the activity package. A name with no class throws
        // ClassNotFoundException, and a class that is not an Activity makes asSubclass throw
        // ClassCastException.
        Class<? extends Activity> screen = Class.forName("in.co.zenvovo.activity." + name).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible, so its views are
        // attached and laid out before printing.
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // A fixed wait rather than a condition, because the screen is arbitrary and nothing
        // specific is awaited. Answers that come later than three seconds are not shown.
        Backend.idleFor(3000);

        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " shows:");
        print(root, "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, so it is printed only while it is still
        // showing.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        // The latest toast can come from any point of the run, not only from the final screen.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }

        // createBitmap throws if the root has zero width or height, so the activity must have been
        // laid out by setup().
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, otherwise FileOutputStream throws
        // FileNotFoundException.
        File png = new File("target/" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + png.getAbsolutePath());
    }

    /**
     * A view that is not VISIBLE returns before the recursion, so its whole subtree is skipped.
     * Each view prints at most one line, from the first branch that matches.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = null;
        // A TextView with empty text falls through to the later checks. For example, an empty
        // EditText that has a content description prints that description instead.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line = view.getClass().getSimpleName() + ": " + ((TextView) view).getText().toString().trim();
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            line = "image " + view.getWidth() + "x" + view.getHeight();
        } else if (view instanceof WebView) {
            // getUrl is null before any page loads, which prints "web page: null".
            line = "web page: " + ((WebView) view).getUrl();
        } else if (view.getContentDescription() != null) {
            line = view.getClass().getSimpleName() + ": " + view.getContentDescription();
        }
        if (line != null) {
            System.out.println(indent + line);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children get the same indent, so the printed tree is flat and carries no depth.
                print(group.getChildAt(i), indent);
            }
        }
    }
}
