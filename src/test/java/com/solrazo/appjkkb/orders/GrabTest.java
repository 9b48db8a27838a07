/*
 * Tests the dialog that a tap on a grab-list row opens. Grabbing from it takes the order from the
 * supplier's list, marks both push statuses 10 on the server and starts the result screen, whose
 * schedule button shows the schedule tab. Grabbing a push whose random is no longer 0 shows a
 * single dialog instead and changes nothing. The dialog's record and location entries start their
 * screens. Each test waits for the list's two rows before it taps, and openDialog checks that the
 * tap showed a dialog.
 */
package com.solrazo.appjkkb.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.net.ResponseResult.SupplierGrabRecordResult;
import com.solrazo.appjkkb.ui.activity.LocationActivity;
import com.solrazo.appjkkb.ui.activity.MainActivity;
import com.solrazo.appjkkb.ui.activity.QiangDanInfoActivity;
import com.solrazo.appjkkb.ui.activity.QiangDanResultActivity;
import com.solrazo.appjkkb.widget.SingelDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J2-J4: an open row's dialog grabs the order (supplier_grab_appoint.do), opens its record and its location. */
public class GrabTest extends OrdersAppTest {

    /**
     * Taps the row and returns the newest dialog, failing at once if it is not showing.
     */
    private static Dialog openDialog(PullToRefreshListView list, int position) {
        tap(list, position);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void grabsAnOrderWhichMovesToTheSchedule() {
        loggedIn();
        MainActivity main = main();
        PullToRefreshListView list = list(main, 0);
        waitFor(() -> count(list) == 2);
        Dialog dialog = openDialog(list, 0);
        // The dialog's texts are searched under its window's decor view.
        View shown = dialog.getWindow().getDecorView();
        assertEquals("张先生", text(shown, R.id.tv_name));
        assertEquals("碧水苑", text(shown, R.id.tv_community_name));
        assertEquals("上海浦东新区锦绣路100弄5号", text(shown, R.id.tv_location));
        assertEquals("装修时间:2025-03-01", text(shown, R.id.tv_time));
        assertEquals("100000元/90m²/现代简约/全包", text(shown, R.id.tv_xuqiu));
        dialog.findViewById(R.id.tv_qiangdan).performClick();

        // peekNextStartedActivity waits for the start without taking it, so next below can still
        // take it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        QiangDanResultActivity result = next(main, QiangDanResultActivity.class);
        assertEquals("碧水苑", text(result, R.id.tv_name));
        assertEquals("张先生", text(result, R.id.tv_user));
        assertEquals("1001", text(result, R.id.tv_pushid));
        assertEquals("2025-03-01", text(result, R.id.tv_time));
        // The grabbed row has left the list without a pull, so one of the two remains.
        assertEquals(1, count(list));
        assertEquals("10", push("1001").get("appointmentPushStatus").getAsString());
        assertEquals("10", push("1001").get("appPushStatus").getAsString());

        click(result, R.id.btn_schedule);
        assertTrue(result.isFinishing());
        // Runs the queued main-looper work so the tab switch has taken effect before the fragments
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.getSupportFragmentManager().findFragmentById(R.id.fragment_schedule).isHidden());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_orders).isHidden());
    }

    @Test
    public void anOrderTakenMeanwhileGivesTheSlowHandDialog() {
        loggedIn();
        MainActivity main = main();
        PullToRefreshListView list = list(main, 0);
        waitFor(() -> count(list) == 2);
        Dialog dialog = openDialog(list, 1);
        // Changed after the dialog opened, so the dialog still shows row 1002 while the server
        // treats it as taken.
        push("1002").addProperty("random", "1"); // the appointment's other suppliers took it
        dialog.findViewById(R.id.tv_qiangdan).performClick();
        // The slow-hand message comes in a SingelDialog, so the wait ends only when that newest
        // dialog appears.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SingelDialog);
        Dialog slow = ShadowDialog.getLatestDialog();
        assertEquals("您手慢了，单已经抢完了", text(slow.getWindow().getDecorView(), R.id.tv_content));
        // The status stays 0 and no screen starts, so the refused grab changed nothing.
        assertEquals("0", push("1002").get("appointmentPushStatus").getAsString());
        assertEquals(null, shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void theDialogOpensTheRecordAndTheLocation() {
        loggedIn();
        MainActivity main = main();
        PullToRefreshListView list = list(main, 0);
        waitFor(() -> count(list) == 2);
        openDialog(list, 0).findViewById(R.id.tv_record).performClick();
        QiangDanInfoActivity record = next(main, QiangDanInfoActivity.class);
        assertEquals("张先生", text(record, R.id.tv_name));
        assertEquals("碧水苑", text(record, R.id.tv_community_name));
        assertEquals("100000元/90m²/现代简约/全包", text(record, R.id.tv_xuqiu));
        ListView suppliers = (ListView) record.findViewById(R.id.lv_sp);
        // The record's supplier list loads from the server and holds one entry for this push.
        waitFor(() -> suppliers.getAdapter().getCount() == 1);
        assertEquals("美家装饰", ((SupplierGrabRecordResult.Datum) suppliers.getAdapter().getItem(0)).getSupplierName());

        // A second dialog for the same row is opened, because using the record entry left the
        // first one behind.
        openDialog(list, 0).findViewById(R.id.tv_location).performClick();
        next(main, LocationActivity.class);
    }
}
