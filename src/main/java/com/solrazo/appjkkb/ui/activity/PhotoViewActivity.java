/*
 * Full-screen, title-less pager of images whose URLs come in the Intent's "arraylist" extra. It
 * opens at the index in the "position" extra, 0 if absent, and PhotoViewAdapter builds the pages.
 * Resume and pause are reported to Umeng analytics through MobclickAgent.
 */
package com.solrazo.appjkkb.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;

import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.adapter.PhotoViewAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class PhotoViewActivity extends Activity {
	private ViewPager mViewPager;
	private int position;
	private ArrayList<String> urls;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.kk_activity_photo_view);
		mViewPager = (ViewPager) findViewById(R.id.view_pager);

		position = getIntent().getIntExtra("position", 0);
		urls = getIntent().getStringArrayListExtra("arraylist");

		PhotoViewAdapter mAdapter = new PhotoViewAdapter(this, urls);

		mViewPager.setAdapter(mAdapter);

		// The start page is set after the adapter, since the pager has no pages before it.
		mViewPager.setCurrentItem(position);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
