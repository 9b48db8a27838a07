/*
 * Robolectric tests of the two 量房单 detail screens, DaiLiangFangDetailActivity and
 * DaiQianYueDetailActivity, each built from the very intent that tapping a list row starts.
 * detail() opens the list, switches tab, taps the push, checks the target class and keeps the
 * intent in started so results can later be fed back to the host. spin drives a WheelView the way
 * a finger would, and confirmKKDialog accepts the leave-order dialog. The tests cover the shown
 * fields, a picked measure time going to the server, the screen and the list, the confirm and
 * cancel buttons as allowed by the server's status, calling the owner, and ActionWheel.
 */
package com.solrazo.appjkkb.liangfang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.ui.activity.DaiLiangFangDetailActivity;
import com.solrazo.appjkkb.ui.activity.DaiQianYueDetailActivity;
import com.solrazo.appjkkb.ui.activity.QuXiaoDingDanActivity;
import com.solrazo.appjkkb.ui.activity.SubmitProgramActivity;
import com.solrazo.appjkkb.widget.ActionWheel;
import com.solrazo.appjkkb.widget.KKDialog;
import com.solrazo.appjkkb.widget.wheelview.WheelView;
import com.view.widget.PickerDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/** The detail screens of the 量房单 list: DaiLiangFangDetailActivity and DaiQianYueDetailActivity. */
public class LiangFangDetailTest extends LiangFangBase {

    /**
     * Holds the intent of the last detail() call or tap, which is handed back to the host together
     * with a detail's result.
     */
    Intent started;

