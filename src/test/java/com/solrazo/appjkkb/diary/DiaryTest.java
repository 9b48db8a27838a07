/*
 * Checks the 日记 tab and the screens it reaches. These are the feed and its search bar, the filter
 * menus, site matching before writing, the diary detail with its tabs and draggable header, the
 * photo viewer, comments, gallery, my diary and the designer pages. Tab-based tests go through
 * mainOn, which logs in and sets the first versions row before setup. Other screens are built
 * directly with Robolectric and get no extras. Helpers turn an adapter into strings, build the
 * expected numbered lists, find the visible detail tab and send drag gestures. Each helper idles
 * the main looper afterwards so posted work has run.
 */
package com.solrazo.appjkkb.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solrazo.appjkkb.AppTest;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.ui.activity.DiaryCommentAcivity;
import com.solrazo.appjkkb.ui.activity.DiaryDesignerDetailActivity;
import com.solrazo.appjkkb.ui.activity.DiaryDesignerInfoActivity;
import com.solrazo.appjkkb.ui.activity.DiaryDesignerWorksActivity;
import com.solrazo.appjkkb.ui.activity.DiaryDetailActivity;
import com.solrazo.appjkkb.ui.activity.DiaryGalleryActivity;
import com.solrazo.appjkkb.ui.activity.MainActivity;
import com.solrazo.appjkkb.ui.activity.MyDiaryActivity;
import com.solrazo.appjkkb.ui.activity.PhotoViewActivity;
import com.solrazo.appjkkb.ui.activity.PiPeiGongDiActivity;
import com.solrazo.appjkkb.ui.activity.WriteDiaryActivity;
import com.solrazo.appjkkb.widget.TagsTextView;
import com.solrazo.appjkkb.widget.dragtoplayout.DragTopLayout;

import org.junit.Test;
import org.robolectric.Robolectric;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The 日记 tab's jobs (issue 10): fixed items shown, the screens they lead to. */
public class DiaryTest extends AppTest {

    /** The main screen, as the logged-in app opens it, on the given tab. */
    private static MainActivity mainOn(int tab) {
        loggedIn();
        // The first versions row is given version 1, and this must happen before the main screen's
        // setup.
        server.table("versions").get(0).getAsJsonObject().addProperty("version", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, tab);
        // Idling lets the posted work from the tab switch finish before the activity is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The 日记 tab of the main screen. */
    private static FragmentActivity diaryTab() {
        MainActivity main = mainOn(R.id.tabbutton_diary);
        // Fails at once if the diary fragment is not the visible one.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_diary).isVisible());
        return main;
    }

    private static List<String> items(AdapterView<?> list) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // String.valueOf gives each item's text; a null item becomes "null".
            out.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return out;
    }

