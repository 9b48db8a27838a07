/*
 * Tests the photo picker and the photo viewer (ShowPicActivity). Media stands in for the media
 * store and serves the paths in FILES. viewer opens the viewer from a caller's grid cell, passing
 * its intent through a Parcel, and remembers the original intent in sent. back then returns the
 * viewer's 1009 result and its "deldata" list against that intent. Other tests delete local
 * photos, delete stored photos from a plan and a contract, and check that a refused or failed
 * server delete keeps the photo.
 */
package com.solrazo.appjkkb.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Parcel;
import android.provider.MediaStore;
import android.widget.AdapterView;

import com.google.gson.JsonObject;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.photopick.ImageInfo;
import com.solrazo.appjkkb.photopick.PhotoPickActivity;
import com.solrazo.appjkkb.ui.activity.ShowPicActivity;
import com.solrazo.appjkkb.ui.activity.SubmitHetongActivity;
import com.solrazo.appjkkb.ui.activity.SubmitProgramActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** The photo picker, and deleting photos through ShowPicActivity back into the caller's grid. */
public class PhotoTest extends DesignTest {

	/**
	 * The provider is instantiated by Robolectric, not by the test, so the paths reach it through
	 * this static array. It must be filled before the provider is registered. Its two slots make
	 * two rows.
	 */
	static final String[] FILES = new String[2];
	/**
	 * Maps each viewer to the intent that started it, so that back can deliver the result against
	 * that request.
	 */
	static final Map<Activity, Intent> sent = new HashMap<Activity, Intent>();

