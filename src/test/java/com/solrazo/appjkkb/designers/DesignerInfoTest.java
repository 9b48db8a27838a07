/*
 * Exercises the designer info screen in add mode and read-only mode. Add mode is reached from the
 * list's top-bar button or by passing the enable extra directly. A portrait is set by camera or
 * gallery, always followed by a crop, and each blank input has its own toast. Read-only mode is
 * reached from a list row or from the designer detail screen. The helpers build PNG bytes and temp
 * files, fill the four inputs in a fixed order and drive the portrait dialog. The inherited server
 * is queried to confirm exactly what was stored.
 */
package com.solrazo.appjkkb.designers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.solrazo.appjkkb.AppTest;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.ui.activity.MyDesigner;
import com.solrazo.appjkkb.ui.activity.MyDesignerDetailActivity;
import com.solrazo.appjkkb.ui.activity.MyDesignerInfoActivity;
import com.solrazo.appjkkb.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** J7 add a designer with a portrait, its input checks, J8 view a designer, and the designer detail. */
public class DesignerInfoTest extends AppTest {

    /**
     * Encodes a blank size-by-size ARGB bitmap as PNG at quality 100. Tests compare these bytes
     * with an upload byte for byte. The sizes they use (200 before the crop, 80 after it, 8 in the
     * list) show which image reached a view.
     */
    static byte[] png(int size) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Writes the data to a new temp file whose name ends with the given suffix, for example
     * ".png". The file can then be passed along as a file: Uri.
     */
    static File file(String name, byte[] data) throws Exception {
        File file = File.createTempFile("test", name);
        Files.write(file.toPath(), data);
        return file;
    }

    /**
     * Sets the inputs in the order name, job, introduce, philosophy. An empty string leaves that
     * field blank, which the input-check cases rely on.
     */
    static void fill(Activity info, String name, String job, String introduce, String philosophy) {
        ((EditText) info.findViewById(R.id.edit_name)).setText(name);
        ((EditText) info.findViewById(R.id.edit_posi)).setText(job);
        ((EditText) info.findViewById(R.id.edit_info)).setText(introduce);
        ((EditText) info.findViewById(R.id.edit_sheji)).setText(philosophy);
    }

