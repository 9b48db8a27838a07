/*
 * Robolectric tests of the main activity, run against AppTest's in-process server, each one
 * starting logged in. newest rewrites the first row of the server's versions table, which lets a
 * test decide whether the update check finds a newer version and which URL it gets. main builds a
 * fresh activity. assertTab checks that exactly one fragment and its tab button are showing. The
 * push tests call the receiver directly. They then pause and resume the activity before checking
 * the tab, and they read the stored type back.
 */
package com.solrazo.appjkkb.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.solrazo.appjkkb.AppTest;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.app.JKKPushReceiver;
import com.solrazo.appjkkb.ui.activity.MainActivity;
import com.solrazo.appjkkb.utils.PreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The main screen: tabs, the update check and download, push messages and the link. */
public class MainTest extends AppTest {

    @Before
    public void login() {
        // Every test in this class starts from AppTest's logged-in state.
        loggedIn();
    }

    /**
     * Edits the seeded row in place. Tests that don't care about updates pass version 1, which the
     * third test shows raises no dialog. The update test leaves the row as seeded, and its
     * download turns out to be version 2.
     */
    private static void newest(int version, String url) {
        server.table("versions").get(0).getAsJsonObject().addProperty("version", version);
        server.table("versions").get(0).getAsJsonObject().addProperty("url", url);
    }

    private static MainActivity main() {
        // setup() runs create, start and resume, so the update check and the first tab are already
        // under way when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void assertTab(MainActivity main, int which) {
        // The condition holds at once, so this call only runs whatever waitFor does before it
        // checks.
        waitFor(() -> true);
        // The ids are in the same order as mFragments, from index 0 (orders) to index 3. For which
        // = 2, only fragment 2 may be visible and only the diary button may be selected.
        int[] buttons = { R.id.tabbutton_orders, R.id.tabbutton_schedule, R.id.tabbutton_diary, R.id.tabbutton_activites };
        for (int i = 0; i < 4; i++) {
            assertEquals(i == which, main.mFragments[i].isVisible());
            assertEquals(i == which, main.findViewById(buttons[i]).isSelected());
        }
    }

    @Test
    public void theFourTabsSwitchTheirFragments() {
        newest(1, "");
        MainActivity main = main();
        // The four titles are joined in tab order and compared as one string.
        assertEquals("抢单日程日记我", text(main.findViewById(R.id.tabbutton_orders)) + text(main.findViewById(R.id.tabbutton_schedule))
                + text(main.findViewById(R.id.tabbutton_diary)) + text(main.findViewById(R.id.tabbutton_activites)));
        // A fresh main screen opens on tab 0.
        assertTab(main, 0);
        click(main, R.id.tabbutton_diary);
        assertTab(main, 2);
        click(main, R.id.tabbutton_activites);
        assertTab(main, 3);
    }

    private static String text(android.view.View tab) {
        // Each tab view holds its title in a tab_title TextView.
        return ((android.widget.TextView) tab.findViewById(R.id.tab_title)).getText().toString();
    }

    @Test
    public void aNewerVersionOffersItsDownloadWhichOpensTheInstaller() throws Exception {
        // The versions table is left as seeded, so the check finds a newer version and opens the
        // dialog by itself.
        MainActivity main = main();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提醒", shadowOf(dialog).getTitle().toString());
        assertEquals("1. 修复已知问题\n2. 优化抢单列表", shadowOf(dialog).getMessage().toString());
        assertEquals("下次再说", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // The positive button starts the download. The test then waits for the install intent,
        // which comes only after the file is written.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The intent's data URI points at the downloaded file, so its path names the APK on disk.
        File apk = new File(install.getData().getPath());
        assertEquals("jkkb_2.apk", apk.getName());
        // The file must hold the body the server serves for version 2.
        assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).startsWith("package of version 2"));
    }

    @Test
    public void noDialogWhenTheServerIsNotNewerAndAToastWhenItsUrlIsEmpty() {
        // Version 1 with a valid URL is not newer, so no dialog may appear.
        newest(1, "/download/jkkb_1.apk");
        main();
        waitFor(() -> true);
        // An absent dialog gives no event to wait on, so time is let pass before the check.
        settle(1500);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Version 3 is newer, but its empty URL must end in a toast instead of a dialog.
        newest(3, "");
        main();
        waitForToast("下载地址有误");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aPushOfTypeTwoOrThreeOpensItsTabAndAClientIdIsStored() {
        newest(1, "");
        // The controller is kept so the activity can be paused and resumed after each push.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The test starts from the diary tab, so a move to another tab can be seen.
        click(main, R.id.tabbutton_diary);

        Bundle extras = new Bundle();
        // Action 10001 carries a payload whose JSON type picks the tab. Action 10002 carries a
        // client id.
        extras.putInt("action", 10001);
        extras.putByteArray("payload", "{\"type\":\"3\"}".getBytes(StandardCharsets.UTF_8));
        new JKKPushReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent().putExtras(extras));
        // The receiver starts the activity through the application context, so the intent is read
        // from the application's shadow.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("3", PreferenceUtil.getInstance().get("type"));
        // The stored type "3" is acted on only after this pause and resume. It selects tab 1 with
        // rb_liangfang checked.
        controller.pause().resume();
        assertTab(main, 1);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_liangfang)).isChecked());
        // The type is cleared once it has been used.
        assertEquals("", PreferenceUtil.getInstance().get("type"));

        // The same Bundle is reused. Only the payload is replaced, so the action stays 10001, and
        // type "2" selects tab 0.
        extras.putByteArray("payload", "{\"type\":\"2\"}".getBytes(StandardCharsets.UTF_8));
        new JKKPushReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent().putExtras(extras));
        controller.pause().resume();
        assertTab(main, 0);

        Bundle cid = new Bundle();
        cid.putInt("action", 10002);
        cid.putString("clientid", "cid-42");
        new JKKPushReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent().putExtras(cid));
        // The client id is stored under "cid". The default "" would show that nothing was stored.
        assertEquals("cid-42", PreferenceUtil.getInstance().getString("cid", ""));
    }

    @Test
    public void theOrderLinkSelectsTheOrdersTab() {
        newest(1, "");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get(), R.id.tabbutton_activites);
        // newIntent delivers the link to the running activity, which moves from tab 3 back to the
        // orders tab.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("jkkb://main/order")));
        assertTab(controller.get(), 0);
    }
}
