package com.solrazo.appjkkb.liangfang;

import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrazo.appjkkb.AppTest;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.adapter.LiangFangDanAdapter;
import com.solrazo.appjkkb.ui.fragment.schedule.LiangFangDanFragment;
import com.solrazo.stub.JkkServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;


/** The 量房单 list (LiangFangDanFragment) in a host, as ScheduleFragment adds it, and its rows. */
public abstract class LiangFangBase extends AppTest {

    ActivityController<FragmentActivity> host;
    LiangFangDanFragment fragment;
    /** The list's view: the fragment's, or as found in MainActivity. */
    View root;

    /** The list as ScheduleFragment adds it. */
    void open() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        fragment = new LiangFangDanFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        host.get().getSupportFragmentManager().executePendingTransactions();
        root = fragment.getView();
    }

    ListView list() {
        return ((PullToRefreshListView) root.findViewById(R.id.lv_liangfang)).getRefreshableView();
    }

    LiangFangDanAdapter adapter() {
        return (LiangFangDanAdapter) ((HeaderViewListAdapter) list().getAdapter()).getWrappedAdapter();
    }

    /** The list's entry of this push id, or -1. */
    int index(String pushId) {
        for (int i = 0; i < adapter().getCount(); i++) {
            if (pushId.equals(adapter().getItem(i).getAppointmentPushId())) {
                return i;
            }
        }
        return -1;
    }

    /** Waits until the list shows the push. */
    void waitForRow(String pushId) {
        waitFor(() -> index(pushId) >= 0);
    }

    /** The row view of a push, as the list shows it. */
    View row(String pushId) {
        ListView lv = list();
        return lv.getAdapter().getView(lv.getHeaderViewsCount() + index(pushId), null, lv);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    void tab(int id) {
        root.findViewById(id).performClick();
    }

    /** Taps the row of a push and gives the intent it started. */
    ShadowActivity.IntentForResult tap(String pushId) {
        ListView lv = list();
        int position = lv.getHeaderViewsCount() + index(pushId);
        lv.performItemClick(row(pushId), position, lv.getAdapter().getItemId(position));
        return shadowOf(host.get()).getNextStartedActivityForResult();
    }

    /** Changes an order on the server (both names of the status, as the table "orders" keeps it). */
    static void serverOrder(String pushId, String status, String quxiao) {
        JsonObject row = server.find("orders", "appointmentPushId", pushId);
        row.addProperty("appointmentPushStatus", status);
        row.addProperty("appPushStatus", status);
        row.addProperty("quxiao", quxiao);
    }

    /**
     * Runs the steps while the server answers the endpoint's requests whose field has this value
     * a second late (answering the others meanwhile), then waits for those answers too.
     */
    public static void late(String endpoint, String field, String value, Runnable steps) {
        JkkServer.Endpoint[] answer = new JkkServer.Endpoint[1];
        answer[0] = server.on(endpoint, r -> {
            if (value.equals(r.get(field))) {
                server.wait(1000);// the server answers holding its lock: waiting lets the others in
            }
            return answer[0].answer(r);
        });
        try {
            steps.run();
            settle(2000);
        } finally {
            server.on(endpoint, answer[0]);
        }
    }
}
