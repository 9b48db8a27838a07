/*
 * Shows the settings menu and handles logout. Tapping logout opens a two-button dialog with this
 * activity as its listener, and confirming calls submit. submit clears the stored supplier id and
 * name and restarts from LocationActivity. The notification and about rows each open their own
 * screen.
 */
package com.solrazo.appjkkb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.utils.DialogUtil;
import com.solrazo.appjkkb.utils.PreferenceUtil;
import com.solrazo.appjkkb.widget.DoubleDialog;

/**
 * 设置页面
 * 
 * @category ui
 * @title 设置Activity
 */
public class SettingActivity extends JKKTopBarActivity implements View.OnClickListener, DoubleDialog.DoubleListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater.from(this).inflate(R.layout.kk_setting, topContentView);
		setLeftButton(R.drawable.kk_ic_top_back);
		setTitle("设置");
		
		findViewById(R.id.layout_evaluate).setOnClickListener(this);
		findViewById(R.id.layout_about).setOnClickListener(this);
		findViewById(R.id.layout_advice).setOnClickListener(this);
		findViewById(R.id.layout_clear).setOnClickListener(this);
		findViewById(R.id.layout_invitation).setOnClickListener(this);
		findViewById(R.id.layout_remind).setOnClickListener(this);
		((Button) findViewById(R.id.btn_logout)).setOnClickListener(this);
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_logout:
			DialogUtil.showDoubleDialog(this, "", "您确定要退出登录?", this);
			break; 
		case R.id.layout_remind:
			Intent intent = new Intent(this, RemindActivity.class);
			startActivity(intent);
			break;
		case R.id.layout_about: startActivity(new Intent(this, AboutActivity.class)); break;
		default:
			break;
		}
	}


	/**
	 * Finishing after starting LocationActivity takes settings off the back stack, so pressing
	 * back does not return here. The "suppliuerid" key removed here is the one ShortNameActivity
	 * reads for its request.
	 */
	@Override
	public void submit() {
		PreferenceUtil.getInstance().remove("suppliuerid");
		PreferenceUtil.getInstance().remove("suppliuername");
		startActivity(new Intent(this, LocationActivity.class));
		finish();
	}
}
