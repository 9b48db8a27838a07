/*
 * Shows a top bar titled 预约详情 with no content layout, and wires its back button to onClick so a
 * tap closes the screen.
 */
package com.solrazo.appjkkb.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.solrazo.appjkkb.R;

/**
 * 预约看工地详情
 */
public class BookSiteDetailActivity extends JKKTopBarActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLeftButton(R.drawable.kk_ic_top_back);
		setLeftButtonListener(this);
		setTitle("预约详情");
	}

	@Override
	public void onClick(View v) {
		// Only the top-bar left button is handled here; any other id falls through and does
		// nothing.
		switch (v.getId()) {
		case R.id.topbar_left_btn:
			finish();
			break;
		}
	}
}
