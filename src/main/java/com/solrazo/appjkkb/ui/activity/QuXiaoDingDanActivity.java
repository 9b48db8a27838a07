/*
 * Lets the user enter a reason and cancel an order at one of three stages, chosen by the "type"
 * extra, which also sets the title. The reason box strips the punctuation in regStr as the user
 * types. Tapping the right-hand text checks that the reason is not empty, then calls suppCancel,
 * which posts the order id, its previous status and the reason. On success it sets
 * LiangFangDanFragment.hasCanceled, logs an analytics event for the stage and closes.
 */
package com.solrazo.appjkkb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.net.BaseResult;
import com.solrazo.appjkkb.net.NetTask;
import com.solrazo.appjkkb.net.RequestParams.SuppCancelAppParams;
import com.solrazo.appjkkb.ui.fragment.schedule.LiangFangDanFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 取消订单页面
 * 
 * @category ui
 * @title 取消订单Activity
 */
public class QuXiaoDingDanActivity extends JKKTopBarActivity implements
		View.OnClickListener {

	private EditText etReason;
	private String id;
	private String curStatus;
	/**
	 * Read from the intent in onCreate, defaulting to 1; it picks both the title and the analytics
	 * event name.
	 */
	private int type = 1; // 1.选定 2.量房 3.签约

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		id = intent.getStringExtra("id");
		type = intent.getIntExtra("type", 1);
		curStatus = intent.getStringExtra("status"); // 修改前的状态
		// Called after the extras are read, because the title depends on type.
		initView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 左边的按钮
		case R.id.topbar_left_btn:
		case R.id.topbar_left_txt:
			this.finish();
			break;
		case R.id.topbar_right_txt:

			String reason = etReason.getText().toString();
			// An empty reason stops here with a toast and sends no request.
			if (TextUtils.isEmpty(reason)) {
				Toast.makeText(this, "请输入取消订单的原因", Toast.LENGTH_SHORT).show();
				break;
			}
			String regEx = regStr;
			Pattern p = Pattern.compile(regEx);
			Matcher mtu = p.matcher(reason);
			suppCancel(id, reason);
			break;
		}
	}

	private void initView() {
		LayoutInflater.from(this).inflate(R.layout.kk_activity_quxiao_dingdan,
				topContentView);
		// 初始化标题

		setLeftButton(R.drawable.kk_ic_top_back);
		// A type outside 1 to 3 leaves the title unset.
		if (1 == type) {
			setTitle("取消预约");
		} else if (2 == type) {
			setTitle("取消量房");
		} else if (3 == type) {
			setTitle("取消签约");
		}

		setRightText("确定");

		// 如果需要监听左右两边按钮的点击事件，就像下面这样调用
		setLeftButtonListener(this);
		setLeftTextListener(this);
		setRightButtonListener(this);
		setRightTextListener(this);
		etReason = (EditText) findViewById(R.id.et_reason);
		// 输入时去掉特殊字符
		etReason.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				System.out.println("onTextChanged" + arg0);
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				System.out.println("beforeTextChanged" + arg0);
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				System.out.println("afterTextChanged" + arg0);
				if (etReason.getText() == null) {
					return;
				}
				String input_info = etReason.getText().toString();
				String regEx = regStr;
				Pattern p = Pattern.compile(regEx);
				Matcher mtu = p.matcher(input_info);
				// Calling setText runs this watcher again, but the cleaned text has no match, so
				// the second pass stops at find(). Typing "ok!" leaves "ok". The cursor is moved
				// to the end because setText resets it, and trim runs only when a symbol was
				// removed.
				if (mtu.find()) {
					input_info = mtu.replaceAll("").trim();
					etReason.setText(input_info);
					etReason.setSelection(etReason.length());
				}
			}

		});
	}

	private void suppCancel(String id, String reason) {
		NetTask<SuppCancelAppParams> task = new NetTask<SuppCancelAppParams>() {

			@Override
			protected void onPostExecute(String response) {
				super.onPostExecute(response);
				showProgressBar(false);

				Gson gson = new Gson();
				BaseResult result = gson.fromJson(response, BaseResult.class);
				// Gson maps the response onto BaseResult. "0000" counts as success, "0020" shows
				// its own refusal text plus the server message, and anything else, including a
				// null result, shows a generic failure.
				if (result != null && "0000".equals(result.getDoneCode())) {
					Toast.makeText(QuXiaoDingDanActivity.this, "取消成功",
							Toast.LENGTH_SHORT).show();
					// Static flag on the fragment, set only on a successful cancel.
					LiangFangDanFragment.hasCanceled = true;
					Map<String, String> map_value = new HashMap<String,String>();
					if(1 == type){
						// Each stage records its own event with an empty attribute map and a value
						// of 1.
						MobclickAgent.onEventValue(QuXiaoDingDanActivity.this, "CancelXuanDing",
								 map_value, 1);
					}else if(2==type){
						MobclickAgent.onEventValue(QuXiaoDingDanActivity.this, "CancelLiangFang",
								 map_value, 1);
					}else if(3==type){
						MobclickAgent.onEventValue(QuXiaoDingDanActivity.this, "CancelQianYue",
								 map_value, 1);
					}
					QuXiaoDingDanActivity.this.finish();
				} else if (result != null && "0020".equals(result.getDoneCode())) {
					Toast.makeText(QuXiaoDingDanActivity.this,
							"该单已交付监管款,不能取消" + result.getMess(),
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(QuXiaoDingDanActivity.this,
							"取消失败" + (result != null ? result.getMess() : ""), Toast.LENGTH_SHORT)
							.show();
				}
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				showProgressBar(true, "正在提交请求");
			}

			protected void onError(VolleyError error) {
				super.onError(error);
				showProgressBar(false);
				Toast.makeText(QuXiaoDingDanActivity.this,
						"出错：" + error.getMessage(), Toast.LENGTH_SHORT).show();
			}
		};
		SuppCancelAppParams params = new SuppCancelAppParams();
		params.setLogin_user("supp_cancel_app");
		params.setAppointmentPushId(id);
		// Sends the status the order had before cancelling, as received in the intent.
		params.setStatus(curStatus);
		params.setReason(reason);

		task.execute("supp_cancel_app.do", params);
	}

	/**
	 * A character class of ASCII and full-width punctuation. As an instance field it is set before
	 * onCreate runs, so both uses in this class see it.
	 */
	private String regStr = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
}
