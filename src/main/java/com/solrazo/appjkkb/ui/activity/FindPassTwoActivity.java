/*
 * Second step of password recovery: the screen shows the phone number passed in the "phone" intent
 * extra and lets the user request an SMS code and submit it for checking. The countdown helper is
 * created and started while the view is built, restarted only after a successful resend, and
 * cancelled in onDestroy, so it is tied to this screen's get-code button. A submitted code goes to
 * the server and, when the answer's done code is "0000", the flow moves to FindPassThreeActivity
 * with the same phone and this screen closes.
 */
package com.solrazo.appjkkb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.net.BaseResult;
import com.solrazo.appjkkb.net.NetTask;
import com.solrazo.appjkkb.net.RequestParams.GetCodeParams;
import com.solrazo.appjkkb.net.RequestParams.ValidateParams;
import com.solrazo.appjkkb.net.ResponseResult.GetCodeResult;
import com.solrazo.appjkkb.widget.CountDownButtonHelper;

/**
 * 找回密码 输入验证码
 */
public class FindPassTwoActivity extends JKKTopBarActivity implements View.OnClickListener {
	private EditText etCode;
	private TextView tvPhone;
	private View phoneDelete;

	private String strPhone;
	private Button btGetdCode;
	private CountDownButtonHelper helper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		// getStringExtra returns null when the caller left out "phone", and that value is then
		// used for display and for both requests.
		strPhone = getIntent().getStringExtra("phone");
		tvPhone.setText(strPhone);
	}
	
	private void initView(){
		LayoutInflater.from(this).inflate(R.layout.kk_activity_find_passtwo, topContentView);
		setLeftButton(R.drawable.kk_ic_top_back);
		setTitle("找回密码");
		setLeftButtonListener(this);
		setLeftTextListener(this);
		
		findViewById(R.id.bt_ok).setOnClickListener(this);
		etCode = (EditText) findViewById(R.id.et_code);
		tvPhone = (TextView) findViewById(R.id.tv_phone);
		phoneDelete = findViewById(R.id.ic_phone_delete);
		phoneDelete.setOnClickListener(this);
		// Only afterTextChanged acts: the delete icon is shown while the code field has text and
		// hidden once it is empty.
		etCode.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String str = s.toString();
				if(TextUtils.isEmpty(str)){
					phoneDelete.setVisibility(View.GONE);
				}else {
					phoneDelete.setVisibility(View.VISIBLE);
				}
			}
		});
		btGetdCode = (Button) findViewById(R.id.bt_get_code);
		btGetdCode.setOnClickListener(this);
		// The countdown starts as soon as the screen is built, so the get-code button begins
		// counting down on arrival rather than after a tap.
		helper = new CountDownButtonHelper(btGetdCode, "", 60, 1);
		helper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
			
			@Override
			public void finish() {
				// When the countdown ends, the button gets its normal label back.
				btGetdCode.setText("获取验证码");
			}
		});
		helper.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the countdown here keeps it from running on after the activity has gone.
		helper.cancel();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_left_btn:
		case R.id.topbar_left_txt:
			finish();
			break;
		case R.id.bt_ok:
			// The code is sent as typed, with no local length or empty check; the server's answer
			// decides.
			String code = etCode.getText().toString();
			validateCode(strPhone,code);
			break;
		case R.id.ic_phone_delete:
			// Clearing the field fires the watcher, which then hides this icon.
			etCode.setText("");
			break;
			
		case R.id.bt_get_code:
			getCode(strPhone);
			break;
		}
	}
	
	private void validateCode(final String phone, final String code){
		NetTask<ValidateParams> validateCodeTask = new NetTask<ValidateParams>(){

			@Override
			protected void onPreExecute() {
				showProgressBar(true,"正在验证");
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				showProgressBar(false);
				Gson gson = new Gson();
				BaseResult base = gson.fromJson(result, BaseResult.class);
				// Only done code "0000" counts as valid. Any other code shows the server's own
				// message (an empty answer a failure) and keeps the user on this screen.
				if(base != null && base.getDoneCode().equals("0000")){
					Intent intent = new Intent(FindPassTwoActivity.this,FindPassThreeActivity.class);
					// Uses the strPhone field rather than the phone parameter; both hold the same
					// value because validateCode is called with strPhone.
					intent.putExtra("phone", strPhone);
					startActivity(intent);
					// Closing this step means Back from the next screen does not return to code
					// entry.
					finish();
				}else{
					Toast.makeText(FindPassTwoActivity.this, base != null ? base.getMess() : "验证失败 请重试", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			protected void onCancle() {
				super.onCancle();
			}

			@Override
			protected void onError(VolleyError error) {
				super.onError(error);
				// On a network error only the progress bar is hidden; no message is shown.
				showProgressBar(false);
			}
		};
		ValidateParams params = new ValidateParams();
		params.setMemberMobile(phone);
		params.setSmsCode(code);
		params.setLogin_user("check_Code_isValid");
		validateCodeTask.execute("check_Code_isValid.do", params);
	}
	
	private void getCode(final String phone){
		NetTask<GetCodeParams> getCodeTask = new NetTask<GetCodeParams>() {
			
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				showProgressBar(true,"正在发送。。。");
			}

			@Override
			protected void onError(VolleyError error) {
				super.onError(error);
				showProgressBar(false);
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				showProgressBar(false);
				Log.d("TAG", result);
				Gson gson = new Gson();
				GetCodeResult baseResult = gson.fromJson(result, GetCodeResult.class);
				// Only a "0000" answer restarts the countdown; on failure the button keeps
				// whatever state it had.
				if(baseResult !=null && baseResult.getDoneCode().equals("0000")){
					Toast.makeText(FindPassTwoActivity.this, "发送成功", Toast.LENGTH_SHORT).show();
					helper.start();
				} else{
					Toast.makeText(FindPassTwoActivity.this, "发送失败 请重试", Toast.LENGTH_SHORT).show();
				}
			}
		};
		GetCodeParams params = new GetCodeParams();
		params.setMemberMobile(phone);
		// The action name serves both as the login_user value and as the endpoint name on the next
		// line.
		params.setLogin_user("member_getCode");
		getCodeTask.execute("member_getCode.do", params);
	}

}
