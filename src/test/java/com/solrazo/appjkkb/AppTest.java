package com.solrazo.appjkkb;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.solrazo.appjkkb.utils.PreferenceUtil;
import com.solrazo.stub.JkkServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the server replacement on 127.0.0.1 (back to its seed before each
 * test), the app's server setting pointed at it, and waits for the app's HTTP answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static JkkServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = JkkServer.start(0);
            System.setProperty("jkkb.server", server.url());
        }
        server.reset();
    }

    /** The seeded supplier is logged in, as LoginActivity leaves it. */
    protected static void loggedIn() {
        PreferenceUtil.getInstance().putInt("suppliuerid", 1);
        PreferenceUtil.getInstance().putString("suppliuername", "jkkb");
    }

    /** Runs the main looper until the condition holds (the answers of Volley and HttpUtils come on it). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for this long, so that answers still on their way arrive. */
    protected static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Waits for the toast with this text. */
    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The activity that this one started, built as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("started: " + intent, intent != null && type.getName().equals(intent.getComponent().getClassName()));
        return (T) Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("clickable " + id, view.performClick());
    }
}
