package com.solrazo.appjkkb.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.adapter.DiaryAdapter;
import com.solrazo.appjkkb.ui.base.JKKBaseFragment;

/**
 * 日记详情的一页: 日记列表, 每行有标签, 图片和标题
 */
public class DiaryDetailFragment extends JKKBaseFragment {

	private ListView mListView;
	private DiaryAdapter mAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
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
	public ListAdapter getAdapter() {
		return mAdapter;
	}
}
