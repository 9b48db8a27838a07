/*
 * Signs a supplier in. login checks the two fields, then sends the account and the MD5 of the
 * password to supplier_login.do. On success it stores the supplier id and name in preferences and
 * opens MainActivity. The forgot link opens FindPassOneActivity, and failures are reported with
 * toasts.
 */
package com.solrazo.appjkkb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.net.BaseParams;
import com.solrazo.appjkkb.net.NetTask;
import com.solrazo.appjkkb.net.RequestParams.LoginParams;
import com.solrazo.appjkkb.net.ResponseResult.LoginResult;
import com.solrazo.appjkkb.utils.PreferenceUtil;

/**
 * 登录
 */
public class LoginActivity extends JKKTopBarActivity implements View.OnClickListener {

	private EditText etAccount;
	private EditText etPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater.from(this).inflate(R.layout.kk_activity_login, topContentView);
		setTitle("登录");
		etAccount = (EditText) findViewById(R.id.et_account);
		etPassword = (EditText) findViewById(R.id.et_password);
		findViewById(R.id.bt_login).setOnClickListener(this);
		findViewById(R.id.tv_forget).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_login:
			login();
			break;
		case R.id.tv_forget:
			startActivity(new Intent(this, FindPassOneActivity.class));
			break;
		}
	}

	private void login() {
		// The account is trimmed but the password is taken as typed, so spaces in a password are
		// kept.
		String account = etAccount.getText().toString().trim();
		String password = etPassword.getText().toString();
		// An empty field stops the login here with its own toast, before any request is built.
		if (TextUtils.isEmpty(account)) {
			Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(password)) {
			Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
			return;
		}
		NetTask<LoginParams> task = new NetTask<LoginParams>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				showProgressBar(true, "正在登录");
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				showProgressBar(false);
				LoginResult login = new Gson().fromJson(result, LoginResult.class);
				// Only doneCode "0000" counts as success; any other code shows the server's mess
				// text.
				if ("0000".equals(login.getDoneCode())) {
					// The keys are spelled "suppliuerid" and "suppliuername", and any code that
					// reads them must use the same spelling.
					PreferenceUtil.getInstance().putInt("suppliuerid", login.getData().getSuppliuerId());
					PreferenceUtil.getInstance().putString("suppliuername", login.getData().getSuppliuerName());
					startActivity(new Intent(LoginActivity.this, MainActivity.class));
					// Finishing removes the login screen, so Back from MainActivity does not
					// return to it.
					finish();
				} else {
					Toast.makeText(LoginActivity.this, login.getMess(), Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			protected void onError(VolleyError error) {
				super.onError(error);
				showProgressBar(false);
				Toast.makeText(LoginActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
			}
		};
		LoginParams params = new LoginParams();
		params.setAccount(account);
		// The raw password never goes into params; only its hash from BaseParams.EncoderByMd5
		// does.
		params.setPassword(BaseParams.EncoderByMd5(password));
		params.setLogin_user("supplier_login");
		task.execute("supplier_login.do", params);
	}
}
