/*
 * Checks the grab list on the first tab of MainActivity against the server's push rows for the
 * logged-in supplier. It covers the row texts, paging and reloading, the filter on the random
 * field, the empty and error states of the MultiStateView around the list, the login for a missing
 * supplier, and leaving while a page is loading. main, list, count, row, pull and push come from
 * OrdersAppTest, and changes made through push or server.table act on the next request. The last
 * test counts the NetTask log lines to show that every request sent was also answered.
 */
package com.solrazo.appjkkb.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.gson.JsonPrimitive;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.ui.activity.LoginActivity;
import com.solrazo.appjkkb.ui.activity.MainActivity;
import com.solrazo.appjkkb.widget.MultiStateView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** J1: the grab list (supplier_appoint_list.do) on the 抢单 tab, and its rules. */
public class GrabListTest extends OrdersAppTest {

    @Test
    public void listsTheOpenOrdersOfTheSupplierAndPagesOn() {
        loggedIn();
        MainActivity main = main();
        // Index 0 selects the grab tab's list.
        PullToRefreshListView list = list(main, 0);
        waitFor(() -> count(list) == 2);
        View row = row(list, 0);
        assertEquals("2025-02-10 09:30", text(row, R.id.order_time));
        assertEquals("碧水苑", text(row, R.id.tv_xiaoqu));
        assertEquals("张先生", text(row, R.id.tv_yezhu));
        assertEquals("100000元/90m²/全包", text(row, R.id.tv_xuqiu));
        assertEquals("立即抢单", text(row, R.id.bt_ok));

        // Paging on gives the no-more-data toast and leaves both rows. The reload after the status
        // change then drops row 1002.
        pull(list, false);
        waitForToast("没有更多数据");
        assertEquals(2, count(list));
        // Status 10 marks 1002 as taken, so the reload below keeps only 1001.
        push("1002").addProperty("appointmentPushStatus", "10"); // grabbed elsewhere meanwhile
        pull(list, true);
        waitFor(() -> count(list) == 1);
    }

    @Test
    public void keepsOnlyRowsWhoseRandomIsZeroAndShowsEmpty() {
        loggedIn();
        // the server sends the supplier's three open pushes; none has random "0" now (1003 never had)
        push("1001").addProperty("random", "1");
        push("1002").addProperty("random", "1");
        MainActivity main = main();
        MultiStateView state = (MultiStateView) list(main, 0).getParent();
        waitFor(() -> state.getView(MultiStateView.ViewState.EMPTY).getVisibility() == View.VISIBLE);
        assertEquals(0, count(list(main, 0)));
    }

    @Test
    public void withoutAStoredSupplierOpensTheLogin() {
        // loggedIn is not called, so no supplier is stored and MainActivity starts the login.
        MainActivity main = main();
        assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().equals(LoginActivity.class.getName()));
    }

    @Test
    public void aNetworkErrorShowsRetryWhichReloads() {
        loggedIn();
        // The primitive cannot be read as a row, so the server fails while it stays in the table
        // and the error view shows.
        JsonPrimitive broken = new JsonPrimitive("not a row"); // the server fails (500) while it is in the table
        server.table("orders").add(broken);
        MainActivity main = main();
        MultiStateView state = (MultiStateView) list(main, 0).getParent();
        View error = state.getView(MultiStateView.ViewState.ERROR);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        // The table is repaired before the retry, so the reload brings back both rows.
        server.table("orders").remove(broken);
        error.findViewById(R.id.retry).performClick();
        waitFor(() -> count(list(main, 0)) == 2);
    }

    @Test
    public void leavingWhileTheNextPageLoadsIsSafe() {
        loggedIn();
        // A controller is kept so the activity can be paused, stopped and destroyed while page 2
        // is still loading.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        PullToRefreshListView list = list(controller.get(), 0);
        waitFor(() -> count(list) == 2);
        pull(list, false);
        // The screen is torn down right after the page-2 request goes out.
        controller.pause().stop().destroy();
        // every request of the app's NetTasks answered, the empty page 2 included
        waitFor(() -> logs("request-url") == logs("response"));
    }

    /**
     * Counts the messages under the NetTask tag that start with the given prefix. It is compared
     * for request-url and response.
     */
    private static long logs(String start) {
        return ShadowLog.getLogsForTag("NetTask").stream().filter(l -> l.msg.startsWith(start)).count();
    }
}
