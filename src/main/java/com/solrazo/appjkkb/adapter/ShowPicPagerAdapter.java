/*
 * Pager over the caller's list of image paths, one ImageView per page, all sharing one click
 * listener. deletePic removes from that same list. Because getItemPosition returns POSITION_NONE,
 * every page is rebuilt afterwards, so pages never show a removed entry.
 */
package com.solrazo.appjkkb.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;

/**
 * 查看图片的分页适配器:每页一张图片,点击交给listener;删除直接改传入的列表
 */
public class ShowPicPagerAdapter extends PagerAdapter {

	private Context context;
	private ArrayList<String> data;
	private View.OnClickListener listener;
	private BitmapUtils utils;

	public ShowPicPagerAdapter(Context context, ArrayList<String> data, View.OnClickListener listener) {
		this.context = context;
		this.data = data;
		this.listener = listener;
		utils = new BitmapUtils(context);
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	/**
	 * 删除第position张图片并刷新
	 */
	public void deletePic(int position) {
		// The entry is removed from the list that was passed to the constructor, so the caller
		// sees the change too.
		data.remove(position);
		notifyDataSetChanged();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// A single listener serves every page; the clicked view is what tells the pages apart.
		image.setOnClickListener(listener);
		String path = data.get(position);
		image.setTag(path);
		utils.display(image, path.startsWith("/") ? "file://" + path : path);
		container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * The default, POSITION_UNCHANGED, would keep existing pages in place after a deletion,
	 * leaving their old images at shifted positions.
	 */
	@Override
	public int getItemPosition(Object object) {
		// 删除后各页重新生成
		return POSITION_NONE;
	}
}
