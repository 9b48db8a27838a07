/*
 * A flow layout: onMeasure and onLayout walk the visible children with the same wrap rule, so the
 * positions match the measured size. Each child takes up its width plus margins. When a child
 * would pass the available width, the row ends and the next one starts below the tallest child of
 * that row. The layout-param overrides make every child carry MarginLayoutParams, which both
 * passes cast to.
 */
package com.solrazo.appjkkb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自动换行的布局:子View从左到右排列,一行放不下时换到下一行
 */
public class AutoViewGroup extends ViewGroup {

	public AutoViewGroup(Context context) {
		super(context);
	}

	public AutoViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		// With an UNSPECIFIED width the row never wraps; otherwise the row limit is the width
		// minus horizontal padding.
		int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
				: widthSize - getPaddingLeft() - getPaddingRight();
		int lineWidth = 0;
		int lineHeight = 0;
		int usedWidth = 0;
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			// Checking lineWidth > 0 puts a child wider than the limit on a row of its own, with
			// no empty row before it. For example, with a limit of 300 and widths 120, 120 and
			// 100, the rows are 240 and 100.
			if (lineWidth > 0 && lineWidth + childWidth > maxWidth) {
				usedWidth = Math.max(usedWidth, lineWidth);
				height += lineHeight;
				lineWidth = 0;
				lineHeight = 0;
			}
			lineWidth += childWidth;
			lineHeight = Math.max(lineHeight, childHeight);
		}
		// Closes the last row, which the loop never wraps past.
		usedWidth = Math.max(usedWidth, lineWidth);
		height += lineHeight;
		// resolveSize applies the parent's spec: EXACTLY wins outright, and AT_MOST takes the
		// smaller of the two sizes.
		setMeasuredDimension(
				resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxRight = r - l - getPaddingRight();
		int left = getPaddingLeft();
		int top = getPaddingTop();
		int lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			// Same wrap test as in onMeasure, with left starting at the left padding instead of 0.
			if (left > getPaddingLeft() && left + childWidth > maxRight) {
				left = getPaddingLeft();
				top += lineHeight;
				lineHeight = 0;
			}
			child.layout(left + lp.leftMargin, top + lp.topMargin,
					left + lp.leftMargin + child.getMeasuredWidth(),
					top + lp.topMargin + child.getMeasuredHeight());
			left += childWidth;
			lineHeight = Math.max(lineHeight, childHeight);
		}
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateLayoutParams(LayoutParams p) {
		return new MarginLayoutParams(p);
	}

	@Override
	protected boolean checkLayoutParams(LayoutParams p) {
		return p instanceof MarginLayoutParams;
	}
}
