/*
 * Shows a top bar titled 位置 with no content layout; both the left icon and the left text close the
 * screen.
 */
package com.solrazo.appjkkb.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.solrazo.appjkkb.R;

/**
 * 位置页面:只有标题栏和返回
 */
public class LocationActivity extends JKKTopBarActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLeftButton(R.drawable.kk_ic_top_back);
		setTitle("位置");
		setLeftButtonListener(this);
		setLeftTextListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_left_btn:
		// Shares the left-icon case, so a tap on either one finishes the activity.
		case R.id.topbar_left_txt:
			this.finish();
			break;
		}
	}
}
