package com.solrazo.appjkkb.widget.tagview;

import android.content.Context;

public class Utils {

	/**
	 * sp转为像素
	 */
	public static int spToPx(Context context, float spValue) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}
}
