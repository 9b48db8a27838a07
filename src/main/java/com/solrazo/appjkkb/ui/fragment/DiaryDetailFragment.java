/*
 * One diary page shown inside DiaryDetailActivity. onCreateView fills a DiaryAdapter with ten rows
 * named 日记0 to 日记9. onActivityCreated then adds a scroll listener that sends
 * AttachUtil.isAdapterViewAttach of the list to the host's onEvent on every scroll. getAdapter
 * exposes the filled adapter through JKKBaseFragment.
 */
package com.solrazo.appjkkb.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.adapter.DiaryAdapter;
import com.solrazo.appjkkb.ui.activity.DiaryDetailActivity;
import com.solrazo.appjkkb.ui.base.JKKBaseFragment;
import com.solrazo.appjkkb.widget.dragtoplayout.AttachUtil;

/**
 * 日记详情的一页: 日记列表, 每行有标签, 图片和标题
 */
public class DiaryDetailFragment extends JKKBaseFragment {

	private ListView mListView;
	private DiaryAdapter mAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent drops any layout params set on the layout's root element.
		View view = inflater.inflate(R.layout.kk_fragment_diary_detail, null);
		mListView = (ListView) view.findViewById(R.id.lv_list);
		// 行里的to_comment / to_photo 由布局的onClick交给所在界面, 所以用界面作context
		mAdapter = new DiaryAdapter(getActivity());
		mListView.setAdapter(mAdapter);
		for (int i = 0; i < 10; i++) {
			mAdapter.add("日记" + i);
		}
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 列表的位置交给所在界面, 决定顶部是否跟着拖动(界面建好后, 设置时就回调一次)
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			// The cast requires the host to be DiaryDetailActivity; any other host throws
			// ClassCastException here.
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				((DiaryDetailActivity) getActivity()).onEvent(AttachUtil.isAdapterViewAttach(view));
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}
}
