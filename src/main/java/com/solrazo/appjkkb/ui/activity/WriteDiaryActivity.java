package com.solrazo.appjkkb.ui.activity;

import android.view.View;

import com.view.widget.PickerDialogFragment;

/**
 * Listens for clicks and for PickerDialogFragment changes and completion.
 */
public class WriteDiaryActivity extends JKKTopBarActivity implements View.OnClickListener,PickerDialogFragment.onPickerListener{

	@Override
	public void onChange(String select) {
		
	}

	@Override
	public void onFinish() {
		
	}

	@Override
	public void onClick(View v) {
		
	}

}
