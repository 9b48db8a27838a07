/*
 * Edits the company name. The right-hand text validates the input and calls updateName, which
 * posts the name with the supplier id from preferences. On a "0000" reply the new name goes back
 * to the caller under "name" with result code 1, and the screen closes; failures and network
 * errors only show a toast.
 */
package com.solrazo.appjkkb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.net.BaseResult;
import com.solrazo.appjkkb.net.NetTask;
import com.solrazo.appjkkb.net.RequestParams.UpdateCompanyNameParams;
import com.solrazo.appjkkb.utils.KeyBoardUtils;
import com.solrazo.appjkkb.utils.PreferenceUtil;

/**
 * 简称
 * 
 * @category ui
 * @title 简称Activity
 */
public class ShortNameActivity extends JKKTopBarActivity implements
		View.OnClickListener {
	EditText shortname;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化标题
		initView();
	}

	private void initView() {
		LayoutInflater.from(this).inflate(R.layout.kk_shortname,
				topContentView);
		setLeftButton(R.drawable.kk_ic_top_back);
		setLeftButtonListener(this);

		setTitle("公司名称");
		topContentView.setOnClickListener(this);

		setRightText("确定");
		setRightTextListener(this);

		shortname = (EditText) findViewById(R.id.edit_shortname);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 左边的按钮
		case R.id.topbar_left_btn:
			this.finish();
			break;
		// Clicks from the view with id act_base_root close the soft keyboard.
		case R.id.act_base_root:
			KeyBoardUtils.closeKeyboard(this);
			break;
		case R.id.topbar_right_txt:
			// Empty names and names longer than 20 characters are rejected with a toast; a
			// 20-character name passes and a 21-character one does not.
			if (TextUtils.isEmpty(shortname.getText().toString())) {
				Toast.makeText(this, "公司名称不能为空", Toast.LENGTH_SHORT).show();
				break;
			} else if (shortname.getText().toString().length() > 20) {
				Toast.makeText(this, "公司名称不能20个字符", Toast.LENGTH_SHORT).show();
				break;
			}
			updateName();
			break;

		}
	}

	public void updateName() {
		NetTask<UpdateCompanyNameParams> task = new NetTask<UpdateCompanyNameParams>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			protected void onError(VolleyError error) {
				super.onError(error);

				Toast.makeText(ShortNameActivity.this, "您的网络不给力,请稍后重试", Toast.LENGTH_SHORT).show();
			}

			protected void onPostExecute(String response) {
				super.onPostExecute(response);
				Log.d("llj", "修改公司简称的返回数据:" + response);
				Gson gson = new Gson();
				BaseResult result = gson.fromJson(response, BaseResult.class);
				// The name is read from the field again when the reply arrives, so the result
				// carries whatever the field holds at that moment.
				if (result != null && "0000".equals(result.getDoneCode())) {
					Intent intent = new Intent();
					intent.putExtra("name", shortname.getText().toString());
					ShortNameActivity.this.setResult(1, intent);
					ShortNameActivity.this.finish();
				} else {
					Toast.makeText(ShortNameActivity.this,"修改公司名称失败，请稍后重试", Toast.LENGTH_SHORT).show();
				}

			};
		};
		// A missing "suppliuerid" falls back to 1, which is then sent as the string "1".
		int spId = PreferenceUtil.getInstance().getInt("suppliuerid", 1);
		UpdateCompanyNameParams params = new UpdateCompanyNameParams();
		params.setSpid(spId + "");
		params.setName(shortname.getText().toString());
		params.setLogin_user("supplier_update_spname");
		task.execute("supplier_update_spname.do", params);
	}
}
