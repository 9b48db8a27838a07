/*
 * Grid of selectable tags: each cell is a kk_item_tag TextView, recycled when possible, that shows
 * one tag string.
 */
package com.solrazo.appjkkb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.solrazo.appjkkb.R;

/**
 * 可选标签网格:每格一个标签文字
 */
public class TagsAdapter extends ArrayAdapter<String> {

	public TagsAdapter(Context context) {
		super(context, R.layout.kk_item_tag);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The layout root must be a TextView because of this cast.
		TextView tv = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(R.layout.kk_item_tag, parent, false));
		tv.setText(getItem(position));
		return tv;
	}
}
