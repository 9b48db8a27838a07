/*
 * List adapter using ArrayAdapter's default rows: each string is shown through toString in the
 * tv_title text view of kk_item_riji.
 */
package com.solrazo.appjkkb.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.solrazo.appjkkb.R;

/** 日记列表的adapter: 每行显示日记的标题 */
public class RiJiAdapter extends ArrayAdapter<String> {

	public RiJiAdapter(Context context) {
		super(context, R.layout.kk_item_riji, R.id.tv_title);
	}
}
