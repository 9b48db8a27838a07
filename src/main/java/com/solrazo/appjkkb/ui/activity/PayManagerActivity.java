/*
 * Shows a top bar titled 支付宝 with no content layout; the back button finishes the activity.
 */
package com.solrazo.appjkkb.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.solrazo.appjkkb.R;

/**
 * 支付宝的支付管理
 */
public class PayManagerActivity extends JKKTopBarActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLeftButton(R.drawable.kk_ic_top_back);
		setTitle("支付宝");
		setLeftButtonListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the left icon is wired to this listener in onCreate; the left text is not.
		case R.id.topbar_left_btn:
			finish();
			break;
		}
	}
}
