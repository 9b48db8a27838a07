/*
 * Robolectric tests that drive the supervisor report screens against the stub server shared
 * through AppTest. The main path goes from the stage list (SupervisorReportActivity) to a stage's
 * report detail (JianLiReportDetail), and from there to its rectification rounds and owner
 * opinions. Other tests cover failure toasts, picture rows in recycled views, the book-site list
 * and the old report menu. The helpers row and rowText bind one adapter row on demand, reports
 * builds and loads the stage list, and addPictures must fill a server table before opened builds
 * the screen, because the screen asks for its data during setup.
 */
package com.solrazo.appjkkb.gongcheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.solrazo.appjkkb.AppTest;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.ui.activity.BookSiteActivity;
import com.solrazo.appjkkb.ui.activity.BookSiteDetailActivity;
import com.solrazo.appjkkb.ui.activity.JianLiReportDetail;
import com.solrazo.appjkkb.ui.activity.OwnerOpinionActivity;
import com.solrazo.appjkkb.ui.activity.SupervisorReportActivity;
import com.solrazo.appjkkb.ui.activity.ZhengGaiReportActivity;
import com.solrazo.appjkkb.ui.baogao.ObserverViewActivity;
import com.solrazo.appjkkb.ui.baogao.StartProjectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 监理报告: stage list, report detail, rectification report, owner opinions; the old report menu. */
public class ReportsTest extends AppTest {

	/**
	 * Passing null as the convertView makes the adapter inflate and bind a fresh row, so the
	 * result does not depend on which children the ListView has laid out.
	 */
	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * The view under id must be a TextView in that row's layout, or the cast fails.
	 */
	static String rowText(ListView list, int position, int id) {
		return ((TextView) row(list, position).findViewById(id)).getText().toString();
	}

