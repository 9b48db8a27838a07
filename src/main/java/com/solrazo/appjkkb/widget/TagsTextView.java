package com.solrazo.appjkkb.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

/**
 * 标签文本: 每个标签带底色, 标签之间空开
 */
public class TagsTextView extends TextView {

	public TagsTextView(Context context) {
		super(context);
	}

	public TagsTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TagsTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setTags(List<String> tags) {
		SpannableStringBuilder builder = new SpannableStringBuilder();
		for (String tag : tags) {
			if (builder.length() > 0) {
				builder.append("  ");
			}
			int start = builder.length();
			builder.append(" ").append(tag).append(" ");
			builder.setSpan(new BackgroundColorSpan(Color.parseColor("#e0e0e0")), start, builder.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		setText(builder);
	}
}
