/*
 * Lists mall names using ArrayAdapter's default row handling.
 */
package com.solrazo.appjkkb.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.solrazo.appjkkb.R;

/**
 * 购买地的商城名称,每格一个
 */
public class MallsAdapter extends ArrayAdapter<String> {

	public MallsAdapter(Context context) {
		// Without a text view id, ArrayAdapter requires the kk_item_mall root to be a TextView.
		super(context, R.layout.kk_item_mall);
	}
}
