/*
 * Shows a supplier's pushed orders in a pull-to-refresh list, split over three tabs with one push
 * status each ("10", "20", "40"), and opens a detail screen for a tapped entry. Every tab change,
 * pull and retry goes through getData, which posts the status and page to "qry_app_push_list.do"
 * and applies the reply only while that status is still curStatus. curpages holds the next page
 * for each status: a page 1 load replaces the list, and later loads append to it. Changes from
 * detail screens come back through onActivityResult for a new measuring time, and through the
 * static hasCanceled flag read in onResume for a cancellation.
 */
package com.solrazo.appjkkb.ui.fragment.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.adapter.LiangFangDanAdapter;
import com.solrazo.appjkkb.net.NetTask;
import com.solrazo.appjkkb.net.RequestParams.QryAppPushDetailParams;
import com.solrazo.appjkkb.net.ResponseResult.QryAppPushDetailResult;
import com.solrazo.appjkkb.net.ResponseResult.QryAppPushDetailResult.DataEntity;
import com.solrazo.appjkkb.ui.activity.DaiLiangFangDetailActivity;
import com.solrazo.appjkkb.ui.activity.DaiQianYueDetailActivity;
import com.solrazo.appjkkb.ui.activity.DaiYingDaDetailActivity;
import com.solrazo.appjkkb.utils.PreferenceUtil;
import com.solrazo.appjkkb.widget.MultiStateView;

import java.util.HashMap;
import java.util.List;

/**
 * @Description: 量房单子页面
 */
public class LiangFangDanFragment extends Fragment implements OnItemClickListener, OnClickListener {
    // 切换订单状态
    private RadioGroup mRadioGroup;
    /**
     * 当前状态
     */
    private String curStatus = "10";

    /**
     * 记录当前每种状态的页数
     **/
    private HashMap<String, Integer> curpages = new HashMap<String, Integer>();

    /**
     * 是否有更多数据
     */
    private boolean hasMoreData = true;

    /**
     * 是否已经取消了,量房
     */
    public static boolean hasCanceled = false;
    /**
     * 应答
     */
    private RadioButton rb_yingda;

    /**
     * 量房
     */
    private RadioButton rb_liangfang;
    /**
     * 签约
     */
    private RadioButton rb_qianyue;

