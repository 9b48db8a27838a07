package com.solrazo.appjkkb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.solrazo.appjkkb.R;

/**
 * 在内容、加载中、无数据、加载失败之间切换的布局;布局里的子View是内容,失败页有重试按钮retry
 */
public class MultiStateView extends FrameLayout {

	public enum ViewState {
		CONTENT, LOADING, EMPTY, ERROR
	}

	private View contentView;
	private View loadingView;
	private View emptyView;
	private View errorView;

	public MultiStateView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		contentView = getChildAt(0);
		LayoutInflater.from(getContext()).inflate(R.layout.kk_multi_state, this);
		loadingView = findViewById(R.id.state_loading);
		emptyView = findViewById(R.id.state_empty);
		errorView = findViewById(R.id.state_error);
		setViewState(ViewState.CONTENT);
	}

	public View getView(ViewState state) {
		switch (state) {
		case LOADING:
			return loadingView;
		case EMPTY:
			return emptyView;
		case ERROR:
			return errorView;
		default:
			return contentView;
		}
	}

	public void setViewState(ViewState state) {
		for (ViewState s : ViewState.values()) {
			View view = getView(s);
			if (view != null) {
				view.setVisibility(s == state ? View.VISIBLE : View.GONE);
			}
		}
	}
}
