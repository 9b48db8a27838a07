/*
 * Pager of full-size images. Each page is a fresh ImageView created for its position, loaded from
 * its URL through BitmapUtils with a failure placeholder, and removed again when the pager drops
 * it.
 */
package com.solrazo.appjkkb.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.solrazo.appjkkb.R;

import java.util.List;

/** 看大图的adapter: 每页一张图片 */
public class PhotoViewAdapter extends PagerAdapter {

	private Context context;
	private List<String> urls;
	private BitmapUtils utils;

	public PhotoViewAdapter(Context context, List<String> urls) {
		this.context = context;
		this.urls = urls;
		utils = new BitmapUtils(context);
		utils.configDefaultLoadFailedImage(R.drawable.kk_diary_image_failed);
	}

	@Override
	public int getCount() {
		// 没有给图片时没有页
		return urls == null ? 0 : urls.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A new view is made for each page and never reused; FIT_CENTER keeps the whole picture
		// visible.
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// The view must be added to the container before it is returned, or the pager shows an
		// empty page.
		container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		utils.display(image, urls.get(position));
		// The view itself serves as the page key. That is why isViewFromObject compares by
		// identity and destroyItem casts the key back to a View.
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
}
