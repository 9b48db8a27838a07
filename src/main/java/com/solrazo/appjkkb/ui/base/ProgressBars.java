/*
 * Creates the dialog on the first show, reuses it after that, and returns it for the caller to
 * store.
 */
package com.solrazo.appjkkb.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 基类共用的加载对话框
 */
class ProgressBars {

	static ProgressDialog show(Activity activity, ProgressDialog dialog, boolean show, String msg) {
		if (show) {
			if (dialog == null) {
				dialog = new ProgressDialog(activity);
				dialog.setCancelable(false);
			}
			dialog.setMessage(msg == null ? "" : msg);
			// When the activity is finishing, the message is still updated but show is skipped.
			if (!activity.isFinishing()) {
				dialog.show();
			}
		} else if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		return dialog;
	}
}
