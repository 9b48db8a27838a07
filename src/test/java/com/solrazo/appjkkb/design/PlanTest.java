/*
 * Tests the plan form (SubmitProgramActivity) against the stub. plan builds the form for an order,
 * and "show" makes it load the stored plan. A new plan must upload its photos and fields and move
 * the order into the 签约 list. A closed order must be refused. A shown plan must be filled from the
 * server and upload only new photos. A blank order must take photos, and a failed upload must
 * leave no progress dialog. The last test covers the input checks and field watchers.
 */
package com.solrazo.appjkkb.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.net.ResponseResult.ChooseDesignerResult;
import com.solrazo.appjkkb.net.ResponseResult.QryAppPushDetailResult;
import com.solrazo.appjkkb.ui.activity.ChooseDesignerActivity;
import com.solrazo.appjkkb.ui.activity.MainActivity;
import com.solrazo.appjkkb.ui.activity.SubmitProgramActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** 提交方案 (new and edit mode) against design_add.do / design_query_detail.do, and its input rules. */
public class PlanTest extends DesignTest {

	/**
	 * A null type adds no extra, which opens the form for a new plan.
	 */
	static SubmitProgramActivity plan(String pushId, String type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitProgramActivity.class);
		intent.putExtra("pushId", pushId);
		if (type != null) {
			intent.putExtra("type", type);
		}
		return Robolectric.buildActivity(SubmitProgramActivity.class, intent).setup().get();
	}

	static void type(SubmitProgramActivity a, int id, String value) {
		((EditText) a.findViewById(id)).setText(value);
	}

	/** The designer row opens ChooseDesignerActivity; its answer is played here. */
	static void chooseDesigner(SubmitProgramActivity a, String id, String name) {
		click(a, R.id.layout_design);
		Intent choose = shadowOf(a).getNextStartedActivity();
		assertEquals(ChooseDesignerActivity.class.getName(), choose.getComponent().getClassName());
		// DesignerDetail is an inner class, so it is created through an instance of
		// ChooseDesignerResult.
		ChooseDesignerResult.DesignerDetail designer = new ChooseDesignerResult().new DesignerDetail();
		designer.setId(id);
		designer.setName(name);
		// 1007 is the result code the real picker sets, as ChooseDesignerTest shows.
		shadowOf(a).receiveResult(choose, 1007, new Intent().putExtra("designer", designer));
	}

	/**
	 * Only order entries are collected. Items of any other type in the adapter are skipped.
	 */
	private static List<String> pushIds(ListView list) {
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof QryAppPushDetailResult.DataEntity) {
				ids.add(((QryAppPushDetailResult.DataEntity) item).getAppointmentPushId());
			}
		}
		return ids;
	}

	@Test
	public void newPlanUploadsPhotosAndFormAndMovesTheOrderOn() throws Exception {
		loggedIn();
		// 203: a seeded 待量房 order, its status under both names
		SubmitProgramActivity a = plan("203", null);
		click(a, R.id.layout_huxing);
		choose("三居");
		click(a, R.id.layout_fengge);
		choose("欧式");
		click(a, R.id.layout_fangshi);
		choose("半包");
		assertEquals("三居", text(a, R.id.tv_huxing));
		type(a, R.id.tv_mianji, "88");
		type(a, R.id.tv_qoute, "12.5");
		type(a, R.id.tv_fangxing, "三室两厅");
		// The four stage fields hold 3, 10, 7 and 5. The stored expectedDuration of 25 is their
		// sum.
		type(a, R.id.tv_kaigong, "3");
		type(a, R.id.tv_shuidian, "10");
		type(a, R.id.tv_wamu, "7");
		type(a, R.id.tv_complete, "5");
		type(a, R.id.et_miaoshu, "客厅开放式");
		((RadioButton) a.findViewById(R.id.rb_nature)).setChecked(true);
		File site = photo("site");
		addPhotos(a, R.id.gridView, 5, site);
		addPhotos(a, R.id.gridView2, 5, photo("effect"));
		String copy = (String) ((AdapterView<?>) a.findViewById(R.id.gridView)).getAdapter().getItem(0);
		// The grid holds a compressed copy's path, not the original file's.
		assertFalse(copy.endsWith(site.getPath()));
		chooseDesigner(a, "11", "徐强");
		assertEquals("徐强", text(a, R.id.tv_design));

		click(a, R.id.topbar_right_txt);
		waitForToast("提交成功");
		assertTrue(a.isFinishing());
		assertFalse("compressed copy deleted", new File(copy).exists());
		assertTrue("original kept", site.exists());
		JsonObject d = row("designs", "appointmentPushId", "203");
		assertEquals("三居", d.get("desrooms").getAsString());
		assertEquals("欧式", d.get("desstyle").getAsString());
		assertEquals("半包", d.get("desmethod").getAsString());
		assertEquals("2", d.get("work_time").getAsString());
		assertEquals("25", d.get("expectedDuration").getAsString());
		assertEquals("11", d.get("designerid").getAsString());
		assertEquals("客厅开放式", d.get("desremark").getAsString());
		assertEquals("seeded and new", 2, d.getAsJsonArray("locimg").size());
		// Uploaded images are stored as URLs on the stub server.
		assertTrue(d.getAsJsonArray("desimg").get(1).getAsString().startsWith(server.url()));

		// the order has left 待量房 for the 签约 list
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, R.id.tabbutton_schedule);
		main.findViewById(R.id.rb_qianyue).performClick();
		ListView signing = ((PullToRefreshListView) main.findViewById(R.id.lv_liangfang)).getRefreshableView();
		// After the submit, 203 appears among the 签约 orders.
		waitFor(() -> Arrays.asList("1005", "203", "205", "206").equals(pushIds(signing)));
	}

	@Test
	public void closedOrderIsRefused() throws Exception {
		loggedIn();
		// 204: a seeded 待量房 order, closed
		SubmitProgramActivity a = plan("204", null);
		addPhotos(a, R.id.gridView, 5, photo("site"));
		chooseDesigner(a, "11", "徐强");
		// Fills with 9 every field that the missing-input toast names, so the refusal comes from
		// the order's state.
		for (int id : new int[] { R.id.tv_qoute, R.id.tv_fangxing, R.id.tv_mianji, R.id.tv_kaigong, R.id.tv_shuidian, R.id.tv_wamu, R.id.tv_complete }) {
			type(a, id, "9");
		}
		click(a, R.id.topbar_right_txt);
		waitForToast("订单状态已改变,请刷新");
		// After the refusal the form stays open.
		assertFalse(a.isFinishing());
	}

	@Test
	public void shownPlanIsFilledFromServerAndUploadsOnlyNewPhotos() throws Exception {
		loggedIn();
		SubmitProgramActivity a = plan("205", "show");
		waitFor(() -> "徐强".equals(text(a, R.id.tv_design)));
		assertEquals("三居", text(a, R.id.tv_huxing));
		assertEquals("欧式", text(a, R.id.tv_fengge));
		assertEquals("120", text(a, R.id.tv_mianji));
		assertEquals("70", text(a, R.id.tv_plan));
		assertTrue(((RadioButton) a.findViewById(R.id.rb_work)).isChecked());
		// Three cells are the two stored site photos plus the add cell.
		assertEquals(3, ((AdapterView<?>) a.findViewById(R.id.gridView)).getAdapter().getCount());
		type(a, R.id.tv_qoute, "13");
		// The limit of 4 leaves room beside the one stored effect photo, which is why desimg ends
		// with 2 entries.
		addPhotos(a, R.id.gridView2, 4, photo("effect"));
		click(a, R.id.topbar_right_txt);
		waitForToast("提交成功");
		JsonObject d = row("designs", "designId", "305");
		assertEquals("13", d.get("quote").getAsString());
		assertEquals("欧式", d.get("desstyle").getAsString());
		assertEquals("401", d.get("agreementid").getAsString());
		// locimg stays at 2, so no stored site photo was uploaded again.
		assertEquals(2, d.getAsJsonArray("locimg").size());
		assertEquals(2, d.getAsJsonArray("desimg").size());
	}

	@Test
	public void orderWithoutAPlanTakesPhotosAndAFailedUploadLeavesNoBar() throws Exception {
		loggedIn();
		// 1005: a 签约 order with no plan on the server (0001): the form stays blank and takes photos
		SubmitProgramActivity a = plan("1005", "show");
		waitFor(() -> logged("llj", "没有装修方案"));
		addPhotos(a, R.id.gridView, 6, photo("site"));
		addPhotos(a, R.id.gridView2, 6, photo("effect"));

		// the upload fails on the network; paused and resumed, no bar comes back
		ActivityController<SubmitProgramActivity> c = Robolectric.buildActivity(SubmitProgramActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SubmitProgramActivity.class).putExtra("pushId", "205").putExtra("type", "show")).setup();
		waitFor(() -> "徐强".equals(text(c.get(), R.id.tv_design)));
		// Opening and closing a ServerSocket yields a free port with nothing listening. Swapping
		// it in for the stub's trailing port makes the upload's connection fail.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("jkkb.server", server.url().replaceFirst("\\d+$", "" + closed.getLocalPort()));
		try {
			click(c.get(), R.id.topbar_right_txt);
			waitForToast("网络错误,请稍后重试 ");
		} finally {
			// The server address is restored in finally, so later tests reach the stub even if the
			// toast never comes.
			System.setProperty("jkkb.server", server.url());
		}
		// After pause and resume, the upload's progress dialog must not be showing again.
		c.pause().resume();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void inputChecksAndWatchers() throws Exception {
		loggedIn();
		SubmitProgramActivity a = plan("203", null);
		click(a, R.id.topbar_right_txt);
		waitForToast("请上传现场图");
		addPhotos(a, R.id.gridView, 5, photo("pa1"), photo("pa2"), photo("pa3"), photo("pa4"), photo("pa5"));
		AdapterView<?> grid = (AdapterView<?>) a.findViewById(R.id.gridView);
		// After five photos, position 5 is the add cell, and tapping it brings up the limit toast.
		tap(grid, 5);
		waitForToast("最多能添加5张图片");
		type(a, R.id.tv_kaigong, "3");
		click(a, R.id.topbar_right_txt);
		waitForToast("请完善设计师、报价、房型、面积、工期信息");

		// stage watchers: the plan is the sum; a leading zero keeps only the "0"
		type(a, R.id.tv_shuidian, "10");
		type(a, R.id.tv_wamu, "7");
		// 3 + 10 + 7 = 20.
		assertEquals("20", text(a, R.id.tv_plan));
		// Typing "05" keeps only "0", so the sum stays at 20.
		type(a, R.id.tv_complete, "05");
		assertEquals("0", text(a, R.id.tv_complete));
		assertEquals("20", text(a, R.id.tv_plan));
		// area: capped at 65535, one decimal, no leading 0
		type(a, R.id.tv_mianji, "65536");
		// Adding the final 6 would exceed 65535, so that digit is dropped.
		assertEquals("6553", text(a, R.id.tv_mianji));
		type(a, R.id.tv_mianji, "88.55");
		assertEquals("88.5", text(a, R.id.tv_mianji));
		// The quote loses its leading zero ("05" becomes "5"), while a stage field keeps only the
		// "0".
		type(a, R.id.tv_qoute, "05");
		assertEquals("5", text(a, R.id.tv_qoute));
	}
}
