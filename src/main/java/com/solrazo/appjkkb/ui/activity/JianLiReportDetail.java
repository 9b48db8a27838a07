/*
 * Displays one supervision report. onCreate reads ids from the launching intent, binds five text
 * views and calls getData, which posts to acceptance_report_detail.do and fills the views from the
 * JSON reply. The reply's mxInstId is kept in a field so the rectification row can pass it on,
 * while the owner-opinion row passes the instanceId taken from the intent. Until a successful
 * reply arrives, the status view shows the jianlistatus extra and mxInstId is null.
 */
package com.solrazo.appjkkb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.net.NetTask;
import com.solrazo.appjkkb.net.RequestParams.JianLiReportDetailParams;
import com.solrazo.appjkkb.net.ResponseResult.JianLiReportDetailResult;

/**
 * 监理报告详情:一个阶段的监理结论,可查看整改报告和业主意见
 */
public class JianLiReportDetail extends JKKTopBarActivity implements View.OnClickListener {

	private TextView tv_stage_name;
	private TextView tv_jianli_status;
	private TextView tv_content;
	private TextView tv_jianli_name;
	private TextView tv_create_date;

	/**
	 * Defaults to 0 when the launching intent has no engineerId extra, and is then sent to the
	 * server as the string "0".
	 */
	private int engineerId;
	private String instanceId;
	private String stageId;
	private String jianliStatus;
	/**
	 * Set only by a successful reply in getData, and read when the rectification row is tapped.
	 */
	private String mxInstId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater.from(this).inflate(R.layout.kk_activity_jianli_report_detail, topContentView);
		setLeftButton(R.drawable.kk_top_back);
		setTitle("监理报告");
		setLeftButtonListener(this);
		setLeftTextListener(this);

		engineerId = getIntent().getIntExtra("engineerId", 0);
		instanceId = getIntent().getStringExtra("instanceId");
		stageId = getIntent().getStringExtra("status");
		jianliStatus = getIntent().getStringExtra("jianlistatus");

		tv_stage_name = (TextView) findViewById(R.id.tv_stage_name);
		tv_jianli_status = (TextView) findViewById(R.id.tv_jianli_status);
		tv_content = (TextView) findViewById(R.id.tv_content);
		tv_jianli_name = (TextView) findViewById(R.id.tv_jianli_name);
		tv_create_date = (TextView) findViewById(R.id.tv_create_date);
		findViewById(R.id.layout_zhenggai).setOnClickListener(this);
		findViewById(R.id.layout_owner_opinion).setOnClickListener(this);

		// Shows the status passed by the caller right away; a successful reply later replaces it
		// with the server's status.
		tv_jianli_status.setText(jianliStatus);
		getData();
	}

	private void getData() {
		NetTask<JianLiReportDetailParams> task = new NetTask<JianLiReportDetailParams>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				showProgressBar(true, "正在加载数据");
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				showProgressBar(false);
				JianLiReportDetailResult detail = new Gson().fromJson(result, JianLiReportDetailResult.class);
				// Success needs all three: a parsed object, doneCode "0000" and a non-null data
				// block. Any other reply leaves the views as they are and shows a toast.
				if (detail != null && "0000".equals(detail.getDoneCode()) && detail.getData() != null) {
					JianLiReportDetailResult.Data data = detail.getData();
					tv_stage_name.setText(data.getStageName());
					tv_jianli_status.setText(data.getStatus());
					tv_content.setText(data.getContent());
					tv_jianli_name.setText(data.getName());
					tv_create_date.setText(data.getCreateDate());
					mxInstId = data.getMxInstId();
				} else {
					Toast.makeText(JianLiReportDetail.this, "获取数据失败", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			protected void onError(VolleyError error) {
				super.onError(error);
				showProgressBar(false);
				Toast.makeText(JianLiReportDetail.this, "获取数据失败", Toast.LENGTH_SHORT).show();
			}
		};
		JianLiReportDetailParams params = new JianLiReportDetailParams();
		// Concatenating an empty string turns the int id into text, so 15 becomes "15".
		params.setEngineerId(engineerId + "");
		params.setInstanceId(instanceId);
		params.setLogin_user("acceptance_report_detail");
		task.execute("acceptance_report_detail.do", params);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.topbar_left_btn:
		case R.id.topbar_left_txt:
			finish();
			break;
		case R.id.layout_zhenggai:// 整改报告
			intent = new Intent(this, ZhengGaiReportActivity.class);
			// Passes null if the detail request has not yet succeeded.
			intent.putExtra("mxInstId", mxInstId);
			startActivity(intent);
			break;
		case R.id.layout_owner_opinion:// 业主意见
			intent = new Intent(this, OwnerOpinionActivity.class);
			intent.putExtra("instanceId", instanceId);
			startActivity(intent);
			break;
		}
	}
}
