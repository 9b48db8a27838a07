/*
 * Robolectric tests of the 量房单 list fragment against qry_app_push_list.do, run through the
 * LiangFangBase helpers. Each of the three tabs (rb_yingda, rb_liangfang, rb_qianyue) asks the
 * server for its own statuses; the tests check row texts and colours, which detail screen a status
 * opens, paging by pull-up, and answers that arrive too late. State is shared through the base
 * fields: open() sets host, fragment and root, while the MainActivity test points root at the
 * schedule view itself. The pullUp gesture helper drives the paging checks.
 */
package com.solrazo.appjkkb.liangfang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.net.ResponseResult.QryAppPushDetailResult;
import com.solrazo.appjkkb.ui.activity.DaiLiangFangDetailActivity;
import com.solrazo.appjkkb.ui.activity.DaiQianYueDetailActivity;
import com.solrazo.appjkkb.ui.activity.DaiYingDaDetailActivity;
import com.solrazo.appjkkb.ui.activity.MainActivity;
import com.solrazo.appjkkb.ui.fragment.schedule.LiangFangDanFragment;
import com.solrazo.appjkkb.utils.PreferenceUtil;
import com.solrazo.appjkkb.widget.MultiStateView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The 量房单 lists (LiangFangDanFragment) against qry_app_push_list.do. */
public class LiangFangDanTest extends LiangFangBase {

    /**
     * Resolves a colour resource through the host so it can be compared with a row's current text
     * colour.
     */
    int color(int id) {
        return host.get().getResources().getColor(id);
    }

    @Test
    public void scheduleTabSwitchesItsListsAndIsReachedFromGrabAndPush() {
        loggedIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        click(main, R.id.tabbutton_schedule);
        View lists = main.findViewById(R.id.lv_liangfang);
        // In MainActivity the list's view sits two parents above lv_liangfang, so root is set
        // there for index, row and tab to search.
        root = (View) lists.getParent().getParent();
        waitForRow("201");
        assertTrue(lists.isShown());
        main.findViewById(R.id.rb_gongcheng).performClick();
        waitFor(() -> main.findViewById(R.id.lv_gong_cheng).isShown());
        assertFalse(lists.isShown());
        main.findViewById(R.id.rb_liangfang).performClick();
        waitFor(lists::isShown);
        assertFalse(main.findViewById(R.id.lv_gong_cheng).isShown());

        // a push of type 3 opens the list to measure
        PreferenceUtil.getInstance().putString("type", "3");
        // Pausing and resuming makes the screen read the "type" preference again; type "3" selects
        // the measure tab and reloads, which drops 201.
        controller.pause().resume();
        assertTrue(((RadioButton) root.findViewById(R.id.rb_liangfang)).isChecked());
        waitForRow("203");
        assertEquals(-1, index("201"));

        // 抢单成功 → 去日程: the first list
        click(main, R.id.tabbutton_diary);
        // This call takes the same route as going to the schedule after a successful grab, and it
        // must land on the first tab with 201 loaded.
        main.setFragmentIndicator(true, 1);
        waitFor(() -> lists.isShown() && index("201") >= 0);
        assertTrue(((RadioButton) root.findViewById(R.id.rb_yingda)).isChecked());
    }

    @Test
    public void listsShowEachTabsOrders() {
        loggedIn();
        open();
        waitForRow("201");
        View row = row("201");
        assertEquals("王先生", text(row, R.id.tv_name));
        assertEquals("阳光花园", text(row, R.id.tv_xiaoqu));
        assertEquals("80000元/90m²/现代简约/全包", text(row, R.id.tv_xuqiu));
        assertEquals("待选定", text(row, R.id.tv_status));
        // A first-tab row shows its status in orange and hides the measure time.
        assertEquals(color(R.color.default_orange_color), ((TextView) row.findViewById(R.id.tv_status)).getCurrentTextColor());
        assertEquals(View.GONE, row.findViewById(R.id.liang_fang_time_layout).getVisibility());
        ImageView logo = (ImageView) row.findViewById(R.id.iv_logo);
        // The logo image loads asynchronously, so the test waits for a drawable.
        waitFor(() -> logo.getDrawable() != null);
        assertEquals("请应单", text(row("202"), R.id.tv_status));
        assertEquals(-1, index("203"));

        tab(R.id.rb_liangfang);
        waitForRow("203");
        assertEquals(-1, index("201"));
        assertEquals(-1, index("207"));
        row = row("203");
        assertEquals("待量房", text(row, R.id.tv_status));
        assertEquals(color(R.color.default_blue_color), ((TextView) row.findViewById(R.id.tv_status)).getCurrentTextColor());
        assertEquals(View.VISIBLE, row.findViewById(R.id.liang_fang_time_layout).getVisibility());
        assertEquals("2025-06-20 10:30", text(row, R.id.liang_fang_time));
        assertEquals("已结束", text(row("204"), R.id.tv_status));
        // The needs line joins the order's parts with "/": row 204 shows three parts where row 201
        // shows four.
        assertEquals("60000元/70m²/半包", text(row("204"), R.id.tv_xuqiu));

        tab(R.id.rb_qianyue);
        waitForRow("205");
        assertEquals("待签约", text(row("205"), R.id.tv_status));
        assertEquals("已交定", text(row("206"), R.id.tv_status));
    }

