/*
 * Image grid adapter whose item strings are picture addresses. Cells are recycled ImageViews
 * filled by BitmapUtils, with a placeholder when a load fails.
 */
package com.solrazo.appjkkb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.solrazo.appjkkb.R;

/** 图片格子的adapter: 每项是一张图片的地址 */
public class ImagesArrayAdapter extends ArrayAdapter<String> {

	private BitmapUtils utils;

	public ImagesArrayAdapter(Context context) {
		super(context, R.layout.kk_item_diary_image);
		utils = new BitmapUtils(context);
		// This drawable replaces any image that fails to load.
		utils.configDefaultLoadFailedImage(R.drawable.kk_diary_image_failed);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The kk_item_diary_image root must itself be an ImageView, both for this cast and for the
		// one below.
		ImageView image = (ImageView) convertView;
		if (image == null) {
			image = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.kk_item_diary_image, parent, false);
		}
		utils.display(image, getItem(position));
		return image;
	}
}
