/*
 * Builds screens that no other screen starts, passing the extras they read. Order 206 must show
 * its read-only plan and style dialog, and order 1005, which has no plan, must leave the screen
 * blank. A RadioButtonDialog must lay its choices out in rows while still allowing only one check.
 * The program editor, an empty contract screen and the tag editor are checked as well.
 */
package com.solrazo.appjkkb.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.ui.activity.EditProgramActivity;
import com.solrazo.appjkkb.ui.activity.EditTagsActivity;
import com.solrazo.appjkkb.ui.activity.HetongActivity;
import com.solrazo.appjkkb.ui.activity.ShowZXFangAnActivity;
import com.solrazo.appjkkb.widget.AutoDialog;
import com.solrazo.appjkkb.widget.RadioButtonDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

/** Screens nothing starts, run as the host starts them with the extras they read. */
public class OtherScreensTest extends DesignTest {

	@Test
	public void readOnlyPlanAndItsStyleDialog() {
		loggedIn();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowZXFangAnActivity.class).putExtra("id", "206");
		ShowZXFangAnActivity a = Robolectric.buildActivity(ShowZXFangAnActivity.class, intent).setup().get();
		// The designer name shows once the detail answer for 206 has been applied.
		waitFor(() -> "孙悦".equals(text(a, R.id.tv_design)));
		assertEquals("新中式", text(a, R.id.tv_fengge));
		assertEquals("90", text(a, R.id.tv_plan));
		assertEquals(2, ((AdapterView<?>) a.findViewById(R.id.gridView)).getAdapter().getCount());
		click(a, R.id.layout_fengge);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof AutoDialog && dialog.isShowing());
		// Idling runs the dialog's posted layout work before its rows of labels are read.
		shadowOf(Looper.getMainLooper()).idle();
		// the four short labels fit in the dialog's first row
		ViewGroup row = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.auto_label)).getChildAt(0);
		assertEquals(4, row.getChildCount());
		TextView first = (TextView) row.getChildAt(0);
		assertEquals("简约", first.getText().toString());
		first.performClick();
		assertEquals("2", first.getTag());

		// an order without a plan (1005): the server's 0001 leaves the screen blank
		intent.putExtra("id", "1005");
		// The same intent is reused with only its id changed.
		ShowZXFangAnActivity none = Robolectric.buildActivity(ShowZXFangAnActivity.class, intent).setup().get();
		// A blank screen gives nothing to wait for in the views, so the app's log line for the
		// 0001 answer marks that the answer was handled.
		waitFor(() -> logged("llj", "没有装修方案"));
		assertEquals("", text(none, R.id.tv_design));
	}

	@Test
	public void radioButtonDialogShowsEveryChoiceInRowsAndChecksOne() {
		RadioButtonDialog dialog = new RadioButtonDialog(Robolectric.setupActivity(Activity.class), Arrays.asList("一", "二", "三", "四", "五"), "户型", 2);
		dialog.show();
		ViewGroup group = (ViewGroup) dialog.findViewById(R.id.rg_text);
		// The five choices end up under three children of rg_text, which are the rows.
		assertEquals(3, group.getChildCount());
		// The buttons carry the ids 1 to 5 in the order of the choices.
		RadioButton one = (RadioButton) dialog.findViewById(1);
		RadioButton five = (RadioButton) dialog.findViewById(5);
		assertEquals("一", one.getText().toString());
		assertTrue(one.getLayoutParams().width > 0);
		// One and five sit in different rows. Checking five must still uncheck one.
		one.performClick();
		five.performClick();
		assertFalse(one.isChecked());
		assertTrue(five.isChecked());
	}

	@Test
	public void editProgramHetongAndTags() {
		loggedIn();
		Intent program = new Intent(RuntimeEnvironment.getApplication(), EditProgramActivity.class).putExtra("pushId", "205");
		EditProgramActivity edit = Robolectric.buildActivity(EditProgramActivity.class, program).setup().get();
		// Checked right after setup, with no wait, so the request naming pushId 205 is logged
		// during start-up.
		assertTrue("asks for its own plan", logged("NetTask", "\"appointmentPushId\":\"205\""));
		assertEquals(5, ((AdapterView<?>) edit.findViewById(R.id.gridView)).getAdapter().getCount());
		assertEquals(5, ((AdapterView<?>) edit.findViewById(R.id.gridView2)).getAdapter().getCount());
		HetongActivity hetong = Robolectric.buildActivity(HetongActivity.class).setup().get();
		// Without extras the contract screen's title stays empty.
		assertEquals("", text(hetong, R.id.topbar_title));

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditTagsActivity.class);
		intent.putStringArrayListExtra("tags", new ArrayList<String>(Arrays.asList("温馨", "实用")));
		EditTagsActivity tags = Robolectric.buildActivity(EditTagsActivity.class, intent).setup().get();
		// The same tag cell is tapped twice, yet the result below holds "ttaaggss2" only once.
		tap((AdapterView<?>) tags.findViewById(R.id.grid_view), 2);
		tap((AdapterView<?>) tags.findViewById(R.id.grid_view), 2);
		ViewGroup tagView = (ViewGroup) tags.findViewById(R.id.tagview);
		assertEquals(6, tagView.getChildCount());
		View delete = tagView.getChildAt(0).findViewById(R.id.tv_tag_item_delete);
		delete.performClick();
		assertEquals(5, tagView.getChildCount());
		click(tags, R.id.topbar_right_txt);
		// -1 is RESULT_OK, set by the confirm button along with the tag list.
		assertEquals(-1, shadowOf(tags).getResultCode());
		assertEquals(Arrays.asList("温馨", "实用", "ttaaggss2"), shadowOf(tags).getResultIntent().getStringArrayListExtra("tags"));
	}
}
