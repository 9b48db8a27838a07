package com.solrazo.appjkkb.widget.slideview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.solrazo.appjkkb.R;

/**
 * 可以左滑的列表行:内容在上层,左滑后露出右边的删除区域(holder)
 */
public class SliderView extends FrameLayout {

	private ViewGroup mViewContent;
	private View mHolder;

	public SliderView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.kk_slide_view, this);
		mViewContent = (ViewGroup) findViewById(R.id.view_content);
		mHolder = findViewById(R.id.holder);
	}

	/**
	 * 设置行的内容
	 */
	public void setContentView(View view) {
		mViewContent.addView(view);
	}

	/**
	 * 收起,删除区域不再露出
	 */
	public void shrink() {
		mViewContent.setTranslationX(0);
	}

	/**
	 * 展开,露出整个删除区域
	 */
	public void open() {
		mViewContent.setTranslationX(-mHolder.getWidth());
	}

	public boolean isOpen() {
		return mViewContent.getTranslationX() != 0;
	}

	/**
	 * 跟着手指滑动:offset为从按下起的横向距离,起点是按下时的位置
	 */
	void slide(float start, float offset) {
		float x = Math.min(0, Math.max(-mHolder.getWidth(), start + offset));
		mViewContent.setTranslationX(x);
	}

	float getSlideX() {
		return mViewContent.getTranslationX();
	}

	/**
	 * 松手:滑过删除区域的一半就展开,否则收起
	 */
	void settle() {
		if (-mViewContent.getTranslationX() > mHolder.getWidth() / 2) {
			open();
		} else {
			shrink();
		}
	}
}
