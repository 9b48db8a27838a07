package com.solrazo.appjkkb.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.net.NetTask;
import com.solrazo.appjkkb.net.ParaseJson;
import com.solrazo.appjkkb.net.RequestParams.VersionParams;
import com.solrazo.appjkkb.net.ResponseResult.Version;
import com.solrazo.appjkkb.ui.base.JKKBaseFragmentActivity;
import com.solrazo.appjkkb.ui.fragment.OrdersFragment;
import com.solrazo.appjkkb.ui.fragment.ScheduleFragment;
import com.solrazo.appjkkb.utils.Logger;
import com.solrazo.appjkkb.utils.PreferenceUtil;
import com.solrazo.appjkkb.widget.NaviTabButton;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends JKKBaseFragmentActivity {

	/**
	 * 外面获取Activity
	 * 
	 * @return MainActivity
	 */
	public static MainActivity getMainActivity() {
		// Returns the instance stored by the latest onCreate, or null if none has run yet.
		return activity;
	}

	private Logger logger = Logger.getLogger(MainActivity.class);

	/**
	 * Assigned in onCreate, so it always points at the most recently created instance.
	 */
	private static MainActivity activity;

	private static final Fragment ScheduleFragment = null;

	/**
	 * Indexes 0 to 3 hold the orders, schedule, diary and activities fragments, in the same order
	 * as the tab buttons, so one index selects both.
	 */
	public Fragment[] mFragments;

	/**
	 * 底部
	 */

	private NaviTabButton[] mTabButtons;

	/**
	 * Installed version code read in onCreate; sent in the version request and compared with the
	 * server's version before prompting.
	 */
	private int versionCode;

	/**
	 * Set by download before the request starts and read back in onSuccess to build the install
	 * intent.
	 */
	private String apkPath;
	
	private PreferenceUtil sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call has to stay ahead
		// of the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Published before the layout is built so getMainActivity returns this instance from then
		// on.
		activity = this;
		setContentView(R.layout.kk_activity_main);

		pm = this.getPackageManager();

		PackageInfo packageInfo = null;
		try {
			packageInfo = pm.getPackageInfo(getPackageName(), 0);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		// Must be set before loadVersion, which sends it as the current version.
		this.versionCode = packageInfo.versionCode;

		// loadVersion only starts an asynchronous request; initTab and initFragment must run
		// before setFragmentIndicator because it indexes both arrays.
		loadVersion();
		initTab();
		initFragment();
		setFragmentIndicator(0);
	}

	@Override
	public void onResume() {
		super.onResume();
		System.gc();
		// "2" opens the orders tab on its first sub page and "3" the schedule tab on its second
		// sub page; any other value, or an empty one, keeps the current tab.
		String type=PreferenceUtil.getInstance().get("type");
		if (!TextUtils.isEmpty(type)) {
			switch (type) {
			case "2":
				setItemFragmentIndicator(0);
				break;
			case "3":
				setItemFragmentIndicator(1);
				break;
			default:
				break;
			}
		}
		// Cleared after every resume so a stored type switches tabs only once and later resumes do
		// not jump again.
		PreferenceUtil.getInstance().putString("type", "");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		if (intent.getData() != null) {
			String scheme = intent.getData().getScheme();
			String host = intent.getData().getHost();
			if ("jkkb".equals(scheme)
					&& "main".equals(host)) {
				String path = intent.getData().getPath();
				if ("/order".equals(path)) {
					setFragmentIndicator(0);
				}

			}
		}
	}

	private void initFragment() {

		// Slot order must match the tab button indexes set in initTab.
		mFragments = new Fragment[4];

		mFragments[0] = getSupportFragmentManager().findFragmentById(
				R.id.fragment_orders);
		mFragments[1] = getSupportFragmentManager().findFragmentById(
				R.id.fragment_schedule);
		mFragments[2] = getSupportFragmentManager().findFragmentById(
				R.id.fragment_diary);
		mFragments[3] = getSupportFragmentManager().findFragmentById(
				R.id.fragment_activtes);
	}

	private void initTab() {

		mTabButtons = new NaviTabButton[5];

		// Each button's index equals its array slot and the matching fragment slot.
		mTabButtons[0] = (NaviTabButton) findViewById(R.id.tabbutton_orders);
		mTabButtons[1] = (NaviTabButton) findViewById(R.id.tabbutton_schedule);
		mTabButtons[2] = (NaviTabButton) findViewById(R.id.tabbutton_diary);
		mTabButtons[3] = (NaviTabButton) findViewById(R.id.tabbutton_activites);

		mTabButtons[0].setTitle("抢单");
		mTabButtons[0].setIndex(0);
		mTabButtons[0].setSelectedImage(getResources().getDrawable(
				R.drawable.ic_qiangdan_sel));
		mTabButtons[0].setUnselectedImage(getResources().getDrawable(
				R.drawable.ic_qiangdan_nor));

		mTabButtons[1].setTitle("日程");
		mTabButtons[1].setIndex(1);
		mTabButtons[1].setSelectedImage(getResources().getDrawable(
				R.drawable.ic_richeng_sel));
		mTabButtons[1].setUnselectedImage(getResources().getDrawable(
				R.drawable.ic_richeng_nor));

		mTabButtons[2].setTitle("日记");
		mTabButtons[2].setIndex(2);
		mTabButtons[2].setSelectedImage(getResources().getDrawable(
				R.drawable.ic_riji_sel));
		mTabButtons[2].setUnselectedImage(getResources().getDrawable(
				R.drawable.ic_riji_nor));

		mTabButtons[3].setTitle("我");
		mTabButtons[3].setIndex(3);
		mTabButtons[3].setSelectedImage(getResources().getDrawable(
				R.drawable.ic_wo_sel));
		mTabButtons[3].setUnselectedImage(getResources().getDrawable(
				R.drawable.ic_wo_nor));
	}

	/**
	 * One transaction hides all four fragments and shows the chosen one; commitAllowingStateLoss
	 * avoids the exception a plain commit throws after state is saved. which must be 0 to 3.
	 */
	public void setFragmentIndicator(int which) {
		getSupportFragmentManager().beginTransaction().hide(mFragments[0])
				.hide(mFragments[1]).hide(mFragments[2]).hide(mFragments[3])
				.show(mFragments[which]).commitAllowingStateLoss();

		mTabButtons[0].setSelectedButton(false);
		mTabButtons[1].setSelectedButton(false);
		mTabButtons[2].setSelectedButton(false);
		mTabButtons[3].setSelectedButton(false);

		// All buttons are cleared first, so exactly one ends up marked as selected.
		mTabButtons[which].setSelectedButton(true);
	}

	/**
	 * @param firstSelected
	 *            为日程页时是否选中第一项
	 * @param which
	 */
	public void setFragmentIndicator(boolean firstSelected, int which) {
		// Same switch as the single-argument overload, plus an optional reset of the schedule
		// page's sub page.
		getSupportFragmentManager().beginTransaction().hide(mFragments[0])
				.hide(mFragments[1]).hide(mFragments[2]).hide(mFragments[3])
				.show(mFragments[which]).commitAllowingStateLoss();

		mTabButtons[0].setSelectedButton(false);
		mTabButtons[1].setSelectedButton(false);
		mTabButtons[2].setSelectedButton(false);
		mTabButtons[3].setSelectedButton(false);
		// Only when the schedule tab is shown and firstSelected is true is its sub page set to 0;
		// otherwise it keeps whichever sub page it had.
		if (1 == which && firstSelected) {
			ScheduleFragment sf = (ScheduleFragment) mFragments[1];
			sf.setItemFragment(0);
		}
		mTabButtons[which].setSelectedButton(true);
	}

	/**
	 * 切换页面并选中其中的子页
	 * 
	 * @param which
	 */
	public void setItemFragmentIndicator(int which) {
		getSupportFragmentManager().beginTransaction().hide(mFragments[0])
				.hide(mFragments[1]).hide(mFragments[2]).hide(mFragments[3])
				.show(mFragments[which]).commitAllowingStateLoss();

		mTabButtons[0].setSelectedButton(false);
		mTabButtons[1].setSelectedButton(false);
		mTabButtons[2].setSelectedButton(false);
		mTabButtons[3].setSelectedButton(false);

		// Schedule opens on sub page 1 and orders on sub page 0; the diary and "me" tabs are only
		// shown.
		if (1 == which) {
			ScheduleFragment sf = (ScheduleFragment) mFragments[1];
			sf.setItemFragment(1);
		} else if (which == 0) {
			OrdersFragment of = (OrdersFragment) mFragments[0];
			of.selectItemFragment(0);
		}
		mTabButtons[which].setSelectedButton(true);
	}

	/**
	 * Returns to the orders tab.
	 */
	public void chatDoubleListener() {
		setFragmentIndicator(0);
	}

	/**
	 * Set in onCreate; hasNewVersion reads package info through it, so it can only be called after
	 * onCreate.
	 */
	private PackageManager pm;

	/**
	 * 提示下载最新的应用
	 * 
	 * @param url
	 *            下载地址
	 */
	public void load(final String url) {

		Log.d("llj", "进来了");
		// The message and download address come from the version field that loadVersion fills
		// before calling this.
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);

		dialog.setOnCancelListener(new OnCancelListener() {
			// 监听取消事件
			@Override
			public void onCancel(DialogInterface dialog) {

			}
		}).setTitle("提醒").setMessage(version.getDescr())
				.setNegativeButton("下次再说", new OnClickListener() {
					// "Later" only closes the dialog.
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).setPositiveButton("下载更新", new OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Starts the download from the url in the stored version data.
						Log.d("llj", "下载的地址:" + version.getUrl());
						// 点击下载按钮的事件
						download(version.getUrl());
					}
				});
		// Back cannot dismiss the dialog, so the user must choose one of the two buttons.
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * 
	 * @param result
	 * @return 是否有新的版本，更新即可；
	 */
	@SuppressLint("NewApi")
	public Version.Data hasNewVersion(String result) {

		// Parses the whole response into Version and returns its data only when the server version
		// is non-zero and differs from the installed code. Example: installed 5, server 6 returns
		// the data; server 5 or 0 returns null; server 4 also returns the data, and loadVersion
		// filters it out.
		Version.Data data = null;

		PackageInfo packageInfo = null;
		try {
			packageInfo = pm.getPackageInfo(getPackageName(), 0);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		// Read again from the package manager rather than from the versionCode field.
		int currentCode = packageInfo.versionCode;

		Gson gson = new Gson();
		Version version = gson.fromJson(result, Version.class);

		Log.d("llj", "再次的版本信息:" + result);
		if (version.getData() != null) {
			Log.d("llj",
					"版本号:" + version.getData().getVersion() + "------->"
							+ version.getData().getDescr());
		}

		if (version.getData() != null) {
			Version.Data data1 = version.getData();

			if (data1.getVersion() != currentCode && data1.getVersion() != 0) {

				data = data1;
			}

		}

		return data;
	}

	/**
	 * 
	 * @param downloadurl
	 *            下载最新的版本；
	 */
	public void download(final String downloadurl) {
		// The progress layout is shown in its own dialog before the request starts, and is
		// dismissed on success or failure.
		View dialogview = View.inflate(this, R.layout.showupprogress, null);
		final TextView tv_pro = (TextView) dialogview
				.findViewById(R.id.tv_showprogress);
		final ProgressBar pb = (ProgressBar) dialogview
				.findViewById(R.id.pb_showpro);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final AlertDialog dialog = builder.create();
		dialog.setView(dialogview);
		dialog.show();

		HttpUtils utils = new HttpUtils();

		int index = downloadurl.lastIndexOf("/");
		String targetName = downloadurl.substring(index);

		// Stored in the field so onSuccess opens the same path that is passed to the download
		// call.
		apkPath = Environment.getExternalStorageDirectory() + targetName;

		utils.download(
				downloadurl,
				Environment.getExternalStorageDirectory() + targetName,
				new RequestCallBack<File>() {

					@Override
					public void onStart() {
						super.onStart();
						tv_pro.setText("0%");
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						// The maximum is reset on every progress callback. The text shows an
						// integer percentage: 512 of 2048 bytes shows "25%".
						pb.setMax((int) total);
						super.onLoading(total, current, isUploading);
						tv_pro.setText(((100 * current) / total) + "%");
						pb.setProgress((int) current);
					}

					@Override
					public void onSuccess(ResponseInfo<File> responseInfo) {
						// The package archive MIME type makes the system installer handle the
						// saved file; the progress dialog closes afterwards.
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.addCategory(Intent.CATEGORY_DEFAULT);
						intent.setDataAndType(
								Uri.fromFile(new File(apkPath)),
								"application/vnd.android.package-archive");
						startActivity(intent);
						dialog.dismiss();

					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// On failure a short toast appears and the progress dialog closes; nothing
						// is retried.
						Toast.makeText(MainActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
						dialog.dismiss();

					}

				});
	}

	/**
	 * Latest update info; written by the loadVersion callback and read by the dialog in load.
	 */
	private Version.Data version;

	public void loadVersion() {

		NetTask<VersionParams> task = new NetTask<VersionParams>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(String response) {
				super.onPostExecute(response);

				// The response is parsed into a map only to check doneCode and read the url;
				// "0000" is the only accepted code.
				Map<String, Object> rstList = new HashMap<String, Object>();
				ParaseJson.JsonToHashMap(response, rstList);
				Log.d("llj", "返回的版本信息:" + response);
				String doneCode = (String) rstList.get("doneCode");

				// A missing or non-"0000" code is only logged, with no message to the user.
				if (doneCode == null || !"0000".equals(doneCode)) {

					Log.d("llj", "数据加载失败");

				} else {

					Map<String, Object> mapdata = (Map<String, Object>) rstList
							.get("data");

					String url = (String) mapdata.get("url");
					version = hasNewVersion(response);
					if (version != null) {
						// An empty url or the literal text "null" shows an error toast and no
						// dialog.
						if(TextUtils.isEmpty(url)||"null".equals(url)){
							Toast.makeText(MainActivity.this, "下载地址有误", Toast.LENGTH_SHORT).show();
						}else{
							// Only a strictly higher server version opens the dialog.
							// hasNewVersion accepts any different version, so a lower one, such as
							// 4 against an installed 5, stops here.
							if (version.version > versionCode) {
								load(url);
							}
						}
					}
				}
			}

			@Override
			protected void onError(VolleyError error) {
				super.onError(error);
			}

		};

		// Sends the current version code with fixed app type, os type, device id and login user to
		// "basedata/checkVersion.do".
		VersionParams params = new VersionParams();
		params.setAppType(2);
		params.setDeviceId("1");
		params.setVersion(versionCode);
		params.setOsType(1);
		params.setLogin_user("test");
		task.execute("basedata/checkVersion.do", params);
	}

}
