/*
 * First step of password recovery: the user types a phone number, it is checked on the device, and
 * a verification-code request is sent to the server. A text watcher keeps the clear button visible
 * only while the field has text. The reply is parsed with Gson into GetCodeResult, and its done
 * code decides what happens. "0000" opens FindPassTwoActivity with the number and closes this
 * screen, and "0018" reports that the number is not bound to a merchant. Any other reply asks the
 * user to retry, and a progress bar covers the request from start until the response or an error.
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
import com.solrazo.appjkkb.net.NetTask;
import com.solrazo.appjkkb.net.RequestParams.GetCodeParams;
import com.solrazo.appjkkb.net.ResponseResult.GetCodeResult;
import com.solrazo.appjkkb.utils.NumberUtil;

/**
 * 找回密码首页
 */
public class FindPassOneActivity extends JKKTopBarActivity implements View.OnClickListener {
    // 输入手机号码
    private EditText etPhone;
    // 输入手机删除按钮
    private View phoneDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        LayoutInflater.from(this).inflate(R.layout.kk_activity_find_passone, topContentView);
        setLeftButton(R.drawable.kk_ic_top_back);
        setTitle("找回密码");
        setLeftButtonListener(this);
        setLeftTextListener(this);
        //确定
        findViewById(R.id.bt_ok).setOnClickListener(this);
        //输入手机号码
        etPhone = (EditText) findViewById(R.id.et_phone);
        phoneDelete = findViewById(R.id.ic_phone_delete);
        phoneDelete.setOnClickListener(this);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the setText("") from the clear button, which
                // hides the button again.
                String text = s.toString();
                if (TextUtils.isEmpty(text)) {
                    phoneDelete.setVisibility(View.GONE);
                } else {
                    phoneDelete.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_left_txt:
            case R.id.topbar_left_btn:
                finish();
                break;
            case R.id.ic_phone_delete:
                etPhone.setText("");
                break;
            case R.id.bt_ok: {
                String phone = etPhone.getText().toString();
                // The empty check runs first, so isCellPhone only sees some text; failing either
                // check shows the format toast and sends nothing.
                if (!TextUtils.isEmpty(phone) && NumberUtil.isCellPhone(phone)) {
                    getCode(phone);
                } else {
                    Toast.makeText(this, "请输入正确格式的手机号码", Toast.LENGTH_SHORT).show();
                }
            }
            // The bt_ok block has no break and falls through to here, where default only breaks,
            // so no other case runs.
            default:
                break;
        }
    }


    /**
     * 获取验证码
     */
    private void getCode(final String phone) {
        NetTask<GetCodeParams> getCodeTask = new NetTask<GetCodeParams>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Shown before the request starts and hidden in both onError and onPostExecute, so
                // it is cleared whether the call fails or returns.
                showProgressBar(true, "正在发送");
            }

            @Override
            protected void onError(VolleyError error) {
                super.onError(error);
                showProgressBar(false);
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                showProgressBar(false);
                Log.d("llj", "返回的数据:" + response);
                Gson gson = new Gson();
                // Gson returns null for an empty response, which ends in the generic failure toast
                // because both code checks test result first.
                GetCodeResult result = gson.fromJson(response, GetCodeResult.class);
                if (result != null && result.getDoneCode().equals("0000")) {
                    // The number is passed to the next step under the key "phone".
                    Intent intent = new Intent(FindPassOneActivity.this, FindPassTwoActivity.class);
                    // 传递手机号码
                    intent.putExtra("phone", phone);
                    startActivity(intent);
                    // Finishing takes this step off the back stack, so pressing back on the next
                    // screen does not return here.
                    FindPassOneActivity.this.finish();
                } else if (result != null && result.getDoneCode().equals("0018")) {
                    Toast.makeText(FindPassOneActivity.this, "该号码未绑定商家,请确认号码", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(FindPassOneActivity.this, "发送失败 请重试", Toast.LENGTH_SHORT).show();
                }
            }
        };
        GetCodeParams params = new GetCodeParams();
        params.setMemberMobile(phone);
        // 接口
        params.setLogin_user("member_getCode");
        // Type "2" and login_user "member_getCode" are sent with the phone number to
        // member_getCode.do.
        params.setType("2");
        getCodeTask.execute("member_getCode.do", params);
    }
}
