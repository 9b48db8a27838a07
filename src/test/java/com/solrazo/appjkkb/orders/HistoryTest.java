/*
 * Tests the orders screen's 历史 tab: that its list fills from the server and opens an order's
 * detail, that a refused load shows the error view and its retry reloads, and that both tabs come
 * back after the activity is recreated. Each test finds a tab's list through the helpers of
 * OrdersAppTest, which take the tab's view by its index among the children of layout_content_order
 * (0 for 抢单, 1 for 历史), so the tab order the app builds is assumed throughout.
 */
package com.solrazo.appjkkb.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.net.ResponseResult.QiangDanResult;
import com.solrazo.appjkkb.net.ResponseResult.SupplierGrabRecordResult;
import com.solrazo.appjkkb.ui.activity.MainActivity;
import com.solrazo.appjkkb.ui.activity.QiangDanInfoActivity;
import com.solrazo.appjkkb.ui.fragment.OrdersFragment;
import com.solrazo.appjkkb.utils.PreferenceUtil;
import com.solrazo.appjkkb.widget.MultiStateView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** J5: the 历史 tab (supplier_appoint_his_list.do): the supplier's orders that are no longer open; a row opens the detail. */
public class HistoryTest extends OrdersAppTest {

    @Test
    public void listsTheSuppliersHistoryAndOpensAnOrder() {
        loggedIn();
        MainActivity main = main();
        // a push of type 2 reselects the grab list before the history was ever shown
        ((OrdersFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_orders)).selectItemFragment(0);
        // Clicking the history button adds the history tab's view as the second child of the
        // content layout, so list(main, 1) only works after this click.
        main.findViewById(R.id.rb_history).performClick();
        PullToRefreshListView list = list(main, 1);
        waitFor(() -> count(list) > 0);
        ViewGroup content = (ViewGroup) main.findViewById(R.id.layout_content_order);
        // Only one tab's view is visible at a time: the grab tab is hidden and the history tab
        // shown.
        assertEquals(View.GONE, content.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, content.getChildAt(1).getVisibility());
        // Stays -1 when order 1004 is not listed, and the row lookups below then fail instead of
        // checking a wrong row.
        int at = -1;
        for (int i = 0; i < count(list); i++) {
            QiangDanResult.Datum order = item(list, i);
            // No listed order may carry push status "0".
            assertFalse("0".equals(order.getAppointmentPushStatus()));
            if ("1004".equals(order.getAppointmentPushId())) {
                at = i;
            }
        }
        assertEquals("金色家园", text(row(list, at), R.id.tv_xiaoqu));
        assertEquals("订单详情", text(row(list, at), R.id.bt_ok));

        tap(list, at);
        QiangDanInfoActivity detail = next(main, QiangDanInfoActivity.class);
        assertEquals("赵女士", text(detail, R.id.tv_name));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.img_status).getVisibility());
        // the grabbers: this supplier by its company name
        ListView suppliers = (ListView) detail.findViewById(R.id.lv_sp);
        // The grab records load after the detail opens, so the test waits until exactly one
        // supplier is listed.
        waitFor(() -> suppliers.getAdapter().getCount() == 1);
        assertEquals("安居装饰", ((SupplierGrabRecordResult.Datum) suppliers.getAdapter().getItem(0)).getSupplierName());
    }

    @Test
    public void aRefusedListShowsTheErrorViewWhoseRetryReloads() {
        // Set before the main screen is built, so the first loads of both tabs already carry the
        // unknown supplier id.
        PreferenceUtil.getInstance().putInt("suppliuerid", 99); // a supplier the server does not know
        MainActivity main = main();
        waitFor(() -> shows(list(main, 0), MultiStateView.ViewState.ERROR));
        main.findViewById(R.id.rb_history).performClick();
        waitFor(() -> shows(list(main, 1), MultiStateView.ViewState.ERROR));
        settle(500); // the tab's second load is refused too
        // Logging in only now lets the retry below load with a known supplier.
        loggedIn();
        ((View) list(main, 1).getParent()).findViewById(R.id.retry).performClick();
        waitFor(() -> count(list(main, 1)) > 0 && shows(list(main, 1), MultiStateView.ViewState.CONTENT));
    }

    @Test
    public void bothTabsShowAndLoadAgainAfterARotation() {
        loggedIn();
        // The controller is kept so the same activity can be recreated, as on a rotation.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.rb_history).performClick();
        waitFor(() -> count(list(controller.get(), 1)) > 0);
        controller.recreate();
        // the history tab stays chosen and shows, loaded again; no restored copy shows over it
        waitFor(() -> count(list(controller.get(), 0)) == 2 && count(list(controller.get(), 1)) > 0);
        ViewGroup content = (ViewGroup) controller.get().findViewById(R.id.layout_content_order);
        // Exactly two children means that recreating added no extra tab views beside the two tabs
        // built again.
        assertEquals(2, content.getChildCount());
        assertEquals(View.VISIBLE, content.getChildAt(1).getVisibility());
    }

    /**
     * True when the MultiStateView wrapping the list shows the view of the given state; the cast
     * fails if the list's parent is not a MultiStateView.
     */
    private static boolean shows(PullToRefreshListView list, MultiStateView.ViewState state) {
        return ((MultiStateView) list.getParent()).getView(state).getVisibility() == View.VISIBLE;
    }
}
