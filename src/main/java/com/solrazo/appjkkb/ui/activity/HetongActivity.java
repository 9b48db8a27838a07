/*
 * Finishes the activity when the top-bar left button is clicked; ignores other clicks.
 */
package com.solrazo.appjkkb.ui.activity;

import android.view.View;

import com.solrazo.appjkkb.R;

public class HetongActivity extends JKKTopBarActivity implements View.OnClickListener{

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
