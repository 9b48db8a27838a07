package com.solrazo.appjkkb.design;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.solrazo.appjkkb.AppTest;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.photopick.ImageInfo;
import com.solrazo.appjkkb.photopick.PhotoPickActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** Helpers of the plan/photo/contract tests: photos made on disk, the picker answered, grid taps. */
abstract class DesignTest extends AppTest {

	/** A real JPEG on disk, as a camera would leave it. */
	static File photo(String name) throws Exception {
		File file = File.createTempFile(name, ".jpg");
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
		return file;
	}

	/** Plays PhotoPickActivity's part: checks its limit and answers with these files. */
	static void answerPicker(Activity from, int expectedMax, File... files) {
		Intent pick = shadowOf(from).getNextStartedActivity();
		assertEquals(PhotoPickActivity.class.getName(), pick.getComponent().getClassName());
		assertEquals(expectedMax, pick.getIntExtra("EXTRA_MAX", -1));
		ArrayList<ImageInfo> data = new ArrayList<ImageInfo>();
		for (File file : files) {
			data.add(new ImageInfo(file.getAbsolutePath()));
		}
		shadowOf(from).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", data));
	}

	static void tap(AdapterView<?> grid, int position) {
		grid.performItemClick(null, position, position);
	}

	/** Taps the last (add) cell of the grid and answers the picker; waits for the compressed copies. */
	static void addPhotos(Activity activity, int gridId, int expectedMax, File... files) {
		AdapterView<?> grid = (AdapterView<?>) activity.findViewById(gridId);
		int before = grid.getAdapter().getCount();
		tap(grid, before - 1);
		answerPicker(activity, expectedMax, files);
		waitFor(() -> ((AdapterView<?>) activity.findViewById(gridId)).getAdapter().getCount() == before + files.length);
	}

	/** Picks a label in the ListDialog that is showing. */
	static void choose(String label) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(R.id.lv_pulldown);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (label.equals(list.getAdapter().getItem(i))) {
				list.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError("no " + label);
	}

	/** Whether the app logged a message with this text under the tag (the answer or request has been seen). */
	static boolean logged(String tag, String part) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(part)) {
				return true;
			}
		}
		return false;
	}

	static JsonObject row(String table, String field, String value) {
		return server.find(table, field, value);
	}
}