    /**
     * Builds prefix plus index, for example numbered("工地", 3) gives 工地0, 工地1, 工地2.
     */
    private static List<String> numbered(String prefix, int n) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < n; i++) {
            out.add(prefix + i);
        }
        return out;
    }

    /**
     * Returns the view of the first visible fragment among the four tabs, or null if none is
     * visible.
     */
    private static View visibleDiaryList(DiaryDetailActivity detail) {
        for (int id : new int[] { R.id.fragment_one, R.id.fragment_two, R.id.fragment_three, R.id.fragment_four }) {
            if (detail.getSupportFragmentManager().findFragmentById(id).isVisible()) {
                return detail.getSupportFragmentManager().findFragmentById(id).getView();
            }
        }
        return null;
    }

    @Test
    public void feedShowsTheDiariesAndARowOpensTheDetail() {
        FragmentActivity host = diaryTab();
        ListView list = (ListView) host.findViewById(R.id.lv_list);
        assertEquals(numbered("怡园居", 10), items(list));
        assertEquals("怡园居0", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // Tapping position 3 of the feed must start the detail screen.
        shadowOf(list).performItemClick(3);
        next(host, DiaryDetailActivity.class);
    }

    @Test
    public void searchBarLabelFollowsTheFieldAndCancelHidesIt() {
        FragmentActivity host = diaryTab();
        View bar = host.findViewById(R.id.tb_search_layout);
        assertEquals(View.GONE, bar.getVisibility());
        click(host, R.id.tb_search);
        // Opening search shows the bar with the 取消 label.
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("取消", text(host, R.id.tb_search_textview));
        ((TextView) host.findViewById(R.id.tb_search_edittext)).setText("怡园");
        // Text in the field switches the label to 搜索, and tapping it then keeps the bar open.
        assertEquals("搜索", text(host, R.id.tb_search_textview));
        click(host, R.id.tb_search_textview);
        assertEquals(View.VISIBLE, bar.getVisibility());
        ((TextView) host.findViewById(R.id.tb_search_edittext)).setText("");
        // An emptied field brings 取消 back, and that tap hides the bar.
        assertEquals("取消", text(host, R.id.tb_search_textview));
        click(host, R.id.tb_search_textview);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void filterMenusShowTheGivenItemsWithTheCheckOnTheChosenOne() {
        FragmentActivity host = diaryTab();
        ViewGroup menu = (ViewGroup) host.findViewById(R.id.menu);
        // count 4 but three item arrays given: three menus
        assertEquals(3, menu.getChildCount());
        // Menus 0 and 2 keep their default labels; menu 1 is the one opened below.
        assertEquals("价格", ((TextView) menu.getChildAt(0)).getText().toString());
        assertEquals("房型", ((TextView) menu.getChildAt(2)).getText().toString());

        menu.getChildAt(1).performClick();
        PopupWindow popup = shadowOf(host.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = (ListView) popup.getContentView();
        // The popup lists the menu's label first and then its four options.
        assertEquals(Arrays.asList("风格", "风格1", "风格2", "风格3", "风格4"), items(list));
        View first = list.getAdapter().getView(0, null, list);
        // The check is the right-hand compound drawable, index 2, and at the start only position 0
        // has it.
        assertEquals(R.drawable.ico_make, shadowOf(((TextView) first).getCompoundDrawables()[2]).getCreatedFromResId());
        assertNull(((TextView) list.getAdapter().getView(2, null, list)).getCompoundDrawables()[2]);

        // an open menu closes when another tab hides the diary
        click(host, R.id.tabbutton_schedule);
        // Idling runs the tab change so that the popup's state can be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
        click(host, R.id.tabbutton_diary);
        shadowOf(Looper.getMainLooper()).idle();
        // Back on the diary tab the menu opens a new popup, which is looked up again.
        menu.getChildAt(1).performClick();
        popup = shadowOf(host.getApplication()).getLatestPopupWindow();
        list = (ListView) popup.getContentView();

        // Picking position 2 closes the popup, puts that item's text on the menu and moves the
        // check to it.
        shadowOf(list).performItemClick(2);
        assertFalse(popup.isShowing());
        assertEquals("风格2", ((TextView) menu.getChildAt(1)).getText().toString());
        menu.getChildAt(1).performClick();
        ListView again = (ListView) shadowOf(host.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(((TextView) again.getAdapter().getView(2, null, again)).getCompoundDrawables()[2] != null);
        assertNull(((TextView) again.getAdapter().getView(0, null, again)).getCompoundDrawables()[2]);
    }

    @Test
    public void writeButtonOpensSiteMatchingThenTheWritingScreen() {
        FragmentActivity host = diaryTab();
        click(host, R.id.tb_write);
        PiPeiGongDiActivity match = next(host, PiPeiGongDiActivity.class);
        assertEquals("匹配工地", text(match, R.id.topbar_title));
        ListView sites = (ListView) match.findViewById(R.id.lv_list);
        assertEquals(numbered("工地", 10), items(sites));
        shadowOf(sites).performItemClick(2);
        WriteDiaryActivity write = next(match, WriteDiaryActivity.class);
        assertEquals("写日记", text(write, R.id.topbar_title));
        click(write, R.id.topbar_left_btn);
        assertTrue(write.isFinishing());
    }

    @Test
    public void detailTabsSwitchTheDiaryListsAndGalleryOpens() {
        DiaryDetailActivity detail = Robolectric.buildActivity(DiaryDetailActivity.class).setup().get();
        View one = detail.getSupportFragmentManager().findFragmentById(R.id.fragment_one).getView();
        // The first radio is checked at start, and its fragment is the visible list.
        assertTrue(((RadioButton) detail.findViewById(R.id.rb_one)).isChecked());
        assertEquals(one, visibleDiaryList(detail));
        ((RadioButton) detail.findViewById(R.id.rb_three)).setChecked(true);
        // Idling applies the checked change so the third fragment is visible before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(detail.getSupportFragmentManager().findFragmentById(R.id.fragment_three).getView(), visibleDiaryList(detail));

        ListView list = (ListView) visibleDiaryList(detail).findViewById(R.id.lv_list);
        View row = list.getChildAt(0);
        assertEquals("日记0", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TagsTextView) row.findViewById(R.id.edtTags)).getText().toString().contains("tags333"));
        // Each row's grid shows six photos.
        assertEquals(6, ((AdapterView<?>) row.findViewById(R.id.gridView)).getAdapter().getCount());

        // the header (with 日记图集) sits in the DragTopLayout above the tabs
        DragTopLayout drag = (DragTopLayout) detail.findViewById(R.id.drag_layout);
        // The header is the drag layout's first child.
        View header = drag.getChildAt(0);
        assertTrue(((ViewGroup) header).indexOfChild(detail.findViewById(R.id.to_diary_gallery)) >= 0);
        // list at its top: dragging up folds the header; list scrolled down: a drag down goes to the list
        drag(drag, 400, 300);
        int folded = header.getTop();
        assertTrue("header folded: " + folded, folded < 0);
        // Putting row 2 at the top scrolls the list, so the downward drag is taken by the list and
        // the header keeps its folded top.
        list.setSelectionFromTop(2, 0);
        shadowOf(Looper.getMainLooper()).idle();
        drag(drag, 300, 400);
        assertEquals(folded, header.getTop());
        click(detail, R.id.to_diary_gallery);
        next(detail, DiaryGalleryActivity.class);
        // detail is still the current activity, and its back button finishes it.
        click(detail, R.id.topbar_left_btn);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void rowPhotosOpenTheViewerAndRowButtonsReachTheActivity() {
        DiaryDetailActivity detail = Robolectric.buildActivity(DiaryDetailActivity.class).setup().get();
        View row = ((ListView) visibleDiaryList(detail).findViewById(R.id.lv_list)).getChildAt(1);
        // Tapping the fifth photo of row 1 passes position 4 and all six picture entries to the
        // viewer.
        shadowOf((AdapterView<?>) row.findViewById(R.id.gridView)).performItemClick(4);
        Intent started = shadowOf(detail).peekNextStartedActivity();
        assertEquals(4, started.getIntExtra("position", -1));
        assertEquals(6, started.getStringArrayListExtra("arraylist").size());
        PhotoViewActivity viewer = next(detail, PhotoViewActivity.class);
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.view_pager);
        assertEquals(6, pager.getAdapter().getCount());
        // The pager opens on the tapped photo.
        assertEquals(4, pager.getCurrentItem());
        // the pictures cannot be had: the load-failed placeholder shows
        waitFor(() -> {
            // The pager's first child must show the failed placeholder drawable.
            ImageView page = (ImageView) pager.getChildAt(0);
            return page.getDrawable() != null
                    && shadowOf(page.getDrawable()).getCreatedFromResId() == R.drawable.kk_diary_image_failed;
        });

        // to_photo opens the viewer with an empty pager, and to_comment opens the comments screen.
        row.findViewById(R.id.to_photo).performClick();
        PhotoViewActivity empty = next(detail, PhotoViewActivity.class);
        assertEquals(0, ((ViewPager) empty.findViewById(R.id.view_pager)).getAdapter().getCount());
        row.findViewById(R.id.to_comment).performClick();
        next(detail, DiaryCommentAcivity.class);
    }

    @Test
    public void commentsShowPicturesAndNamesAndTheHeaderDragsOnlyWithTheListAtTop() {
        DiaryCommentAcivity comments = Robolectric.buildActivity(DiaryCommentAcivity.class).setup().get();
        assertEquals("留言", text(comments, R.id.topbar_title));
        AdapterView<?> grid = (AdapterView<?>) comments.findViewById(R.id.gridView);
        // The header grid holds four pictures, and the list holds ten commenter names.
        assertEquals(4, grid.getAdapter().getCount());
        ListView list = (ListView) comments.findViewById(R.id.lv_list);
        assertEquals(numbered("张生", 10), items(list));

        DragTopLayout drag = (DragTopLayout) comments.findViewById(R.id.drag_layout);
        // list scrolled down: a drag goes to the list, the header stays
        list.setSelectionFromTop(3, -20);
        shadowOf(Looper.getMainLooper()).idle();
        drag(drag, 400, 300);
        // A grid top of 0 shows the header did not move.
        assertEquals(0, grid.getTop());
        // list back at its top: dragging up pushes the header away
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        drag(drag, 400, 300);
        // With the list back at its top, the same drag must move the header above 0.
        assertTrue("header moved up: " + grid.getTop(), grid.getTop() < 0);

        click(comments, R.id.topbar_left_btn);
        assertTrue(comments.isFinishing());
    }

    /**
     * Sends a down event at fromY, five equal moves 10ms apart and an up event at toY at 60ms, all
     * at x 100. For example, 400 to 300 passes through 380, 360, 340, 320 and 300.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 5; i++) {
            float y = fromY + (toY - fromY) * i / 5;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void galleryShowsTheCategories() {
        DiaryGalleryActivity gallery = Robolectric.buildActivity(DiaryGalleryActivity.class).setup().get();
        assertEquals("日记图集", text(gallery, R.id.topbar_title));
        assertEquals(numbered("分类", 10), items((ListView) gallery.findViewById(R.id.lv_list)));
    }

    @Test
    public void myDiaryFromTheMeTabShowsItsScreenAndGoesBack() {
        MainActivity main = mainOn(R.id.tabbutton_activites);
        // lin_dariy is the my-diary row on the 我 tab.
        click(main, R.id.lin_dariy);
        MyDiaryActivity mine = next(main, MyDiaryActivity.class);
        assertEquals("我的日记", text(mine, R.id.topbar_title));
        click(mine, R.id.topbar_left_btn);
        assertTrue(mine.isFinishing());
    }

    @Test
    public void designerPagesOpenWorksAndInfo() {
        DiaryDesignerDetailActivity designer = Robolectric.buildActivity(DiaryDesignerDetailActivity.class).setup().get();
        click(designer, R.id.to_works);
        DiaryDesignerWorksActivity works = next(designer, DiaryDesignerWorksActivity.class);
        // The works grid holds 20 numbered items.
        assertEquals(numbered("作品", 20), items((AdapterView<?>) works.findViewById(R.id.grid)));
        // designer is still the current activity after works was started, so its second button can
        // be clicked.
        click(designer, R.id.to_designer_info);
        DiaryDesignerInfoActivity info = next(designer, DiaryDesignerInfoActivity.class);
        click(info, R.id.topbar_left_btn);
        assertTrue(info.isFinishing());
        click(designer, R.id.topbar_left_btn);
        assertTrue(designer.isFinishing());
    }
}
