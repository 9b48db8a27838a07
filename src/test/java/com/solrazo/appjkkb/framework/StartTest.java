/*
 * Robolectric tests of the start flow against AppTest's server: the welcome screen, logging in,
 * the two empty-field checks and the forgotten-password link. welcome() waits out the welcome
 * delay and returns the finishing screen, and next then picks up the activity it started. type
 * fills both fields and taps the login button. One test counts Volley's NetworkDispatcher threads
 * across repeated requests from two screens.
 */
package com.solrazo.appjkkb.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.solrazo.appjkkb.AppTest;
import com.solrazo.appjkkb.R;
import com.android.volley.NetworkDispatcher;
import com.solrazo.appjkkb.ui.activity.BankListActivity;
import com.solrazo.appjkkb.ui.activity.LoginActivity;
import com.solrazo.appjkkb.ui.activity.MainActivity;
import com.solrazo.appjkkb.ui.activity.WelcomeActivity;
import com.solrazo.appjkkb.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The start: welcome, login, and the next start. */
public class StartTest extends AppTest {

    private static WelcomeActivity welcome() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Nothing may start at once. The next screen must appear only after the main looper has
        // been idled for 3 seconds.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(welcome.isFinishing());
        return welcome;
    }

    private static void type(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // Tapping with a field empty shows a toast and sends nothing, as anEmptyFieldSendsNothing
        // checks.
        click(login, R.id.bt_login);
    }

    @Test
    public void welcomeOpensTheLoginAndTheSeededAccountLogsIn() {
        LoginActivity login = next(welcome(), LoginActivity.class);
        // jkkb / 123456 is the account seeded on the test server.
        type(login, "jkkb", "123456");
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        next(login, MainActivity.class);
        // After the login the supplier id 1 and the name are stored. The default 0 would mean
        // nothing was stored.
        assertEquals(1, PreferenceUtil.getInstance().getInt("suppliuerid", 0));
        assertEquals("jkkb", PreferenceUtil.getInstance().getString("suppliuername", ""));
        // the next start skips the login
        next(welcome(), MainActivity.class);
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, "jkkb", "654321");
        // The toast carries the text of the server's answer.
        waitForToast("用户名或密码错误");
        assertFalse(login.isFinishing());
        // A failed login leaves the supplier id at its default 0.
        assertEquals(0, PreferenceUtil.getInstance().getInt("suppliuerid", 0));
    }

    @Test
    public void requestsShareTheirQueuesAndStartNoMoreThreads() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // loggedIn runs after the login screen is built and before any request is sent.
        loggedIn();
        long threads = 0;
        for (int i = 0; i < 2; i++) {
            // Each round uses a different wrong password ("6543210", then "6543211"), and the
            // server rejects both.
            type(login, "jkkb", "654321" + i);
            waitForToast("用户名或密码错误");
            // The toasts are cleared, so the next round's waitForToast needs a toast of its own.
            ShadowToast.reset();
            BankListActivity banks = Robolectric.buildActivity(BankListActivity.class).setup().get();
            // The bank list counts as loaded once its adapter holds the 2 seeded banks.
            waitFor(() -> ((ListView) banks.findViewById(R.id.kk_bank_list)).getAdapter().getCount() == 2);
            if (i == 0) {
                // The baseline is taken after the first round, when the queues exist. The second
                // round must not change it.
                threads = volleyThreads();
            }
        }
        assertEquals(threads, volleyThreads());
    }

    private static long volleyThreads() {
        // getAllStackTraces covers every live thread, so this counts the Volley network threads
        // now running.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void anEmptyFieldSendsNothing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, "jkkb", "");
        // The check runs synchronously, so the toast is already there without waiting. The
        // password is checked when the account is filled in.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, "", "123456");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);
        // Once pending work has run, no screen has been started, so neither tap sent a login.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void forgottenPasswordOpensItsFirstStep() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget);
        Intent intent = shadowOf(login).getNextStartedActivity();
        // The class is compared by name.
        assertEquals("com.solrazo.appjkkb.ui.activity.FindPassOneActivity", intent.getComponent().getClassName());
    }
}
