/*
 * Robolectric tests of the project list on the schedule tab and of the screens it opens, run
 * against the engineerings and designs tables of AppTest's server. openList sets the shared host
 * and root fields, and the helpers read them. adapter unwraps the header adapter. tab switches a
 * status tab and waits for an exact row count. open taps a row and returns the intent it started.
 * detail builds the detail from that intent, and back hands the detail's result to the host.
 * Several tests break a server row to force an error, or read a row back to check the stage an
 * action wrote.
 */
package com.solrazo.appjkkb.gongcheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrazo.appjkkb.AppTest;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.adapter.GongChengDanAdapter;
import com.solrazo.appjkkb.liangfang.LiangFangBase;
import com.solrazo.appjkkb.ui.activity.GongChengDanDetailActivity;
import com.solrazo.appjkkb.ui.activity.GongdiActivity;
import com.solrazo.appjkkb.ui.activity.MainActivity;
import com.solrazo.appjkkb.ui.activity.MyDesignerInfoActivity;
import com.solrazo.appjkkb.ui.activity.SubmitProgramActivity;
import com.solrazo.appjkkb.ui.activity.SupervisorReportActivity;
import com.solrazo.appjkkb.ui.fragment.schedule.GongChengDanFragment;
import com.solrazo.appjkkb.utils.PreferenceUtil;
import com.solrazo.appjkkb.widget.MultiStateView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 工程单: the list, the project detail, 开工, 申请验收 and the site info. */
public class GongChengDanTest extends AppTest {

	/**
	 * Set by openList. open reads its started intents, and back delivers results to it.
	 */
	MainActivity host;
	/**
	 * The list's grandparent, which holds the status tabs, the MultiStateView and the retry
	 * button. The rotation test sets it again from the restored view.
	 */
	View root;

	/** The 工程单 list: the app's main screen, tab 日程, then 工程单. */
	void openList() {
		host = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(host, R.id.tabbutton_schedule);
		host.findViewById(R.id.rb_gongcheng).performClick();
		// Runs the pending fragment transaction so the list's views exist before they are looked
		// up.
		host.getSupportFragmentManager().executePendingTransactions();
		root = (View) host.findViewById(R.id.lv_gong_cheng).getParent().getParent();
	}

	ListView listView() {
		// The pull-to-refresh widget wraps the real ListView.
		return ((PullToRefreshListView) root.findViewById(R.id.lv_gong_cheng)).getRefreshableView();
	}

	GongChengDanAdapter adapter() {
		// The list has header views, so its adapter is a HeaderViewListAdapter. The wrapped
		// adapter's positions leave the headers out.
		return (GongChengDanAdapter) ((HeaderViewListAdapter) listView().getAdapter()).getWrappedAdapter();
	}

	void tab(int id, int rows) {
		root.findViewById(id).performClick();
		// Waits for exactly this many rows. A count of 0 can already hold before any answer
		// arrives.
		waitFor(() -> adapter().getCount() == rows);
	}

