/*
 * Tests the respond screen for an order and the cancel screen it leads to: responding, calling the
 * owner after a confirmation, and the cancel flow with its server-side pre-check and its refusals.
 * Each test except the last reaches the respond screen through detail(), which opens the schedule
 * tab, waits for the order's row in the 量房单 list and taps it. Server state is changed between
 * steps by editing the "orders" row through push() and status(), and the outcomes are read back
 * from that same row.
 */
package com.solrazo.appjkkb.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.net.ResponseResult.QryAppPushDetailResult;
import com.solrazo.appjkkb.ui.activity.DaiYingDaDetailActivity;
import com.solrazo.appjkkb.ui.activity.MainActivity;
import com.solrazo.appjkkb.ui.activity.QuXiaoDingDanActivity;
import com.solrazo.appjkkb.widget.KKDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** J6-J8 on the respond screen (opened from the schedule's 量房单 list): respond, call, cancel, and the cancel's rules. */
public class RespondCancelTest extends OrdersAppTest {

    /** The respond screen as the user opens it: the 日程 tab's 量房单 list (应答: statuses 10 and 15), the order's row. */
    private static DaiYingDaDetailActivity detail(String pushId) {
        MainActivity main = main();
        // The 量房单 list only exists once the schedule tab is open.
        click(main, R.id.tabbutton_schedule);
        PullToRefreshListView list = (PullToRefreshListView) main.findViewById(R.id.lv_liangfang);
        // Waits for the server's list to hold the order; a missing order keeps this waiting rather
        // than tapping position -1.
        waitFor(() -> at(list, pushId) >= 0);
        tap(list, at(list, pushId));
        return next(main, DaiYingDaDetailActivity.class);
    }

    private static int at(PullToRefreshListView list, String pushId) {
        // Linear scan over the data rows; -1 when no row has that push id.
        for (int i = 0; i < count(list); i++) {
            if (pushId.equals(((QryAppPushDetailResult.DataEntity) item(list, i)).getAppointmentPushId())) {
                return i;
            }
        }
        return -1;
    }

    private static void status(String pushId, String status) {
        // Writes the status under both field names the order rows carry, so both read the same
        // value.
        push(pushId).addProperty("appointmentPushStatus", status);
        push(pushId).addProperty("appPushStatus", status);
    }

    @Test
    public void respondsToTheOwnersChoice() {
        loggedIn();
        DaiYingDaDetailActivity detail = detail("1004");
        assertEquals("请应单", text(detail, R.id.tv_status));
        assertEquals("80000元/88m²/欧式/半包", text(detail, R.id.tv_xuqiu));
        assertEquals("浙江杭州西湖区文三路20号", text(detail, R.id.tv_location));
        // The respond button sends the answer; on success it is hidden and the server row's
        // appPushStatus becomes "20".
        click(detail, R.id.bt_yingdan);
        waitForToast("应单成功");
        assertEquals(View.GONE, detail.findViewById(R.id.bt_yingdan).getVisibility());
        assertEquals("20", push("1004").get("appPushStatus").getAsString());
    }

    @Test
    public void callsTheOwnerAfterConfirming() {
        loggedIn();
        DaiYingDaDetailActivity detail = detail("1004");
        click(detail, R.id.layout_phone);
        // Tapping the phone row first shows a confirmation dialog, and no call starts before its
        // positive button.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定要拨打业主赵女士的电话13800000004吗", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The call is started after the confirmation is handled, so the test waits until an
        // activity start is recorded.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000004", call.getDataString());
    }

    @Test
    public void cancelsAfterThePreCheckAndTheReason() {
        loggedIn();
        DaiYingDaDetailActivity detail = detail("1004");
        click(detail, R.id.bt_cancel);
        // The cancel button first runs the server pre-check; the KKDialog only shows after its
        // answer arrives.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof KKDialog);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("取消预约", ((TextView) confirm.findViewById(R.id.kk_dialog_title)).getText().toString());
        assertEquals("你确定退出此单吗！", ((TextView) confirm.findViewById(R.id.kk_dialog_message)).getText().toString());
        confirm.findViewById(R.id.kk_dialog_right).performClick();
        // Confirming opens the cancel screen and finishes the respond screen.
        QuXiaoDingDanActivity cancel = next(detail, QuXiaoDingDanActivity.class);
        assertTrue(detail.isFinishing());
        assertEquals("取消预约", text(cancel, R.id.topbar_title));

        // Submitting with no reason is refused locally with a toast.
        click(cancel, R.id.topbar_right_txt);
        waitForToast("请输入取消订单的原因");
        EditText reason = (EditText) cancel.findViewById(R.id.et_reason);
        // listed punctuation goes while typing; spaces and letters stay
        reason.setText("map a b 不需要了！");
        // The trailing "！" is removed while letters and spaces stay.
        assertEquals("map a b 不需要了", reason.getText().toString());
        click(cancel, R.id.topbar_right_txt);
        waitForToast("取消成功");
        assertTrue(cancel.isFinishing());
        // A successful cancel leaves quxiao "1" and the typed reason on the server's row.
        assertEquals("1", push("1004").get("quxiao").getAsString());
        assertEquals("map a b 不需要了", push("1004").get("reason").getAsString());

        // Opening the order again shows it as ended, with no cancel button.
        DaiYingDaDetailActivity again = detail("1004");
        assertEquals("已结束", text(again, R.id.tv_status));
        assertEquals(View.GONE, again.findViewById(R.id.bt_cancel).getVisibility());
    }

    @Test
    public void thePreCheckStopsChangedAndClosedOrders() {
        loggedIn();
        DaiYingDaDetailActivity detail = detail("1004");
        // The server's status changes after the screen has loaded, so the screen still offers the
        // cancel button.
        status("1004", "20");
        click(detail, R.id.bt_cancel);
        waitForToast("该单状态已改变,不能取消,请刷新列表");
        // Once quxiao is "2" the pre-check refuses with a different message.
        push("1004").addProperty("quxiao", "2");
        click(detail, R.id.bt_cancel);
        waitForToast("该单已被关闭，不能取消");
        // Neither refusal showed the confirmation dialog.
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof KKDialog));
        push("1004").add("appointmentPushStatus", new JsonObject());// the server fails on it
        click(detail, R.id.bt_cancel);
        waitForToast("数据加载失败");
        // The failed check leaves the latest dialog closed.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aDepositPaidOrderIsNotCancelled() {
        loggedIn();
        // Opens the cancel screen directly with the extras it reads; type 3 gives the 取消签约 title.
        Intent intent = new Intent().putExtra("id", "1005").putExtra("type", 3).putExtra("status", "60");
        QuXiaoDingDanActivity cancel = Robolectric.buildActivity(QuXiaoDingDanActivity.class, intent).setup().get();
        assertEquals("取消签约", text(cancel, R.id.topbar_title));
        ((EditText) cancel.findViewById(R.id.et_reason)).setText("预算不够");
        click(cancel, R.id.topbar_right_txt);
        waitForToast("该单已交付监管款,不能取消");
        // quxiao stays "0", so the refused cancel changed nothing on the server.
        assertEquals("0", push("1005").get("quxiao").getAsString());
    }
}
