/*
 * Handles only the top bar's left button, which closes the screen; this class sets up no layout or
 * listeners of its own.
 */
package com.solrazo.appjkkb.ui.activity;

import android.view.View;

import com.solrazo.appjkkb.R;

public class ComplainActivity extends JKKTopBarActivity implements
		View.OnClickListener {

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
