/*
 * Opens the personal-tag screen from the 我 tab of a 120dp-wide configuration. It checks the title,
 * that there are six labels with the expected first and last texts, that they wrap into rows
 * inside the group's width, and that each tap flips a label's tag and text color. The geometry
 * checks run only after the group has been laid out.
 */
package com.solrazo.appjkkb.designers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.TextView;

import com.solrazo.appjkkb.AppTest;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.ui.activity.AutoLabelActivity;
import com.solrazo.appjkkb.widget.AutoViewGroup;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** J9 personal tags: six labels that wrap in the AutoViewGroup and toggle on each tap. */
public class AutoLabelTest extends AppTest {

    /** A narrow screen, so that six labels need more than one row. */
    @Test
    @Config(qualifiers = "w120dp")
    public void theSixLabelsWrapAndToggleOnEachTap() {
        AutoLabelActivity activity = next(MyDesignerTest.fromMeTab(R.id.mylabel), AutoLabelActivity.class);
        assertEquals("个性标签", text(activity, R.id.topbar_title));
        AutoViewGroup labels = activity.findViewById(R.id.auto_label);
        assertEquals(6, labels.getChildCount());
        // A width above zero means a layout pass has run. Without this wait the left, right, top
        // and bottom values compared below would not describe a real layout.
        waitFor(() -> labels.getWidth() > 0);
        TextView first = (TextView) labels.getChildAt(0);
        assertEquals("装修达人0", first.getText().toString());
        assertEquals("装修达人5", ((TextView) labels.getChildAt(5)).getText().toString());
        // The second label starts at or past the first one's right edge, so the two share a row.
        assertTrue(labels.getChildAt(1).getLeft() >= first.getRight());
        // The sixth label's top is at or below the first one's bottom, which proves that a second
        // row exists.
        assertTrue("wraps", labels.getChildAt(5).getTop() >= first.getBottom());
        for (int i = 0; i < 6; i++) {
            // No label may extend past the group's right edge.
            assertTrue(labels.getChildAt(i).getRight() <= labels.getWidth());
        }

        // Each tap toggles the tag and the text color: tag 1 shows white and tag 0 shows blue.
        // Starting from the first label's initial state, three taps give the sequence 1, 0, 1.
        assertTrue(first.performClick());
        assertEquals(1, first.getTag());
        assertEquals(Color.WHITE, first.getCurrentTextColor());
        assertTrue(first.performClick());
        assertEquals(0, first.getTag());
        assertEquals(Color.BLUE, first.getCurrentTextColor());
        assertTrue(first.performClick());
        assertEquals(1, first.getTag());
    }
}