    /** Taps the portrait and one button of the dialog; gives the intent that was started. */
    static Intent portraitDialog(Activity info, int button) {
        // The dialog opened by this tap must be the latest one and must be showing. The started
        // intent is read from the activity's shadow only after the button click.
        click(info, R.id.layout_imgme);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(button).performClick());
        return shadowOf(info).getNextStartedActivity();
    }

    /** The system's media store: Android hands it the camera's file: output (target SDK 22) and uses the answer. */
    public static class MediaStoreStandIn extends ContentProvider {
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }
        /**
         * Every other operation does nothing: query, getType and insert give null, and delete and
         * update report zero rows.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void addsADesignerWithACameraPortraitAndListsIt() throws Exception {
        // The provider is registered under the media store authority before any activity starts,
        // so the camera step finds it.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        loggedIn();
        ActivityController<MyDesigner> list = Robolectric.buildActivity(MyDesigner.class).setup();
        click(list.get(), R.id.topbar_right_txt);
        MyDesignerInfoActivity info = next(list.get(), MyDesignerInfoActivity.class);
        // Pausing the list now lets the later resume trigger its reload, which must pick up the
        // new designer.
        list.pause();
        assertEquals("添加", text(info, R.id.topbar_right_txt));
        fill(info, "林新", "设计师", "擅长小户型。", "空间最大化。");

        Intent camera = portraitDialog(info, R.id.bt_takepic);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The capture target must be a file: Uri. The test writes a 200px PNG at that path before
        // answering RESULT_OK, as a camera would.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("file", output.getScheme());
        Files.write(new File(output.getPath()).toPath(), png(200));
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = shadowOf(info).getNextStartedActivity();
        // The crop request must target the same file that the camera wrote.
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(new File(output.getPath()), new File(crop.getData().getPath()));
        byte[] cropped = png(80);
        // The crop answers with the Uri of an 80px PNG. Those exact bytes are what the server must
        // end up storing.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file(".png", cropped))));

        click(info, R.id.topbar_right_txt);
        waitForToast("添加成功");
        assertTrue(info.isFinishing());
        // The stored row must carry supplier 1, which comes from loggedIn, the philosophy under
        // sjs, and an img URL whose content matches the cropped bytes exactly.
        JsonObject row = server.find("designers", "name", "林新");
        assertEquals("1", row.get("supplierId").getAsString());
        assertEquals("空间最大化。", row.get("sjs").getAsString());
        try (InputStream in = new URL(row.get("img").getAsString()).openStream()) {
            assertArrayEquals(cropped, in.readAllBytes());
        }

        list.resume();
        ListView rows = list.get().findViewById(R.id.list);
        // Scrolling to the end pages the list until it holds 13 rows; the new designer is the last
        // one, at index 12.
        MyDesignerTest.scrollUntil(rows, 13);
        assertEquals(row.get("id").getAsString(),
                ((com.solrazo.appjkkb.net.ResponseResult.ChooseDesignerResult.DesignerDetail) rows.getAdapter().getItem(12)).getId());
    }

    @Test
    public void eachMissingInputHasItsToastAndAGalleryPortraitCompletesThem() throws Exception {
        loggedIn();
        // The enable extra opens the screen straight in add mode, without going through the list.
        Intent intent = new Intent().putExtra("enable", true);
        MyDesignerInfoActivity info = Robolectric.buildActivity(MyDesignerInfoActivity.class, intent).setup().get();
        click(info, R.id.topbar_right_txt);
        // With all four inputs empty, the general 请完善信息 toast appears instead of any per-field
        // toast.
        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
        fill(info, "林新", "设计师", "擅长小户型。", "空间最大化。");
        click(info, R.id.topbar_right_txt);
        // With every input filled but no portrait chosen, the portrait toast is shown.
        assertEquals("请添加头像", ShadowToast.getTextOfLatestToast());

        Intent chooser = portraitDialog(info, R.id.bt_choosepic);
        // The chooser wraps the actual gallery request in EXTRA_INTENT.
        Intent gallery = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertEquals("image/*", gallery.getType());
        File picked = file(".png", png(200));
        shadowOf(info).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(info).getNextStartedActivity();
        assertEquals(picked, new File(crop.getData().getPath()));
        Bitmap photo = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        // A crop answer can carry a bitmap in the data extra instead of a Uri. That bitmap must be
        // shown unchanged in img_me.
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertEquals(photo, ((BitmapDrawable) ((ImageView) info.findViewById(R.id.img_me)).getDrawable()).getBitmap());

        // Each case leaves exactly one input empty while the portrait is set, and the toast names
        // that input. For example, the second case blanks the job and expects 请完善职位信息.
        String[][] cases = { { "", "设计师", "擅长小户型。", "空间最大化。", "请完善名字信息" },
                { "林新", "", "擅长小户型。", "空间最大化。", "请完善职位信息" },
                { "林新", "设计师", "", "空间最大化。", "请完善个人介绍" },
                { "林新", "设计师", "擅长小户型。", "", "请完善设计理念" } };
        for (String[] c : cases) {
            fill(info, c[0], c[1], c[2], c[3]);
            click(info, R.id.topbar_right_txt);
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
        }
        // None of the rejected attempts may have stored a row.
        assertNull(server.find("designers", "name", "林新"));

        // an unknown supplier: the server refuses
        PreferenceUtil.getInstance().putInt("suppliuerid", 99);
        fill(info, "林新", "设计师", "擅长小户型。", "空间最大化。");
        click(info, R.id.topbar_right_txt);
        // The inputs are valid, but supplier 99 was set through the preference above. The save
        // must therefore end with 添加失败 and store no row.
        waitForToast("添加失败");
        assertNull(server.find("designers", "name", "林新"));
    }

    @Test
    public void aCropThatReturnsToTheScreenMadeAnewGivesThePortrait() throws Exception {
        loggedIn();
        // The gallery pick and the crop start happen on the first instance of the screen.
        ActivityController<MyDesignerInfoActivity> screen = Robolectric.buildActivity(MyDesignerInfoActivity.class,
                new Intent().putExtra("enable", true)).setup();
        Intent chooser = portraitDialog(screen.get(), R.id.bt_choosepic);
        shadowOf(screen.get()).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file(".png", png(200)))));
        Intent crop = shadowOf(screen.get()).getNextStartedActivity();
        // recreate() replaces the activity, and the crop result is delivered to the new instance.
        // The later successful add shows that the portrait still took effect there.
        MyDesignerInfoActivity info = screen.recreate().get();
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file(".png", png(80)))));
        fill(info, "林新", "设计师", "擅长小户型。", "空间最大化。");
        click(info, R.id.topbar_right_txt);
        waitForToast("添加成功");
    }

    @Test
    public void aListRowShowsTheDesignerReadOnlyWithThePortrait() {
        byte[] portrait = png(8);
        // Gives designer 2 a stored 8px portrait, so a shown bitmap 8 wide can only be that one.
        server.find("designers", "id", "2").addProperty("img", server.store("p.png", portrait));
        MyDesigner activity = MyDesignerTest.open();
        ListView list = activity.findViewById(R.id.list);
        // The row at position 1 is the designer whose img was just replaced, as the width check
        // below confirms.
        list.performItemClick(list.getChildAt(1), 1, 1);
        MyDesignerInfoActivity info = next(activity, MyDesignerInfoActivity.class);
        waitFor(() -> text(info, R.id.edit_name).equals("王芳"));
        assertEquals("主任设计师", text(info, R.id.edit_posi));
        assertEquals("从事家装设计4年,擅长欧式风格。", text(info, R.id.edit_info));
        assertEquals("简单实用,每一寸空间都有用。", text(info, R.id.edit_sheji));
        // A null key listener means the name field cannot be edited in read-only mode.
        assertNull(((EditText) info.findViewById(R.id.edit_name)).getKeyListener());
        // In read-only mode the top bar shows no action text.
        assertEquals("", text(info, R.id.topbar_right_txt));
        ImageView img = info.findViewById(R.id.img_me);
        waitFor(() -> img.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) img.getDrawable()).getBitmap().getWidth() == 8);

        // Remembers the latest dialog so the tap below can be shown to open no new one.
        Dialog before = ShadowDialog.getLatestDialog();
        click(info, R.id.layout_imgme);
        assertSame("no portrait dialog", before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theDesignerDetailShowsTheNameAndOpensTheInfo() {
        loggedIn();
        // The detail screen reads the id and name extras and shows the name in tv_self_name.
        Intent intent = new Intent().putExtra("id", "2").putExtra("name", "王芳");
        MyDesignerDetailActivity detail = Robolectric.buildActivity(MyDesignerDetailActivity.class, intent).setup().get();
        waitFor(() -> text(detail, R.id.tv_self_name).equals("王芳"));
        click(detail, R.id.rel_info);
        MyDesignerInfoActivity info = next(detail, MyDesignerInfoActivity.class);
        waitFor(() -> text(info, R.id.edit_name).equals("王芳"));
        assertNull(((EditText) info.findViewById(R.id.edit_name)).getKeyListener());
    }
}
