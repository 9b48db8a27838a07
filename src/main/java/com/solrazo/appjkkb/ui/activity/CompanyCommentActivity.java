/*
 * Shows a tabbed comment screen. A ViewPager driven by CommentPagerAdapter holds four fragments,
 * one for each title in titles, and a PagerSlidingTabStrip bound to that pager shows the tab
 * labels. The back button and back text close the screen, while the right text is shown but gets
 * no listener here.
 */
package com.solrazo.appjkkb.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.astuetz.PagerSlidingTabStrip;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.adapter.CommentPagerAdapter;
import com.solrazo.appjkkb.ui.fragment.CompanyAllCommentFragment;

import java.util.ArrayList;
import java.util.List;

public class CompanyCommentActivity extends JKKTopBarActivity implements
		View.OnClickListener {
	private PagerSlidingTabStrip mTabStrip;
	private ViewPager mViewPager;
	private CommentPagerAdapter mAdapter;
	private int mPosition = 0;

	/**
	 * Four titles, matching the four fragments added in initFragments, in the same order.
	 */
	private String[] titles = { "全部", "好评", "中评", "差评" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		LayoutInflater.from(this).inflate(R.layout.kk_activity_company_comment,
				topContentView);
		setLeftButton(R.drawable.kk_ic_top_back);
		setTitle("评论");
		setRightText("说明");

		setLeftButtonListener(this);
		setLeftTextListener(this);

		mViewPager = (ViewPager) findViewById(R.id.viewpager);
		mAdapter = new CommentPagerAdapter(getSupportFragmentManager(),
				initFragments(), titles);
		mViewPager.setAdapter(mAdapter);

		mTabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		// setViewPager needs the pager to already have its adapter, so this binding comes after
		// setAdapter. setCurrentItem then opens tab mPosition, which is 0 unless changed.
		mTabStrip.setViewPager(mViewPager);
		mViewPager.setCurrentItem(mPosition);

		int normalColor = getResources().getColor(R.color.black);
		int selectedColor = getResources().getColor(R.color.default_blue_color);
		// The tab texts are drawn in black (the strip has one text colour, no separate selected colour).
		mTabStrip.setTextColor(normalColor);

	}

	private List<Fragment> initFragments() {
		List<Fragment> fragments = new ArrayList<Fragment>();
		int[] colors = { R.color.default_black_color,
				R.color.default_blue_color, R.color.font_orange,
				R.color.default_black_color };

		// Each tab gets its own new instance from the same factory, so all four tabs start with
		// fragments built the same way.
		fragments.add(CompanyAllCommentFragment.newInstance());
		fragments.add(CompanyAllCommentFragment.newInstance());
		fragments.add(CompanyAllCommentFragment.newInstance());
		fragments.add(CompanyAllCommentFragment.newInstance());

		return fragments;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_left_btn:
		case R.id.topbar_left_txt:
			finish();
			break;
		default:
			break;
		}
	}
}
