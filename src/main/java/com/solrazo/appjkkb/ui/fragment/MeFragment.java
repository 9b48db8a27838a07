/*
 * Builds the profile screen. On creation it binds the menu rows, shows the app version, then
 * requests the supplier's details and fills in the avatar, name, deposit and order count. The
 * supplier id stored in PreferenceUtil drives that request. The returned MyInfo is kept in data so
 * the info row can pass it to MyInfoActivity, and coming back from that screen reloads it. Each
 * other row opens its own activity. The logout button asks for confirmation, calls the logout
 * service with the stored cid, and restarts at LoginActivity.
 */
package com.solrazo.appjkkb.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.net.BaseResult;
import com.solrazo.appjkkb.net.NetTask;
import com.solrazo.appjkkb.net.RequestParams.LogOutParams;
import com.solrazo.appjkkb.net.RequestParams.MeParams;
import com.solrazo.appjkkb.net.ResponseResult.MeResult;
import com.solrazo.appjkkb.ui.activity.AutoLabelActivity;
import com.solrazo.appjkkb.ui.activity.BookSiteActivity;
import com.solrazo.appjkkb.ui.activity.LoginActivity;
import com.solrazo.appjkkb.ui.activity.MyDesigner;
import com.solrazo.appjkkb.ui.activity.MyDiaryActivity;
import com.solrazo.appjkkb.ui.activity.MyInfoActivity;
import com.solrazo.appjkkb.ui.activity.ProtocolActivity;
import com.solrazo.appjkkb.ui.activity.SettingActivity;
import com.solrazo.appjkkb.ui.activity.WalletActivity;
import com.solrazo.appjkkb.ui.base.JKKBaseFragment;
import com.solrazo.appjkkb.utils.PreferenceUtil;
import com.lidroid.xutils.BitmapUtils;

/**
 * 我的模块
 * 
 */
