/*
 * Wallet screen that opens the bill, bank card and payment manager screens from its top bar and
 * rows, and closes on the back arrow or its text.
 */
package com.solrazo.appjkkb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.solrazo.appjkkb.R;

public class WalletActivity extends JKKTopBarActivity implements View.OnClickListener {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater
		.from(this).inflate(R.layout.kk_wallet_pay, topContentView);

		setLeftButton(R.drawable.kk_ic_top_back);
		setTitle("钱包");
		setLeftButtonListener(this);
		setLeftTextListener(this);
		
		setRightText("帐单");
		setRightTextListener(this);
		
		findViewById(R.id.kk_wallet).setOnClickListener(this);
		findViewById(R.id.kk_alipay).setOnClickListener(this);
		findViewById(R.id.kk_bank).setOnClickListener(this);
	}
	
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_left_btn:
		case R.id.topbar_left_txt:
			finish();
			break;
		case R.id.topbar_right_txt:
			// This intent variable is declared in the switch's scope, so the bank and alipay cases
			// reuse it.
			Intent intent = new Intent(this, BillActivity.class);
			startActivity(intent);
			break;
		case R.id.kk_bank:
			intent = new Intent(this, BankListActivity.class);
			startActivity(intent);
			break;
		case R.id.kk_alipay:
		 	intent = new Intent(this, PayManagerActivity.class);
			startActivity(intent);
			break;
		}
	}
}
