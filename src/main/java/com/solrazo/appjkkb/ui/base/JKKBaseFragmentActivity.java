/*
 * Handles the progress dialog the same way as JKKBaseActivity, for screens that host fragments.
 * The field keeps the dialog that ProgressBars.show returns, so later calls reuse or dismiss it.
 */
package com.solrazo.appjkkb.ui.base;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;

/**
 * 含有Fragment的界面的基类
 */
public class JKKBaseFragmentActivity extends FragmentActivity {

	private ProgressDialog progressDialog;

	public void showProgressBar(boolean show) {
		showProgressBar(show, null);
	}

	public void showProgressBar(boolean show, String msg) {
		progressDialog = ProgressBars.show(this, progressDialog, show, msg);
	}
}
