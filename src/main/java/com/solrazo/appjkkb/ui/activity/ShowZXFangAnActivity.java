/*
 * Displays one decoration plan read-only, reusing the plan-submission layout. onCreate takes the
 * push id from the "id" extra; initView binds the views, hides the four date rows and clears
 * hints; initData then requests the plan detail. When the reply arrives, initData fills the text
 * fields and two picture grids. Of the top-bar and row clicks registered, only the two top-left
 * controls (which close the screen) and the style row (which opens an AutoDialog) do anything; the
 * other rows fall through the switch.
 */
package com.solrazo.appjkkb.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.adapter.ShowGridViewPicAdapter;
import com.solrazo.appjkkb.net.NetTask;
import com.solrazo.appjkkb.net.RequestParams.ZXFangAnDetailParams;
import com.solrazo.appjkkb.net.ResponseResult.ZXFangAnDetailResult;
import com.solrazo.appjkkb.utils.DialogUtil;
import com.solrazo.appjkkb.utils.KeyBoardUtils;
import com.solrazo.appjkkb.utils.PhotoOperate;
import com.solrazo.appjkkb.widget.AutoDialog;

import java.util.List;

/**
 * 查看装修方案的activity
 */
public class ShowZXFangAnActivity extends JKKTopBarActivity implements View.OnClickListener,
        DialogUtil.DialogListener {

    /**
     * Grid for the pictures from getLocimg; it gets an adapter only when that list is non-empty.
     */
    private GridView gridView;

    /**
     * Grid for the pictures from getDesimg, filled under the same rule.
     */
    private GridView gridView2;

    private ShowGridViewPicAdapter imgAdapter;

    private ShowGridViewPicAdapter imgAdapter2;

    private TextView tv_qoute;

    private TextView tv_design;

    private TextView tv_fengge;

    private TextView tv_fangshi;

    private EditText tv_fangxing;

    /**
     * Bound in initView but not filled from the detail reply.
     */
    private TextView tv_huxing;

    private EditText tv_mianji;

    private EditText tv_kaigong;

    private EditText tv_shuidian;

    private EditText tv_wamu;

    private EditText tv_complete;

    private EditText tv_plan;

    private EditText et_miaoshu;

    private RadioGroup rg_day;
    private LinearLayout layout_kaigong;
    private LinearLayout layout_shuidian;
    private LinearLayout layout_nimu;
    private LinearLayout layout_jungong;

    PhotoOperate photoOperate = new PhotoOperate(this);

    /**
     * 预约推送ID
     */
    private String pushId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Key of the record whose detail is requested; it is null if the extra is absent.
        pushId=this.getIntent().getStringExtra("id");
        initView();
        initData();
    }

    private void initData() {
        // 根据预约单id获取详情
        NetTask<ZXFangAnDetailParams> detailTask = new NetTask<ZXFangAnDetailParams>() {
            protected void onPreExecute() {
                super.onPreExecute();
            }

            protected void onError(VolleyError error) {
                super.onError(error);
            }

            ;

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                Gson gson = new Gson();
                ZXFangAnDetailResult orderDetail = gson
                        .fromJson(result, ZXFangAnDetailResult.class);
                Log.d("llj", "装修详情信息:" + result);
                // 没有方案(错误码、空回复)时不填
                if (orderDetail == null || orderDetail.getData() == null) {
                    return;
                }
                ZXFangAnDetailResult.SingleZXFangAn explandateil = orderDetail.getData();

                // Clears these hints so that fields the plan leaves empty show blank rather than
                // the layout's hint text.
                tv_mianji.setHint("");
                tv_fangxing.setHint("");
                // Missing values become empty text; the date fields are filled even though
                // initView hid their rows.
                tv_complete
                        .setText(TextUtils.isEmpty(explandateil.getCompletion()) ? "" : explandateil
                                .getCompletion());
                tv_design.setText(TextUtils.isEmpty(explandateil.getDesignername()) ? ""
                        : explandateil.getDesignername());
                tv_fangshi.setText(TextUtils.isEmpty(explandateil.getDesmethod()) ? ""
                        : explandateil.getDesmethod());
                tv_fangxing.setText(TextUtils.isEmpty(explandateil.getSu_type()) ? ""
                        : explandateil.getSu_type());
                tv_fengge.setText(TextUtils.isEmpty(explandateil.getDesstyle()) ? ""
                        : explandateil.getDesstyle());
                tv_kaigong
                        .setText(TextUtils.isEmpty(explandateil.getStart_work()) ? ""
                                : explandateil.getStart_work());
                tv_mianji.setText(TextUtils.isEmpty(explandateil.getDesspace()) ? ""
                        : explandateil.getDesspace());
                tv_plan.setText(TextUtils.isEmpty(explandateil.getExpectedDuration()) ? ""
                        : explandateil.getExpectedDuration());
                tv_qoute.setText(TextUtils.isEmpty(explandateil.getQuote()) ? "" : explandateil
                        .getQuote());
                tv_shuidian
                        .setText(TextUtils.isEmpty(explandateil.getWhite_fuel()) ? "" : explandateil
                                .getWhite_fuel());
                tv_wamu.setText(TextUtils.isEmpty(explandateil.getTile_wood()) ? "" : explandateil
                        .getTile_wood());
                // Unlike the fields above, the remark is set without an empty check.
                et_miaoshu.setText(explandateil.getDesremark());
                // 如果地址不为空，
                List<String> listloc = explandateil.getLocimg();
                // A null or empty list leaves the grid without an adapter, so it shows no items
                // and its item listener never fires.
                if ((listloc != null) && (listloc.size() != 0)) {
                    imgAdapter = new ShowGridViewPicAdapter(ShowZXFangAnActivity.this, listloc, 6);
                    gridView.setAdapter(imgAdapter);
                }
                List<String> listdes = explandateil.getDesimg();
                if ((listdes != null) && (listdes.size() != 0)) {
                    imgAdapter2 = new ShowGridViewPicAdapter(ShowZXFangAnActivity.this, listdes, 6);
                    gridView2.setAdapter(imgAdapter2);
                }
                // Closes the keyboard after the fields are filled, in addition to the call made in
                // initView.
                KeyBoardUtils.closeKeyboard(ShowZXFangAnActivity.this);
            }
        };
        ZXFangAnDetailParams params = new ZXFangAnDetailParams();
        // The operation name is sent both as login_user and as the endpoint name, with the push id
        // as the key.
        params.setLogin_user("design_query_detail");
        params.setAppointmentPushId(pushId);
        Log.d("llj","预约推送id:"+params.getAppointmentPushId());
        detailTask.execute("design_query_detail.do", params);

    }

    private void initView() {
        LayoutInflater.from(this).inflate(R.layout.kk_activity_submit_program, topContentView);
        setLeftButton(R.drawable.kk_ic_top_back);
        setTitle("装修方案");
        setRightText("");
        setLeftButtonListener(this);
        setLeftTextListener(this);
        findViewById(R.id.layout_huxing).setOnClickListener(this);
        findViewById(R.id.layout_fangshi).setOnClickListener(this);
        findViewById(R.id.layout_fengge).setOnClickListener(this);
        findViewById(R.id.layout_design).setOnClickListener(this);

        tv_mianji = (EditText) findViewById(R.id.tv_mianji);
        // Only the area field is disabled here; the other EditTexts are not disabled by this code.
        tv_mianji.setEnabled(false);
        tv_qoute = (TextView) findViewById(R.id.tv_qoute);
        tv_huxing = (TextView) findViewById(R.id.tv_house);
        tv_fangxing = (EditText) findViewById(R.id.tv_fangxing);
        tv_design = (TextView) findViewById(R.id.tv_design);
        tv_fengge = (TextView) findViewById(R.id.tv_fengge);
        tv_fangshi = (TextView) findViewById(R.id.tv_fangshi);
        tv_fengge = (TextView) findViewById(R.id.tv_fengge);
        // Hints are cleared so the view screen doesn't show entry prompts in empty fields.
        tv_qoute.setHint("");
        tv_kaigong = (EditText) findViewById(R.id.tv_kaigong);
        tv_shuidian = (EditText) findViewById(R.id.tv_shuidian);
        tv_wamu = (EditText) findViewById(R.id.tv_wamu);
        tv_complete = (EditText) findViewById(R.id.tv_complete);
        tv_plan = (EditText) findViewById(R.id.tv_plan);
        et_miaoshu = (EditText) findViewById(R.id.et_miaoshu);
        layout_kaigong = (LinearLayout) findViewById(R.id.layout_kaigong);
        layout_shuidian = (LinearLayout) findViewById(R.id.layout_shuidian);
        layout_nimu = (LinearLayout) findViewById(R.id.layout_nimu);
        layout_jungong = (LinearLayout) findViewById(R.id.layout_jungong);
        // These rows are hidden, so the fields inside them are filled by initData but never shown.
        layout_kaigong.setVisibility(View.GONE);
        layout_shuidian.setVisibility(View.GONE);
        layout_nimu.setVisibility(View.GONE);
        layout_jungong.setVisibility(View.GONE);
        tv_plan.setHint("");
        KeyBoardUtils.closeKeyboard(ShowZXFangAnActivity.this);
        et_miaoshu.setHint("");

        gridView = (GridView) findViewById(R.id.gridView);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An item click can only happen after initData has set imgAdapter, because a grid
                // without an adapter has no items; the handler only logs the position and count.
                Log.d("Submit", "position: " + position + "Count: " + imgAdapter.getCount());
                imgAdapter.getCount();
            }
        });

        gridView2 = (GridView) findViewById(R.id.gridView2);

        gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same as the first grid: it fires only once imgAdapter2 exists, and it only logs.
                Log.d("Submit", "position: " + position + "Count: " + imgAdapter2.getCount());
                imgAdapter2.getCount();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_left_btn:
                finish();
                break;
            case R.id.topbar_left_txt:
                finish();
                break;
            // Only the style row acts; the house-type, method and designer rows registered in
            // initView reach default and do nothing.
            case R.id.layout_fengge:
                AutoDialog dialog = new AutoDialog(this, this);
                dialog.show();
                break;

            default:
                break;
        }
    }

    /**
     * Callback required by DialogUtil.DialogListener; its body is empty, so this screen does not
     * react to it.
     */
    @Override
    public void onOK(String passValue, String passId) {

    }
}
