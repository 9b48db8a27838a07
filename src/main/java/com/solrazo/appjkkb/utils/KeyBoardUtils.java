/*
 * Hides the soft keyboard for an activity, using the window token of the focused view.
 */
package com.solrazo.appjkkb.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具
 */
public class KeyBoardUtils {

	/**
	 * 关闭软键盘
	 */
	public static void closeKeyboard(Activity activity) {
		View view = activity.getCurrentFocus();
		// When nothing has focus, the decor view still supplies a token for the window.
		if (view == null) {
			view = activity.getWindow().getDecorView();
		}
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
