/*
 * Covers the designer list. This includes the first page of 10 and paging from the last row,
 * swipe-to-delete against the server, the error state with retry, and races around paging. Page 1
 * is requested twice, so helpers wait for late answers before asserting. fromMeTab and open reach
 * the list through the 我 tab, and scrollUntil pages to an exact row count. AutoLabelTest and
 * DesignerInfoTest reuse these helpers.
 */
package com.solrazo.appjkkb.designers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solrazo.appjkkb.AppTest;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.liangfang.LiangFangBase;
import com.solrazo.appjkkb.ui.activity.MainActivity;
import com.solrazo.appjkkb.ui.activity.MyDesigner;
import com.solrazo.appjkkb.widget.MultiStateView;
import com.solrazo.appjkkb.widget.slideview.SliderView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** J6 my designers (pages, states) and delete by swiping a row. */
public class MyDesignerTest extends AppTest {

    /** The logged-in supplier's main screen, 我 tab, with this row tapped. */
    static MainActivity fromMeTab(int row) {
        loggedIn();
        // The main screen is built only after loggedIn, so it starts as the supplier's session.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tabbutton_activites);
        click(main, row);
        return main;
    }

    static MyDesigner open() {
        MyDesigner activity = next(fromMeTab(R.id.lin_mydesigner), MyDesigner.class);
        ListView list = activity.findViewById(R.id.list);
        // Waits until the adapter is set and a row is laid out, then settles. That keeps a late
        // page-1 answer from replacing rows in the middle of a test.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        settle();
        return activity;
    }

