/*
 * Shows the designer's info layout, and its only action is the back button, which finishes the
 * screen.
 */
package com.solrazo.appjkkb.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.ui.base.JKKBaseActivity;

public class DiaryDesignerInfoActivity 
extends JKKBaseActivity 
implements View.OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kk_activity_diary_designer_info);
		initView();
	}
	private void initView() {
		findViewById(R.id.topbar_left_btn).setOnClickListener(this);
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
