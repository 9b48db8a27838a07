/*
 * Shows the owner opinions for one instance as a list. The instance id comes from the Intent's
 * "instanceId" extra and is sent to "owner_opinion_list.do" through NetTask, whose hooks show a
 * progress bar before the request and hide it after a response or error. A response with done code
 * "0000" stores its data list in mydataList and attaches a fresh OwnerAdapter. The adapter renders
 * each entry with the poster's photo, name, date, text and up to four images, reusing the
 * rectification report row layout with its title hidden. The top-bar back button and back text
 * both close the screen.
 */
package com.solrazo.appjkkb.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.entity.RectificationReportEntity;
import com.solrazo.appjkkb.net.NetTask;
import com.solrazo.appjkkb.net.RequestParams.OwnerOpinionParams;
import com.solrazo.appjkkb.net.ResponseResult.OwnerOpinionBean;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class OwnerOpinionActivity extends JKKTopBarActivity implements
        View.OnClickListener {

    String json = "{\"timeOfAcceptable\": \"1\","
            + "\"state\": \"不合格\"," + "\"describe\": \"主卧窗台上的压条还没弄好，地板砖有一块儿撬起来了，门缝儿太大了，摄像头偏了，吊灯不亮\"," + "\"images\": \"\","
            + "\"photo\": \"https://www.baidu.com/img/bd_logo1.png\","
            + "\"name\": \"李监理\"," + "\"time\": \"2015-07-12 17:50\"" + "}";
    List<RectificationReportEntity> datas;
    private OwnerAdapter mAdapter;
    /**
     * Read once in onCreate and sent as the request's instId.
     */
    private String instanceId;
    /**
     * Set only from a successful response; the adapter reads it directly and treats null as empty.
     */
    List<OwnerOpinionBean.Data> mydataList;
    ListView owner_opinion_listl;// 业主意见列表
    /**
     * Loads poster photos and opinion images into the row views.
     */
    private BitmapUtils utils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater.from(this).inflate(R.layout.activity_owner_opinion,
                topContentView);
        instanceId = getIntent().getStringExtra("instanceId");
        datas = new ArrayList<RectificationReportEntity>();
        utils = new BitmapUtils(this);
        Gson gson = new Gson();
        RectificationReportEntity entity = gson.fromJson(json,
                RectificationReportEntity.class);
        datas.add(entity);
        initView();
        initData();
    }

    private void initData() {
        // NetTask is subclassed inline so its hooks can drive the progress bar and the list; the
        // request starts at execute below.
        NetTask<OwnerOpinionParams> task = new NetTask<OwnerOpinionParams>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgressBar(true, "正在加载数据");
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                Log.d("llj", "业主意见:" + response);
                Gson gson = new Gson();
                OwnerOpinionBean result = gson.fromJson(response,
                        OwnerOpinionBean.class);
                // A null parse result or another done code leaves the list without an adapter, so
                // the screen stays empty; the progress bar is hidden either way.
                if (result != null && "0000".equals(result.getDoneCode())) {
                    mydataList = result.getData();
                    // A new adapter for each successful response, bound to the mydataList just
                    // stored.
                    mAdapter = new OwnerAdapter();
                    owner_opinion_listl.setAdapter(mAdapter);
                }
                showProgressBar(false);
            }

            @Override
            protected void onError(VolleyError error) {
                // On failure only a toast is shown; mydataList and the list keep what they had.
                super.onError(error);
                showProgressBar(false);
                Toast.makeText(OwnerOpinionActivity.this, "获取数据失败",
                        Toast.LENGTH_SHORT).show();
            }
        };
        OwnerOpinionParams params = new OwnerOpinionParams();
        params.setInstId(instanceId);
        // Login_user carries the endpoint's name string rather than a user name.
        params.setLogin_user("owner_opinion_list");
        // initData is only called from onCreate, so the list loads once per creation.
        task.execute("owner_opinion_list.do", params);
    }

    private void initView() {

        setLeftButton(R.drawable.kk_top_back);
        setTitle("业主意见");
        setLeftButtonListener(this);
        setLeftTextListener(this);
        setRightTextListener(this);

        owner_opinion_listl = (ListView) findViewById(R.id.owner_opinion_list);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Back button and back text share one exit.
        case R.id.topbar_left_btn:// 返回按钮
        case R.id.topbar_left_txt:
            finish();
            break;
        }
    }

    /**
     * Adapter over mydataList. Rows carry no item object or id, so getItem returns null and
     * getItemId returns 0, and getView reads the list by position.
     */
    private class OwnerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Null before a successful response, giving zero rows.
            return mydataList == null ? 0 : mydataList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A null entry leaves the row's views as inflated or recycled, apart from the hidden
            // title.
            OwnerOpinionBean.Data data = mydataList.get(position);
            // Rows are recycled. Each view is looked up again on every call, and visibilities are
            // reset below so a recycled row's state does not carry over.
            if (convertView == null) {
                convertView = View.inflate(OwnerOpinionActivity.this,
                        R.layout.item_rectification_report_list, null);
            }
            RelativeLayout item_rectification_title = (RelativeLayout) convertView
                    .findViewById(R.id.item_rectification_title);
            TextView sortText = (TextView) convertView
                    .findViewById(R.id.item_rectification_report_sort);
            TextView stateText = (TextView) convertView
                    .findViewById(R.id.item_rectification_report_state);
            TextView item_rectification_describe = (TextView) convertView
                    .findViewById(R.id.item_rectification_describe);
            ImageView item_rectification_first_picture = (ImageView) convertView
                    .findViewById(R.id.item_rectification_first_picture);
            ImageView item_rectification_second_picture = (ImageView) convertView
                    .findViewById(R.id.item_rectification_second_picture);
            ImageView item_rectification_third_picture = (ImageView) convertView
                    .findViewById(R.id.item_rectification_third_picture);
            ImageView item_rectification_forth_picture = (ImageView) convertView
                    .findViewById(R.id.item_rectification_forth_picture);
            ImageView supervisor_photo = (ImageView) convertView
                    .findViewById(R.id.supervisor_photo);
            TextView supervisor_name = (TextView) convertView
                    .findViewById(R.id.supervisor_name);
            TextView supervisor_rectification_time = (TextView) convertView
                    .findViewById(R.id.supervisor_rectification_time);

            // The title strip of the shared row layout is hidden for every opinion.
            item_rectification_title.setVisibility(View.GONE);

            if (data != null) {
                // A null head image is passed as an empty string.
                utils.display(
                        supervisor_photo,
                        data.getHeadImg() == null ? "" : data.getHeadImg());
                item_rectification_describe.setText(data.getContent());
                supervisor_name.setText(data.getName());
                supervisor_rectification_time.setText(data.getCreateDate());
                List<String> imgList = data.getImagePath();
                // Image views in display order, so index i of the path list maps to slot i.
                List<ImageView> ivList = new ArrayList<ImageView>();
                ivList.add(item_rectification_first_picture);
                ivList.add(item_rectification_second_picture);
                ivList.add(item_rectification_third_picture);
                ivList.add(item_rectification_forth_picture);
                // At most four images are shown: six paths fill all four views, two paths fill the
                // first two and hide the others (a recycled row may show or hide any of them). With
                // images the method returns here, so the hiding below only runs for rows without images.
                if (imgList != null && imgList.size() > 0) {
                    for (int i = 0; i < (imgList.size() > 4 ? 4 : imgList
                            .size()); i++) {
                        ivList.get(i).setVisibility(View.VISIBLE);
                        // Null paths are passed as empty strings.
                        utils.display(ivList.get(i), imgList.get(i) == null ? ""
                                : imgList.get(i));
                    }
                    for (int i = imgList.size(); i < 4; i++) {
                        ivList.get(i).setVisibility(View.GONE);
                    }
                    return convertView;
                }
                // Without images all four slots are hidden, clearing any that a recycled row left
                // visible.
                item_rectification_first_picture.setVisibility(View.GONE);
                item_rectification_second_picture.setVisibility(View.GONE);
                item_rectification_third_picture.setVisibility(View.GONE);
                item_rectification_forth_picture.setVisibility(View.GONE);

            }

            return convertView;
        }
    }

}
