/*
 * Shows a comment page whose drag layout sits above a list, filled here with fixed sample data:
 * four copies of one image in the grid and ten numbered names in the list. On every scroll
 * callback the list's attach state, as given by AttachUtil, is passed to the drag layout as its
 * touch mode, so dragging follows the list's scroll position. The back button and back text both
 * close the screen.
 */
package com.solrazo.appjkkb.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.adapter.DiaryCommentAdapter;
import com.solrazo.appjkkb.adapter.ImagesArrayAdapter;
import com.solrazo.appjkkb.app.Constant;
import com.solrazo.appjkkb.widget.AutoHeightGridView;
import com.solrazo.appjkkb.widget.dragtoplayout.AttachUtil;
import com.solrazo.appjkkb.widget.dragtoplayout.DragTopLayout;

public class DiaryCommentAcivity 
			extends JKKTopBarActivity 
			implements View.OnClickListener{

	private DragTopLayout dragLayout;
	AutoHeightGridView gridView;
	ListView mListView;
	DiaryCommentAdapter mComAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}
	
	private void initView() {
		LayoutInflater.from(this).inflate(R.layout.kk_activity_diary_comment, topContentView);
		setLeftButton(R.drawable.kk_ic_top_back);
		setTitle("留言");
		setLeftButtonListener(this);
		setLeftTextListener(this);
		dragLayout = (DragTopLayout) findViewById(R.id.drag_layout);
		gridView=(AutoHeightGridView) findViewById(R.id.gridView);
		ImagesArrayAdapter mAdapter=new ImagesArrayAdapter(this);
		gridView.setAdapter(mAdapter);
		// The grid gets four copies of the same image address, each passed through
		// Constant.server.
		for (int i = 0; i < 4; i++) {
			mAdapter.add(Constant.server("http://img1.imgtn.bdimg.com/it/u=2099052928,1239680757&fm=21&gp=0.jpg"));
		}
		
		mListView =(ListView)findViewById(R.id.lv_list);
		mComAdapter=new DiaryCommentAdapter(this);
		mListView.setAdapter(mComAdapter);
		
		for (int i = 0; i < 10; i++) {
			mComAdapter.add("张生"+i);
		}
		
		// onScroll fires on each scroll change, so the touch mode is recomputed continuously
		// rather than only when scrolling stops.
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				dragLayout.setTouchMode(AttachUtil.isAdapterViewAttach(view));
			}
		});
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
