/*
 * Hosts two child fragments, QiangDanFragment and HistoryFragment, under a radio group and swaps
 * them with show and hide transactions in layout_content_order. initView runs from onViewCreated
 * and creates both children but adds only QiangDan; History is added the first time showFragment
 * reaches it. Each tab switch puts the target's MultiStateView into LOADING when it exists, then
 * asks that child for data with 1. selectItemFragment lets callers switch tabs from outside.
 */
package com.solrazo.appjkkb.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.ui.base.JKKBaseFragment;
import com.solrazo.appjkkb.ui.fragment.order.HistoryFragment;
import com.solrazo.appjkkb.ui.fragment.order.QiangDanFragment;
import com.solrazo.appjkkb.widget.MultiStateView;

/**
 * 订单模块
 * 
 */
public class OrdersFragment extends JKKBaseFragment implements
		RadioGroup.OnCheckedChangeListener {

	private RadioGroup mRadioGroup;
	private RadioButton rb_qiangdan, rb_history;
	private QiangDanFragment mFragmentQiangDan; // 抢单
	private HistoryFragment mFragmentHistory; // 历史接单

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.kk_fragment_orders, null);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Views are wired here rather than in onCreateView, so initView always works on the
		// inflated layout.
		initView(view);
	}

	private void initView(View v) {
		mRadioGroup = (RadioGroup) v.findViewById(R.id.rg_order);

		rb_qiangdan = (RadioButton) v.findViewById(R.id.rb_qiangdan);
		rb_history = (RadioButton) v.findViewById(R.id.rb_history);

		mRadioGroup.setOnCheckedChangeListener(this);
		mFragmentQiangDan = new QiangDanFragment();
		mFragmentHistory = new HistoryFragment();
		// Only QiangDan is added up front and starts visible, while History waits for its first
		// showFragment.
		getFragmentManager().beginTransaction()
				.add(R.id.layout_content_order, mFragmentQiangDan).commit();

	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any checked id other than rb_qiangdan, including -1 from a cleared group, falls to the
		// History branch.
		if (checkedId == R.id.rb_qiangdan) {
			showFragment(mFragmentQiangDan);
			hideFragment(mFragmentHistory);
			/**
			 * 进度条显示
			 */
			if (mFragmentQiangDan.mMultiStateView != null)
				mFragmentQiangDan.mMultiStateView
						.setViewState(MultiStateView.ViewState.LOADING);
			mFragmentQiangDan.qiangDan(1);
		} else {
			showFragment(mFragmentHistory);
			hideFragment(mFragmentQiangDan);
			/**
			 * 进度条显示
			 */
			try {
				if (mFragmentHistory.mMultiStateView != null)
					mFragmentHistory.mMultiStateView
							.setViewState(MultiStateView.ViewState.LOADING);
			} catch (Exception e) {
			}
			mFragmentHistory.getData("1",1);
		}
	}

	/**
	 * 将指定的fragment显示出来
	 */
	private void showFragment(Fragment fragment) {
		System.gc();
		// isAdded separates the first show, which must add the fragment, from later ones that only
		// show it.
		if (fragment.isAdded()) {
			getFragmentManager().beginTransaction().show(fragment).commit();
		} else {
			// show too: a hide before the add (radio state restored after a rotation) leaves it hidden
			getFragmentManager().beginTransaction()
					.add(R.id.layout_content_order, fragment).show(fragment).commit();
		}
	}

	/**
	 * 将指定的fragment隐藏起来
	 */
	private void hideFragment(Fragment f) {
		// Hiding a fragment that is not yet added still commits; showFragment's add path then
		// shows it explicitly.
		getFragmentManager().beginTransaction().hide(f).commit();
	}

	/**
	 * 切换到某一项
	 * @param which
	 */
	public void selectItemFragment(int which) {
		// Values other than 0 and 1 are ignored.
		switch (which) {
		case 0:
			rb_qiangdan.setChecked(true);
			mFragmentQiangDan.qiangDan(1);
			break;
		case 1:
			rb_history.setChecked(true);
			mFragmentHistory.getData("1",1);
			break;
		default:
			break;
		}
	}

}
