/*
 * Presents selected images in a grid plus a trailing cell that shows an add-picture drawable.
 * Holders remember the path they display; when a photo is bound, every holder created so far that
 * remembers the same path has the image loaded into it.
 */
package com.solrazo.appjkkb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.photopick.ImageInfo;
import com.solrazo.appjkkb.utils.Util;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.assist.ImageSize;

import java.util.ArrayList;

public class ImagesAdapter extends ArrayAdapter<ImageInfo> {
	ImageSize mSize;
	private BitmapUtils utils;
	public ImagesAdapter(Context context) {
		super(context, R.layout.kk_image_make);
		int imageWidthPx = Util.dpToPx(100);
		mSize = new ImageSize(imageWidthPx, imageWidthPx);
		utils = new BitmapUtils(context);
	}

	ArrayList<ViewHolder> holderList = new ArrayList<>();

	@Override
	public int getCount() {
		// Adds the trailing cell: three images give a count of 4, and six give 7, which hides it.
		return super.getCount() + 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			holder.image = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.kk_image_make, parent, false);
			// The list only grows, one holder per newly inflated view.
			holderList.add(holder);
			holder.image.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// the last item is the add-picture entry
		if (position == getCount() - 1) {
			// hidden once six pictures are shown
			if (getCount() == 7) {
				holder.image.setVisibility(View.INVISIBLE);
			} else {
				holder.image.setVisibility(View.VISIBLE);
				String uri = "drawable://2130837617";
				utils.display(holder.image, uri);
				// Emptied so this cell cannot match any photo path in the loop.
				holder.uri = "";
			}
		} else {
			holder.image.setVisibility(View.VISIBLE);
			ImageInfo photoData = getItem(position);
			// Recorded first so the loop below also loads the image into this holder.
			holder.uri = photoData.path;
			BitmapUtils utils = new BitmapUtils(getContext());
			for (ViewHolder item : holderList) {
				if (item.uri.equals(photoData.path)) {
					utils.display(item.image, photoData.path);
				}
			}
		}
		return holder.image;
	}

	class ViewHolder {
		ImageView image;
		String uri = "";
	}
}
