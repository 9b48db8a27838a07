/*
 * Shows a purchase-place picker: two grids, each filled with six fixed text entries through its
 * own MallsAdapter, under a top bar whose back button, back text and confirm text all just close
 * the screen.
 */
package com.solrazo.appjkkb.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.adapter.MallsAdapter;

/**
 * 购买地
 */
public class BuyFromActivity extends JKKTopBarActivity implements View.OnClickListener{
	GridView mGridView1;
	GridView mGridView2;
	MallsAdapter mAdapter1;
	MallsAdapter mAdapter2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initView();
	}
	
	private void initView(){
		// Inflating into topContentView has to come before the findViewById calls below, or they
		// would find no grids.
		LayoutInflater.from(this).inflate(R.layout.kk_activity_buy_from, topContentView);
		setLeftButton(R.drawable.kk_ic_top_back);
		setTitle("购买地");
		setRightText("确定");
		
		setLeftButtonListener(this);
		setLeftTextListener(this);
		setRightTextListener(this);
		
		mGridView1 = (GridView)findViewById(R.id.grid_view1);
		mGridView2 = (GridView)findViewById(R.id.grid_view2);

		mAdapter1 = new MallsAdapter(this);
		mGridView1.setAdapter(mAdapter1);
		// Entries are added after setAdapter, and both lists end with the same catch-all entry, so
		// each grid shows six cells.
		mAdapter1.add("淘宝");
		mAdapter1.add("天猫");
		mAdapter1.add("京东商城");
		mAdapter1.add("苏宁易购");
		mAdapter1.add("一号店");
		mAdapter1.add("其他");
		
		mAdapter2 = new MallsAdapter(this);
		mGridView2.setAdapter(mAdapter2);
		mAdapter2.add("苏宁");
		mAdapter2.add("国美");
		mAdapter2.add("麦德龙");
		mAdapter2.add("沃尔玛");
		mAdapter2.add("大润发");
		mAdapter2.add("其他");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_left_btn:
		case R.id.topbar_left_txt:
			finish();
			break;
		// Confirm returns no selection; it closes the screen the same way back does.
		case R.id.topbar_right_txt:
			finish();
			break;
		default:
			break;
		}
	}
}
