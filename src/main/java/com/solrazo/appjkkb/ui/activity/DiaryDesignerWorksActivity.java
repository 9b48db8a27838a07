/*
 * Shows a designer's works in a grid inside the top-bar container, filled with twenty placeholder
 * entries. Only the back button is wired to close the screen; the back text gets no listener here.
 */
package com.solrazo.appjkkb.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.adapter.DesignerWorksAdapter;

public class DiaryDesignerWorksActivity 
			extends JKKTopBarActivity 
			implements View.OnClickListener{
	GridView mGridView;
	DesignerWorksAdapter mAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}
	
	private void initView() {
		LayoutInflater.from(this).inflate(R.layout.kk_activity_diary_designer_works, topContentView);
		setLeftButton(R.drawable.kk_ic_top_back);
		setTitle("作品");
		setLeftButtonListener(this);
		
		// The grid is filled with twenty entries labelled "作品" with indexes 0 to 19.
		mGridView=(GridView)findViewById(R.id.grid);
		mAdapter=new DesignerWorksAdapter(this);
		mGridView.setAdapter(mAdapter);
		for (int i = 0; i < 20; i++) {
			mAdapter.add("作品"+i);
		}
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