    private PullToRefreshListView mListView;
    private LiangFangDanAdapter mAdapter;
    /**
     * 多状态切换view
     */
    private MultiStateView mMultiStateView;
    List<DataEntity> list;
    /**
     * Request code that onItemClick passes for status "20" entries and that onActivityResult
     * matches to update the measuring time.
     */
    public static final int CHANGE_AMOUNT_TIME = 4001;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.kk_fragment_liangfangdan, null);
        // Only these three statuses get counters, one per tab; each starts at 1 so a pull from the
        // end before any successful load still asks for page 1.
        curpages.put("10", 1);
        curpages.put("20", 1);
        curpages.put("40", 1);
        initView(view);
        return savedInstanceState != null ? null : view;
    }

    private void initView(View v) {
        mRadioGroup = (RadioGroup) v.findViewById(R.id.radio_group);
        rb_yingda = (RadioButton) v.findViewById(R.id.rb_yingda);
        rb_liangfang = (RadioButton) v.findViewById(R.id.rb_liangfang);
        rb_qianyue = (RadioButton) v.findViewById(R.id.rb_qianyue);
        mRadioGroup.setOnCheckedChangeListener(mChangeRadio);
        mListView = (PullToRefreshListView) v.findViewById(R.id.lv_liangfang);
        mListView.setOnItemClickListener(this);
        // BOTH enables both pull directions: the onRefresh branches below map a pull from the
        // start to reloading page 1 and a pull from the end to fetching the next page.
        mListView.setMode(Mode.BOTH);
        mListView.setOnRefreshListener(new OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // The label is worked out for both directions, but only a pull from the end shows
                // it; a pull from the start clears it.
                if (refreshView.getCurrentMode() == Mode.PULL_FROM_START) {
                    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("");
                    mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);

                    getData(curStatus, 1);
                } else if (refreshView.getCurrentMode() == Mode.PULL_FROM_END) {
                    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                    mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    // curpages holds the next page to fetch, not the last one loaded. For example,
                    // after pages 1 and 2 of "20" have loaded, the counter is 3, so this call asks
                    // for page 3.
                    getData(curStatus, curpages.get(curStatus));
                }

            }
        });
        mListView.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Compares the first visible row with the one from the previous scroll callback to
                // record the direction in mIsUp; equal positions leave mIsUp as it was.
                int currentFirstVisibleItem = view.getFirstVisiblePosition();
                if (currentFirstVisibleItem > mLastFirstVisibleItem) {
                    mIsUp = true;
                } else if (currentFirstVisibleItem < mLastFirstVisibleItem) {
                    mIsUp = false;
                }
                mLastFirstVisibleItem = currentFirstVisibleItem;
            }
        });
        mAdapter = new LiangFangDanAdapter(getActivity());
        mListView.setAdapter(mAdapter);
        mMultiStateView = ((MultiStateView) v.findViewById(R.id.multiStateView));
        v.findViewById(R.id.retry).setOnClickListener(this);
        // First load of the default tab, curStatus "10", page 1.
        getData(curStatus, 1);
    }

    /**
     * 当前详细条目
     */
    private DataEntity item;

    @Override
    public void onResume() {
        super.onResume();
        // hasCanceled is static and is reset once read. item is the entry last opened from
        // onItemClick, matched by appointmentPushId and marked with quxiao "1".
        if (hasCanceled && mAdapter != null && item != null) {
            hasCanceled = false;
            // Linear scan over every loaded page; it stops at the first entry with the same
            // appointmentPushId.
            for (int i = 0; i < mAdapter.getCount(); i++) {
                DataEntity tempItem = mAdapter.getItem(i);
                if (tempItem.getAppointmentPushId().equals(item.getAppointmentPushId())) {
                    tempItem.setQuxiao("1");
                    break;
                }
            }
            // Runs even when no entry matched, since only the flag check above decides whether a
            // refresh happens.
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 选中第一项
     */
    public void selectFirst() {
        // If this button was not checked yet, setChecked fires mChangeRadio, which clears the
        // adapter and sets curStatus to "10" before the request below. Replies are applied only
        // for curStatus.
        rb_yingda.setChecked(true);
        mMultiStateView.setViewState(MultiStateView.ViewState.LOADING);
        getData("10", 1);
    }

    /**
     * which 0, 1 and 2 map to the tabs for statuses "10", "20" and "40"; any other value changes
     * nothing.
     */
    public void selectSubFragment(int which) {
        switch (which) {
            case 0:
                rb_yingda.setChecked(true);
                mMultiStateView.setViewState(MultiStateView.ViewState.LOADING);
                getData("10", 1);
                break;
            case 1:
                rb_liangfang.setChecked(true);
                mMultiStateView.setViewState(MultiStateView.ViewState.LOADING);
                getData("20", 1);
                break;
            case 2:
                rb_qianyue.setChecked(true);
                mMultiStateView.setViewState(MultiStateView.ViewState.LOADING);
                getData("40", 1);
                break;
            default:
                break;
        }
    }

    /**
     * 设置选中的项目
     */
    public void setRidioChecked(int which) {
        int checkedId = R.id.rb_yingda;
        // Empties the list before the tab changes, so entries from the previous tab are not shown
        // while page 1 of the new one loads.
        mAdapter.clear();
        switch (which) {
            case 0:
                checkedId = R.id.rb_yingda;

                break;
            case 1:
                checkedId = R.id.rb_liangfang;
                break;
            case 2:
                checkedId = R.id.rb_qianyue;
                break;

            default:
                break;
        }

        // The RadioGroup's checked button is moved with the listener off, then the listener is
        // called directly, so page 1 is reloaded once even when that tab was checked already. An
        // unknown which falls back to rb_yingda.
        mRadioGroup.setOnCheckedChangeListener(null);
        mRadioGroup.check(checkedId);
        mRadioGroup.setOnCheckedChangeListener(mChangeRadio);
        mChangeRadio.onCheckedChanged(mRadioGroup, checkedId);
    }

    private OnCheckedChangeListener mChangeRadio = new OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // LOADING is set before the switch, so an id that matches no tab leaves the view
            // loading, with no request sent.
            mMultiStateView.setViewState(MultiStateView.ViewState.LOADING);
            switch (checkedId) {
                case R.id.rb_yingda:
                    // Each tab clears the shared adapter, sets curStatus and asks for page 1, so
                    // switching tabs always starts from the first page. The counter of the tab
                    // that was left is not reset here.
                    mAdapter.clear();
                    curStatus = "10";
                    getData(curStatus, 1);
                    mListView.setAdapter(mAdapter);
                    break;
                case R.id.rb_liangfang:
                    mAdapter.clear();
                    curStatus = "20";
                    getData(curStatus, 1);
                    mListView.setAdapter(mAdapter);
                    break;
                case R.id.rb_qianyue:
                    mAdapter.clear();
                    curStatus = "40";
                    mListView.setAdapter(mAdapter);
                    getData(curStatus, 1);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 加载界面数据
     * 
     * @param status 状态
     * @param page 当前第几页
     */
    private void getData(final String status, final int page) {
        // status and page are final because the callbacks below read them later. They tell the
        // reply's page and tab apart from the current ones.
        Log.d("llj", "加载的页数:" + page);
        NetTask<QryAppPushDetailParams> task = new NetTask<QryAppPushDetailParams>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                Gson gson = new Gson();

                Log.d("llj", "量房返回的数据：" + response);
                QryAppPushDetailResult mQryAppPushDetailResult = gson.fromJson(response,
                        QryAppPushDetailResult.class);
                // Only doneCode "0000" counts as success. Any other code, or a null parse, leaves
                // the list and view state as they were; so does an answer for a tab that is no
                // longer shown.
                if (mQryAppPushDetailResult != null && "0000".equals(mQryAppPushDetailResult.getDoneCode())
                        && status.equals(curStatus)) {

                    // list keeps only the most recent reply, not everything shown in the adapter.
                    list = mQryAppPushDetailResult.getData();
                    if (list != null && list.size() > 0) {
                        mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                        // Example: a page 1 reply with entries replaces the list and sets the
                        // counter to 2; a page 3 reply appends and raises the counter from 3 to 4.
                        if (page == 1) {
                            mAdapter.clear();
                            curpages.put(status, 2);
                        } else {
                            curpages.put(status, curpages.get(status) + 1);
                        }
                        mAdapter.addAll(list);

                    } else {
                        // An empty page 1 shows the EMPTY state. An empty later page keeps the
                        // entries already shown, leaves the counter unchanged and shows a toast
                        // instead.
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
                // Ends the pull indicator after every reply, including replies that were dropped
                // above, so the list never stays in the refreshing state.
                mListView.onRefreshComplete();
            }

            @Override
            protected void onError(VolleyError error) {
                super.onError(error);
                // The pull indicator is stopped before the stale-tab check, so it ends even for a
                // dropped failure.
                mListView.onRefreshComplete();
                // A failure of a tab that is no longer shown is dropped, as its answer would be.
                if (!status.equals(curStatus)) {
                    return;
                }
                mMultiStateView.setViewState(MultiStateView.ViewState.ERROR);
                // The retry button in the error view reloads page 1 of the tab that failed. It
                // replaces any click listener set on that button before.
                mMultiStateView.getView(MultiStateView.ViewState.ERROR).findViewById(R.id.retry).setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        getData(status, 1);
                    }
                });
            }
        };
        // The supplier id comes from the preference "suppliuerid" and falls back to 0 when none is
        // stored. Every field is sent as a string, including the page number.
        int id = PreferenceUtil.getInstance().getInt("suppliuerid", 0);
        QryAppPushDetailParams params = new QryAppPushDetailParams();
        params.setAppPushStatus(status);
        params.setCurpage(page + "");
        params.setSupplierId(String.valueOf(id));
        params.setLogin_user("qry_app_push_list");
        task.execute("qry_app_push_list.do", params);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped entry is kept in item so that onResume can match it by appointmentPushId when
        // a cancellation flag comes back.
        item = (DataEntity) parent.getAdapter().getItem(position);
        String status = item.getAppPushStatus();
        // The entry's own appPushStatus picks the screen, not the current tab. "10"/"15" open one
        // screen, "20" another that is started for a result, and "40"/"60" a third; any other
        // status opens nothing.
        if ("10".equals(status) || "15".equals(status)) {
            Intent intent = new Intent(getActivity(), DaiYingDaDetailActivity.class);
            intent.putExtra("data", item);
            startActivity(intent);
        }
        if ("20".equals(status)) {
            Intent intent = new Intent(getActivity(), DaiLiangFangDetailActivity.class);
            intent.putExtra("data", item);
            // Only this screen is started for a result, so only a status "20" entry can send back
            // a new measuring time to onActivityResult.
            startActivityForResult(intent, CHANGE_AMOUNT_TIME);
        }
        if ("40".equals(status) || "60".equals(status)) {
            Intent intent = new Intent(getActivity(), DaiQianYueDetailActivity.class);
            intent.putExtra("data", item);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CHANGE_AMOUNT_TIME:
                // resultCode is not checked; any returned intent with a "data" extra is applied.
                // Entries of every page shown are matched by appointmentPushId, and only the first
                // match gets the new measuring time.
                if (mAdapter.getCount() > 0 && data != null) {
                    // 把回传的量房时间更新到对应的条目
                    QryAppPushDetailResult.DataEntity entity;
                    // The returned extra is a whole entry; only its appointmentPushId and
                    // appointmentAmountTime are read.
                    DataEntity returnentity = (DataEntity) data.getSerializableExtra("data");
                    if (returnentity != null) {
                        for (int i = 0; i < mAdapter.getCount(); i++) {
                            entity = mAdapter.getItem(i);
                            if (entity.getAppointmentPushId().equals(returnentity.getAppointmentPushId())) {
                                entity.setAppointmentAmountTime(returnentity.getAppointmentAmountTime());
                                break;
                            }
                            Log.d("llj", "修改之后的量房时间:" + entity.getAppointmentAmountTime());
                        }
                        Log.d("llj", "返回的量房时间:" + returnentity.getAppointmentAmountTime());
                        mAdapter.notifyDataSetChanged();
                        // On a match, or when no entry matches, processing leaves the switch and
                        // reaches super below. A null extra returns at the next statement instead.
                        break;
                    }
                    return;
                }
                break;

            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 记录列表上下滑动的方向
    boolean mIsScrollingUp;
    boolean mIsUp; // 是否向上滑动

    int mLastFirstVisibleItem = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retry reloads page 1 of the tab that is shown now, not of the tab whose request
            // failed.
            case R.id.retry:
                getData(curStatus, 1);
                break;
            default:
                break;
        }
    }

}
