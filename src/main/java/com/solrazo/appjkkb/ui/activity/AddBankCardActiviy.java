/*
 * Shows a bind-card form for the cardholder's name, card number, ID number and phone, and the next
 * button opens the pay-password dialog from DialogUtil. The back icon and the back text both close
 * the screen.
 */
package com.solrazo.appjkkb.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.utils.DialogUtil;

public class AddBankCardActiviy extends JKKTopBarActivity implements
		View.OnClickListener {
	private EditText  edit_card_name,// 姓名
					edit_card_NO,// 银行卡号
					edit_IDcard,//身份证号
					edit_phone;// 手机

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater.from(this).inflate(R.layout.kk_bound_card,
				topContentView);

		setLeftButton(R.drawable.kk_ic_top_back);
		setTitle("绑定银行卡");
		// Both the back icon id and the back text id reach onClick, which treats them alike.
		setLeftButtonListener(this);
		edit_card_name=(EditText) findViewById(R.id.edit_card_name);
		edit_card_NO=(EditText) findViewById(R.id.edit_bank_card);
		edit_IDcard=(EditText) findViewById(R.id.edit_idcard);
		edit_phone=(EditText) findViewById(R.id.edit_phonenumber);
		Button next=(Button) findViewById(R.id.btn_next_bound);
		next.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_left_btn:
		case R.id.topbar_left_txt:
			finish();
			break;
		case R.id.btn_next_bound:
			showDialog();
			break;
		}

	}
	// 弹窗输入支付密码步骤
	private void showDialog(){
		// The dialog reports back through onOK, which receives the entered password value and an
		// id.
		DialogUtil.showPayDialog(this, new DialogUtil.DialogListener() {
			
			@Override
			public void onOK(String passValue,String passId) {
			}
		});
	}

}
