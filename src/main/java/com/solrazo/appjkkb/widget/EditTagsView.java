/*
 * Stores the tags as the text itself. getTags splits the current text, and both setTags overloads
 * rewrite it with the tags joined by single spaces.
 */
package com.solrazo.appjkkb.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑标签的输入框:标签之间用空格隔开,可以手动输入,也可以添加
 */
public class EditTagsView extends EditText {

	public EditTagsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置全部标签
	 */
	public void setTags(ArrayList<String> tags) {
		setText(tags == null ? "" : TextUtils.join(" ", tags));
	}

	/**
	 * 添加一个标签(已有的不重复添加)
	 */
	public void setTags(String tag) {
		ArrayList<String> tags = getTags();
		// Duplicates are matched exactly; a tag that already exists leaves the text unchanged.
		if (!tags.contains(tag)) {
			tags.add(tag);
			setTags(tags);
		}
	}

	/**
	 * 当前的标签
	 */
	public ArrayList<String> getTags() {
		ArrayList<String> tags = new ArrayList<String>();
		// Splits on whitespace, commas and full-width commas, so "a, b，c" gives a, b and c; empty
		// text gives an empty list.
		for (String tag : getText().toString().trim().split("[\\s,，]+")) {
			if (!TextUtils.isEmpty(tag)) {
				tags.add(tag);
			}
		}
		return tags;
	}
}
