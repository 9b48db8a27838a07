/*
 * Lets the user change their login password. The form is inflated under the top bar, and the back
 * button and the right-hand "确定" text both route to onClick. On confirm, if the new password
 * matches the repeated entry, submit sends the old and new passwords, each hashed with
 * BaseParams.EncoderByMd5, together with the stored user name to "supplier_modifyPw.do". A "0000"
 * done code closes the screen; any other result or a network error shows a toast.
 */
package com.solrazo.appjkkb.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.net.BaseParams;
import com.solrazo.appjkkb.net.BaseResult;
import com.solrazo.appjkkb.net.NetTask;
import com.solrazo.appjkkb.net.RequestParams.ModifyPassParams;
import com.solrazo.appjkkb.utils.PreferenceUtil;

public class ModifyLoginPwdActivity extends JKKTopBarActivity implements
		View.OnClickListener {

	private EditText et_newpass;// 新密码

	private EditText et_oldpass;// 旧密码
	/**
	 * Used only to check that the new password was typed the same way twice; it is never sent.
	 */
	private EditText et_passagain;//再次输入

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		LayoutInflater.from(this).inflate(R.layout.modifyloginpwd,
				topContentView);
		setLeftButton(R.drawable.kk_ic_top_back);
		setLeftButtonListener(this);
		setTitle("修改密码");
		setRightText("确定");
		setRightTextListener(this);

		 et_oldpass = (EditText) findViewById(R.id.et_oldepass);
		 et_newpass = (EditText) findViewById(R.id.et_newpass);
		
		 et_passagain = (EditText) findViewById(R.id.et_pass_again);
	}

	private void submit() {
		NetTask<ModifyPassParams> task = new NetTask<ModifyPassParams>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// The progress bar stays up until onError or the end of onPostExecute hides it.
				ModifyLoginPwdActivity.this.showProgressBar(true, "正在操作");
			}

			@Override
			protected void onError(VolleyError error) {
				super.onError(error);
				ModifyLoginPwdActivity.this.showProgressBar(false);
				Toast.makeText(ModifyLoginPwdActivity.this, "您的网络不给力,请稍后重试",
						Toast.LENGTH_SHORT).show();
			}

			@Override
			protected void onPostExecute(String response) {
				super.onPostExecute(response);
				Gson gson = new Gson();
				Log.d("llj", "修改密码的返回数据:" + response);
				BaseResult result = gson.fromJson(response, BaseResult.class);

				// A null result, which Gson returns for an empty response, counts as failure.
				if (result != null && "0000".equals(result.getDoneCode())) {

					Toast.makeText(ModifyLoginPwdActivity.this, "密码修改成功", Toast.LENGTH_SHORT)
							.show();
					ModifyLoginPwdActivity.this.finish();
				} else {

					Toast.makeText(ModifyLoginPwdActivity.this, "修改密码失败", Toast.LENGTH_SHORT)
							.show();

				}
				ModifyLoginPwdActivity.this.showProgressBar(false);
			}

		};
		ModifyPassParams params = new ModifyPassParams();

		params.setLogin_user("supplier_modifyPw");
		// The user name comes from the "suppliuername" preference and falls back to an empty
		// string.
		params.setUserName(PreferenceUtil.getInstance().getString("suppliuername", ""));
		params.setResetType("1");
		// Both passwords go out hashed, never as typed.
		params.setOldPwd(BaseParams.EncoderByMd5(et_oldpass.getEditableText()
				.toString()));
		params.setNewPwd(BaseParams.EncoderByMd5(et_newpass.getEditableText()
				.toString()));
		task.execute("supplier_modifyPw.do", params);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_left_btn:
			finish();
			break;

		case R.id.topbar_right_txt:
			// The comparison is exact, so two empty fields count as a match and still submit. On a
			// mismatch only the two new-password fields are cleared, and the old password is kept.
			if (et_newpass.getEditableText().toString()
					.equals(et_passagain.getEditableText().toString())) {
				submit();
			} else {
				Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
				et_newpass.getEditableText().clear();
				et_passagain.getEditableText().clear();
			}
			break;
		}

	}
}