public class MeFragment extends JKKBaseFragment implements
		android.view.View.OnClickListener {

	private Button btn_logout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.kk_fragment_me, null);
		// The logout button is wired here rather than in initView, but both feed the same onClick.
		btn_logout = (Button) view.findViewById(R.id.btn_logout);
		btn_logout.setOnClickListener(this);

		// initView starts the network request before utils is created on the next line; the
		// response handler below uses utils when it fills in the avatar.
		initView(view);
		utils = new BitmapUtils(getActivity());
		return view;
	}

	/**
	 * Loads the supplier record and fills the header; called from initView and again from
	 * onActivityResult, creating a fresh task each time.
	 */
	private void initData() {
		NetTask<MeParams> task = new NetTask<MeParams>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// The spinner appears only while the fragment is visible, but onPostExecute hides
				// it in every case.
				if (isVisible()) {
					showProgressBar(true, "正在加载数据");
				}
			}

			@Override
			protected void onError(VolleyError error) {
				super.onError(error);

			}

			@Override
			protected void onPostExecute(String response) {
				super.onPostExecute(response);
				Log.d("llj", "我的模块的数据:" + response);
				Gson gson = new Gson();
				MeResult result = gson.fromJson(response, MeResult.class);
				// Fields are filled only for a non-null result with done code 0000; any other code
				// leaves the previous values and data as they were.
				if (result != null && "0000".equals(result.getDoneCode())) {
					data = result.getData();
					Log.d("llj", "我的个人信息的头像地址:" + data.getImg());
					utils.display(item_logo, data.getImg());
					utils.configDefaultLoadFailedImage(R.drawable.kk_default_user_portrait_corner);
					item_name.setText(data.getName());
					tv_baozhengjin.setText("保证金:" + data.getBaozhengjin());
					tv_jiedanshu.setText("接单数:" + data.getJiedan());
				}
				showProgressBar(false);
			}
		};
		// Falls back to 1 when no id is stored. Logout writes 0 rather than removing the key, so
		// after logout this request is sent with 0.
		int spId = PreferenceUtil.getInstance().getInt("suppliuerid", 1);
		MeParams params = new MeParams();
		params.setSpid(spId + "");
		// login_user carries the same name as the endpoint, querySupplierById.
		params.setLogin_user("querySupplierById");
		task.execute("querySupplierById.do", params);
	}

	/**
	 * Last successful supplier record; it stays null until the first 0000 response and is passed
	 * as is in the info extra.
	 */
	private MeResult.MyInfo data;
	/**
	 * Request code for MyInfoActivity; onActivityResult matches it to reload and ignores
	 * resultCode.
	 */
	static public final int SHORTNAME_REQUEST = 4000;
	private BitmapUtils utils;

	private void initView(View v) {
		v.findViewById(R.id.kk_wallet).setOnClickListener(this);
		v.findViewById(R.id.lin_mydesigner).setOnClickListener(this);
		v.findViewById(R.id.kk_setting).setOnClickListener(this);
		v.findViewById(R.id.kk_protcol).setOnClickListener(this);
		v.findViewById(R.id.mylabel).setOnClickListener(this);
		v.findViewById(R.id.layout_myinfo).setOnClickListener(this);
		v.findViewById(R.id.yuyue_gongdi).setOnClickListener(this);
		v.findViewById(R.id.lin_dariy).setOnClickListener(this);
		// If the package lookup fails, the stack trace is printed and tv_version keeps its layout
		// text.
		try {
			PackageInfo pm = getActivity().getPackageManager().getPackageInfo(
					getActivity().getPackageName(), 0);
			((TextView) v.findViewById(R.id.tv_version)).setText("版本号 "
					+ pm.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		item_logo = (ImageView) v.findViewById(R.id.item_logo);
		item_name = (TextView) v.findViewById(R.id.item_name);
		tv_baozhengjin = (TextView) v.findViewById(R.id.tv_baozhengjin);
		tv_jiedanshu = (TextView) v.findViewById(R.id.tv_jiedanshu);
		// Runs last so the four header views exist before any response arrives to fill them.
		initData();
	}

	private ImageView item_logo;
	private TextView item_name;
	private TextView tv_baozhengjin;
	private TextView tv_jiedanshu;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_myinfo:
			Intent intent = new Intent(getActivity(), MyInfoActivity.class);
			// data may still be null if the first load failed or has not returned yet.
			intent.putExtra("info", data);
			startActivityForResult(intent, SHORTNAME_REQUEST);
			break;
		case R.id.mylabel:
			Intent intent0 = new Intent(getActivity(), AutoLabelActivity.class);
			startActivity(intent0);
			break;
		case R.id.lin_dariy:
			Intent intent1 = new Intent(getActivity(), MyDiaryActivity.class);
			startActivity(intent1);
			break;
		case R.id.lin_mydesigner:
			Intent intent2 = new Intent(getActivity(), MyDesigner.class);
			startActivity(intent2);
			break;
		case R.id.yuyue_gongdi:
			Intent intent3 = new Intent(getActivity(), BookSiteActivity.class);
			startActivity(intent3);
			break;
		case R.id.kk_wallet:
			Intent intent4 = new Intent(getActivity(), WalletActivity.class);
			startActivity(intent4);
			break;
		case R.id.kk_setting:
			Intent intent5 = new Intent(getActivity(), SettingActivity.class);
			startActivity(intent5);
			break;
		case R.id.kk_protcol:
			startActivity(new Intent(getActivity(), ProtocolActivity.class)
					.putExtra("url", "file:///android_asset/protocol.html")
					.putExtra("title", "用户协议"));
			break;
		case R.id.btn_logout:
			// Only the 退出 button calls logout; 取消 passes a null listener, which just dismisses the
			// dialog.
			new AlertDialog.Builder(getActivity()).setTitle("提示")
					.setMessage("您确定要退出登录吗")
					.setPositiveButton("退出", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							logout();
						}
					}).setNegativeButton("取消", null).show();
			break;
		default:
			break;
		}
	}

	private void logout() {
		NetTask<LogOutParams> task = new NetTask<LogOutParams>() {
			@Override
			protected void onPreExecute() {
				super.onPreExecute();

			}

			// On a network failure the stored login data is left as it was, and the user sees 退出失败
			// (logout failed).
			@Override
			protected void onError(VolleyError error) {
				super.onError(error);
				showProgressBar(false);
				Toast.makeText(getActivity(), "退出失败", Toast.LENGTH_SHORT)
						.show();
			}

			@Override
			protected void onPostExecute(String response) {
				super.onPostExecute(response);
				Log.d("llj", "退出登录的返回结果" + response);
				Gson gson = new Gson();
				BaseResult result = gson.fromJson(response, BaseResult.class);
				// The stored supplier id and name are cleared only on "0000", but the login screen
				// opens whatever the result.
				if (result != null && "0000".equals(result.getDoneCode())) {
					PreferenceUtil.getInstance().putInt("suppliuerid", 0);
					PreferenceUtil.getInstance().remove("suppliuername");
				} 
				// The activity is finished before LoginActivity is started, using the same
				// getActivity() reference for both calls.
				Intent intent = new Intent(getActivity(), LoginActivity.class);
				getActivity().finish();
				getActivity().startActivity(intent);
			}
		};
		// Logout sends the stored cid, not the supplier id that initData uses.
		String cid = PreferenceUtil.getInstance().getString("cid", "");
		LogOutParams params = new LogOutParams();
		params.setCid(cid);
		params.setLogin_user("supplier_logout");;
		task.execute("supplier_logout.do", params);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result code, including a cancel, triggers a reload when the request code is 4000.
		if (SHORTNAME_REQUEST == requestCode) {
			initData();
		}
	}
}
