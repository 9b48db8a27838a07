/*
 * Shows one designer's profile, fetched by the id in the intent, and, when the intent's enable
 * flag is true, lets the user choose an avatar and submit a new designer. Choosing an avatar runs
 * in steps through onActivityResult: first the camera or gallery result, then a crop under request
 * code 2, which sets realFilePath. The add button checks the four text fields and realFilePath
 * before addDesigner sends a multipart POST. actionStatus records that an upload has started, so
 * onResume can show the progress bar again.
 */
package com.solrazo.appjkkb.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.app.Constant;
import com.solrazo.appjkkb.net.BaseResult;
import com.solrazo.appjkkb.net.NetTask;
import com.solrazo.appjkkb.net.RequestParams.AddDesignerParams;
import com.solrazo.appjkkb.net.RequestParams.SheJiShiDetailParams;
import com.solrazo.appjkkb.net.ResponseResult.SheJiShiDetailResult;
import com.solrazo.appjkkb.photopick.CameraPhotoUtil;
import com.solrazo.appjkkb.photopick.PhotoPickActivity;
import com.solrazo.appjkkb.utils.KeyBoardUtils;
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

/**
 * 供应商中个人中心里----》添加设计师
 * 
 * 
 */
public class MyDesignerInfoActivity extends JKKTopBarActivity implements
		View.OnClickListener {
	EditText edit_name, edit_posi, edit_info, edit_sheji;

	ImageView img_me;

	private Dialog dialog;

	private RelativeLayout layout_imgme;

	/**
	 * Local path of the cropped avatar, set only in the request-code-2 branch of onActivityResult;
	 * an empty value blocks submission, and addDesigner builds the uploaded file from it.
	 */
	private String realFilePath;

	private BitmapUtils utils;

	/**
	 * Set true when the upload starts and back to false on failure; onResume reads it so the
	 * progress bar stays visible after the screen is resumed.
	 */
	private boolean actionStatus = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		utils = new BitmapUtils(this);
		LayoutInflater.from(this).inflate(R.layout.kk_mydesigner_info,
				topContentView);
		setLeftButton(R.drawable.kk_ic_top_back);
		setTitle("个人信息");
		setLeftButtonListener(this);
		setLeftTextListener(this);
		initView();
		Intent intent = getIntent();
		// Both the read-only mode and the avatar dialog depend on the same "enable" extra, which
		// defaults to false.
		setStatus(intent.getBooleanExtra("enable", false));
		getDesign(intent.getStringExtra("designid"));
	}

	private void initView() {
		edit_name = (EditText) findViewById(R.id.edit_name);
		edit_posi = (EditText) findViewById(R.id.edit_posi);
		edit_info = (EditText) findViewById(R.id.edit_info);
		edit_sheji = (EditText) findViewById(R.id.edit_sheji);
		img_me = (ImageView) findViewById(R.id.img_me);

		layout_imgme = (RelativeLayout) findViewById(R.id.layout_imgme);
		layout_imgme.setOnClickListener(this);
		topContentView.setOnClickListener(this);
	}

	/**
	 * Removing the key listeners makes the fields read-only while still showing text; only in
	 * editable mode is the right-hand add button shown and wired to onClick.
	 */
	private void setStatus(boolean isenable) {
		if (!isenable) {
			edit_name.setKeyListener(null);
			edit_posi.setKeyListener(null);
			edit_info.setKeyListener(null);
			edit_sheji.setKeyListener(null);
		} else {
			setRightText("添加");
			setRightTextListener(this);
		}
	}

	

	/**
	 * 设计师个人信息
	 * 
	 * @param id
	 */
	private void getDesign(String id) {
		NetTask<SheJiShiDetailParams> task = new NetTask<SheJiShiDetailParams>() {

			@Override
			protected void onError(VolleyError error) {
				super.onError(error);
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			// A null result or null data leaves the fields as they were, so a failed parse shows
			// an empty form rather than crashing.
			@Override
			protected void onPostExecute(String response) {
				super.onPostExecute(response);
				Gson gson = new Gson();
				SheJiShiDetailResult paser = gson.fromJson(response,
						SheJiShiDetailResult.class);
				Log.d("llj", "设计师详情信息：" + response);
				String jsontest=gson.toJson(paser);
				Log.d("llj", "转化后的设计师信息：" + jsontest);
				if (paser != null && paser.getData() != null) {
					SheJiShiDetailResult.SingleSheJiShi data = paser.getData();
					edit_name.setText(data.getName());
					edit_posi.setText(data.getJob());
					edit_info.setText(data.getIntroduce());
					edit_sheji.setText(data.getSjs());
					BitmapUtils utils = new BitmapUtils(
							MyDesignerInfoActivity.this);
					Log.d("llj", "图片路径：" + data.getImg());
					utils.display(img_me, data.getImg());
				}
			}
		};

		SheJiShiDetailParams params = new SheJiShiDetailParams();
		params.setSid(id);
		params.setLogin_user("sjs_xiangqing");
		// The detail request carries the designer id as sid and the endpoint name as login_user.
		task.execute("sjs_xiangqing.do", params);
	}

	/**
	 * Target file used only when the crop result comes back as a bitmap in the extras rather than
	 * as a content Uri.
	 */
	private Uri tempUri = Uri.parse(Environment.getExternalStorageDirectory()
			.getPath() + "/touxiang.jpg");

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_takepic: // 照相机

			camera();
			break;
		case R.id.bt_choosepic: // 照片选择
			Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
			getAlbum.addCategory(Intent.CATEGORY_OPENABLE);
			getAlbum.setType("image/*");
			startActivityForResult(Intent.createChooser(getAlbum, "选择图片"),
					SELECT_PICTURE);
			break;
		case R.id.bt_cancel: // 取消

			dialog.dismiss();
			break;
		case R.id.topbar_left_btn:
		case R.id.topbar_left_txt:
			finish();
			break;
		case R.id.act_base_root:
			KeyBoardUtils.closeKeyboard(this);
			break;
		case R.id.topbar_right_txt:
			// Each empty field overwrites errormes, so with exactly one gap its own message is
			// shown; with two or more, for example name and avatar both empty, nullitem is 2 and
			// the generic prompt is used instead.
			String errormes = "";
			int nullitem = 0;
			if (TextUtils.isEmpty(edit_name.getText())) {
				errormes = "请完善名字信息";
				nullitem++;
			}
			if (TextUtils.isEmpty(edit_posi.getText())) {
				errormes = "请完善职位信息";
				nullitem++;
			}
			if (TextUtils.isEmpty(edit_info.getText())) {
				errormes = "请完善个人介绍";
				nullitem++;
			}
			if (TextUtils.isEmpty(edit_sheji.getText())) {
				errormes = "请完善设计理念";
				nullitem++;
			}
			if (TextUtils.isEmpty(realFilePath)) {
				errormes = "请添加头像";
				nullitem++;
			}
			if (nullitem > 1) {
				errormes = "请完善信息";
			}
			if (nullitem > 0) {
				Toast.makeText(this, errormes, Toast.LENGTH_SHORT).show();
				// Leaves the switch without calling addDesigner, so nothing is sent until every
				// field and the avatar are set.
				break;
			}

			addDesigner();
			break;
		case R.id.layout_imgme:
			// The avatar picker opens only in editable mode; in read-only mode, tapping the avatar
			// does nothing.
			if (getIntent().getBooleanExtra("enable", false)) {
				String[] data = new String[] { "拍照", "我的相册", "取消" };
				dialog = new Dialog(this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.addContentView(View.inflate(this,
						R.layout.activity_kk_changepic, null),
						new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.MATCH_PARENT));
				dialog.getWindow().setGravity(Gravity.BOTTOM);
				dialog.findViewById(R.id.bt_takepic).setOnClickListener(this);
				dialog.findViewById(R.id.bt_choosepic)
						.setOnClickListener(this);
				dialog.findViewById(R.id.bt_cancel).setOnClickListener(this);
				dialog.show();
			}
			break;
		default:
			break;
		}
	}

	final int RESULT_CAMERA = 21;

	/**
	 * 拍照
	 */
	public void camera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 创建一个文件来保存图片
		fileUri = CameraPhotoUtil.getOutputMediaFileUri();
		// 将文件路径信息存入Intent中
		intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
		// 启动Camera activity
		startActivityForResult(intent, RESULT_CAMERA);
	}

	private static final String RESTORE_FILEURI = "fileUri";
	private static final int SELECT_PICTURE = 1;

	// 拍照后的返回的图片URI
	private Uri fileUri;
	private String path;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == RESULT_CAMERA && resultCode == RESULT_OK) { // 拍照
			Log.d("llj", "拍完照片之后返回的路径" + fileUri);

			// Drops the first six characters of the Uri string and uses the rest as the file path
			// for the crop step.
			path = fileUri.toString().substring(6);
			File file = new File(path);
			// The crop intent's result returns under request code 2, handled further down.
			startActivityForResult(Util.startPhotoZoom(Uri.fromFile(file), 1, 1,
					80, 80), 2);
		} else if (requestCode == SELECT_PICTURE) { // 选择
			Log.d("llj", "选择照片后的结果码:" + resultCode);
			if (data != null && data.getData() != null) {
				path = Util.getPath(this, data.getData());
				File myfile = new File(path);
				Log.d("llj", "选择完照片的路径:" + path);
				startActivityForResult(Util.startPhotoZoom(Uri.fromFile(myfile),
						1, 1, 80, 80), 2);
			} else {
				Log.d("llj", "选择照片返回的数据为空啊" + data);
			}
		} else if (requestCode == 2) { // 返回的裁剪结果
			if (data != null) {
				if (data.getData() != null) {
					realFilePath = Util.getRealFilePath(this, data.getData());
					Log.d("llj", "裁剪后返回的数据" + realFilePath);
					utils.display(img_me, realFilePath);
				} else {
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						Log.d("llj", "extras中的数据:"
								+ bundle.getParcelable("data"));

						// The bitmap is written as JPEG to the tempUri file, replacing any earlier
						// copy, so realFilePath always points at a file on disk that addDesigner
						// can upload.
						Bitmap photo = bundle.getParcelable("data");
						File file = null;
						try {
							file = new File(Util.getRealFilePath(this, tempUri));
							if (file.exists()) {
								file.delete();
							}
							FileOutputStream out = new FileOutputStream(file);
							photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
							out.close();
							realFilePath = Util.getRealFilePath(this, tempUri);
							img_me.setImageBitmap(photo);
						} catch (IOException e) {
							Log.d("llj", "错误:" + e);
							e.printStackTrace();
						}
					}
				}
			} else {
				Log.d("llj", "裁剪后返回的数据为空啊" + data);
			}
			Log.d("llj", "裁剪后的结果码:" + resultCode);
			// A screen made anew while the camera or crop app was in front has no dialog.
			if (dialog != null) {
				dialog.dismiss();
			}
		} else {
			// Results under RESULT_UPLOAD_TOUXIANG also land here, since no branch above matches
			// that code.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restores the camera target Uri if the activity was recreated while the camera was open;
		// if nothing was saved, it is null.
		fileUri = savedInstanceState.getParcelable(RESTORE_FILEURI);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (fileUri != null) {
			outState.putParcelable(RESTORE_FILEURI, fileUri);
		}
	}

	public static final int RESULT_UPLOAD_TOUXIANG =  2000; // 上传头像 


	/**
	 * 添加设计师
	 */
	public void addDesigner() {
		RequestParams params = new RequestParams();
		File file = new File(realFilePath);
		// The avatar part's name is the prefix plus the file's own name, for example
		// TOUXIANG_touxiang.jpg for the bitmap-crop path.
		params.addBodyParameter("TOUXIANG_" + file.getName(), file);

		AddDesignerParams jsonparams = new AddDesignerParams();
		jsonparams.setLogin_user("addDesignStaff");
		jsonparams.setSuppId(PreferenceUtil.getInstance()
				.getInt("suppliuerid", 0) + "");
		jsonparams.setStaffIntroduce(edit_info.getText().toString().trim());
		jsonparams.setStaffJob(edit_posi.getText().toString().trim());
		jsonparams.setStaffName(edit_name.getText().toString().trim());
		jsonparams.setStaffTheory(edit_sheji.getText().toString().trim());

		Gson gson = new Gson();
		String jsonstr = gson.toJson(jsonparams);

		HttpUtils http = new HttpUtils();

		String url = Constant.server("http://www.decor-app.example/jkkpInter/addDesignStaff.do");

		Log.d("llj", "添加设计师的入参报文:" + jsonstr);
		// The text fields travel as one JSON string in the "json" form field, next to the file
		// part.
		params.addBodyParameter("json", jsonstr);

		http.send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
						Log.d("upload:", "conn...");
						actionStatus = true;
						showProgressBar(true, "正在添加");
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						if (isUploading) {
							Log.d("upload:", "upload: " + current + "/" + total);
						}
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.d("llj", "返回的结果:" + responseInfo.result);
						showProgressBar(false);
						Gson gson = new Gson();
						BaseResult base = gson.fromJson(responseInfo.result,
								BaseResult.class);
						System.out.println("upload:" + (base != null ? base.getDoneCode() : null));
						// Only a done code of "0000" counts as success; whatever the outcome, the
						// screen then closes, so actionStatus is not reset on this path.
						if (base != null
								&& "0000".equals(base.getDoneCode())) {
							Toast.makeText(MyDesignerInfoActivity.this, "添加成功",
									Toast.LENGTH_SHORT).show();
						} else {
							showProgressBar(false);
							Toast.makeText(MyDesignerInfoActivity.this, "添加失败",
									Toast.LENGTH_SHORT).show();
						}
						finish();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Log.d("upload:", "onFailure:" + msg);
						Toast.makeText(MyDesignerInfoActivity.this,
								"您的网络不给力,请稍后重试 ", Toast.LENGTH_SHORT).show();
						showProgressBar(false);
						// Clearing the flag leaves the form open, so the user can press add again.
						actionStatus = false;
					}
				});
	}

	

	// 启动选择图片页
	@SuppressWarnings("unused")
	private void startPhotoPickActivity() {
		int maxAdoders = 5;
		int count = 1;
		// count is fixed at 1, so the picker always opens with a maximum of one image.
		if (count <= 0) {
			Toast.makeText(this,
					String.format("最多能添加%d张图片", maxAdoders),
					Toast.LENGTH_LONG).show();
		} else {
			Intent intent = new Intent(this, PhotoPickActivity.class);
			intent.putExtra("EXTRA_MAX", count);
			startActivityForResult(intent, RESULT_UPLOAD_TOUXIANG);
		}
	}
	@Override
	public void onResume() {
		// Runs before super.onResume, so the bar matches actionStatus when the screen comes back,
		// for example after rotation during an upload.
		showProgressBar(actionStatus, "正在添加");
		super.onResume();
	}
}
