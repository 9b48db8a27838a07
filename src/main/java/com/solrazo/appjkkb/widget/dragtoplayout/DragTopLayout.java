package com.solrazo.appjkkb.widget.dragtoplayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 可拖动收起顶部的布局: 第一个子View是顶部, 第二个是下面的内容.
 * 上拖收起顶部, 下拉放出顶部; 只在触摸模式打开时(内容列表在最顶上)才拖动.
 */
public class DragTopLayout extends ViewGroup {

	private View topView;
	private View dragContentView;
	private boolean touchMode = true;
	/** 顶部的偏移: 0为全部显示, -顶部高度为全部收起 */
	private int topOffset;
	private int touchSlop;
	private float downY;
	private float lastY;
	private boolean dragging;

	public DragTopLayout(Context context) {
		this(context, null);
	}

	public DragTopLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * 设置触摸模式: true时由本布局拖动顶部, false时触摸交给内容
	 */
	public void setTouchMode(boolean touchMode) {
		this.touchMode = touchMode;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		topView = getChildAt(0);
		dragContentView = getChildAt(1);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		topView.measure(childWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		dragContentView.measure(childWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int topHeight = topView.getMeasuredHeight();
		if (topOffset < -topHeight) {
			topOffset = -topHeight;
		}
		topView.layout(0, topOffset, width, topOffset + topHeight);
		dragContentView.layout(0, topOffset + topHeight, width,
				topOffset + topHeight + dragContentView.getMeasuredHeight());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = ev.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			if (touchMode && Math.abs(dy) > touchSlop) {
				// 上拖且顶部未收起, 或下拉且顶部未全显示
				if ((dy < 0 && topOffset > -topView.getHeight()) || (dy > 0 && topOffset < 0)) {
					dragging = true;
					lastY = ev.getY();
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			int offset = topOffset + (int) (ev.getY() - lastY);
			lastY = ev.getY();
			topOffset = Math.max(-topView.getHeight(), Math.min(0, offset));
			requestLayout();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
