/*
 * Shows a splash screen for three seconds. It then opens the main screen if a supplier id is
 * stored in preferences, or the login screen if not, and closes itself.
 */
package com.solrazo.appjkkb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.ui.base.JKKBaseActivity;
import com.solrazo.appjkkb.utils.PreferenceUtil;

public class WelcomeActivity extends JKKBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//取消显示标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.kk_activity_welcome);
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// A stored id of 0 or below counts as not logged in. That includes the default 0
				// returned when the key is absent, while an id of 17 leads to MainActivity.
				int id = PreferenceUtil.getInstance().getInt("suppliuerid", 0);
				if (id > 0) {
					// 有登陆信息
					Intent intent = new Intent(WelcomeActivity.this,
							MainActivity.class);
					startActivity(intent);
				}else{
					// 无登陆信息
					Intent intent = new Intent(WelcomeActivity.this,
							LoginActivity.class);
					startActivity(intent);
				}
				// Finishing after either start takes the splash out of the back stack.
				finish();
			}
		}, 3000);
	}
}
