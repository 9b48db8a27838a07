/*
 * Shows the confirmation after an order has been grabbed, filling community, user, push id and
 * date from the QiangDanResult.Datum passed as the "data" intent extra. initView must run before
 * initData, because initData writes into the views it looks up.
 */
package com.solrazo.appjkkb.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.net.ResponseResult.QiangDanResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 抢单成功页面
 * 
 * @category ui
 * @title 抢单成功Activity
 */
public class QiangDanResultActivity extends JKKTopBarActivity implements
		View.OnClickListener {

	private TextView tvName;
	private TextView tvUser;
	private TextView tvPushid;
	private TextView tvTime;

	private QiangDanResult.Datum data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化标题
		initView();
		data = (QiangDanResult.Datum) getIntent().getSerializableExtra("data");
		initData(data);
	}

	private void initView() {
		LayoutInflater.from(this).inflate(
				R.layout.order_qiangdan_result, topContentView);
		setLeftButton(R.drawable.kk_ic_top_back);
		setTitle("抢单成功");
		setLeftButtonListener(this);
		setLeftTextListener(this);
		tvName = (TextView) findViewById(R.id.tv_name);
		tvTime = (TextView) findViewById(R.id.tv_time);
		tvUser = (TextView) findViewById(R.id.tv_user);
		tvPushid = (TextView) findViewById(R.id.tv_pushid);

		Button appointmentDetail = (Button) findViewById(R.id.btn_schedule);
		appointmentDetail.setOnClickListener(this);
	}

	private void initData(QiangDanResult.Datum data) {
		tvName.setText(data.getAppointmentCommunity());

		tvUser.setText(data.getAppointmentUser());

		tvPushid.setText(data.getAppointmentPushId());

		// Same yyyy-MM-dd round trip as the details screen: any trailing time part is dropped, and
		// a parse failure leaves the field unchanged.
		String time = data.getZxTime();
		if (time == null || time.length() == 0) {
			tvTime.setText("");
		} else {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date dt = formatter.parse(time);
				time = formatter.format(dt);
				tvTime.setText(time);
			} catch (ParseException ex) {
				ex.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 左边的按钮
		case R.id.topbar_left_btn:
		case R.id.topbar_left_txt:
			this.finish();
			break;
		// Finishes this screen and then passes true and index 1 to setFragmentIndicator on the
		// instance returned by MainActivity.getMainActivity().
		case R.id.btn_schedule:
			this.finish();
			MainActivity.getMainActivity().setFragmentIndicator(true, 1);
			break;
		}
	}
}
