package com.solrazo.appjkkb.widget.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrazo.appjkkb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags laid out in rows that wrap. Tapping a tag reports it to the click listener; tapping its
 * "×" removes it and reports it to the delete listener.
 */
public class TagView extends ViewGroup {

	private static final int SPACING = 10;
	private final List<Tag> mTags = new ArrayList<Tag>();
	private OnTagClickListener mClickListener;
	private OnTagDeleteListener mDeleteListener;

	public TagView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnTagClickListener(OnTagClickListener listener) {
		mClickListener = listener;
	}

	public void setOnTagDeleteListener(OnTagDeleteListener listener) {
		mDeleteListener = listener;
	}

	public void addTags(String[] texts) {
		for (String text : texts) {
			mTags.add(new Tag(mTags.size(), text));
		}
		drawTags();
	}

	private void drawTags() {
		removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(getContext());
		for (int i = 0; i < mTags.size(); i++) {
			final Tag tag = mTags.get(i);
			final int position = i;
			View item = inflater.inflate(R.layout.kk_item_tagview, this, false);
			((TextView) item.findViewById(R.id.tv_tag_item_contain)).setText(tag.text);
			item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mClickListener != null) {
						mClickListener.onTagClick(tag, position);
					}
				}
			});
			item.findViewById(R.id.tv_tag_item_delete).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mTags.remove(position);
					drawTags();
					if (mDeleteListener != null) {
						mDeleteListener.onTagDeleted(tag, position);
					}
				}
			});
			addView(item);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int x = 0, y = 0, rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			if (x > 0 && x + child.getMeasuredWidth() > width) {
				x = 0;
				y += rowHeight + SPACING;
				rowHeight = 0;
			}
			x += child.getMeasuredWidth() + SPACING;
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
		setMeasuredDimension(width, resolveSize(y + rowHeight, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int x = 0, y = 0, rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (x > 0 && x + child.getMeasuredWidth() > width) {
				x = 0;
				y += rowHeight + SPACING;
				rowHeight = 0;
			}
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
			x += child.getMeasuredWidth() + SPACING;
			rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
		}
	}
}
