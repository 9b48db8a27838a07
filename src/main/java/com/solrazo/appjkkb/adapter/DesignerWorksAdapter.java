/*
 * Grid adapter using ArrayAdapter's default rows: each string is shown through toString in the
 * tv_title text view of kk_item_designer_works.
 */
package com.solrazo.appjkkb.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.solrazo.appjkkb.R;

/** 设计师作品格子的adapter: 每格显示作品名 */
public class DesignerWorksAdapter extends ArrayAdapter<String> {

	public DesignerWorksAdapter(Context context) {
		super(context, R.layout.kk_item_designer_works, R.id.tv_title);
	}
}
