/*
 * Shows the supplier's designers as a paged list of swipeable rows, where each row's delete area
 * removes that designer on the server and then from the list. getData fetches one page: page 1
 * replaces the rows in alllist, and later pages are appended to them. Binding the last row in
 * DesignAdapter.getView asks for the next page. currentPage, loadingNext and reloads stop a second
 * later page from being requested while one is pending, and they drop replies that a newer page 1
 * request has overtaken. Tapping a row opens the info screen for its id, and the add button opens
 * that screen with enable true.
 */
package com.solrazo.appjkkb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.net.NetTask;
import com.solrazo.appjkkb.net.RequestParams.ChooseDesignerParams;
import com.solrazo.appjkkb.net.RequestParams.DeleteDesignParams;
import com.solrazo.appjkkb.net.ResponseResult.ChooseDesignerResult;
import com.solrazo.appjkkb.net.ResponseResult.DeleteDesignResult;
import com.solrazo.appjkkb.utils.PreferenceUtil;
import com.solrazo.appjkkb.widget.MultiStateView;
import com.solrazo.appjkkb.widget.slideview.SilderListView;
import com.solrazo.appjkkb.widget.slideview.SliderView;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class MyDesigner extends JKKTopBarActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, AbsListView.OnScrollListener {
    private SilderListView mListView;
    private BitmapUtils utils;
    private MultiStateView mMultiStateView;
    /**
     * Rows of the newest page reply only; the adapter reads alllist, which gathers every page
     * received so far.
     */
    private List<ChooseDesignerResult.DesignerDetail> list;
    private DesignAdapter adapter;
    /**
     * The last page requested. It goes up when the last row is bound, steps back when a later
     * page comes back empty or fails, is reset to 1 in onResume, and is set to each page whose
     * rows arrive.
     */
    private int currentPage = 1;
    /** A later page is on its way, so binding the last row again asks for no other. */
    private boolean loadingNext;
    /** Counts the page 1 requests: a later page asked before the newest of them no longer counts. */
    private int reloads;
    /**
     * Removes a row on the main thread once a delete succeeds; msg.obj carries the row position as
     * a boxed Integer.
     */
    private Handler handler;
    private DesignAdapter mAdapter;

	/**
	 * Every row shown, in page order; DesignAdapter, onItemClick and deletedesign all index into
	 * it by list position.
	 */
	private List<ChooseDesignerResult.DesignerDetail> alllist = new ArrayList<ChooseDesignerResult.DesignerDetail>();
	
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        utils = new BitmapUtils(this);
        LayoutInflater.from(this).inflate(R.layout.kk_mydesigner, topContentView);
		setLeftButton(R.drawable.kk_ic_top_back);
		setTitle("我的设计师");
		setLeftButtonListener(this);
		setLeftTextListener(this);
        setRightText("添加");
        setRightTextListener(this);
        findViewById(R.id.retry).setOnClickListener(this);

        // 删除成功后从列表中移除该项
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The (int) cast unboxes msg.obj, so remove(int) drops the row at that index
                // instead of searching for an equal object.
                alllist.remove((int) msg.obj);
                adapter.notifyDataSetChanged();
                Toast.makeText(MyDesigner.this,"删除成功",Toast.LENGTH_SHORT).show();
            }
        };

        mMultiStateView = (MultiStateView) findViewById(R.id.multiStateView);
        mListView = (SilderListView) findViewById(R.id.list);
        mListView.setOnItemClickListener(this);
        mListView.setOnScrollListener(this);
        // onResume also asks for page 1, so a first start sends two page 1 requests, and only the
        // second one's reloads value counts for later pages.
        getData(1);
    }

    private void getData(final int page) {
        // Page 1 starts the rows again, so a later page still on its way is dropped.
        if (page == 1) {
            reloads++;
            loadingNext = false;
        }
        // The reloads value at send time. Example: page 2 goes out with reload 3, then a retry tap
        // sends page 1 and reloads becomes 4. The page 2 reply sees 3 != 4 and is ignored, so
        // currentPage and loadingNext are left for the new page 1 reply to set.
        final int reload = reloads;
        NetTask<ChooseDesignerParams> task = new NetTask<ChooseDesignerParams>() {
            @Override
            protected void onError(VolleyError error) {
                super.onError(error);
                if (page > 1 && reload != reloads) {
                    return;
                }
                // A later page that fails leaves the rows shown; the next bind of the last row
                // asks for it again.
                if (page > 1) {
                    currentPage--;
                    loadingNext = false;
                } else {
                    mMultiStateView.setViewState(MultiStateView.ViewState.ERROR);
                }
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (page == 1) {
                    // Only page 1 switches to the loading state; later pages load behind the rows
                    // already shown.
                    mMultiStateView.setViewState(MultiStateView.ViewState.LOADING);
                }
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                if (page > 1 && reload != reloads) {
                    return;
                }
                if (page > 1) {
                    loadingNext = false;
                }
                Gson gson = new Gson();
                ChooseDesignerResult result = gson.fromJson(response, ChooseDesignerResult.class);
                Log.d("llj", "加载的页数：" + page);
                Log.d("llj", "返回的设计师列表信息：" + response);
                // Success is doneCode "0000". A null parse result or any other code shows the
                // error state on page 1; a later page keeps the rows and steps the counter back.
                if (result != null && "0000".equals(result.getDoneCode())) {
                    list = result.getData();
                    // Example: the last-row bind raised currentPage to 3 and page 3 returns no
                    // rows, so currentPage falls back to 2 and the rows stay as they are.
                    if ((list == null || list.size() == 0) && page > 1) {
                        currentPage--;
                    }
                    // An empty page 1 clears the previous rows.
                    if (list != null && (page == 1 || list.size() > 0)) {
                        showProgressBar(false);
                        if (page == 1) {
                            alllist.clear();
                        }
                        alllist.addAll(list);
                        // The counter follows the rows, also when a page 1 answer comes late.
                        currentPage = page;
                        // Binding the adapter (once) or the change redraws the visible rows in
                        // place. If the last row is on screen, getView requests the next page, so
                        // loading repeats until the screen is full or a page comes back empty.
                        if (adapter == null) {
                            adapter = new DesignAdapter();
                            mListView.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                } else {
                    if (page > 1) {
                        currentPage--;
                    } else {
                        mMultiStateView.setViewState(MultiStateView.ViewState.ERROR);
                    }
                    Toast.makeText(MyDesigner.this, "数据加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        };
        ChooseDesignerParams params = new ChooseDesignerParams();
        // Page number, supplier id and login_user all go as strings; a supplier id never stored in
        // preferences is sent as 0.
        params.setCurpage(page + "");
		params.setSpid(PreferenceUtil.getInstance().getInt("suppliuerid", 0) + "");
        params.setLogin_user("staff_fangan");
		task.execute("staff_fangan.do", params);
    }

	/*************************** 删除设计师　*********************************/
	private void deletedesign(final int position) {
		// Deletes the designer at position in alllist and shows a progress bar until the reply or
		// the error ends it; on success the handler removes that same position.
		NetTask<DeleteDesignParams> task = new NetTask<DeleteDesignParams>() {
			@Override
			protected void onError(VolleyError error) {
				super.onError(error);
				showProgressBar(false);
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				showProgressBar(true, "正在删除");
			}

			@Override
			protected void onPostExecute(String response) {
				super.onPostExecute(response);
				Gson gson = new Gson();
				DeleteDesignResult result = gson.fromJson(response, DeleteDesignResult.class);
                if (result != null && "0000".equals(result.getDoneCode())) {

                    // Removal goes through the handler, so it runs after this callback returns;
                    // position is the one bound when the delete area was tapped.
                    Message message = handler.obtainMessage();
                    message.obj = position;
                    handler.sendMessage(message);
                } else {
                    Toast.makeText(MyDesigner.this, "删除失败", Toast.LENGTH_SHORT).show();
                }
				showProgressBar(false);
            }
        };
        DeleteDesignParams params = new DeleteDesignParams();
        params.setLogin_user("delDesignStaff");
        // Integer.parseInt throws NumberFormatException if the row's id is not a decimal integer,
        // before any request is sent.
        params.setDesignStaffId(Integer.parseInt(alllist.get(position).getId()));
		task.execute("delDesignStaff.do", params);
	}

    /**
     * Both top-bar back controls finish the screen, and retry starts again from page 1.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_left_btn:
            case R.id.topbar_left_txt: // 返回
                finish();
                break;
            case R.id.topbar_right_txt: //添加-添加设计师
                Intent intent1 = new Intent(MyDesigner.this, MyDesignerInfoActivity.class);
                intent1.putExtra("enable", true);
                startActivity(intent1);
                break;
            case R.id.retry:
                getData(1);
                break;
        }
    }

    /**
     * Every return to the screen restarts paging at page 1; the rows are replaced when that reply
     * arrives.
     */
    public void onResume() {
        currentPage = 1;
        getData(currentPage);
        super.onResume();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only designid is passed, so enable is not set here, unlike with the add button.
        Intent intent = new Intent(this, MyDesignerInfoActivity.class);
        intent.putExtra("designid", alllist.get(position).getId());
        startActivity(intent);
    }

	boolean mIsScrollingUp;
	boolean mIsUp;
	int mLastFirstVisibleItem = 0;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
    }


    /**
     * Binds alllist rows into SliderView wrappers around item_designer, keeping each row's
     * ViewHolder in the view tag.
     */
    private class DesignAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public DesignAdapter() {
            mInflater = getLayoutInflater();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled views are SliderViews created below, so the cast holds for convertView.
            SliderView slideView = (SliderView) convertView;
            ViewHolder holder;
            if (slideView == null) {
                View itemView = mInflater.inflate(R.layout.item_designer, null);
                slideView = new SliderView(MyDesigner.this);
                slideView.setContentView(itemView);
                holder = new ViewHolder(slideView);
                slideView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final ChooseDesignerResult.DesignerDetail item = alllist.get(position);
            slideView.shrink();
            holder.tv_sjsname.setText(item.getName());
            holder.tv_job.setText(item.getJob());
            utils.display(holder.img_me, item.getImg());
            utils.configDefaultLoadFailedImage(R.drawable.kk_default_user_portrait_corner); //头像默认图片

			// 删除我的设计师
            holder.deleteHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    deletedesign(position);
                }
            });

            // 显示到最后一项时加载下一页
            if (position == getCount() - 1 && !loadingNext) {
                // A bind of the last row advances the page and sends a request, unless one is
                // still on its way. An empty reply steps the counter back in getData.
                loadingNext = true;
                // Example: page 1 gave 10 rows and row 9 is bound, so loadingNext becomes true,
                // currentPage becomes 2 and page 2 is requested. Further binds of row 9 ask for
                // nothing until the reply clears loadingNext.
                currentPage++;
				Log.d("llj", "当前页数:" + currentPage);
                getData(currentPage);
            }
            return slideView;
        }

        @Override
        public int getCount() {
            return alllist == null ? 0 : alllist.size();
        }

        @Override
        public Object getItem(int position) {
            return alllist == null ? null : alllist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so a row's id changes when a row above it is deleted.
            return position;
        }

        class ViewHolder {
            ImageView img_me;
            TextView tv_sjsname;
            TextView tv_job;
            ImageView iv_check;
            public ViewGroup deleteHolder;

            ViewHolder(View view) {
                img_me = (ImageView) view.findViewById(R.id.img_me);
                tv_sjsname = (TextView) view.findViewById(R.id.tv_sjsname);
                tv_job = (TextView) view.findViewById(R.id.tv_job);
                iv_check = (ImageView) view.findViewById(R.id.iv_check);
                // The row layout's check image is hidden for every row here.
                iv_check.setVisibility(View.INVISIBLE);
                deleteHolder = (ViewGroup) view.findViewById(R.id.holder);
            }
        }
    }

}