    /** Opens the row of a push in a tab of the list, as the user taps it. */
    <T extends Activity> T detail(int tabId, String pushId, Class<T> type) {
        loggedIn();
        open();
        // The first tab's answer has to land before the tab switch; the pushed row then loads in
        // the chosen tab.
        waitForRow("201");
        tab(tabId);
        waitForRow(pushId);
        started = tap(pushId).intent;
        assertEquals(type.getName(), started.getComponent().getClassName());
        // Building from the same intent gives the detail exactly the extras the list put in.
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** The user turns the wheel to item index and lets go. */
    static void spin(WheelView wheel, int index) {
        // Scrolls index times the height of the first item inside the wheel, so all items are
        // taken as equal in height; index 30 scrolls thirty item heights.
        wheel.scrollTo(0, index * ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getHeight());
        long t = SystemClock.uptimeMillis();
        // The lift makes the wheel settle on the nearest item, and idling 500 ms lets that
        // settling run.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /** The right button ("确定") of the KKDialog that opened. */
    static void confirmKKDialog() {
        // Waits until the latest dialog is a showing KKDialog before reading its text.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof KKDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("你确定退出此单吗！", ((TextView) dialog.findViewById(R.id.kk_dialog_message)).getText().toString());
        dialog.findViewById(R.id.kk_dialog_right).performClick();
    }

    @Test
    public void pendingMeasureDetailShowsTheOrder() {
        DaiLiangFangDetailActivity detail = detail(R.id.rb_liangfang, "203", DaiLiangFangDetailActivity.class);
        assertEquals("张先生", text(detail, R.id.tv_name));
        assertEquals("万科城", text(detail, R.id.tv_community_name));
        assertEquals("广东深圳龙岗区坂田街道3号", text(detail, R.id.tv_location));
        assertEquals("2025-09-10", text(detail, R.id.tv_time));
        assertEquals("150000元/100m²/中式/全包", text(detail, R.id.tv_xuqiu));
        assertEquals("2025-06-20 10:30", text(detail, R.id.liang_fang_time));
        assertEquals("13800000203", text(detail, R.id.tv_phone));
        assertEquals("待量房", text(detail, R.id.tv_status));
        click(detail, R.id.topbar_left_btn);
        assertTrue(detail.isFinishing());
        // The back button finishes the detail with result code 4001, the code the list expects.
        assertEquals(4001, shadowOf(detail).getResultCode());

        // a closed order: 已结束, no buttons, no name of the community
        started = tap("204").intent;
        // Push 204 is a closed order in the measure tab.
        detail = Robolectric.buildActivity(DaiLiangFangDetailActivity.class, started).setup().get();
        assertEquals("已结束", text(detail, R.id.tv_status));
        assertEquals("业主未填写", text(detail, R.id.tv_community_name));
        assertEquals("北京朝阳区望京4号", text(detail, R.id.tv_location));
        assertEquals(View.GONE, detail.findViewById(R.id.bt_ok).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.bt_cancel).getVisibility());
    }

    @Test
    public void pickedTimeGoesToTheServerTheScreenAndTheList() {
        DaiLiangFangDetailActivity detail = detail(R.id.rb_liangfang, "203", DaiLiangFangDetailActivity.class);
        click(detail, R.id.liang_fang_time_layout);
        ShadowLooper.idleMainLooper();
        PickerDialogFragment picker = (PickerDialogFragment) detail.getSupportFragmentManager().findFragmentByTag("dialog");
        assertEquals("请选择量房时间", ((TextView) picker.getView().findViewById(com.view.wheelview.R.id.picker_title)).getText().toString());
        View view = picker.getView();
        WheelView day = (WheelView) view.findViewById(com.view.wheelview.R.id.day);
        // next year, January 31, then February: the days follow the month
        spin((WheelView) view.findViewById(com.view.wheelview.R.id.year), 1);
        spin((WheelView) view.findViewById(com.view.wheelview.R.id.month), 0);
        spin(day, 30);
        spin((WheelView) view.findViewById(com.view.wheelview.R.id.month), 1);
        Calendar expected = Calendar.getInstance();
        expected.clear();
        expected.set(Calendar.getInstance().get(Calendar.YEAR) + 1, Calendar.FEBRUARY, 1);
        // After clear() and set, getActualMaximum gives 28 or 29, and the day wheel must end with
        // that many items and its last day selected.
        int lastDay = expected.getActualMaximum(Calendar.DAY_OF_MONTH);
        assertEquals(lastDay, day.getItems().size());
        assertEquals(lastDay + "日", day.getSeletedItem());
        spin((WheelView) view.findViewById(com.view.wheelview.R.id.hour), 9);
        // Hour index 9 and minute index 5 yield 09:05.
        spin((WheelView) view.findViewById(com.view.wheelview.R.id.minute), 5);
        view.findViewById(com.view.wheelview.R.id.finish_btn).performClick();

        String time = expected.get(Calendar.YEAR) + "-02-" + lastDay + " 09:05";
        waitForToast("量房时间修改成功");
        // The server keeps the time with seconds, while the screen shows it without them.
        assertEquals(time + ":00", server.find("orders", "appointmentPushId", "203").get("appointmentAmountTime").getAsString());
        assertEquals(time, text(detail, R.id.liang_fang_time));

        detail.onBackPressed();
        // Hands the detail's result to the host as the list's activity result, so row 203 shows
        // the new time.
        shadowOf(host.get()).receiveResult(started, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals(time, text(row("203"), R.id.liang_fang_time));

        // the server refuses a closed order and its message shows; the time stays
        detail = Robolectric.buildActivity(DaiLiangFangDetailActivity.class, tap("204").intent).setup().get();
        // Calls the change directly, bypassing the picker; the server refuses a closed order, and
        // the shown time stays at the stub's value.
        detail.changeLiangFangTime("2030-01-01 08:00:00");
        waitForToast("该单已被关闭,不能修改量房时间");
        assertEquals("2025-06-22 14:00", text(detail, R.id.liang_fang_time));
    }

    @Test
    public void confirmMeasurementOpensThePlan() {
        DaiLiangFangDetailActivity detail = detail(R.id.rb_liangfang, "203", DaiLiangFangDetailActivity.class);
        // Status 40 with quxiao 0 gives the already-measured message; quxiao 1 gives the closed
        // message.
        serverOrder("203", "40", "0");
        click(detail, R.id.bt_ok);
        waitForToast("该单已量房,不能重复操作");
        serverOrder("203", "40", "1");
        click(detail, R.id.bt_ok);
        waitForToast("该单已被关闭,不能量房");

        // With the stub reset the confirm passes, the detail finishes and it starts the plan
        // screen with only the pushId.
        server.reset();
        click(detail, R.id.bt_ok);
        waitFor(detail::isFinishing);
        Intent plan = shadowOf(detail).getNextStartedActivity();
        assertEquals(SubmitProgramActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals("203", plan.getStringExtra("pushId"));
        assertNull(plan.getStringExtra("type"));
    }

    @Test
    public void cancelFromBothDetailsOpensTheCancelScreen() {
        DaiLiangFangDetailActivity detail = detail(R.id.rb_liangfang, "203", DaiLiangFangDetailActivity.class);
        click(detail, R.id.bt_cancel);
        confirmKKDialog();
        Intent cancel = shadowOf(detail).getNextStartedActivity();
        assertEquals(QuXiaoDingDanActivity.class.getName(), cancel.getComponent().getClassName());
        assertEquals("203", cancel.getStringExtra("id"));
        // The measure detail sends type 2 with its status "20"; the signing detail below sends
        // type 3 with the "40" that serverOrder set.
        assertEquals(2, cancel.getIntExtra("type", 0));
        assertEquals("20", cancel.getStringExtra("status"));
        assertTrue(detail.isFinishing());

        tab(R.id.rb_qianyue);
        waitForRow("205");
        DaiQianYueDetailActivity sign = Robolectric.buildActivity(DaiQianYueDetailActivity.class, tap("205").intent).setup().get();
        serverOrder("205", "60", "0");
        click(sign, R.id.bt_cancel);
        // Status 60 blocks the cancel with a toast, before any dialog opens.
        waitForToast("该单已交监管款，不能取消");
        serverOrder("205", "40", "0");
        click(sign, R.id.bt_cancel);
        confirmKKDialog();
        cancel = shadowOf(sign).getNextStartedActivity();
        assertEquals(QuXiaoDingDanActivity.class.getName(), cancel.getComponent().getClassName());
        assertEquals("205", cancel.getStringExtra("id"));
        assertEquals(3, cancel.getIntExtra("type", 0));
        assertEquals("40", cancel.getStringExtra("status"));
    }

    @Test
    public void callTheOwnerFromBothDetails() {
        DaiLiangFangDetailActivity detail = detail(R.id.rb_liangfang, "203", DaiLiangFangDetailActivity.class);
        click(detail, R.id.layout_phone);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The question names the owner and the number taken from the order.
        assertEquals("您确定要拨打业主张先生的电话13800000203吗", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the dialog's click, so the call intent has been started
        // before it is read.
        ShadowLooper.idleMainLooper();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000203", call.getDataString());

        tab(R.id.rb_qianyue);
        waitForRow("206");
        DaiQianYueDetailActivity sign = Robolectric.buildActivity(DaiQianYueDetailActivity.class, tap("206").intent).setup().get();
        click(sign, R.id.layout_phone);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("tel:13800000206", shadowOf(sign).getNextStartedActivity().getDataString());
    }

    @Test
    public void signingDetailShowsTheOrderAndItsPlan() {
        DaiQianYueDetailActivity sign = detail(R.id.rb_qianyue, "205", DaiQianYueDetailActivity.class);
        assertEquals("陈先生", text(sign, R.id.tv_name));
        assertEquals("待签约", text(sign, R.id.tv_status));
        assertEquals("江苏南京鼓楼区中山路5号", text(sign, R.id.tv_location));
        assertEquals("200000元/140m²/欧式/全包", text(sign, R.id.tv_xuqiu));
        assertEquals("2025-06-10 09:00", text(sign, R.id.liang_fang_time));
        click(sign, R.id.layout_zxfangan);
        Intent plan = shadowOf(sign).getNextStartedActivity();
        assertEquals(SubmitProgramActivity.class.getName(), plan.getComponent().getClassName());
        // From the signing detail the plan opens with type "show", unlike the confirm path, which
        // sends no type.
        assertEquals("show", plan.getStringExtra("type"));
        assertEquals("205", plan.getStringExtra("pushId"));

        sign = Robolectric.buildActivity(DaiQianYueDetailActivity.class, tap("206").intent).setup().get();
        assertEquals("已交定", text(sign, R.id.tv_status));
        // Changes the list's item in place before the next tap, so the new intent carries quxiao
        // "2"; the detail then shows 已结束 and hides cancel.
        adapter().getItem(index("206")).setQuxiao("2");
        sign = Robolectric.buildActivity(DaiQianYueDetailActivity.class, tap("206").intent).setup().get();
        assertEquals("已结束", text(sign, R.id.tv_status));
        assertEquals(View.GONE, sign.findViewById(R.id.bt_cancel).getVisibility());
    }

    @Test
    public void actionWheelReportsTheTurnedItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The wheel is shown in a popup window; turning it to index 2 and pressing ok must report
        // position 2 with its item "三".
        ActionWheel wheel = new ActionWheel("一", "二", "三", "四", "五");
        int[] picked = {-1};
        String[] item = {null};
        wheel.setListener((position, s) -> {
            picked[0] = position;
            item[0] = s;
        });
        wheel.show(activity);
        ShadowLooper.idleMainLooper();
        // The popup is found through the application's shadow as the latest popup window.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        spin((WheelView) popup.findViewById(R.id.wheel), 2);
        popup.findViewById(R.id.ok).performClick();
        assertEquals(2, picked[0]);
        assertEquals("三", item[0]);
    }
}
