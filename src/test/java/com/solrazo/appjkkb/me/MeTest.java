/*
 * Covers the 我 tab of MainActivity and the screens it opens: the profile texts and the screen each
 * row starts, logout, editing the company name, and a new portrait taken from the gallery or the
 * camera and then cropped. Each test reads what the app shows and checks it against the server's
 * suppliers table, where supplier 1 stands for the logged-in account. Results between screens are
 * handed over by hand with receiveResult, with back doing it for the 我 tab, so each check after a
 * result depends on that call. The portrait tests write small JPEG files with jpeg and return them
 * as the gallery, camera or crop result.
 */
package com.solrazo.appjkkb.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrazo.appjkkb.AppTest;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.designers.DesignerInfoTest;
import com.solrazo.appjkkb.net.ResponseResult.MeResult;
import com.solrazo.appjkkb.ui.activity.LoginActivity;
import com.solrazo.appjkkb.ui.activity.MainActivity;
import com.solrazo.appjkkb.ui.activity.ModifyLoginPwdActivity;
import com.solrazo.appjkkb.ui.activity.MyInfoActivity;
import com.solrazo.appjkkb.ui.activity.ProtocolActivity;
import com.solrazo.appjkkb.ui.activity.ShortNameActivity;
import com.solrazo.appjkkb.ui.activity.WelcomeActivity;
import com.solrazo.appjkkb.utils.PreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/** J1 profile, J2 logout, J3 my info, J4 portrait, J5 company name. */
public class MeTest extends AppTest {

	/** MainActivity with its 我 tab chosen and the profile loaded. */
	static MainActivity meTab() {
		// Set before MainActivity is built, so the requests the app makes at start-up already read
		// version 1 from the first versions row.
		server.table("versions").get(0).getAsJsonObject().addProperty("version", 1);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Clicking this tab button is what selects the 我 tab.
		click(main, R.id.tabbutton_activites);
		// The name row is empty until the profile answer arrives, so a non-empty name means the
		// profile has loaded.
		waitFor(() -> me(main, R.id.item_name).length() > 0);
		return main;
	}

	/** A view of the 我 tab (the other tabs' views are in the same tree). */
	static View view(MainActivity main, int id) {
		// Searches only the fourth fragment's view, because an id looked up on the whole activity
		// could match a view of another tab.
		return main.mFragments[3].getView().findViewById(id);
	}

	static String me(MainActivity main, int id) {
		return ((TextView) view(main, id)).getText().toString();
	}

	static String supplier(String field) {
		// Reads one field of supplier 1's row in the server, where the id is matched as the string
		// "1".
		return server.find("suppliers", "suppliuerId", "1").get(field).getAsString();
	}

	/** MyInfoActivity's result goes back to the 我 tab, which loads the profile again. */
	static void back(MainActivity main, Activity from) {
		// Passes from's own intent, result code and result intent to main, as if from had finished
		// and returned to it.
		shadowOf(main).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}

