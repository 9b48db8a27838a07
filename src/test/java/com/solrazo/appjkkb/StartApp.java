/*
 * Boots the app as the device's launcher would and prints every screen it reaches. The launcher
 * activity is looked up in the manifest through the package manager, built with the launch intent
 * and printed. The main looper is then moved on three seconds so that delayed work can start the
 * next screen. Each activity started after that is built from its intent and printed in turn,
 * until an activity starts nothing. Setting start.supplier stores that supplier id first, the way
 * a login leaves it.
 */
package com.solrazo.appjkkb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrazo.appjkkb.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The app's start in its host (README: mvn -B -q test -Dtest=StartApp): the server replacement,
 * then the launcher activity of the manifest, its 3 s, and each screen that opens, printed with the
 * texts it shows. -Dstart.supplier=1 starts with that supplier stored, as after a login.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        String supplier = System.getProperty("start.supplier");
        if (supplier != null) {
            // A value that is not an integer throws NumberFormatException here, so the run fails
            // before anything starts.
            PreferenceUtil.getInstance().putInt("suppliuerid", Integer.parseInt(supplier));
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first activity matching MAIN and LAUNCHER in this package is taken. If the manifest
        // declares none, get(0) throws.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
        print(activity);
        // Moves the paused main looper's clock on by 3 s, running every task posted with a delay
        // up to that point, such as a timed switch away from the first screen.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The next intent is always read from the activity built most recently, so only the first
        // start of each screen is followed and the loop ends at a screen that starts nothing.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
            // A condition that is already true idles the main looper exactly once. This delivers
            // work and HTTP answers that have already arrived before the screen is printed.
            waitFor(() -> true);
            print(activity);
        }
    }

    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ":" + texts);
    }

    /**
     * Walks the view tree depth-first. A view that is GONE or INVISIBLE is skipped together with
     * all of its children. Each TextView with non-empty text adds " [text]", so a button reading
     * 登录 adds " [登录]".
     */
    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
