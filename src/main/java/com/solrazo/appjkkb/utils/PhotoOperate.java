/*
 * Holds the Context passed to its constructor in a field.
 */
package com.solrazo.appjkkb.utils;

import android.content.Context;

/**
 * 图片操作(压缩见PictureUtil)
 */
public class PhotoOperate {

	private Context context;

	public PhotoOperate(Context context) {
		this.context = context;
	}
}
