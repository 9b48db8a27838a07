/*
 * Shows the user's name and portrait, and lets them change the portrait, the short name, the
 * password and labels. A new portrait comes from the camera (request 21) or a picked image
 * (request 1). Each is sent to a crop screen with request code 2, whose result is resolved to a
 * file path and posted by uploadPhoto as a multipart form. The fields fileUri, image and file
 * carry state across these asynchronous results: the camera's target Uri, the bitmap shown after a
 * successful upload, and the last uploaded file, which both exit paths delete. A changed short
 * name arrives as result code 1 and is handed back to the caller on exit.
 */
package com.solrazo.appjkkb.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.app.Constant;
import com.solrazo.appjkkb.net.BaseResult;
import com.solrazo.appjkkb.net.RequestParams.MeParams;
import com.solrazo.appjkkb.net.ResponseResult.MeResult;
import com.solrazo.appjkkb.photopick.CameraPhotoUtil;
import com.solrazo.appjkkb.ui.fragment.MeFragment;
import com.solrazo.appjkkb.utils.PreferenceUtil;
import com.solrazo.appjkkb.utils.Util;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MyInfoActivity extends JKKTopBarActivity implements
		View.OnClickListener {
	/**
	 * Serializable profile from the launching Intent's "info" extra; initData reads its name and
	 * image URL, so the extra must be present.
	 */
	private MeResult.MyInfo info;
	private static final int SELECT_PICTURE = 1;
	/**
	 * Last image path resolved from a camera or picker result; overwritten on each pick.
	 */
	private String path = "";
	private BitmapUtils utils;
	private ImageView item_logo;
	private TextView tv_shortname;
	/**
	 * Set from a result code 1 and returned as the "name" extra on exit; while null or empty, no
	 * result is set.
	 */
	private String shortName;
	/**
	 * The file last passed to uploadPhoto; both exit paths delete it.
	 */
	File file;

	/**
	 * Bottom dialog for choosing a portrait source, built anew on each change_touxiang click.
	 */
	private Dialog dialog;
	/**
	 * Output location handed to the camera; the RESULT_CAMERA branch reads the photo path from it
	 * rather than from the returned Intent.
	 */
	private Uri fileUri;
	private static final String RESTORE_FILEURI = "fileUri";
	final int RESULT_CAMERA = 21;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			fileUri = savedInstanceState.getParcelable(RESTORE_FILEURI);
		}
		utils = new BitmapUtils(this);
		initView();
		initData();
	}

	private void initData() {
		info = (MeResult.MyInfo) this.getIntent().getSerializableExtra("info");
		tv_shortname.setText(info.getName());
		// The placeholder is configured before display so a bad or missing image URL falls back to
		// it.
		utils.configDefaultLoadFailedImage(R.drawable.kk_default_user_portrait_corner);
		utils.display(item_logo, info.getImg());
	}

	private void initView() {
		LayoutInflater.from(this).inflate(R.layout.kk_activity_my_info,
				topContentView);
		topContentView.setOnClickListener(this);
		setLeftButton(R.drawable.kk_ic_top_back);
		setLeftButtonListener(this);
		setTitle("个人信息");

		tv_shortname = (TextView) findViewById(R.id.shortname);
		item_logo = (ImageView) findViewById(R.id.item_logo);

		findViewById(R.id.layout_label).setOnClickListener(this);
		findViewById(R.id.layout_shortname).setOnClickListener(this);
		findViewById(R.id.password).setOnClickListener(this);
		findViewById(R.id.change_touxiang).setOnClickListener(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The camera may outlive this instance; its photo's Uri must survive a recreation.
		outState.putParcelable(RESTORE_FILEURI, fileUri);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Camera result: the photo was written to fileUri, so the returned Intent is not read.
		if (requestCode == RESULT_CAMERA && resultCode == RESULT_OK) {
			Log.d("llj", "拍完照片之后返回的路径" + fileUri);
			// Turns the Uri's string form into a file path by dropping its first six characters.
			path = fileUri.toString().substring(6);

			// This local shadows the field, so the file deleted on exit is not changed here.
			File file = new File(path);

			startActivityForResult(
					Util.startPhotoZoom(Uri.fromFile(file), 1, 1, 80, 80), 2);
		} else if (requestCode == SELECT_PICTURE) {
			// Request code 1 also launches ShortNameActivity, so its result passes through here
			// too; only an Intent carrying a data Uri goes on to cropping, and the result code is
			// not checked.
			if (data != null) {
				if (data.getData() != null) {
					// Util.getPath resolves the content Uri to a filesystem path for the crop
					// input.
					path = Util.getPath(this, data.getData());
					Log.d("llj", "选择照片的路径:" + path);
					File newfile = new File(path);
					// 调用剪裁图片
					startActivityForResult(
							Util.startPhotoZoom(Uri.fromFile(newfile), 1, 1,
									80, 80), 2);
				}
			}

		} else if (requestCode == 2) {
			// Crop result: either a Uri naming the cropped file, or a bitmap in the "data" extra
			// that must first be written to disk.
			if (data != null) {
				if (data.getData() != null) {
					image = BitmapFactory.decodeFile(Util.getRealFilePath(this, data.getData()));
					uploadPhoto(Util.getRealFilePath(this, data.getData()));
				} else if (data != null) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						Log.d("llj", "extras中的数据:"
								+ extras.getParcelable("data"));
						// Kept in a field so onSuccess can show it and onDestroy can recycle it.
						image = (Bitmap) extras.getParcelable("data");
						if (image != null) {

							try {
								// The bitmap is compressed as JPEG at quality 100 into a fixed
								// file in the external storage root, overwritten on each crop, and
								// that path is uploaded.
								File tempFile = new File(Environment
										.getExternalStorageDirectory()
										.getPath() + "/touxiang.jpg");
								FileOutputStream out = new FileOutputStream(tempFile);
								image.compress(Bitmap.CompressFormat.JPEG, 100, out);
								// Closed before the upload so the whole image is on disk when the
								// request reads it.
								out.close();
								Log.d("llj", "这里的路径:" + tempFile.getAbsolutePath());
								uploadPhoto(tempFile.getAbsolutePath());
							} catch (IOException e) {
								Log.d("llj", "错误:" + e);
								e.printStackTrace();
								// A write failure skips the upload and only shows a toast.
								Toast.makeText(this, "头像上传失败", Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(this, "头像上传失败", Toast.LENGTH_SHORT)
									.show();
						}
					}
				}
			}
			// The dialog field is only set by change_touxiang, and the crop is only reached from
			// that dialog's buttons; a recreated screen has no dialog.
			if (dialog != null) {
				dialog.dismiss();
			}
		}
		// Checked after the request-code branches and independent of them; a result code of 1
		// (Activity.RESULT_FIRST_USER) carries a new short name in the "name" extra.
		if (resultCode == 1) {
			if (data != null && !TextUtils.isEmpty(data.getStringExtra("name"))) {
				tv_shortname.setText(data.getStringExtra("name"));
			}
			// shortName takes the extra even when empty; both exit paths test it with
			// TextUtils.isEmpty, so an empty name counts as no change.
			shortName = data.getStringExtra("name");
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// These three buttons live in the dialog built under change_touxiang, which routes them
		// back to this listener.
		case R.id.bt_takepic:
			camera();
			break;
		case R.id.bt_choosepic: {
			// The picker is limited to openable image content; its result returns as
			// SELECT_PICTURE.
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			startActivityForResult(Intent.createChooser(intent, "选择图片"),
					SELECT_PICTURE);
			break;
		}
		case R.id.bt_cancel:
			// Reached from the dialog's cancel button, which is wired only when the dialog is
			// built.
			dialog.dismiss();
			break;
		// Top-bar back repeats onBackPressed: return the new name, delete the uploaded file,
		// finish.
		case R.id.topbar_left_btn:
			if (!TextUtils.isEmpty(shortName)) {
				Intent returnintent = new Intent();
				returnintent.putExtra("name", shortName);
				// The result code is MeFragment.SHORTNAME_REQUEST, not RESULT_OK.
				setResult(MeFragment.SHORTNAME_REQUEST, returnintent);
			}
			if (file != null) {
				file.delete();
			}
			finish();
			break;
		case R.id.change_touxiang:
			dialog = new Dialog(this);
			String[] ss = new String[] { "拍照", "我的相册", "取消" };

			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 隐藏标题
			// The content view is sized to match the dialog window.
			dialog.addContentView(
					View.inflate(this, R.layout.activity_kk_changepic, null),
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT));
			dialog.getWindow().setGravity(Gravity.BOTTOM); // 设置在底部

			dialog.findViewById(R.id.bt_takepic).setOnClickListener(this);

			dialog.findViewById(R.id.bt_choosepic).setOnClickListener(this);

			dialog.findViewById(R.id.bt_cancel).setOnClickListener(this);

			dialog.show();
			break;
		case R.id.layout_shortname:
			Intent intent = new Intent(this, ShortNameActivity.class);
			// Its result returns under request code 1, shared with SELECT_PICTURE.
			startActivityForResult(intent, 1);
			break;
		case R.id.password:
			Intent intent1 = new Intent(this, ModifyLoginPwdActivity.class);
			startActivity(intent1);
			break;
		case R.id.layout_label:
			Intent label = new Intent(this, AutoLabelActivity.class);
			startActivity(label);
			break;
		}

	}

	public void camera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// A fresh output Uri for each capture.
		fileUri = CameraPhotoUtil.getOutputMediaFileUri();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
		startActivityForResult(intent, RESULT_CAMERA);
	}

	/**
	 * Most recent bitmap, decoded from the crop file or taken from the crop's "data" extra;
	 * onDestroy frees it.
	 */
	Bitmap image;

	/**
	 * 上传服务器
	 */
	private void uploadPhoto(String path) {
		RequestParams params = new RequestParams();
		MeParams mparams;
		// Stored in the field so leaving the screen deletes it, whether or not the upload
		// succeeded.
		file = new File(path);
		// Sent as a multipart file part named "head", beside a "json" part holding the serialized
		// MeParams.
		params.addBodyParameter("head", file);

		// Supplier id from preferences; a missing value gives -1, sent as the string "-1".
		int spId = PreferenceUtil.getInstance().getInt("suppliuerid", -1);
		mparams = new MeParams();

		mparams.setSpid(spId + "");
		mparams.setLogin_user("test");

		HttpUtils http = new HttpUtils();
		String url = Constant.server("http://api.example/jkkpInter/supplier_update_img.do");
		Gson gson = new Gson();
		String jsonstr = gson.toJson(mparams);
		params.addBodyParameter("json", jsonstr);
		Log.d("llj", "入参报文" + jsonstr);
		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
						showProgressBar(true, "正在上传头像");
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						if (isUploading) {
							// Progress is only logged, e.g. "upload: 2048/8192" while sending.
							Log.d("upload:", "upload: " + current + "/" + total);

						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						showProgressBar(false);
						Gson gson = new Gson();
						BaseResult result = gson.fromJson(responseInfo.result,
								BaseResult.class);
						// Done code "0000" means success. The portrait is set from image, the cropped
						// bitmap or the file the crop's Uri names.
						if (result != null
								&& "0000".equals(result.getDoneCode())) {
							Toast.makeText(MyInfoActivity.this, "提交成功",
									Toast.LENGTH_SHORT).show();
							item_logo.setImageBitmap(image);
						} else {
							// Any other done code, or a body that parses to null, leaves the old
							// portrait in place.
							Toast.makeText(MyInfoActivity.this, "提交失败",
									Toast.LENGTH_SHORT).show();
						}
						showProgressBar(false);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// On network failure a toast is shown; file still names the upload, so it
						// is deleted on exit.
						Toast.makeText(MyInfoActivity.this, "您的网络不给力,请稍后重试",
								Toast.LENGTH_SHORT).show();
						showProgressBar(false);
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (image != null) {
			// Frees the pixels of the last bitmap.
			image.recycle();
		}
	}

	@Override
	public void onBackPressed() {
		// Same exit steps as the top-bar back button in onClick; keep the two in step when
		// changing either.
		if (!TextUtils.isEmpty(shortName)) {
			Intent returnintent = new Intent();
			returnintent.putExtra("name", shortName);
			setResult(MeFragment.SHORTNAME_REQUEST, returnintent);
		}
		if (file != null) {
			file.delete();
		}
		finish();
	}

}
