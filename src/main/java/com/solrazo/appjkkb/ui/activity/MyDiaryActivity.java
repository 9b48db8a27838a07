/*
 * Shows the diary layout under a top bar titled "我的日记", whose back button closes the activity.
 */
package com.solrazo.appjkkb.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.solrazo.appjkkb.R;

public class MyDiaryActivity extends JKKTopBarActivity implements
		View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		// Inflates the diary layout into topContentView, the content area supplied by
		// JKKTopBarActivity.
		LayoutInflater.from(this).inflate(R.layout.kk_mydiary, topContentView);
		setLeftButton(R.drawable.kk_ic_top_back);
		setLeftButtonListener(this);
		setTitle("我的日记");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_left_btn:
			finish();
			break;
		default:
			break;
		}
	}
}
