/*
 * Shows a top bar titled 开工交底 with the kk_top_back icon and no content layout; tapping the icon
 * finishes the screen.
 */
package com.solrazo.appjkkb.ui.baogao;

import android.os.Bundle;
import android.view.View;

import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.ui.activity.JKKTopBarActivity;

/**
 * 开工交底
 */
public class StartProjectActivity extends JKKTopBarActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLeftButton(R.drawable.kk_top_back);
		setLeftButtonListener(this);
		setTitle("开工交底");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The left text is not wired, so only the icon reaches this case.
		case R.id.topbar_left_btn:
			finish();
			break;
		}
	}
}
