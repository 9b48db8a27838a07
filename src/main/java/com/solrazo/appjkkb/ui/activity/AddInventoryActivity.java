/*
 * Shows the add-list form under the top bar. Back and the right-hand save text both close it, and
 * the mall row opens BuyFromActivity.
 */
package com.solrazo.appjkkb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.solrazo.appjkkb.R;

public class AddInventoryActivity extends JKKTopBarActivity  implements View.OnClickListener {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initView();
		
	}
	
	private void initView(){
		LayoutInflater.from(this).inflate(R.layout.kk_activity_add_inventory, topContentView);
		setLeftButton(R.drawable.kk_ic_top_back);
		
		setTitle("添加清单");
		// Tapping this text finishes the activity, just as back does.
		setRightText("保存");
		
		setLeftButtonListener(this);
		setLeftTextListener(this);
		setRightTextListener(this);
		
		findViewById(R.id.to_select_mall).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.topbar_left_btn:
		case R.id.topbar_left_txt:
			finish();
			break;
		case R.id.topbar_right_txt:
			finish();
			break;
		case R.id.to_select_mall:
			// Starts the mall picker without asking for a result, and this screen stays on the
			// back stack.
			Intent intent = new Intent(this,BuyFromActivity.class);
			startActivity(intent);
			break;
		}
	}

}