    static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_sjsname)).getText().toString();
    }

    @Test
    public void listsTheSupplierDesignersAndLoadsTheNextPageAtTheLastRow() {
        MyDesigner activity = open();
        ListView list = activity.findViewById(R.id.list);
        // One page holds 10 rows.
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("李明", name(list.getChildAt(0)));
        assertEquals("首席设计师", ((TextView) list.getChildAt(0).findViewById(R.id.tv_job)).getText().toString());
        assertTrue(list.getChildAt(0) instanceof SliderView);
        MultiStateView state = activity.findViewById(R.id.multiStateView);
        assertEquals(View.VISIBLE, state.getView(MultiStateView.ViewState.CONTENT).getVisibility());

        // Pages on until there are 12 rows. The name checked in the waitFor below is that of the
        // last row.
        scrollUntil(list, 12);
        waitFor(() -> name(list.getChildAt(list.getChildCount() - 1)).equals("孙悦"));
        // Every item must belong to the logged-in supplier; no page may include another supplier's
        // designer.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            assertFalse("another supplier's designer", list.getAdapter().getItem(i).toString().contains("郑海"));
        }
    }

    @Test
    public void aSwipedRowIsDeletedOnTheServerAndFromTheList() {
        MyDesigner activity = open();
        ListView list = activity.findViewById(R.id.list);
        SliderView row = (SliderView) list.getChildAt(0);
        // The leftward swipe must leave the slider open, which reveals the holder button.
        swipeLeft(list, row);
        assertTrue(row.isOpen());

        // Tapping the holder deletes the row. Afterwards the former second row is first and id 1
        // no longer exists on the server.
        assertTrue(row.findViewById(R.id.holder).performClick());
        waitForToast("删除成功");
        assertEquals("王芳", name(list.getChildAt(0)));
        assertNull(server.find("designers", "id", "1"));
    }

    @Test
    public void aFailedLoadShowsTheErrorStateAndRetryLoadsAgain() {
        JsonObject broken = new JsonObject();
        // An empty JSON object in the table makes the first load fail, so the error view shows.
        server.table("designers").add(broken);
        loggedIn();
        MyDesigner activity = Robolectric.buildActivity(MyDesigner.class).setup().get();
        MultiStateView state = activity.findViewById(R.id.multiStateView);
        waitFor(() -> state.getView(MultiStateView.ViewState.ERROR).getVisibility() == View.VISIBLE);
        settle();

        // Once the empty row is removed, retry must load a full page of 10 and switch back to the
        // content view.
        server.table("designers").remove(broken);
        click(activity, R.id.retry);
        ListView list = activity.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10
                && state.getView(MultiStateView.ViewState.CONTENT).getVisibility() == View.VISIBLE);
    }

    @Test
    public void deletingADesignerTheServerNoLongerHasFailsAndKeepsTheRow() {
        MyDesigner activity = open();
        ListView list = activity.findViewById(R.id.list);
        // The row is removed on the server only, so the list still shows it. The delete then
        // fails, and the row stays first.
        server.table("designers").remove(server.find("designers", "id", "1"));
        assertTrue(list.getChildAt(0).findViewById(R.id.holder).performClick());
        waitForToast("删除失败");
        assertEquals("李明", name(list.getChildAt(0)));
    }

    /** Lets a second answer (page 1 is asked for by onCreate and onResume) or a failed one arrive. */
    static void settle() {
        settle(1000);
    }

    static void show(ListView list, int row) {
        // setSelection followed by idling the main looper binds that row. Binding row 9, the last
        // of a page, is what triggers a next-page request.
        list.setSelection(row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theLastRowBoundTwiceAsksOnceForTheNextPageWhichAppendsInPlace() {
        // Thirteen more rows for supplier 1 take the total past two pages. Page 2 is therefore
        // full and the count should reach exactly 20.
        for (int i = 0; i < 13; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("id", 100 + i);
            row.addProperty("supplierId", 1);
            row.addProperty("name", "设计师" + i);
            server.table("designers").add(row);
        }
        MyDesigner activity = open();
        ListView list = activity.findViewById(R.id.list);
        settle();
        // Row 9 is bound, left for row 0 and bound again before any answer arrives. A second
        // request for page 2 would add 10 more rows.
        synchronized (server) { // the server answers once the last row was bound twice
            show(list, 9);
            show(list, 0);
            show(list, 9);
        }
        waitFor(() -> list.getAdapter().getCount() > 10);
        // Appending the page must keep the scroll position instead of jumping back to the top.
        assertTrue("kept its place", list.getFirstVisiblePosition() > 0);
        settle();
        // Exactly 20 rows: a duplicate page 2 would make it 30.
        assertEquals(20, list.getAdapter().getCount());
    }

    @Test
    public void aReturnWhileTheNextPageLoadsStillPagesToTheEnd() {
        JsonObject row = new JsonObject();
        row.addProperty("id", 100);
        row.addProperty("supplierId", 1);
        row.addProperty("name", "设计师");
        // One extra row gives supplier 1 a total of 13 designers.
        server.table("designers").add(row);
        ActivityController<MyDesigner> controller = Robolectric.buildActivity(MyDesigner.class,
                shadowOf(fromMeTab(R.id.lin_mydesigner)).getNextStartedActivity()).setup();
        ListView list = controller.get().findViewById(R.id.list);
        scrollUntil(list, 13);
        settle();
        show(list, 0);
        // page 3 is asked at the last row and answers after the page 1 that the return reloads
        LiangFangBase.late("staff_fangan.do", "curpage", "3", () -> {
            // While the page-3 answer is held back, row 12 is bound and a pause and resume reloads
            // page 1.
            show(list, 12);
            controller.pause().resume();
        });
        // Despite that reload, the list must still page back up to all 13 rows.
        scrollUntil(list, 13);
    }

    @Test
    public void aFailedLaterPageKeepsTheRowsAndComesOnTheNextTry() {
        MyDesigner activity = open();
        ListView list = activity.findViewById(R.id.list);
        settle();
        JsonObject broken = new JsonObject();
        // The empty row makes the next-page load fail while page 1 stays shown.
        server.table("designers").add(broken);
        show(list, 9);
        settle();
        MultiStateView state = activity.findViewById(R.id.multiStateView);
        // A failed later page keeps the content view instead of switching to the error state.
        assertEquals(View.VISIBLE, state.getView(MultiStateView.ViewState.CONTENT).getVisibility());
        server.table("designers").remove(broken);
        // Binding row 0 first and then scrolling to the end retries the page and reaches 12 rows.
        show(list, 0);
        scrollUntil(list, 12);
    }

    /** Scrolls to the last row (again after each reload) until the list has the rows. */
    static void scrollUntil(ListView list, int rows) {
        // Each poll selects the current last row again, so a reload that falls back to page 1 is
        // paged forward again.
        waitFor(() -> {
            list.setSelection(list.getAdapter().getCount() - 1);
            return list.getAdapter().getCount() == rows;
        });
    }

    static void swipeLeft(ListView list, View row) {
        // Presses 10px inside the list's right edge at the row's vertical middle. It then moves
        // 40px left every 10ms for ten steps and releases 400px left at 120ms.
        long t = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        float x = list.getWidth() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 40, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 400, y, 0));
    }
}
