/*
 * A GridView that measures its height to fit every row instead of scrolling.
 */
package com.solrazo.appjkkb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 高度随内容撑开的GridView, 放在列表行或滚动布局里时显示全部格子
 */
public class AutoHeightGridView extends GridView {

	public AutoHeightGridView(Context context) {
		super(context);
	}

	public AutoHeightGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoHeightGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The shift keeps the size inside the spec's value bits, and AT_MOST lets the grid grow to
		// its full content height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
