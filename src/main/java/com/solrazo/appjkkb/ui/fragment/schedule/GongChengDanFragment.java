/*
 * Shows one page at a time of records for the current supplier, filtered by a stage code that a
 * radio group picks ("10", "20" or "50"), in a list that can be pulled from either end. A radio
 * change or a pull from the start reloads page 1, and a pull from the end asks for the next page.
 * getData sends the request and applies the answer only if it is "0000" and its stage is still the
 * one shown. curpages keeps the next page number per stage. Tapping a row opens a detail screen,
 * and its result either changes that row's stage or removes the row.
 */
package com.solrazo.appjkkb.ui.fragment.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.adapter.GongChengDanAdapter;
import com.solrazo.appjkkb.net.NetTask;
import com.solrazo.appjkkb.net.RequestParams.GongChengDanParams;
import com.solrazo.appjkkb.net.ResponseResult.GongChengDanResult;
import com.solrazo.appjkkb.ui.activity.GongChengDanDetailActivity;
import com.solrazo.appjkkb.utils.PreferenceUtil;
import com.solrazo.appjkkb.widget.MultiStateView;

import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

/**
 * 进入就可以加载 页码和列表值
 * 切状态一次就要清空
 */
public class GongChengDanFragment extends Fragment implements AdapterView.OnItemClickListener,
		View.OnClickListener {
	private PullToRefreshListView mListView;
	private MultiStateView mMultiStateView;
	private RadioGroup mRadioGroup;
	/**
	 * Rows of the most recent answer only; each answer replaces it before the rows are appended to
	 * the adapter.
	 */
	private List<GongChengDanResult.GongChengDanDetail> list;
	private GongChengDanAdapter mAdapter;
	/**
	 * Next page to request per stage code: 2 after page 1 loads, then one more for each further
	 * page that returns rows.
	 */
	private HashMap<String, Integer> curpages = new HashMap<String, Integer>();
	/**
	 * Stage shown now; answers and errors for any other stage are ignored.
	 */
	private String curStatus = "10";
	/**
	 * Row whose detail screen is open, so that its result can be applied.
	 */
	private GongChengDanResult.GongChengDanDetail item;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.kk_fragment_gongchengdan, null);

		initView(view);
		return savedInstanceState == null ? view : null;
	}

	private void initView(View v) {

		mRadioGroup = (RadioGroup) v.findViewById(R.id.radio_group);
		mRadioGroup.setOnCheckedChangeListener(mChangeRadio);
		mListView = (PullToRefreshListView) v.findViewById(R.id.lv_gong_cheng);
		mListView.setOnItemClickListener(this);
		// BOTH lets the start pull reload page 1 and the end pull fetch the next page.
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Only the pull from the end shows this time label; the pull from the start clears
				// it.
				String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

				if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
					refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("");
					mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);
					getData(curStatus, 1);
				} else if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
					refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
					mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);
					// 该状态下还没有加载过数据时从第一页开始
					Integer nextPage = curpages.get(curStatus);
					getData(curStatus, nextPage == null ? 1 : nextPage);
				}
			}
		});
		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

				// Records the scroll direction: mIsUp becomes true when the first visible position
				// grows, e.g. from 3 to 5, and false when it shrinks.
				int currentFirstVisibleItem = view.getFirstVisiblePosition();
				if (currentFirstVisibleItem > mLastFirstVisibleItem) {
					mIsUp = true;
				} else if (currentFirstVisibleItem < mLastFirstVisibleItem) {
					mIsUp = false;
				}
				mLastFirstVisibleItem = currentFirstVisibleItem;
			}
		});

		mAdapter = new GongChengDanAdapter(getActivity());
		mListView.setAdapter(mAdapter);

		mMultiStateView = (MultiStateView) v.findViewById(R.id.multiStateView);
		mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);
		v.findViewById(R.id.retry).setOnClickListener(this);

		// The first stage is loaded as soon as the view is built.
		curStatus = "10";
		getData(curStatus, 1);
	}

	/**
	 * Requests one page of one stage; page 1 clears the list on success, and later pages append to
	 * it.
	 */
	private void getData(final String status, final int page) {

		Log.d("llj", "加载的页数:" + page);
		NetTask<GongChengDanParams> task = new NetTask<GongChengDanParams>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();

			}

			@Override
			protected void onPostExecute(String response) {
				super.onPostExecute(response);

				Gson gson = new Gson();

				Log.d("llj", "状态值：" + curStatus + "---返回的数据：" + response);
				GongChengDanResult result = gson.fromJson(response, GongChengDanResult.class);

				// An answer for a stage that is no longer shown is dropped: it belongs to no list now.
				if (result != null && "0000".equals(result.getDoneCode()) && status.equals(curStatus)) {

					Log.d("llj", "再转回json:" + gson.toJson(result));
					list = result.getData();
					if (list != null && list.size() > 0) {

						mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);

						// Example: pages 1 and 2 of stage "20" loaded leave 3 in curpages, so the
						// next end pull asks for page 3; rows there store 4, and an empty page
						// keeps 3 and shows a toast.
						if (page == 1) {
							mAdapter.clear();
							curpages.put(status, 2);
						} else {
							curpages.put(status, curpages.get(status) + 1);
						}

						// Stage "50" drops rows whose sf is empty or the text "null", so a page
						// can shrink after it is counted.
						if ("50".equals(status)) {

							ListIterator<GongChengDanResult.GongChengDanDetail> it = list.listIterator();
							while (it.hasNext()) {
								GongChengDanResult.GongChengDanDetail next = it.next();
								if ("null".equals(next.getSf()) || TextUtils.isEmpty(next.getSf())) {
									it.remove();
								}
							}
						}

						mAdapter.addAll(list);
						// If filtering removed every row and nothing was shown before, the empty
						// state is shown instead of a blank list.
						if (mAdapter.getCount() <= 0) {
							mMultiStateView.setViewState(MultiStateView.ViewState.EMPTY);
						}

					} else {

						// An empty first page means the stage has no rows; an empty later page
						// only means the end was reached.
						if (page == 1) {
							mMultiStateView.setViewState(MultiStateView.ViewState.EMPTY);

						} else {
							mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);
							// After the screen is left there is no activity to show it on.
							if (getActivity() != null) {
								Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
							}
						}

					}
				}
				// Every answer ends a pull, whatever its code.
				mListView.onRefreshComplete();
			}

			@Override
			protected void onError(VolleyError error) {
				super.onError(error);
				mListView.onRefreshComplete();
				// A failure of a stage that is no longer shown is dropped, as its answer would be.
				if (!status.equals(curStatus)) {
					return;
				}
				mMultiStateView.setViewState(MultiStateView.ViewState.ERROR);
				// The retry button in the error view reloads page 1 of the stage that failed.
				mMultiStateView.getView(MultiStateView.ViewState.ERROR).findViewById(R.id.retry).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getData(status, 1);
					}
				});
			}
		};
		// Supplier id saved in preferences; 0 is sent when none is stored.
		int id = PreferenceUtil.getInstance().getInt("suppliuerid", 0);
		GongChengDanParams params = new GongChengDanParams();
		Log.d("llj", "参数的状态：" + status);
		params.setZxStage(status);
		// Paging values are sent as strings.
		params.setCurpage(page + "");
		params.setSupplierId(String.valueOf(id));
		params.setLogin_user("query_supp_eng_list");
		task.execute("query_supp_eng_list.do", params);
	}

	/**
	 * Request code that lets onActivityResult tell the detail screen's result apart.
	 */
	public static final int FOR_OPTION = 1;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Intent intent = new Intent(getActivity(), GongChengDanDetailActivity.class);

		// Kept so that onActivityResult can update or remove this row. A recreated fragment has
		// none, and a result then changes nothing.
		item = (GongChengDanResult.GongChengDanDetail) parent.getAdapter().getItem(position);
		intent.putExtra("appointdetail", item);
		Log.d("llj", "最初的推送id:" + item.getAppointmentPushId());
		startActivityForResult(intent, FOR_OPTION);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Without a stored row there is nothing to update, so the result is ignored.
		if (requestCode == FOR_OPTION && item != null) {

			if (resultCode == GongChengDanDetailActivity.RESULT_OK && data != null) {
				Log.d("llj", "进来了哦");
				// An OK result carries the row's new stage under "status", and the row is redrawn
				// in place.
				item.setZxStage(data.getStringExtra("status"));
				mAdapter.notifyDataSetChanged();
			} else {
				if (data != null) { //正常返回时intent为null
					Log.d("llj", "之前的数量:" + mAdapter.getCount() + "-----------" + item);
					// Any other result that carries data removes the row from the list.
					mAdapter.remove(item);
					Log.d("llj", "之后的数量:" + mAdapter.getCount());
					mAdapter.notifyDataSetChanged();
				}
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		// Reloads page 1 of the stage now shown.
		switch (v.getId()) {
			case R.id.retry:
				getData(curStatus, 1);
				break;
		}
	}

	/**
	 * mIsUp holds the direction found in onScroll, compared against mLastFirstVisibleItem.
	 */
	boolean mIsScrollingUp;
	boolean mIsUp;
	int mLastFirstVisibleItem = 0;

	/**
	 * A stage switch empties the list and loads page 1 of the new stage; the page-1 answer resets
	 * that stage's page count to 2.
	 */
	private RadioGroup.OnCheckedChangeListener mChangeRadio = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// The loading state covers the emptied list until the answer or error arrives.
			mMultiStateView.setViewState(MultiStateView.ViewState.LOADING);
			mAdapter.clear();
			switch (checkedId) {
				case R.id.rb_dai_kai_gong:
					curStatus = "10";
					mListView.setAdapter(mAdapter);
					getData(curStatus, 1);
					break;
				case R.id.rb_yi_kai_gong:
					curStatus = "20";
					mListView.setAdapter(mAdapter);
					getData(curStatus, 1);
					break;
				case R.id.rb_yi_jie_shu:
					curStatus = "50";
					mListView.setAdapter(mAdapter);
					getData(curStatus, 1);
					break;
			}
		}
	};


}
