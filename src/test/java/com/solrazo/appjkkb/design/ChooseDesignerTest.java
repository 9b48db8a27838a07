/*
 * Drives the designer picker that the plan's designer row opens, against the stub's paged designer
 * list. The first page must show ten rows. A simulated pull-up must load the rest without
 * repeating any designer. Of two checks, only the later one counts, and its name comes back to the
 * plan under result 1007.
 */
package com.solrazo.appjkkb.design;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.ui.activity.ChooseDesignerActivity;
import com.solrazo.appjkkb.ui.activity.SubmitProgramActivity;

import org.junit.Test;

import java.lang.reflect.Field;

/** 设计师 from the plan's designer row: staff_fangan.do pages, one check, the name back on the plan. */
public class ChooseDesignerTest extends DesignTest {

	/**
	 * PullToRefreshListView can wrap the app's adapter in a HeaderViewListAdapter for its loading
	 * views. Unwrapping keeps the counts and positions to designers only. The result is null until
	 * the screen has set its adapter.
	 */
	static ListAdapter rows(ChooseDesignerActivity a) {
		ListAdapter adapter = ((PullToRefreshListView) a.findViewById(R.id.lv_choose_designer)).getRefreshableView().getAdapter();
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	/** The user's pull up at the list's end, released: the library then calls the refresh listener. */
	@SuppressWarnings("unchecked")
	static void pullUp(PullToRefreshListView list) throws Exception {
		// Robolectric does no touch dragging, so the library's private fields are used instead.
		// The mode is set to PULL_FROM_END so that the listener sees a load-more rather than a
		// refresh from the top.
		Field mode = PullToRefreshBase.class.getDeclaredField("mCurrentMode");
		mode.setAccessible(true);
		mode.set(list, PullToRefreshBase.Mode.PULL_FROM_END);
		// Puts the list into its refreshing state, the way a released pull would, before the
		// stored listener is called directly.
		list.setRefreshing(false);
		Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
		listener.setAccessible(true);
		((PullToRefreshBase.OnRefreshListener<ListView>) listener.get(list)).onRefresh(list);
	}

	@Test
	public void pagesOfDesignersOneCheckAndTheNameOnThePlan() throws Exception {
		loggedIn();
		SubmitProgramActivity plan = PlanTest.plan("203", null);
		click(plan, R.id.layout_design);
		ChooseDesignerActivity choose = next(plan, ChooseDesignerActivity.class);
		// Ten is the first page the stub serves for this order.
		waitFor(() -> rows(choose) != null && rows(choose).getCount() == 10);
		pullUp((PullToRefreshListView) choose.findViewById(R.id.lv_choose_designer));
		// Waiting for at least 12 and then idling once more lets any repeated answer for the
		// second page land, so the exact check of 12 would catch a duplicated page.
		waitFor(() -> rows(choose).getCount() >= 12);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("each designer once", 12, rows(choose).getCount());
		ListView list = ((PullToRefreshListView) choose.findViewById(R.id.lv_choose_designer)).getRefreshableView();
		// The row views are built fresh for the current adapter data. Row 0 is checked first and
		// row 11 second. The plan then shows 孙悦, so the second check cleared the first.
		rows(choose).getView(0, null, list).findViewById(R.id.iv_check).performClick();
		rows(choose).getView(11, null, list).findViewById(R.id.iv_check).performClick();
		click(choose, R.id.topbar_right_txt);
		assertEquals(1007, shadowOf(choose).getResultCode());
		// The result is delivered against the intent that started the picker, so the plan handles
		// it as request and result 1007.
		shadowOf(plan).receiveResult(choose.getIntent(), 1007, shadowOf(choose).getResultIntent());
		assertEquals("孙悦", text(plan, R.id.tv_design));
	}
}
