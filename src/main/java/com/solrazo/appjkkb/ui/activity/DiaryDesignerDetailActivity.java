/*
 * Acts as a small navigation page for a designer: it uses its own layout with setContentView, not
 * the top-bar container, so the back button is found directly in that layout. The designer-info
 * entry and the works entry each start their activity without passing any extras, and the back
 * button finishes the screen.
 */
package com.solrazo.appjkkb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.ui.base.JKKBaseActivity;

public class DiaryDesignerDetailActivity 
extends JKKBaseActivity 
implements View.OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kk_activity_diary_designer_detail);
		initView();
	}
	private void initView() {
		findViewById(R.id.topbar_left_btn).setOnClickListener(this);
		findViewById(R.id.to_works).setOnClickListener(this);
		findViewById(R.id.to_designer_info).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// Neither target activity receives extras, so they show the same content whatever designer
		// opened them.
		case R.id.to_designer_info:
			intent =new Intent(this,DiaryDesignerInfoActivity.class);
			startActivity(intent);
			break;
		case R.id.topbar_left_btn:
			finish();
			break;
		case R.id.to_works:
			intent =new Intent(this,DiaryDesignerWorksActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