	/**
	 * Sends engineerId together with status "40" and runs the whole lifecycle through setup(). It
	 * then waits until the adapter is set, so callers can read rows as soon as this returns.
	 */
	static SupervisorReportActivity reports(String engineerId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SupervisorReportActivity.class);
		intent.putExtra("engineerId", engineerId);
		intent.putExtra("status", "40");
		SupervisorReportActivity activity = Robolectric.buildActivity(SupervisorReportActivity.class, intent).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.supervisor_report_stage_list);
		waitFor(() -> list.getAdapter() != null);
		return activity;
	}

	@Test
	public void stageListOpensReportThenRectificationAndOwnerOpinions() {
		loggedIn();
		SupervisorReportActivity activity = reports("5");
		ListView list = (ListView) activity.findViewById(R.id.supervisor_report_stage_list);
		// The stub holds four stages for engineer 5; rows 0 and 1 show the passed and the rectify
		// states.
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("开工交底", rowText(list, 0, R.id.item_name));
		assertEquals("合格", rowText(list, 0, R.id.item_describe));
		TextView rectify = (TextView) row(list, 1).findViewById(R.id.item_describe);
		assertEquals("整改", rectify.getText().toString());
		// The describe text is coloured by state: red for a rectification, green for a pass.
		assertEquals(Color.RED, rectify.getCurrentTextColor());
		assertEquals(Color.GREEN, ((TextView) row(list, 0).findViewById(R.id.item_describe)).getCurrentTextColor());

		// a stage without a report
		list.performItemClick(row(list, 2), 2, 2);
		assertEquals("暂无该阶段的监理报告", ShadowToast.getTextOfLatestToast());
		// The null check proves the click only toasted and queued no activity.
		assertNull(shadowOf(activity).getNextStartedActivity());

		list.performItemClick(row(list, 1), 1, 1);
		JianLiReportDetail detail = next(activity, JianLiReportDetail.class);
		// The detail fills its fields from a request, so the test waits for the content text
		// before reading any field.
		waitFor(() -> text(detail, R.id.tv_content).length() > 0);
		assertEquals("水电验收", text(detail, R.id.tv_stage_name));
		assertEquals("整改", text(detail, R.id.tv_jianli_status));
		assertEquals("卫生间水管打压不合格,插座位置与图纸不符", text(detail, R.id.tv_content));

		click(detail, R.id.layout_zhenggai);
		// Both the rounds and the opinions screens are started from the same detail, so each
		// next(detail, …) call reads the activity its own click started.
		ZhengGaiReportActivity zhengGai = next(detail, ZhengGaiReportActivity.class);
		ListView rounds = (ListView) zhengGai.findViewById(R.id.owner_opinion_list);
		waitFor(() -> rounds.getAdapter() != null);
		assertEquals(2, rounds.getAdapter().getCount());
		assertEquals("第1次验收", rowText(rounds, 0, R.id.item_rectification_report_sort));
		assertEquals("不合格", rowText(rounds, 0, R.id.item_rectification_report_state));
		assertEquals("水管已重新打压,合格", rowText(rounds, 1, R.id.item_rectification_describe));

		click(detail, R.id.layout_owner_opinion);
		OwnerOpinionActivity owner = next(detail, OwnerOpinionActivity.class);
		ListView opinions = (ListView) owner.findViewById(R.id.owner_opinion_list);
		waitFor(() -> opinions.getAdapter() != null);
		assertEquals(1, opinions.getAdapter().getCount());
		View opinion = row(opinions, 0);
		// Owner opinion rows reuse the rectification row layout with its title hidden.
		assertEquals(View.GONE, opinion.findViewById(R.id.item_rectification_title).getVisibility());
		assertEquals("插座请按图纸改到床头两侧", rowText(opinions, 0, R.id.item_rectification_describe));
		assertEquals("孙先生", rowText(opinions, 0, R.id.supervisor_name));
	}

	@Test
	public void serverErrorOnStageList() {
		// a project the server does not know
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SupervisorReportActivity.class);
		// Unlike reports(), this intent carries no status extra.
		intent.putExtra("engineerId", "99");
		Robolectric.buildActivity(SupervisorReportActivity.class, intent).setup();
		waitForToast("服务器异常，请求失败");
		// an empty answer
		ShadowToast.reset();
		server.empty.add("acceptance_report.do");
		// putExtra changes the same intent and returns it, so the second launch sends engineerId
		// "5".
		Robolectric.buildActivity(SupervisorReportActivity.class, intent.putExtra("engineerId", "5")).setup();
		waitForToast("服务器异常，请求失败");
	}

	/**
	 * Both the rounds and the opinions screens put their list under owner_opinion_list; only the
	 * name of the id extra differs (mxInstId or instanceId).
	 */
	static ListView opened(Class<? extends Activity> type, String extra, String id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra(extra, id);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		return (ListView) activity.findViewById(R.id.owner_opinion_list);
	}

	/**
	 * Adds one row per count, keyed by field, with that many picture URLs on the stub server;
	 * counts 4, 1 add one row with p0 to p3.png and one with p0.png.
	 */
	static void addPictures(String table, String field, String id, int... counts) {
		for (int count : counts) {
			JsonObject row = new JsonObject();
			row.addProperty(field, id);
			JsonArray paths = new JsonArray();
			for (int i = 0; i < count; i++) {
				paths.add(server.url() + "/p" + i + ".png");
			}
			row.add("imagePath", paths);
			server.table(table).add(row);
		}
	}

	/** One recycled view binds each row in turn and shows as many pictures as the row has. */
	static void recycledRowShows(ListView list, int... pictures) {
		waitFor(() -> list.getAdapter() != null);
		// A row has four picture slots, so it can show at most four pictures.
		int[] slots = { R.id.item_rectification_first_picture, R.id.item_rectification_second_picture,
				R.id.item_rectification_third_picture, R.id.item_rectification_forth_picture };
		View row = null;
		for (int position = 0; position < pictures.length; position++) {
			// Handing the previous row back as convertView makes the adapter rebind the same view.
			// A row with fewer pictures must therefore hide any slots the row before it made
			// visible.
			row = list.getAdapter().getView(position, row, list);
			int shown = 0;
			for (int slot : slots) {
				shown += row.findViewById(slot).getVisibility() == View.VISIBLE ? 1 : 0;
			}
			assertEquals("row " + position, pictures[position], shown);
		}
	}

	@Test
	public void recycledRowsShowOnlyTheirOwnPictures() {
		addPictures("acceptance_opinions", "mxInstId", "603", 4, 1);
		// The two stub rows for 603 have no pictures, so the added rows sit at positions 2 and 3.
		// The 1-picture row must hide the three slots that the 4-picture row turned on.
		recycledRowShows(opened(ZhengGaiReportActivity.class, "mxInstId", "603"), 0, 0, 4, 1);
		addPictures("owner_opinions", "instId", "503", 4, 1);
		recycledRowShows(opened(OwnerOpinionActivity.class, "instanceId", "503"), 0, 4, 1);
	}

	@Test
	public void failedRoundsAndOpinionsEndTheirProgress() {
		server.table("acceptance_opinions").add(new JsonPrimitive(0));// the server fails on it
		server.table("owner_opinions").add(new JsonPrimitive(0));
		// Each screen shows a progress dialog while it loads; after the failure toast, the latest
		// dialog must no longer be showing.
		opened(ZhengGaiReportActivity.class, "mxInstId", "603");
		waitForToast("获取数据失败");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		ShadowToast.reset();
		opened(OwnerOpinionActivity.class, "instanceId", "503");
		waitForToast("获取数据失败");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void bookSiteListOpensItsDetail() {
		BookSiteActivity activity = Robolectric.buildActivity(BookSiteActivity.class).setup().get();
		assertEquals("预约看工地", activity.topTitleTxt.getText().toString());
		ListView list = (ListView) activity.findViewById(R.id.kk_book_site_list);
		assertNull(list.getAdapter());// the screen loads nothing yet
		// The click goes to the list's item listener even with no adapter and no row view, and it
		// still starts the detail.
		list.performItemClick(null, 0, 0);
		BookSiteDetailActivity detail = next(activity, BookSiteDetailActivity.class);
		assertEquals("预约详情", detail.topTitleTxt.getText().toString());
	}

	@Test
	public void oldReportMenu() {
		ObserverViewActivity activity = Robolectric.buildActivity(ObserverViewActivity.class).setup().get();
		// Two menu entries only toast; the third starts StartProjectActivity.
		click(activity, R.id.rl_wmys);
		assertEquals("瓦木验收界面", ShadowToast.getTextOfLatestToast());
		click(activity, R.id.rl_jgys);
		assertEquals("竣工验收界面", ShadowToast.getTextOfLatestToast());
		click(activity, R.id.rl_kgjd);
		StartProjectActivity start = next(activity, StartProjectActivity.class);
		assertEquals("开工交底", start.topTitleTxt.getText().toString());
	}
}