	/** Plays the device's media store (another app) with two images. */
	public static class Media extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// The cursor takes whatever columns the query asks for. Each row supplies four values:
			// id i + 1, path, 40 and 30. addRow throws if the projection has a different number of
			// columns.
			MatrixCursor cursor = new MatrixCursor(projection);
			for (int i = 0; i < FILES.length; i++) {
				cursor.addRow(new Object[] { i + 1, FILES[i], 40, 30 });
			}
			return cursor;
		}

		/**
		 * The remaining operations answer nothing and change nothing.
		 */
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	@SuppressWarnings("unchecked")
	public void pickerReturnsUpToMaxImagesAsFileUrls() throws Exception {
		FILES[0] = photo("media1").getPath();
		FILES[1] = photo("media2").getPath();
		// Registers Media under MediaStore.AUTHORITY, so queries to the media store reach it.
		Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPickActivity.class).putExtra("EXTRA_MAX", 1);
		PhotoPickActivity picker = Robolectric.buildActivity(PhotoPickActivity.class, intent).setup().get();
		AdapterView<?> grid = (AdapterView<?>) picker.findViewById(R.id.gv_photos);
		assertEquals(2, grid.getAdapter().getCount());
		tap(grid, 1);
		tap(grid, 0);
		waitForToast("最多只能选择1张图片");
		assertEquals("确定(1/1)", text(picker, R.id.topbar_right_txt));
		click(picker, R.id.topbar_right_txt);
		ShadowActivity shadow = shadowOf(picker);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		ArrayList<ImageInfo> data = (ArrayList<ImageInfo>) shadow.getResultIntent().getSerializableExtra("data");
		assertEquals(1, data.size());
		assertEquals("file://" + FILES[1], data.get(0).path);
	}

	/** Opens the viewer from a grid cell of the caller; its extras are parcelled as Android does. */
	static ShowPicActivity viewer(Activity caller, int gridId, int cell, String title) {
		tap((AdapterView<?>) caller.findViewById(gridId), cell);
		Intent intent = shadowOf(caller).getNextStartedActivity();
		// The round trip through a Parcel hands the viewer copies of the extras, as delivery
		// between activities would, rather than the caller's own objects.
		Parcel parcel = Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		ShowPicActivity show = Robolectric.buildActivity(ShowPicActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
		parcel.recycle();
		// Stores the original intent, not the parcelled copy, because receiveResult matches the
		// request by it.
		sent.put(show, intent);
		assertEquals(title, text(show, R.id.topbar_title));
		return show;
	}

	/** Hands the viewer's result (1009, "deldata") back to the caller. */
	static ArrayList<String> back(Activity caller, ShowPicActivity show) {
		// Deleting the last photo already finishes the viewer, so back is pressed only while the
		// viewer is still open.
		if (!show.isFinishing()) {
			show.onBackPressed();
		}
		Intent result = shadowOf(show).getResultIntent();
		assertEquals(1009, shadowOf(show).getResultCode());
		shadowOf(caller).receiveResult(sent.get(show), 1009, result);
		return result.getStringArrayListExtra("deldata");
	}

	@Test
	public void localPhotoDeletedInViewerLeavesThePlanGrid() throws Exception {
		loggedIn();
		SubmitProgramActivity plan = PlanTest.plan("203", null);
		addPhotos(plan, R.id.gridView, 5, photo("one"), photo("two"));
		AdapterView<?> grid = (AdapterView<?>) plan.findViewById(R.id.gridView);
		Object second = grid.getAdapter().getItem(1);
		// Deleting cell 0 changes the title from 1/2 to 1/1, and deldata reports ["0"]. The grid
		// is left with the second photo at cell 0 plus the add cell, two cells in all.
		ShowPicActivity show = viewer(plan, R.id.gridView, 0, "1/2");
		click(show, R.id.topbar_right_txt);
		assertEquals("1/1", text(show, R.id.topbar_title));
		assertEquals(Arrays.asList("0"), back(plan, show));
		grid = (AdapterView<?>) plan.findViewById(R.id.gridView);
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals(second, grid.getAdapter().getItem(0));
	}

	/** The viewer on the first of the two server photos that fill the caller's grid. */
	static ShowPicActivity serverViewer(Activity caller) {
		// Three cells are the two stored photos plus the add cell.
		waitFor(() -> ((AdapterView<?>) caller.findViewById(R.id.gridView)).getAdapter().getCount() == 3);
		return viewer(caller, R.id.gridView, 0, "1/2");
	}

	static SubmitHetongActivity contract401() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitHetongActivity.class).putExtra("agreementId", "401");
		return Robolectric.buildActivity(SubmitHetongActivity.class, intent).setup().get();
	}

	@Test
	public void serverPhotosDeletedFromPlanAndContract() throws Exception {
		loggedIn();
		SubmitProgramActivity plan = PlanTest.plan("205", "show");
		ShowPicActivity show = serverViewer(plan);
		click(show, R.id.topbar_right_txt);
		// A stored photo is deleted through the server, so the test waits for the title to change.
		// The design's locimg then drops from two images to one.
		waitFor(() -> "1/1".equals(text(show, R.id.topbar_title)));
		assertEquals(1, row("designs", "designId", "305").getAsJsonArray("locimg").size());
		back(plan, show);
		assertEquals(2, ((AdapterView<?>) plan.findViewById(R.id.gridView)).getAdapter().getCount());

		SubmitHetongActivity contract = contract401();
		ShowPicActivity pics = serverViewer(contract);
		click(pics, R.id.topbar_right_txt);
		waitFor(() -> "1/1".equals(text(pics, R.id.topbar_title)));
		// Deleting the second stored photo, now at index 0, empties the contract. The viewer
		// finishes and deldata reports index 0 twice, leaving only the add cell.
		click(pics, R.id.topbar_right_txt);
		waitForToast("图片删除完毕");
		assertTrue(pics.isFinishing());
		assertEquals(0, row("agreements", "id", "401").getAsJsonArray("img").size());
		assertEquals(Arrays.asList("0", "0"), back(contract, pics));
		assertEquals(1, ((AdapterView<?>) contract.findViewById(R.id.gridView)).getAdapter().getCount());
	}

	/** A delete the server refuses or fails: 删除失败, the bar gone, the photo kept. */
	static void failedDelete(ShowPicActivity show) {
		// Both failures show the same text, so the toast record is reset first. Without the reset,
		// the second wait would pass on the first toast.
		ShadowToast.reset();
		click(show, R.id.topbar_right_txt);
		waitForToast("删除失败");
		// The progress dialog shown for the delete must be dismissed on failure too.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("1/2", text(show, R.id.topbar_title));
	}

	@Test
	public void refusedAndFailedServerDeletesKeepThePhoto() throws Exception {
		loggedIn();
		ShowPicActivity show = serverViewer(PlanTest.plan("205", "show"));
		JsonObject design = row("designs", "designId", "305");
		design.getAsJsonArray("locimg").remove(0); // gone already: the server answers 0001
		failedDelete(show);
		design.addProperty("locimg", "broken"); // the server fails (500)
		failedDelete(show);

		ShowPicActivity pics = serverViewer(contract401());
		JsonObject agreement = row("agreements", "id", "401");
		// Removing the image makes the stub answer 0001 for the contract. Replacing the array with
		// a string makes it fail.
		agreement.getAsJsonArray("img").remove(0);
		failedDelete(pics);
		agreement.addProperty("img", "broken");
		failedDelete(pics);
	}
}
