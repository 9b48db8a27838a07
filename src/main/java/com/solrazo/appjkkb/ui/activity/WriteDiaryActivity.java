/*
 * Inflates the diary-writing layout into the top bar's content area, titles the screen and lets
 * the top bar's back button close it.
 */
package com.solrazo.appjkkb.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.solrazo.appjkkb.R;
import com.view.widget.PickerDialogFragment;

public class WriteDiaryActivity extends JKKTopBarActivity implements View.OnClickListener,PickerDialogFragment.onPickerListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater.from(this).inflate(R.layout.kk_activity_write_diary, topContentView);
		setLeftButton(R.drawable.kk_ic_top_back);
		setTitle("写日记");
		// The activity itself receives the back-button click, so the click is handled in onClick
		// below.
		setLeftButtonListener(this);
	}

	@Override
	public void onChange(String select) {
		
	}

	@Override
	public void onFinish() {
		
	}

	@Override
	public void onClick(View v) {
		// Only the top bar's left button is handled; any other view id reaches the default branch
		// and is ignored.
		switch (v.getId()) {
		case R.id.topbar_left_btn:
			finish();
			break;
		default:
			break;
		}
	}

}
