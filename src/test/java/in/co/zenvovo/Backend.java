package in.co.zenvovo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import backend.BackendStandIn;
import com.google.gson.JsonObject;

import in.co.zenvovo.db.SQLiteFetcher;
import in.co.zenvovo.entity.ELUser;
import in.co.zenvovo.util.CipherUtils;
import in.co.zenvovo.util.Constants;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

/**
 * Shared by the tests and the start command: starts the backend stand-in once, points the app at
 * it, stores a user as a login would, lets the main looper run until answers arrive, and reads
 * dialogs.
 */
public final class Backend {
    private static BackendStandIn standIn;

    public static synchronized BackendStandIn start() throws Exception {
        if (standIn == null) {
            standIn = new BackendStandIn(Paths.get("stubs/backend"));
            System.setProperty("zenvovo.server.url", standIn.url());
        }
        return standIn;
    }

    /**
     * Stores the stand-in's user in the app's database, the password encrypted with the app's key.
     */
    public static void storeUser(Context context, String userId, String password) {
        JsonObject user = standIn.user(userId);
        ELUser elUser = new ELUser();
        elUser.setUsername(userId);
        elUser.setPassword(CipherUtils.encrypt(Constants.CIPHER_KEY, Constants.CIPHER_IV, password));
        elUser.setBalance(0.0);
        elUser.setPin("");
        elUser.setCompid(user.get("CompID").getAsString());
        elUser.setDistcompid(user.get("DistCompID").getAsString());
        SQLiteFetcher fetcher = new SQLiteFetcher(context);
        fetcher.truncateUser();
        fetcher.insertUser(elUser);
    }

    public static void storeUser(Context context, String userId) {
        storeUser(context, userId, standIn.user(userId).get("Password").getAsString());
    }

    /**
     * Runs the main looper until the condition holds, for ten seconds at most; returns the condition.
     */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    public static void idleFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * The text of a view of the latest dialog (android.R.id.message, R.id.alertTitle), or null.
     */
    public static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(id)).getText().toString();
    }

    public static void disconnect(Context context) {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
}
