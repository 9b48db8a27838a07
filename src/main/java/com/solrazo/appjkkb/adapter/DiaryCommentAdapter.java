/*
 * List adapter using ArrayAdapter's default rows: each string is shown through toString in the
 * tv_name text view of kk_item_diary_comment.
 */
package com.solrazo.appjkkb.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.solrazo.appjkkb.R;

/** 留言列表的adapter: 每行显示留言人 */
public class DiaryCommentAdapter extends ArrayAdapter<String> {

	public DiaryCommentAdapter(Context context) {
		super(context, R.layout.kk_item_diary_comment, R.id.tv_name);
	}
}
