/*
 * Lists open appointment pushes and lets the supplier grab one. qiangDan requests a page with push
 * status "0", keeps only entries whose random flag is "0", and updates the shared OrderAdapter,
 * MultiStateView and currentPage. Pulls from the top and bottom call it with page 1 and with
 * currentPage. A tap stores the row in item and, depending on the row's push status, opens the
 * detail screen or shows an OrderDetailDialog with this fragment as its listener. onQiangDan,
 * onLocation and onRecord then act on that stored item. If no supplier id is stored, a load opens
 * the login screen in place of this one.
 */
package com.solrazo.appjkkb.ui.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.adapter.order.OrderAdapter;
import com.solrazo.appjkkb.net.BaseResult;
import com.solrazo.appjkkb.net.NetTask;
import com.solrazo.appjkkb.net.RequestParams.QiangDanParams;
import com.solrazo.appjkkb.net.RequestParams.YingDanParams;
import com.solrazo.appjkkb.net.ResponseResult.QiangDanResult;
import com.solrazo.appjkkb.ui.activity.LocationActivity;
import com.solrazo.appjkkb.ui.activity.LoginActivity;
import com.solrazo.appjkkb.ui.activity.QiangDanInfoActivity;
import com.solrazo.appjkkb.ui.activity.QiangDanResultActivity;
import com.solrazo.appjkkb.utils.DialogUtil;
import com.solrazo.appjkkb.utils.PreferenceUtil;
import com.solrazo.appjkkb.widget.MultiStateView;
import com.solrazo.appjkkb.widget.OrderDetailDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QiangDanFragment extends Fragment implements AdapterView.OnItemClickListener,
		OrderDetailDialog.OnDialogClickListener, View.OnClickListener {

	private PullToRefreshListView mListView;
	private OrderAdapter mAdapter;
	/**
	 * Row last tapped. onItemClick sets it, and onQiangDan, its success callback and onRecord read
	 * it, so they act on whichever row was tapped most recently.
	 */
	private QiangDanResult.Datum item;
	public MultiStateView mMultiStateView;
	/**
	 * Filtered rows of the latest page only; it is rebuilt on every successful response.
	 */
	private List<QiangDanResult.Datum> newlist;
	/**
	 * Next page for pull-up; qiangDan's response handling decides how it advances.
	 */
	private int currentPage = 1;

	boolean mIsUp;
	boolean mIsScrollingUp;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("llj", "我的cid:" + PreferenceUtil.getInstance().getString("cid", ""));
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view;
		if (savedInstanceState == null) {
			view = inflater.inflate(R.layout.order_qiangdan_fragment,
					container, false);

		} else {
			view = null;
		}
		return view;
	}

	public void onViewCreated(View view, Bundle savedInstanceState) {
		mListView = (PullToRefreshListView) view.findViewById(R.id.lv_order);

		mListView.setOnItemClickListener(this);
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(getActivity(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
					refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("");
					Log.d("llj", "下拉刷新");
					qiangDan(1);
				} else if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
					refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
							label);
					Log.d("llj", "上拉加载更多");
					qiangDan(currentPage);
				}
			}
		});

		mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			// Compares against the previous first visible position: a larger value sets mIsUp, a
			// smaller one clears it, and an equal one leaves it.
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				final int currentFirstVisibleItem = view
						.getFirstVisiblePosition();

				if (currentFirstVisibleItem > mLastFirstVisibleItem) {
					mIsUp = true;

				} else if (currentFirstVisibleItem < mLastFirstVisibleItem) {
					mIsUp = false;

				}

				mLastFirstVisibleItem = currentFirstVisibleItem;
			}

		});

		mAdapter = new OrderAdapter(getActivity());
		mListView.setAdapter(mAdapter);
		mMultiStateView = (MultiStateView) view
				.findViewById(R.id.multiStateView);
		view.findViewById(R.id.retry).setOnClickListener(this);
		// onResume also loads page 1 when the view exists, so first display sends two page-1
		// requests. Each success clears the adapter before adding, which leaves a single copy of
		// the rows.
		qiangDan(1);
	}

	int mLastFirstVisibleItem = 0;

	@Override
	public void onResume() {
		super.onResume();

		// Reloads page 1 on every resume so that orders already taken drop out of the list. A
		// fragment restored with saved state has no view to fill (the host adds a new one).
		if (getView() != null)
			qiangDan(1);
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 释放内存
		System.gc();
		item = (QiangDanResult.Datum) parent.getAdapter()
				.getItem(position);
		if (item != null) {
			String status = item.getAppointmentPushStatus();
			// Statuses "11" and "10" both open the detail screen with the row, "0" shows the grab
			// dialog, and any other status does nothing.
			if ("11".equals(status)) {
				Intent intent = new Intent(getActivity(),
						QiangDanInfoActivity.class);
				intent.putExtra("data", item);
				startActivity(intent);
			} else if ("0".equals(status)) {
				OrderDetailDialog dialog = new OrderDetailDialog(getActivity(),
						item, this);
				dialog.show();
			}
			else if ("10".equals(status)) {
				Intent intent = new Intent(getActivity(),
						QiangDanInfoActivity.class);
				intent.putExtra("data", item);
				startActivity(intent);
			}
		}

	}

	/**
	 * Sends the grab request for the stored item's push id; if no row has been tapped, nothing is
	 * sent. A network error shows nothing to the user.
	 */
	public void onQiangDan() {
		NetTask<YingDanParams> task = new NetTask<YingDanParams>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected void onError(VolleyError error) {
				super.onError(error);

			}

			@Override
			protected void onPostExecute(String response) {
				super.onPostExecute(response);
				Gson gson = new Gson();
				BaseResult result = gson.fromJson(response, BaseResult.class);
				Log.d("llj", "抢单的返回数据：" + response);
				// On done code "0000" the result screen receives the grabbed row, then the row
				// leaves the list and one "GrabOrderNumber" analytics event is recorded with an
				// empty attribute map and value 1. A null parse result or any other code shows a
				// dialog.
				if (result != null && "0000".equals(result.getDoneCode())) {
					Intent intent = new Intent(getActivity(),
							QiangDanResultActivity.class);
					intent.putExtra("data", item);
					startActivity(intent);

					mAdapter.remove(item);
					mAdapter.notifyDataSetChanged();
					Map<String, String> map_value = new HashMap<String, String>();
					MobclickAgent.onEventValue(getActivity(),
							"GrabOrderNumber", map_value, 1);
				} else {

					DialogUtil.showSingleDialog(getActivity(), "提示",
							"您手慢了，单已经抢完了");
				}

			}

		};

		if (item != null) {
			String pushid = item.getAppointmentPushId();

			YingDanParams params = new YingDanParams();
			params.setAppointmentPushId(pushid);
			params.setLogin_user("supplier_grab_appoint");
			task.execute("supplier_grab_appoint.do", params);
		}

	}

	public void onLocation() {

		Intent intent = new Intent(getActivity(), LocationActivity.class);
		startActivity(intent);
	}

	public void onRecord() {

		// Opens the detail screen for the row last tapped.
		Intent intent = new Intent(getActivity(), QiangDanInfoActivity.class);
		intent.putExtra("data", item);
		startActivity(intent);

	}

	/**
	 * Loads one page of open pushes, where status "0" is sent to the server. If no supplier id is
	 * stored (it reads as 0), the login screen opens in place of this screen and no request is made.
	 */
	public void qiangDan(final int page) {
		Log.d("llj", "当前页数:" + page);
		NetTask<QiangDanParams> task = new NetTask<QiangDanParams>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected void onError(VolleyError error) {
				super.onError(error);
				// After a network error, the error view's retry button is wired to reload page 1.
				mMultiStateView.setViewState(MultiStateView.ViewState.ERROR);
				mListView.onRefreshComplete();

				mMultiStateView.getView(MultiStateView.ViewState.ERROR)
						.findViewById(R.id.retry)
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								qiangDan(1);
							}
						});

			}

			@Override
			protected void onPostExecute(String response) {
				super.onPostExecute(response);
				Log.d("TAG", response);
				Gson gson = new Gson();
				QiangDanResult result = gson.fromJson(response,
						QiangDanResult.class);

				Log.d("llj", "执行网络请求完毕了啦抢单:"
						+ (result != null ? result.getDoneCode() : null));

				Log.d("llj", "抢单列表数据:" + response);
				// A null parse result or any done code other than "0000" shows the error state.
				if (result != null && "0000".equals(result.getDoneCode())) {

					List<QiangDanResult.Datum> list = result.getData();
					newlist = new ArrayList<QiangDanResult.Datum>();

					if (list != null && list.size() > 0) {
						// keep only entries whose random flag is "0"
						for (int i = 0; i < list.size(); i++) {
							// Filtering happens before the paging state changes. Example: if page
							// 1 returns 10 rows and 3 of them have random "0", the adapter is
							// cleared, currentPage becomes 2 and 3 rows are shown.
							if ("0".equals(list.get(i).getRandom())) {
								newlist.add(list.get(i));
							}

						}

						mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);
						// currentPage advances whenever the server page has rows, even if
						// filtering removes all of them, so a fully filtered page is not requested
						// again.
						if (page == 1) {
							mAdapter.clear();
							currentPage = 2;
						} else {
							currentPage++;
						}
						if (newlist.size() > 0) {
							mAdapter.addAll(newlist);
						} else {
							// If page 1 filters down to nothing, the adapter has already been
							// cleared and the empty state replaces the content state set above. A
							// later page that filters to nothing keeps the current rows and shows
							// no message.
							if (page == 1) {
								mMultiStateView.setViewState(MultiStateView.ViewState.EMPTY);
							}
						}

					} else {
						// A page the server returns with no rows at all: page 1 shows the empty
						// state, and a later page keeps the rows and shows a short message without
						// advancing currentPage.
						if (page == 1) {
							mMultiStateView.setViewState(MultiStateView.ViewState.EMPTY);
						} else {
							mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);
							if (getActivity() != null) // the user may have left meanwhile
								Toast.makeText(getActivity(), "没有更多数据",
										Toast.LENGTH_SHORT).show();
						}

					}

				} else {
					mMultiStateView.setViewState(MultiStateView.ViewState.ERROR);
				}
				// Both the error and the response paths end the refresh animation, so another pull
				// can start.
				mListView.onRefreshComplete();
			}

		};

		// An id of 0, which is also the value read when the key is absent, is treated as not
		// logged in.
		int id = PreferenceUtil.getInstance().getInt("suppliuerid", 0);

		if (id == 0) {
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			startActivity(intent);
			// Leaves this screen as a logout does, so the login opens once and Back does not
			// bring it up again; a login starts this screen anew.
			getActivity().finish();
		} else {
			// The page number and supplier id are sent as text, and login_user carries the same
			// name as the endpoint.
			QiangDanParams params = new QiangDanParams();
			params.setCurpage(String.valueOf(page));
			params.setSupplierId(String.valueOf(id));
			params.setAppointmentPushStatus("0");
			params.setLogin_user("supplier_appoint_list");
			task.execute("supplier_appoint_list.do", params);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.retry:
			qiangDan(1);
			break;

		default:
			break;
		}

	}

}