	@Test
	public void profileShowsTheSupplierAndItsRowsOpenTheirScreens() {
		loggedIn();
		MainActivity main = meTab();
		assertEquals("安居装饰", me(main, R.id.item_name));
		assertEquals("保证金:5000", me(main, R.id.tv_baozhengjin));
		assertEquals("接单数:12", me(main, R.id.tv_jiedanshu));
		assertEquals("版本号 1.0", me(main, R.id.tv_version));
		// rows and screens are parallel arrays, and row i must start the activity named at
		// screens[i]. getNextStartedActivity takes each start off the queue, so every pass of the
		// loop sees only its own click.
		int[] rows = { R.id.layout_myinfo, R.id.mylabel, R.id.lin_dariy, R.id.lin_mydesigner, R.id.yuyue_gongdi, R.id.kk_wallet, R.id.kk_setting };
		String[] screens = { "MyInfoActivity", "AutoLabelActivity", "MyDiaryActivity", "MyDesigner", "BookSiteActivity", "WalletActivity", "SettingActivity" };
		for (int i = 0; i < rows.length; i++) {
			assertTrue(view(main, rows[i]).performClick());
			assertEquals("com.solrazo.appjkkb.ui.activity." + screens[i], shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		// J11 the user agreement
		assertTrue(view(main, R.id.kk_protcol).performClick());
		ProtocolActivity protocol = next(main, ProtocolActivity.class);
		assertEquals("用户协议", text(protocol, R.id.topbar_title));
		// The agreement is loaded from the app's assets, not from the server.
		assertEquals("file:///android_asset/protocol.html", shadowOf((WebView) protocol.findViewById(R.id.protocol_content)).getLastLoadedUrl());
	}

	@Test
	public void logoutClearsTheLogin() {
		loggedIn();
		// The same cid is put both in the preferences and in supplier 1's server row, so the
		// assertion below can show that logout removed it from the server.
		PreferenceUtil.getInstance().putString("cid", "cid-1");
		server.find("suppliers", "suppliuerId", "1").addProperty("cid", "cid-1");
		MainActivity main = meTab();
		assertTrue(view(main, R.id.btn_logout).performClick());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您确定要退出登录吗", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(main::isFinishing);
		assertEquals(0, PreferenceUtil.getInstance().getInt("suppliuerid", 0));
		assertEquals("", PreferenceUtil.getInstance().getString("suppliuername", ""));
		assertFalse(server.find("suppliers", "suppliuerId", "1").has("cid"));
		next(main, LoginActivity.class);
		// the next start asks for the login
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// Three seconds of main looper time let the welcome screen decide where to go. With the
		// login cleared, it goes to LoginActivity.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		next(welcome, LoginActivity.class);
	}

	@Test
	public void companyNameChangedInMyInfoShowsInTheProfile() {
		loggedIn();
		MainActivity main = meTab();
		assertTrue(view(main, R.id.layout_myinfo).performClick());
		MyInfoActivity info = next(main, MyInfoActivity.class);
		assertEquals("安居装饰", text(info, R.id.shortname));
		// The password row starts ModifyLoginPwdActivity. next takes that start, so the next
		// click's start is checked on its own.
		click(info, R.id.password);
		next(info, ModifyLoginPwdActivity.class);
		click(info, R.id.layout_label);
		assertEquals("com.solrazo.appjkkb.ui.activity.AutoLabelActivity", shadowOf(info).getNextStartedActivity().getComponent().getClassName());
		click(info, R.id.layout_shortname);
		ShortNameActivity name = next(info, ShortNameActivity.class);
		((EditText) name.findViewById(R.id.edit_shortname)).setText("可可建材");
		click(name, R.id.topbar_right_txt);
		waitFor(name::isFinishing);
		// The new name is on the server once the name screen has finished, before info hears about
		// it.
		assertEquals("可可建材", supplier("spname"));
		// The name screen's result is handed to info by hand, and the name row then shows the new
		// value.
		shadowOf(info).receiveResult(name.getIntent(), shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
		assertEquals("可可建材", text(info, R.id.shortname));
		click(info, R.id.topbar_left_btn);
		back(main, info);
		// Passes once the 我 tab has loaded the profile again after back.
		waitFor(() -> "可可建材".equals(me(main, R.id.item_name)));
	}

	@Test
	public void companyNameMustBeOneToTwentyCharacters() {
		loggedIn();
		ShortNameActivity name = Robolectric.buildActivity(ShortNameActivity.class).setup().get();
		// Saving with the field empty gives the empty-name toast.
		click(name, R.id.topbar_right_txt);
		waitForToast("公司名称不能为空");
		((EditText) name.findViewById(R.id.edit_shortname)).setText("一二三四五六七八九十一二三四五六七八九十一");
		click(name, R.id.topbar_right_txt);
		waitForToast("公司名称不能20个字符");
		assertFalse(name.isFinishing());
		// Neither refusal reached the server, so supplier 1 keeps its name.
		assertEquals("安居装饰", supplier("spname"));
	}

	/**
	 * Writes an 8 by 8 bitmap as a JPEG of quality 90 into file, creating its parent folders
	 * first, and returns the same file.
	 */
	private static File jpeg(File file) throws Exception {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return file;
	}

	@Test
	public void portraitFromGalleryAndCropIsUploaded() throws Exception {
		loggedIn();
		MainActivity main = meTab();
		assertTrue(view(main, R.id.layout_myinfo).performClick());
		MyInfoActivity info = next(main, MyInfoActivity.class);
		click(info, R.id.change_touxiang);
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_choosepic).performClick();
		Intent gallery = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, gallery.getAction());
		File picked = jpeg(new File(info.getCacheDir(), "picked.jpg"));
		// The picked file comes back as the data URI of the chooser's result, and the screen then
		// starts a crop of it.
		shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		Intent crop = shadowOf(info).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		File cropped = jpeg(new File(info.getCacheDir(), "crop.jpg"));
		// The cropped file returned from the crop is what gets uploaded, and the upload ends with
		// the success toast.
		shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cropped)));
		waitForToast("提交成功");
		String img = supplier("img");
		// The server keeps the upload under its own files path and stores that URL as the
		// supplier's img.
		assertTrue(img.startsWith(server.url() + "/files/"));
		assertNotNull(((ImageView) info.findViewById(R.id.item_logo)).getDrawable());
		// the profile loads the new portrait
		click(info, R.id.topbar_left_btn);
		back(main, info);
		// Each time it is checked, this condition clicks the info row again and reads the MyInfo
		// extra that the tab passes to MyInfoActivity. It holds once the reloaded profile carries
		// the uploaded img.
		waitFor(() -> {
			assertTrue(view(main, R.id.layout_myinfo).performClick());
			MeResult.MyInfo data = (MeResult.MyInfo) shadowOf(main).getNextStartedActivity().getSerializableExtra("info");
			return img.equals(data.getImg());
		});
	}

	@Test
	public void cameraPhotoIsCroppedAfterARecreationAndACancelledCameraCropsNothing() throws Exception {
		// DesignerInfoTest.MediaStoreStandIn is registered under MediaStore.AUTHORITY before the
		// screen starts.
		Robolectric.setupContentProvider(DesignerInfoTest.MediaStoreStandIn.class, MediaStore.AUTHORITY);
		loggedIn();
		// An empty MyInfo, made through an outer MeResult because MyInfo is an inner class, is
		// enough for the screen to start.
		Intent start = new Intent().putExtra("info", new MeResult().new MyInfo());
		ActivityController<MyInfoActivity> screen = Robolectric.buildActivity(MyInfoActivity.class, start).setup();
		click(screen.get(), R.id.change_touxiang);
		ShadowDialog.getLatestDialog().findViewById(R.id.bt_takepic).performClick();
		Intent camera = shadowOf(screen.get()).getNextStartedActivity();
		// A cancelled camera with no data must start no crop, which the assertion below checks.
		shadowOf(screen.get()).receiveResult(camera, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(screen.get()).getNextStartedActivity());
		// the camera is in front while the screen is recreated
		File photo = jpeg(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		// The screen is destroyed and created again while the camera is in front, so the crop
		// below shows that the photo's path survives the recreation.
		MyInfoActivity info = screen.recreate().get();
		shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
		Intent crop = shadowOf(info).getNextStartedActivity();
		// The crop is started on the file the camera was told to write, even though the camera's
		// result carried no data.
		assertEquals(photo, new File(crop.getData().getPath()));
		File cropped = jpeg(new File(info.getCacheDir(), "crop.jpg"));
		shadowOf(info).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cropped)));
		waitForToast("提交成功");
	}
}
