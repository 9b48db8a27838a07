/*
 * Shows the caller's list of image paths, followed by one add cell that is counted even when
 * hidden. getView tells the add cell apart as the last position. Each ImageView's tag records the
 * path it last loaded, so redraws skip repeated loads. deletePic edits the shared list in place
 * and then refreshes the grid.
 */
package com.solrazo.appjkkb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solrazo.appjkkb.R;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 图片网格:列表里的图片(本地路径或网络地址),最后一格是添加图片。
 * getCount比图片数多1;删除直接改传入的列表。
 */
public class ShowGridViewPicAdapter extends android.widget.BaseAdapter {

	private Context context;
	private List<String> data;
	private int max;
	private BitmapUtils utils;

	/**
	 * @param max 图片数达到max时隐藏添加格(仍计入getCount)
	 */
	public ShowGridViewPicAdapter(Context context, List<String> data, int max) {
		this.context = context;
		this.data = data;
		this.max = max;
		utils = new BitmapUtils(context);
	}

	@Override
	public int getCount() {
		// For example, 3 images give 4 cells, with the add cell at position 3.
		return (data == null ? 0 : data.size()) + 1;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for the add cell, and for any position past the list.
		return data == null || position >= data.size() ? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 删除第position张图片
	 */
	public void deletePic(int position) {
		// Out-of-range positions, including the add cell, are ignored. Removal changes the
		// caller's own list.
		if (data != null && position >= 0 && position < data.size()) {
			data.remove(position);
			notifyDataSetChanged();
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = (ImageView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.kk_image_make, parent, false));
		if (position == getCount() - 1) {
			// 最后一格:添加图片
			image.setVisibility(getCount() - 1 >= max ? View.INVISIBLE : View.VISIBLE);
			// Clearing the tag makes a recycled add cell reload when it is later reused for an
			// image, since the check below compares against the tag.
			image.setTag(null);
			image.setImageResource(R.drawable.ic_add_picture);
		} else {
			image.setVisibility(View.VISIBLE);
			String path = data.get(position);
			// Skips the load when this view already shows the same path, so a refresh does not
			// reload every cell.
			if (!path.equals(image.getTag())) {
				image.setTag(path);
				utils.display(image, path.startsWith("/") ? "file://" + path : path);
			}
		}
		return image;
	}
}
