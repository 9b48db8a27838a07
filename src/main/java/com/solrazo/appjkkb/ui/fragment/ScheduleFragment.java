/*
 * Hosts LiangFangDanFragment and GongChengDanFragment under rg_schedule and swaps them with show
 * and hide in layout_content_schedule. initView runs from onViewCreated, adds LiangFangDan at
 * once, and leaves GongChengDan to be added on its first selection. Every transaction uses
 * commitAllowingStateLoss, so none throws if it happens after state is saved. setItemFragment
 * jumps to the LiangFangDan tab and passes a sub-tab choice on to it.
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
import com.solrazo.appjkkb.ui.fragment.schedule.GongChengDanFragment;
import com.solrazo.appjkkb.ui.fragment.schedule.LiangFangDanFragment;

/**
 * 接单中的模块
 * 
 */
public class ScheduleFragment extends JKKBaseFragment implements
		RadioGroup.OnCheckedChangeListener {

	private RadioGroup mRadioGroup;
	private RadioButton rb_liangfang, rb_gongcheng;
	private LiangFangDanFragment mFragmentLiangfang; // 量房单
	private GongChengDanFragment mFragmentGongCheng;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.kk_fragment_schedule, null);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		initView(view);
	}

	private void initView(View v) {
		mRadioGroup = (RadioGroup) v.findViewById(R.id.rg_schedule);
		rb_liangfang = (RadioButton) v.findViewById(R.id.rb_liangfang);
		rb_gongcheng = (RadioButton) v.findViewById(R.id.rb_gongcheng);
		mRadioGroup.setOnCheckedChangeListener(this);
		mFragmentLiangfang = new LiangFangDanFragment();
		mFragmentGongCheng = new GongChengDanFragment();
		// Adds LiangFangDan through showFragment so the first tab has content before any radio
		// change.
		showFragment(mFragmentLiangfang);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any id other than rb_liangfang, including -1, selects GongChengDan.
		if (checkedId == R.id.rb_liangfang) {
			showFragment(mFragmentLiangfang);
			hideFragment(mFragmentGongCheng);
		} else {
			showFragment(mFragmentGongCheng);
			hideFragment(mFragmentLiangfang);
		}
	}

	/**
	 * 将指定的fragment显示出来
	 */
	private void showFragment(Fragment fragment) {
		// commitAllowingStateLoss lets these transactions run even after onSaveInstanceState, but
		// a change made then can be lost if the state is later restored.
		if (fragment.isAdded())
			getFragmentManager().beginTransaction().show(fragment)
					.commitAllowingStateLoss();
		else
			// show too: a hide before the add (radio state restored after a rotation) leaves it hidden
			getFragmentManager().beginTransaction()
					.add(R.id.layout_content_schedule, fragment).show(fragment)
					.commitAllowingStateLoss();
	}

	/**
	 * 将指定的fragment隐藏起来
	 */
	private void hideFragment(Fragment f) {
		getFragmentManager().beginTransaction().hide(f)
				.commitAllowingStateLoss();
	}
	/**
	 * 设置
	 * @param which
	 */
	public void setItemFragment(int which) {
		// Always switches to the LiangFangDan tab first; the which value only picks its sub-tab.
		rb_liangfang.setChecked(true);
		switch(which){
		// 0 uses selectFirst, while 1 and 2 pass the index straight to selectSubFragment; other
		// values change only the outer tab.
		case 0://量房中
			mFragmentLiangfang.selectFirst();
			break;
		case 1://量房完成
			mFragmentLiangfang.selectSubFragment(which);
			break;
		case 2://报价完成
			mFragmentLiangfang.selectSubFragment(which);
			break;
		default:
			break;
		}
		
	}

}
