/*
 * Shows the new-message notification screen by inflating kk_remind into the top bar content and
 * setting the back icon and title; the left button finishes it.
 */
package com.solrazo.appjkkb.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.solrazo.appjkkb.R;

public class RemindActivity extends JKKTopBarActivity implements
		View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater.from(this).inflate(R.layout.kk_remind, topContentView);
		setLeftButton(R.drawable.kk_ic_top_back);
		setTitle("新消息通知");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 左边的按钮
		case R.id.topbar_left_btn:
			this.finish();
			break;
		}
	}
}
