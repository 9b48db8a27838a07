/*
 * Bill screen: two rows both open BillDetailActivity and differ only in the int trade_type extra,
 * while the back button closes the screen.
 */
package com.solrazo.appjkkb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.solrazo.appjkkb.R;

/**
 * 帐单:充值和提现,各自打开交易详情
 */
public class BillActivity extends JKKTopBarActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated into topContentView, so the row ids used below exist only after
		// this line.
		LayoutInflater.from(this).inflate(R.layout.kk_bill, topContentView);
		setLeftButton(R.drawable.kk_ic_top_back);
		setTitle("帐单");
		setLeftButtonListener(this);

		findViewById(R.id.layout_recharge).setOnClickListener(this);
		findViewById(R.id.layout_withdraw).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Clicks from any other view id fall through the switch and are ignored.
		switch (v.getId()) {
		case R.id.topbar_left_btn:
			finish();
			break;
		case R.id.layout_recharge:
			// 10 充值
			startActivity(new Intent(this, BillDetailActivity.class).putExtra("trade_type", 10));
			break;
		case R.id.layout_withdraw:
			// 20 提现
			startActivity(new Intent(this, BillDetailActivity.class).putExtra("trade_type", 20));
			break;
		}
	}
}
