/*
 * Last step of password recovery: the user enters a new password twice, the pair is checked on the
 * device, and a reset request is sent for the phone number from the previous step. Each password
 * field has its own clear button, which a text watcher shows only while that field has text. The
 * password is hashed with BaseParams.EncoderByMd5 before it is put into the request. A "0000" done
 * code opens LoginActivity, shows a success toast and closes this screen. Any other reply,
 * including a null result, shows a failure toast, while a network error only hides the progress
 * bar.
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
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.net.BaseParams;
import com.solrazo.appjkkb.net.BaseResult;
import com.solrazo.appjkkb.net.NetTask;
import com.solrazo.appjkkb.net.RequestParams.ResetPwParams;

/**
 * 找回密码 重置新密码
 */
public class FindPassThreeActivity extends JKKTopBarActivity implements View.OnClickListener {
    private EditText etPassOne;  // 新密码
    private EditText etPassTwo;  // 重复新密码
    private View passOneDelete;
    private View passTwoDelete;

    // 获取验证码成功时，输入的手机号码
    private String strPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before initView so the number is set by the time any click can call resetPassword;
        // it is null if the launching intent did not carry "phone", and then goes into the request
        // as is.
        strPhone = getIntent().getStringExtra("phone");
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        LayoutInflater.from(this).inflate(R.layout.kk_activity_find_passthree, topContentView);
        setLeftButton(R.drawable.kk_ic_top_back);
        setTitle("找回密码");
        setLeftButtonListener(this);
        setLeftTextListener(this);
        findViewById(R.id.bt_ok).setOnClickListener(this);
        // 输入新密码
        etPassOne = (EditText) findViewById(R.id.et_pass_one);
        passOneDelete = findViewById(R.id.ic_pass_one_delete);
        passOneDelete.setOnClickListener(this);
        etPassOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field hides its clear button and any text shows it; the second field's
                // watcher below works the same way.
                String text = s.toString();
                if (TextUtils.isEmpty(text)) {
                    passOneDelete.setVisibility(View.GONE);
                } else {
                    passOneDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        // 重新输入密码
        etPassTwo = (EditText) findViewById(R.id.et_pass_two);
        passTwoDelete = findViewById(R.id.ic_pass_two_delete);
        passTwoDelete.setOnClickListener(this);
        etPassTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (TextUtils.isEmpty(text)) {
                    passTwoDelete.setVisibility(View.GONE);
                } else {
                    passTwoDelete.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_left_btn:
            case R.id.topbar_left_txt:
                finish();
                break;
            case R.id.ic_pass_one_delete:
                etPassOne.setText("");
                break;
            case R.id.ic_pass_two_delete:
                etPassTwo.setText("");
                break;
            case R.id.bt_ok: {
                String pw1 = etPassOne.getText().toString();
                String pw2 = etPassTwo.getText().toString();
                // The checks run in a fixed order and stop at the first failure: empty first
                // field, empty second field, mismatch, then length. For example, "abc12" typed
                // twice passes the first three and fails on length, while "abc123" and "abc124"
                // fail on mismatch before length is checked.
                if (TextUtils.isEmpty(pw1)) {
                    Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(pw2)) {
                    Toast.makeText(this, "请重复新密码", Toast.LENGTH_SHORT).show();
                } else {
                    if (!pw1.equals(pw2)) {
                        Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                    } else if (pw1.length() < 6 || pw1.length() > 20) {
                        Toast.makeText(this, "密码长度为6~20个字母，数字，符号", Toast.LENGTH_SHORT).show();
                    } else {
                        // 重新设置密码
                        resetPassword(strPhone, pw1);
                    }
                }
            }
            // This break sits outside the bt_ok block's braces but still ends that case.
            break;
            default:
                break;
        }
    }

    /**
     * 验证成功后：重置密码
     *
     * @param phone    手机号码
     * @param password 设置的新密码
     */
    private void resetPassword(String phone, String password) {
        NetTask<ResetPwParams> task = new NetTask<ResetPwParams>() {
            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                // Hidden first, so the bar is gone whichever result branch follows.
                showProgressBar(false);
                Gson gson = new Gson();
                BaseResult result = gson.fromJson(response, BaseResult.class);

                Log.d("llj", "重置密码的返回结果:" + response);
                // Only "0000" counts as success; a null result from an empty reply falls through
                // to the failure toast.
                if (result != null && result.getDoneCode().equals("0000")) {
                    Intent intent = new Intent(FindPassThreeActivity.this, LoginActivity.class);
                    // LoginActivity starts before this screen finishes, so pressing back from
                    // login does not return to the reset form.
                    startActivity(intent);
                    Toast.makeText(FindPassThreeActivity.this, "密码重置成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(FindPassThreeActivity.this, "重置密码失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgressBar(true, "处理中");
            }

            @Override
            protected void onError(VolleyError error) {
                super.onError(error);
                showProgressBar(false);
            }
        };
        ResetPwParams params = new ResetPwParams();
        params.setMobile(phone);
        // Only the MD5 form returned by EncoderByMd5 goes into the request, never the typed
        // password.
        params.setPass(BaseParams.EncoderByMd5(password));
        // Reset type "2" and login_user "supplier_resetPw" are sent with the request to
        // supplier_resetPw.do.
        params.setResetType("2");
        params.setLogin_user("supplier_resetPw");
        task.execute("supplier_resetPw.do", params);
    }
}
