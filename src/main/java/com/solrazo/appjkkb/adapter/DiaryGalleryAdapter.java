/*
 * List adapter using ArrayAdapter's default rows: each string is shown through toString in the
 * tv_title text view of kk_item_diary_gallery.
 */
package com.solrazo.appjkkb.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.solrazo.appjkkb.R;

/** 日记图集的adapter: 每行显示一个分类 */
public class DiaryGalleryAdapter extends ArrayAdapter<String> {

	public DiaryGalleryAdapter(Context context) {
		super(context, R.layout.kk_item_diary_gallery, R.id.tv_title);
	}
}
