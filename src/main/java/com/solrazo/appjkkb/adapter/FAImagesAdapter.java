/*
 * Grid of remote images: each cell is one ImageView, and BitmapUtils loads its picture using the
 * item string as the address.
 */
package com.solrazo.appjkkb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.solrazo.appjkkb.R;
import com.lidroid.xutils.BitmapUtils;

/**
 * 方案图片网格:每格一张网络图片
 */
public class FAImagesAdapter extends ArrayAdapter<String> {

	private BitmapUtils utils;

	public FAImagesAdapter(Context context) {
		super(context, R.layout.kk_image_make);
		utils = new BitmapUtils(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses convertView when one is given. The layout root must be an ImageView, because the
		// inflated view is cast to one directly.
		ImageView image = (ImageView) (convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(R.layout.kk_image_make, parent, false));
		utils.display(image, getItem(position));
		return image;
	}
}