	String rowText(int position, int id) {
		// A fresh row is built with a null convertView, so it reflects the adapter's current data
		// without scrolling.
		View row = adapter().getView(position, null, listView());
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	boolean shown(MultiStateView.ViewState state) {
		// True when that state's view of the MultiStateView is VISIBLE.
		return ((MultiStateView) root.findViewById(R.id.multiStateView)).getView(state).getVisibility() == View.VISIBLE;
	}

	/** Taps a row: the detail opens for it (request code kept by the host). */
	Intent open(int position) {
		ListView list = listView();
		// The click goes through the wrapper, so the headers are added. With one header, row 0 is
		// clicked at position 1.
		int p = position + list.getHeaderViewsCount();
		list.performItemClick(list.getAdapter().getView(p, null, list), p, p);
		Intent intent = shadowOf(host).getNextStartedActivity();
		assertEquals(GongChengDanDetailActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	GongChengDanDetailActivity detail(Intent intent) {
		// The intent's extras are passed into the built activity, which then loads what it shows.
		GongChengDanDetailActivity detail = Robolectric.buildActivity(GongChengDanDetailActivity.class, intent).setup().get();
		waitFor(() -> true);
		return detail;
	}

	/** Back from the detail: its result goes to the list. */
	void back(Intent intent, GongChengDanDetailActivity detail) {
		click(detail, R.id.topbar_left_btn);
		// The original intent is passed back so the shadow can match it to its request code. The
		// code and data are the ones the detail set.
		shadowOf(host).receiveResult(intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
	}

	JsonObject project(String id) {
		// Reads the row as the server now holds it, to see what an action changed.
		return server.find("engineerings", "engineerId", id);
	}

	@Test
	public void listsByTabWithStageLabels() {
		loggedIn();
		openList();
		// The seeded supplier has 2 rows in the first tab, 3 under rb_yi_kai_gong and 2 under
		// rb_yi_jie_shu.
		waitFor(() -> adapter().getCount() == 2);
		assertEquals("张先生", rowText(0, R.id.tv_name));
		assertEquals("阳光花园", rowText(0, R.id.tv_xiaoqu));
		assertEquals("80000元/90m²/现代/全包", rowText(0, R.id.tv_xuqiu));
		assertEquals("待开工", rowText(0, R.id.tv_status));
		assertEquals("开工时间:2024-06-01", rowText(0, R.id.liang_fang_time));

		tab(R.id.rb_yi_kai_gong, 3);
		assertEquals("开工交底", rowText(0, R.id.tv_status));
		assertEquals("水电", rowText(1, R.id.tv_status));
		assertEquals("泥木", rowText(2, R.id.tv_status));

		// 已结束: settled / unsettled; a finished project without sf is left out
		tab(R.id.rb_yi_jie_shu, 2);
		assertEquals("未结款", rowText(0, R.id.tv_status));
		assertEquals("已结款", rowText(1, R.id.tv_status));
	}

	@Test
	public void emptyAndErrorWithRetry() {
		// Sets supplier 3 directly instead of calling loggedIn, so the first load comes back
		// empty.
		PreferenceUtil.getInstance().putInt("suppliuerid", 3);// a supplier without projects
		openList();
		waitFor(() -> shown(MultiStateView.ViewState.EMPTY));

		// The logged-in supplier is restored before the failing and then recovering loads.
		loggedIn();
		JsonObject broken = new JsonObject();
		broken.addProperty("engineerId", "99");
		broken.addProperty("zxStage", "?");
		server.table("engineerings").add(broken);// the server fails on it
		// The 0 passes at once. The real wait is for the ERROR state.
		tab(R.id.rb_yi_kai_gong, 0);
		waitFor(() -> shown(MultiStateView.ViewState.ERROR));
		server.table("engineerings").remove(broken);
		// The broken row is gone, so the retry loads the 3 rows and shows the content.
		root.findViewById(R.id.retry).performClick();
		waitFor(() -> adapter().getCount() == 3);
		assertEquals(true, shown(MultiStateView.ViewState.CONTENT));

		// a pull that fails ends too
		server.table("engineerings").add(broken);
		PullToRefreshListView view = (PullToRefreshListView) root.findViewById(R.id.lv_gong_cheng);
		// The gesture is a down at y 0, then 20 moves in steps of 20 px down to y 400, each 20 ms
		// apart, then an up at 500 ms. The pull is long enough to start a refresh.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 0, 0));
		for (int y = 20; y <= 400; y += 20) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 400, 0));
		assertTrue(view.isRefreshing());
		waitFor(() -> shown(MultiStateView.ViewState.ERROR));
		// The refresh must stop even though the load failed.
		assertFalse(view.isRefreshing());
	}

	@Test
	public void aStageShowsOnlyItsOwnRows() {
		loggedIn();
		// the first stage's answer comes after the user has moved on
		LiangFangBase.late("query_supp_eng_list.do", "zxStage", "10", () -> {
			openList();
			tab(R.id.rb_yi_kai_gong, 3);
		});
		// The late answer must not replace the 3 rows of the tab now chosen.
		assertEquals(3, adapter().getCount());
		assertEquals("开工交底", rowText(0, R.id.tv_status));
	}

	@Test
	public void aResultAfterARecreationChangesNothing() {
		loggedIn();
		// The list fragment is hosted alone in a plain FragmentActivity, with no MainActivity
		// around it.
		ActivityController<FragmentActivity> list = Robolectric.buildActivity(FragmentActivity.class).setup();
		list.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GongChengDanFragment()).commit();
		list.get().getSupportFragmentManager().executePendingTransactions();
		// recreated while the detail is open; then the detail answers
		list.recreate();
		Fragment restored = list.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
		// 5000 and 1 are the result codes the detail returns after an acceptance and after a
		// start. The test passes if neither result throws in the restored fragment.
		restored.onActivityResult(GongChengDanFragment.FOR_OPTION, 5000, new Intent().putExtra("status", "30"));
		restored.onActivityResult(GongChengDanFragment.FOR_OPTION, 1, new Intent());
	}

	@Test
	public void theChosenListAloneShowsAgainAfterARotation() {
		loggedIn();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		click(main.get(), R.id.tabbutton_schedule);
		main.get().findViewById(R.id.rb_gongcheng).performClick();
		// The schedule tab and the project list are chosen before the activity is recreated.
		main.recreate();
		main.get().getSupportFragmentManager().executePendingTransactions();
		ViewGroup content = (ViewGroup) main.get().findViewById(R.id.layout_content_schedule);
		View shown = null;
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i).getVisibility() == View.VISIBLE) {
				// Fails if a second visible child turns up. If no child is visible, shown stays
				// null and the next line fails instead.
				assertNull("one list shows", shown);
				shown = content.getChildAt(i);
			}
		}
		root = (View) shown.findViewById(R.id.lv_gong_cheng).getParent().getParent();
		// The restored list still loads its 2 rows.
		waitFor(() -> adapter().getCount() == 2);
	}

	@Test
	public void detailShowsStageAndOpensItsRows() {
		loggedIn();
		openList();
		waitFor(() -> adapter().getCount() == 2);
		GongChengDanDetailActivity ready = detail(open(0));
		// Row 0 of the first tab has not started yet. It has no supervisor section and offers the
		// start button.
		assertEquals("准备", text(ready, R.id.tv_zhuangxiu));
		assertEquals(View.GONE, ready.findViewById(R.id.layout_jianli).getVisibility());
		assertEquals(View.VISIBLE, ready.findViewById(R.id.btn_kaigong).getVisibility());

		tab(R.id.rb_yi_kai_gong, 3);
		// Row 0 of the started tab shows the acceptance button instead of the start button.
		GongChengDanDetailActivity detail = detail(open(0));
		// (the designer's name in tv_design comes from design_query_detail.do, the design area's endpoint)
		assertEquals("开工交底", text(detail, R.id.tv_zhuangxiu));
		assertEquals(View.GONE, detail.findViewById(R.id.btn_kaigong).getVisibility());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_yanshou).getVisibility());

		click(detail, R.id.layout_design);
		Intent designer = shadowOf(detail).getNextStartedActivity();
		assertEquals(MyDesignerInfoActivity.class.getName(), designer.getComponent().getClassName());
		// The designer id comes from the project row.
		assertEquals("12", designer.getStringExtra("designid"));

		click(detail, R.id.layout_jianli);
		SupervisorReportActivity reports = next(detail, SupervisorReportActivity.class);
		ListView stages = (ListView) reports.findViewById(R.id.supervisor_report_stage_list);
		waitFor(() -> stages.getAdapter() != null);
		// The supervisor report lists 4 stages.
		assertEquals(4, stages.getAdapter().getCount());

		click(detail, R.id.layout_gongdi);
		GongdiActivity gongdi = next(detail, GongdiActivity.class);
		waitFor(() -> text(gongdi, R.id.tv_community_name).length() > 0);
		assertEquals("金色家园", text(gongdi, R.id.tv_community_name));
		assertEquals("赵先生", text(gongdi, R.id.tv_name));
		assertEquals("150000元/120m²/欧式/全包", text(gongdi, R.id.tv_xuqiu));
		assertEquals("新房/整装/四室两厅", text(gongdi, R.id.tv_house));
		assertEquals("150000", text(gongdi, R.id.tv_gc_money));
		assertEquals("30000", text(gongdi, R.id.tv_jk_money));
		assertEquals("2024-05-01", text(gongdi, R.id.tv_zxtime));
		assertEquals("2024-08-31", text(gongdi, R.id.tv_complete));
		click(gongdi, R.id.layout_design);
		Intent plan = shadowOf(gongdi).getNextStartedActivity();
		assertEquals(SubmitProgramActivity.class.getName(), plan.getComponent().getClassName());
		assertEquals("show", plan.getStringExtra("type"));
		// The site screen opens the plan read-only ("show") for push 203.
		assertEquals("203", plan.getStringExtra("pushId"));
	}

	@Test
	public void detailWithoutPlanKeepsTheListsDesigner() {
		loggedIn();
		openList();
		waitFor(() -> adapter().getCount() == 2);
		// Removing design 201 makes the plan request for row 0 fail.
		server.table("designs").remove(server.find("designs", "appointmentPushId", "201"));// the plan request fails
		GongChengDanDetailActivity detail = detail(open(0));
		// The loading dialog closes once the failed request has ended.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		// The name from the list row is kept, not cleared.
		assertEquals("徐强", text(detail, R.id.tv_design));
	}

	@Test
	public void startWorkNeedsSupervisorThenLeavesTheList() {
		loggedIn();
		openList();
		waitFor(() -> adapter().getCount() == 2);
		// Row 1 has no supervisor yet.
		GongChengDanDetailActivity noSupervisor = detail(open(1));
		click(noSupervisor, R.id.btn_kaigong);
		TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
		assertEquals("该工程还未选定监理,暂时无法开工", message.getText().toString());
		// The stage stays "10", so nothing was sent.
		assertEquals("10", project("2").get("zxStage").getAsString());

		Intent intent = open(0);
		GongChengDanDetailActivity detail = detail(intent);
		click(detail, R.id.btn_kaigong);
		waitForToast("开工成功");
		assertEquals(View.GONE, detail.findViewById(R.id.btn_kaigong).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.btn_yanshou).getVisibility());
		// Starting the work moves the project from stage "10" to "20".
		assertEquals("20", project("1").get("zxStage").getAsString());
		back(intent, detail);
		// Result code 1 marks a start. The list then drops the started row, going from 2 rows to
		// 1.
		assertEquals(1, shadowOf(detail).getResultCode());
		assertEquals(1, adapter().getCount());
		assertEquals("李女士", adapter().getItem(0).getUser());
	}

	@Test
	public void acceptanceMovesTheStageOn() {
		loggedIn();
		openList();
		waitFor(() -> adapter().getCount() == 2);
		tab(R.id.rb_yi_kai_gong, 3);
		// Row 1 of the started tab is in the 水电 stage.
		Intent intent = open(1);// 水电
		GongChengDanDetailActivity detail = detail(intent);
		click(detail, R.id.btn_yanshou);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
		waitForToast("申请验收成功");
		assertEquals("泥木", text(detail, R.id.tv_zhuangxiu));
		// Project 4 moves on to stage "40", and the detail shows the next stage's label.
		assertEquals("40", project("4").get("zxStage").getAsString());
		back(intent, detail);
		// Result code 5000 makes the list update row 1 in place.
		assertEquals(5000, shadowOf(detail).getResultCode());
		assertEquals("泥木", rowText(1, R.id.tv_status));

		// 泥木 -> 竣工: no request for 竣工 yet, so the button stays; after one it goes
		GongChengDanDetailActivity last = detail(open(2));
		click(last, R.id.btn_yanshou);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
		waitFor(() -> "竣工".equals(text(last, R.id.tv_zhuangxiu)));
		waitFor(() -> last.findViewById(R.id.btn_yanshou).getVisibility() == View.VISIBLE);
		// Clears the first toast, so this wait needs a new one.
		ShadowToast.reset();
		click(last, R.id.btn_yanshou);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
		waitForToast("申请验收成功");
		waitFor(() -> last.findViewById(R.id.btn_yanshou).getVisibility() == View.GONE);
		// Project 5 ends at stage "50" once the second request has been sent.
		assertEquals("50", project("5").get("zxStage").getAsString());
	}
}
