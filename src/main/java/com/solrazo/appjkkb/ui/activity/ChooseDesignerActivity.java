/*
 * Lists designers for the sjsid passed in the launching Intent, loading them page by page from
 * staff_fangan.do into a pull-to-refresh list, and returns the chosen one to the caller. initData
 * builds the request, and its callback parses the JSON with Gson. On page 1 it replaces the list,
 * and on later pages it appends to it, tracking the next page in currentPage. Pulling down reloads
 * page 1, and pulling up requests currentPage. Confirm puts the adapter's selected designer into
 * the result Intent before finishing.
 */
package com.solrazo.appjkkb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.adapter.ChooseDesignerAdapter;
import com.solrazo.appjkkb.net.NetTask;
import com.solrazo.appjkkb.net.RequestParams.ChooseDesignerParams;
import com.solrazo.appjkkb.net.ResponseResult.ChooseDesignerResult;
import com.solrazo.appjkkb.net.ResponseResult.ChooseDesignerResult.DesignerDetail;
import com.solrazo.appjkkb.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择设计师
 * */
public class ChooseDesignerActivity extends JKKTopBarActivity implements
		View.OnClickListener {
	private PullToRefreshListView mListView;
	private ChooseDesignerAdapter adapter;
	/**
	 * Next page to request on pull-up. It stays 1 until page 1 loads with rows, then becomes 2 and
	 * grows by one for each further non-empty page.
	 */
	private int currentPage = 1;
	boolean mIsScrollingUp ;
	/**
	 * Set by the scroll listener: true after the first visible row moves to a higher position,
	 * false after it moves lower, unchanged when it stays put.
	 */
	boolean mIsUp ; // up or down
	int mLastFirstVisibleItem = 0;
	
	/**
	 * Given to the adapter when page 1 loads; each page's rows are appended here, and it is
	 * cleared only when page 1 comes back non-empty.
	 */
	private List<DesignerDetail> alllist = new ArrayList<DesignerDetail>();
	private String sid="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Null when the Intent has no sjsid extra; it is sent in the request and handed to the
		// adapter as it is.
		sid=getIntent().getStringExtra("sjsid");
		initView();
		// The progress bar shown here is hidden only when a page arrives with at least one
		// designer.
		showProgressBar(true);
		initData(1);
	}

	private void initData(final int page) {
		Log.d("llj", "加载的页数:" + page);
		NetTask<ChooseDesignerParams> task = new NetTask<ChooseDesignerParams>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected void onError(VolleyError error) {
				super.onError(error);
			}

			protected void onPostExecute(String response) {
				super.onPostExecute(response);
				Gson gson = new Gson();
				ChooseDesignerResult result = gson.fromJson(response,
						ChooseDesignerResult.class);
				Log.d("llj", "返回的设计师列表信息：" + response);
				// Only a non-null result whose done code is "0000" is used; any other response
				// still reaches onRefreshComplete below with the list untouched.
				if (result != null && "0000".equals(result.getDoneCode())) {
					List<DesignerDetail> list = result.getData();
					if (list != null && list.size() > 0) {// 加载到了数据
						showProgressBar(false);	// 不显示加载页面
						// Example: loading page 1 clears alllist, sets currentPage to 2 and
						// attaches a new adapter. A later pull-up loads page 2 and, if it has
						// rows, moves currentPage to 3. An empty page leaves currentPage
						// unchanged, so the next pull-up asks for the same page again.
						if (page == 1) {
							alllist.clear();
							currentPage = 2;
							adapter = new ChooseDesignerAdapter(
									ChooseDesignerActivity.this, alllist, sid);
							mListView.setAdapter(adapter);
						} else {
							currentPage += 1;
						}
						alllist.addAll(list);
						adapter.notifyDataSetChanged();
					}
				}
				// Reached for every response that parses, including empty or non-"0000" ones, so
				// the pull header or footer is released either way.
				mListView.onRefreshComplete();
			}
		};
		ChooseDesignerParams params = new ChooseDesignerParams();
		params.setSid(sid);
		params.setCurpage(page + "");
		// The supplier id is read from preferences under the key suppliuerid and defaults to 0
		// when unset; like the page number, it is sent as a string.
		int spid=PreferenceUtil.getInstance().getInt("suppliuerid",
				0);
		params.setSpid(spid
				+ "");
		params.setLogin_user("staff_fangan");
		task.execute("staff_fangan.do", params);
	}

	private void initView() {
		LayoutInflater.from(this).inflate(R.layout.activity_choose_designer,
				topContentView);
		setLeftButton(R.drawable.kk_ic_top_back);
		setLeftText("");
		setTitle("设计师");
		setLeftButtonListener(this);
		setRightText("确定");
		setRightTextListener(this);
		mListView = ((PullToRefreshListView) findViewById(R.id.lv_choose_designer));
		mListView.setMode(Mode.BOTH);
		mListView.setOnRefreshListener(new OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(
						ChooseDesignerActivity.this,
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				// Mode.BOTH lets either edge start a refresh, and getCurrentMode tells which one
				// did: the start edge reloads page 1, the end edge asks for currentPage.
				if (mListView.getCurrentMode() == Mode.PULL_FROM_START) {
					refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("");
					Log.d("llj", "下拉刷新");
					initData(1);
				} else if (mListView.getCurrentMode() == Mode.PULL_FROM_END) {
					refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
							label);
					Log.d("llj", "上拉加载更多");
					initData(currentPage);
				}
			}
		});
		// 设置listview的滚动监听，目的是为了判断listview是上拉还是下拉
		mListView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				final int currentFirstVisibleItem = view.getFirstVisiblePosition();

				if (currentFirstVisibleItem > mLastFirstVisibleItem) {
					mIsUp = true;
				} else if (currentFirstVisibleItem < mLastFirstVisibleItem) {
					mIsUp = false;
				}
				
				mLastFirstVisibleItem = currentFirstVisibleItem;
			}
		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.topbar_left_btn:
		case R.id.topbar_left_txt:
			finish();
			break;
		case R.id.topbar_right_txt:
		case R.id.topbar_right_btn:
			// A result is set only when the adapter holds a chosen designer; otherwise the screen
			// finishes without setting one.
			if(adapter != null && adapter.getDesignerDetail()!=null){
				Intent intent = new Intent();
				intent.putExtra("designer", adapter.getDesignerDetail());
				setResult(SubmitProgramActivity.RESULT_CHOOSE_DESIGNER, intent);
			}
		finish();
		
			break;
		}
	}
}
