/*
 * Gives the orders tests their shared helpers: starting the main screen, finding the two tabs'
 * pull-to-refresh lists, and reading, building, tapping and pulling rows by data position.
 * Positions passed to these helpers count data rows only; each helper adds the ListView's header
 * count before it touches the adapter, so callers never see the header and footer views of the
 * list. push() reaches the server's "orders" rows, and tests change the server's state by editing
 * the object it returns.
 */
package com.solrazo.appjkkb.orders;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrazo.appjkkb.AppTest;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** The orders area's tests: the app from its main screen, and rows of the server's table "orders". */
public abstract class OrdersAppTest extends AppTest {

    protected static MainActivity main() {
        // setup() runs the activity through create, start and resume, so its fragments and first
        // loads have begun when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The list of the 抢单 tab (index 0) or the 历史 tab (index 1, once opened). */
    protected static PullToRefreshListView list(MainActivity main, int index) {
        // Running pending main-thread work first lets posted fragment transactions and results
        // land before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = (ViewGroup) main.findViewById(R.id.layout_content_order);
        return (PullToRefreshListView) content.getChildAt(index).findViewById(R.id.lv_order);
    }

    protected static int count(PullToRefreshListView list) {
        ListView rows = list.getRefreshableView();
        // A null adapter (nothing loaded yet) counts as 0; otherwise header and footer views are
        // taken off, so an adapter count of 5 with one header and one footer gives 3 rows.
        return rows.getAdapter() == null ? 0
                : rows.getAdapter().getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }

    @SuppressWarnings("unchecked")
    protected static <T> T item(PullToRefreshListView list, int position) {
        ListView rows = list.getRefreshableView();
        // The cast to the caller's type is unchecked, so a wrong type only fails where the result
        // is assigned.
        return (T) rows.getAdapter().getItem(rows.getHeaderViewsCount() + position);
    }

    protected static View row(PullToRefreshListView list, int position) {
        ListView rows = list.getRefreshableView();
        // A null convertView makes the adapter build a new row view, so rows that are off screen
        // can be read too.
        return rows.getAdapter().getView(rows.getHeaderViewsCount() + position, null, rows);
    }

    protected static void tap(PullToRefreshListView list, int position) {
        ListView rows = list.getRefreshableView();
        // The position passed on includes the headers, as a real tap's would, and the id is always
        // 0.
        rows.performItemClick(row(list, position), rows.getHeaderViewsCount() + position, 0);
    }

    /** The user's pull from the top (reload) or from the bottom (next page), as the list's touch handling ends it. */
    @SuppressWarnings("unchecked")
    protected static void pull(PullToRefreshListView list, boolean fromTop) {
        // Sets the mode a finished pull would have left and then calls the listener directly,
        // skipping touch and animation; the listener must already be registered.
        ReflectionHelpers.setField(list, "mCurrentMode",
                fromTop ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.PULL_FROM_END);
        PullToRefreshBase.OnRefreshListener<ListView> listener = ReflectionHelpers.getField(list, "mOnRefreshListener");
        listener.onRefresh(list);
    }

    protected static String text(View parent, int id) {
        // The view with that id must be a TextView, or the cast throws.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static JsonObject push(String pushId) {
        return server.find("orders", "appointmentPushId", pushId);
    }
}
