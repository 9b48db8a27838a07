/*
 * Shows the supplier's past appointments in a pull-to-refresh list that is loaded from the server
 * one page at a time. getData sends one page request. Its callback fills or clears the shared
 * OrderAdapter, switches the MultiStateView between content, empty and error, and advances
 * currentPage. Pulling down reloads page 1 and pulling up asks for currentPage. onViewCreated must
 * run before any load, because the callbacks use mListView, mAdapter and mMultiStateView, which it
 * sets. Tapping a row opens the detail screen with that row's data.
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
import com.solrazo.appjkkb.net.NetTask;
import com.solrazo.appjkkb.net.RequestParams.QiangDanParams;
import com.solrazo.appjkkb.net.ResponseResult.QiangDanResult;
import com.solrazo.appjkkb.ui.activity.QiangDanInfoActivity;
import com.solrazo.appjkkb.utils.PreferenceUtil;
import com.solrazo.appjkkb.widget.MultiStateView;

import java.util.List;

public class HistoryFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener {

	private PullToRefreshListView mListView;
	private OrderAdapter mAdapter;
	/**
	 * Row last tapped. onItemClick sets it and hands it to the detail screen.
	 */
	private QiangDanResult.Datum item;
	
	public MultiStateView mMultiStateView;
	/**
	 * Holds only the most recently received page, not every row on screen; the adapter keeps the
	 * accumulated rows.
	 */
	private List<QiangDanResult.Datum> list;
	/**
	 * Next page to request on pull-up. After page 1 returns rows it becomes 2, and each later
	 * non-empty page adds one, so loading pages 1, 2 and 3 leaves it at 4. An empty later page
	 * leaves it unchanged, so the next pull-up asks for that same page again.
	 */
	private int currentPage = 1;
	
	boolean mIsUp;
	boolean mIsScrollingUp;
	
	public void onResume() {
		super.onResume();
	
	// Reloads page 1 every time the fragment comes back, so the list reflects the server's current
	// history. A fragment restored with saved state has no view to fill (the host adds a new one).
	if (getView() != null)
		getData("1", 1);
	};

	/**
	 * Fetches one page. Page 1 replaces the adapter's contents and any other page appends to them.
	 * Both the error and the response paths end the refresh animation, so the pull gesture can run
	 * again.
	 */
	public void getData(String status,final int page){
		NetTask<QiangDanParams> task = new NetTask<QiangDanParams>(){

			@Override
			protected void onError(VolleyError error) {
				super.onError(error);
				
				// After a network error, the retry button inside the error view is wired to reload
				// page 1.
				mMultiStateView.setViewState(MultiStateView.ViewState.ERROR);
				mListView.onRefreshComplete();
				
				mMultiStateView.getView(MultiStateView.ViewState.ERROR).findViewById(R.id.retry)
			    .setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					getData("1", 1);
				}
			});
				
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(String response) {
				super.onPostExecute(response);
				Gson gson = new Gson();
				Log.d("llj","抢单历史数据啊："+response);
				QiangDanResult result = gson.fromJson(response,QiangDanResult.class);
				// Only a done code of "0000" counts as success; a null parse result or any other
				// code shows the error state.
				if(result!=null&&"0000".equals(result.getDoneCode())){
					
					list = result.getData();
					System.out.println("recieve data"+String.valueOf(list));
					if(list!=null&&list.size()>0){
					     mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);
					     // The adapter is cleared only when page 1 arrives. On first display both
					     // onViewCreated and onResume request page 1, and each success clears
					     // before adding, so the rows appear once.
					     if(page==1){
					    	 mAdapter.clear();
					    	 currentPage = 2;
					     }else{
					    	 currentPage++;
					     }
					     mAdapter.addAll(list);
					}else{
						// An empty page 1 shows the empty state. An empty later page keeps the
						// current rows and shows a short message.
						if(page==1){
							mMultiStateView.setViewState(MultiStateView.ViewState.EMPTY);
						}else{
							mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);
							if (getActivity() != null) // the user may have left meanwhile
								Toast.makeText(getActivity(), "没有更多数据", Toast.LENGTH_SHORT).show();
						}

					}
					
					
				}else{
					mMultiStateView.setViewState(MultiStateView.ViewState.ERROR);
				}
				
				mListView.onRefreshComplete();
			}};
			
			// The supplier id is read from preferences with a default of 0 and sent as text, so a
			// missing id goes out as "0".
			int id = PreferenceUtil.getInstance().getInt("suppliuerid", 0);
			
			QiangDanParams params = new QiangDanParams();
			params.setCurpage(String.valueOf(page));
			params.setDatatype("");
			params.setSupplierId(String.valueOf(id));
			params.setLogin_user("supplier_appoint_his_list");
			task.execute("supplier_appoint_his_list.do",params);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		}



	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view;
		if (savedInstanceState == null) {
			view = inflater.inflate(R.layout.order_history_fragment, container,
					false);
			
		} else {
			view = null;
		}
		return view;
	}

	public void onViewCreated(View view, Bundle savedInstanceState) {
		mListView = ( PullToRefreshListView) view.findViewById(R.id.lv_order);
		mListView.setMode(PullToRefreshBase.Mode.BOTH);
		mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(getActivity(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				// A pull from the top clears the last-updated label; a pull from the end sets it
				// to the current abbreviated date and time.
				if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_START) {
					refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("");
					getData("1", 1);
					
				} else if (refreshView.getCurrentMode() == PullToRefreshBase.Mode.PULL_FROM_END) {
					refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
					getData("1", currentPage);
				}
			}
		});

		 mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Compares against the previous first visible position: a larger value sets mIsUp,
				// a smaller one clears it, and an equal one leaves it as it was.
				final int currentFirstVisibleItem = view.getFirstVisiblePosition();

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

		mMultiStateView = (MultiStateView) view.findViewById(R.id.multiStateView);
		// The layout's own retry view also reloads page 1, through onClick.
		view.findViewById(R.id.retry).setOnClickListener(this);
	    mListView.setOnItemClickListener(this);
		getData("1", 1);
	}
	

	int mLastFirstVisibleItem = 0;
	


	public void onItemClick(AdapterView<?> parent, View arg1, int position,
			long arg3) {
		// The tapped row is read through the parent's adapter; a null item opens nothing.
		item = (QiangDanResult.Datum) parent.getAdapter().getItem(position);
		
		if (item != null) {
             Intent intent = new Intent(getActivity(),QiangDanInfoActivity.class);
             intent.putExtra("data", item);
             startActivity(intent);
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.retry:
			getData("1", 1);
			break;

		default:
			break;
		}
		
	}

}
