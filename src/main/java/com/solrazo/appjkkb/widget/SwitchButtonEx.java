package com.solrazo.appjkkb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * 开关按钮
 */
public class SwitchButtonEx extends CheckBox {

	public SwitchButtonEx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