    @Test
    public void rowStatusChoosesTheScreen() {
        loggedIn();
        open();
        waitForRow("202");
        // Both first-tab statuses open DaiYingDaDetailActivity, and the intent carries the row's
        // entity as the Serializable "data" extra.
        assertEquals(DaiYingDaDetailActivity.class.getName(), tap("201").intent.getComponent().getClassName());
        Intent intent = tap("202").intent;
        assertEquals(DaiYingDaDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("202", ((QryAppPushDetailResult.DataEntity) intent.getSerializableExtra("data")).getAppointmentPushId());

        tab(R.id.rb_liangfang);
        waitForRow("203");
        ShadowActivity.IntentForResult started = tap("203");
        assertEquals(DaiLiangFangDetailActivity.class.getName(), started.intent.getComponent().getClassName());
        // A start-for-result from a support fragment has the fragment's index in the upper 16 bits
        // of the request code, so only the low 16 bits equal the fragment's own code.
        assertEquals(LiangFangDanFragment.CHANGE_AMOUNT_TIME, started.requestCode & 0xffff);

        tab(R.id.rb_qianyue);
        waitForRow("206");
        assertEquals(DaiQianYueDetailActivity.class.getName(), tap("205").intent.getComponent().getClassName());
        assertEquals(DaiQianYueDetailActivity.class.getName(), tap("206").intent.getComponent().getClassName());

        // a status without a screen opens nothing
        adapter().getItem(index("206")).setAppPushStatus("70");
        assertNull(tap("206"));
    }

    @Test
    public void emptyListAndPullForMore() {
        // Supplier 9 has no orders in the stub, so the first tab ends in the EMPTY state.
        PreferenceUtil.getInstance().putInt("suppliuerid", 9);
        open();
        MultiStateView states = (MultiStateView) root.findViewById(R.id.multiStateView);
        waitFor(() -> states.getView(MultiStateView.ViewState.EMPTY).getVisibility() == View.VISIBLE);

        // eleven orders to measure: page 1 holds ten, a pull up brings the eleventh, the next says so
        for (int i = 0; i < 11; i++) {
            // Each copy is deep-copied from 203 so the eleven rows are separate, and both supplier
            // fields are set to 9 so the list query finds them.
            JsonObject order = server.find("orders", "appointmentPushId", "203").deepCopy();
            order.addProperty("appointmentPushId", String.valueOf(300 + i));
            order.addProperty("supplierId", "9");
            order.addProperty("spplierId", "9");
            server.table("orders").add(order);
        }
        tab(R.id.rb_liangfang);
        waitForRow("300");
        // A page holds ten orders, so the eleventh waits for the first pull-up.
        assertEquals(10, adapter().getCount());
        pullUp();
        waitFor(() -> adapter().getCount() == 11);
        pullUp();
        // The next pull asks for a page with no orders, so the toast shows and the count stays at
        // 11.
        waitForToast("没有更多数据");
        assertEquals(11, adapter().getCount());

        // a time changed on the detail of a page-1 order shows (the detail hands back its own copy)
        ShadowActivity.IntentForResult started = tap("300");
        Gson gson = new Gson();
        // The Gson round-trip builds a separate object, so the row changes only if the list
        // applies the returned copy.
        QryAppPushDetailResult.DataEntity changed = gson.fromJson(gson.toJson(adapter().getItem(index("300"))), QryAppPushDetailResult.DataEntity.class);
        changed.setAppointmentAmountTime("2025-07-01 09:00");
        // 4001 is the result code the measure detail sets when it is left.
        shadowOf(host.get()).receiveResult(started.intent, 4001, new Intent().putExtra("data", changed));
        assertEquals("2025-07-01 09:00", text(row("300"), R.id.liang_fang_time));
    }

    @Test
    public void lateAnswersLandNowhere() {
        loggedIn();
        // the first tab's answer comes after the user has moved on
        late("qry_app_push_list.do", "appPushStatus", "10", () -> {
            open();
            tab(R.id.rb_liangfang);
            waitForRow("203");
        });
        assertEquals(-1, index("201"));
        assertTrue(index("203") >= 0);

        // the screen is left while the next page is asked for
        late("qry_app_push_list.do", "curpage", "2", () -> {
            pullUp();
            host.pause().stop().destroy();
        });
        assertNull(ShadowToast.getLatestToast());
    }

    /** The user scrolls to the list's end, drags it up and lets go. */
    void pullUp() {
        ListView lv = list();
        // Scrolls half a screen at a time, at most 20 times, until the last item is visible, so
        // the drag starts at the list's end.
        for (int i = 0; i < 20 && lv.getLastVisiblePosition() < lv.getCount() - 1; i++) {
            lv.scrollListBy(lv.getHeight() / 2);
        }
        PullToRefreshListView view = (PullToRefreshListView) root.findViewById(R.id.lv_liangfang);
        long t = SystemClock.uptimeMillis();
        // The gesture presses at y=400, moves up in 20 px steps to y=0 over 400 ms, and lifts at
        // 500 ms: a 400 px upward drag.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int y = 380; y >= 0; y -= 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 400 - y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 0, 0));
        // Runs the main looper one second ahead so the release and the load-more callback take
        // place.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void aCancelMarksOnlyTheCancelledRow() {
        loggedIn();
        open();
        waitForRow("201");
        tab(R.id.rb_liangfang);
        waitForRow("203");
        tap("203");
        // QuXiaoDingDanActivity sets the flag when the cancel went through
        LiangFangDanFragment.hasCanceled = true;
        host.pause().resume();
        assertEquals("已结束", text(row("203"), R.id.tv_status));
        assertFalse(LiangFangDanFragment.hasCanceled);

        tab(R.id.rb_qianyue);
        waitForRow("205");
        tap("205");
        // With the flag left false, a resume must leave 205's status as it was.
        host.pause().resume();
        assertEquals("待签约", text(row("205"), R.id.tv_status));
    }
}
