/*
 * Shows a pay-password form under the top bar. It sets the back button and title, finds three text
 * views and an OK button, and labels one field "旧密码". Both the back and OK buttons route to
 * onClick, which is empty, so neither has any effect.
 */
package com.solrazo.appjkkb.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solrazo.appjkkb.R;

public class ModiftyPayPassword extends JKKTopBarActivity implements
		View.OnClickListener {

	private TextView input_password, password, tv_dest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater.from(this).inflate(R.layout.kk_modify_pay_password,
				topContentView);
		setLeftButton(R.drawable.kk_ic_top_back);
		setLeftButtonListener(this);
		setTitle("修改支付密码");

		input_password = (TextView) findViewById(R.id.input_password);
		password = (TextView) findViewById(R.id.password);
		tv_dest = (TextView) findViewById(R.id.tv_dest);

		Button btn_ok = (Button) findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(this);
		password.setText("旧密码");
	}

	@Override
	public void onClick(View v) {
	}

}
