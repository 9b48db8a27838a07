/*
 * Shows one pending measuring appointment, passed in the launching intent under "data", and lets
 * the user call the owner, change the measuring time, cancel the order or confirm it. onCreate
 * builds the time picker and reads the item, then initView binds the views before initData fills
 * them. Cancel and confirm both go through getData, which asks the server for the order again and
 * acts only if it is still open with an unchanged status. Confirming the picker sends the new time
 * to the server and, on success, updates the shared item, which both back paths return to the
 * caller under CHANGE_AMOUNT_TIME.
 */
package com.solrazo.appjkkb.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.net.NetTask;
import com.solrazo.appjkkb.net.RequestParams.ModifyAmountTimeParams;
import com.solrazo.appjkkb.net.ResponseResult.ModifyAmountTimeResult;
import com.solrazo.appjkkb.net.ResponseResult.QryAppPushDetailResult;
import com.solrazo.appjkkb.ui.fragment.schedule.LiangFangDanFragment;
import com.solrazo.appjkkb.widget.KKDialog;
import com.view.widget.PickerDialogFragment;
import com.view.widget.WheelMain;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DaiLiangFangDetailActivity extends JKKTopBarFragmentActivity implements View.OnClickListener,
        PickerDialogFragment.onPickerListener {
    private TextView tvAddress;
    private TextView tvCommunityName;
    private TextView tvStatus;
    private TextView tvName;
    private TextView tvTime;
    private TextView tvXuqiu;
    private TextView tvLiangFangTime;
    /**
     * The order on screen, read once in onCreate; changeLiangFangTime updates its measuring time,
     * and both back paths hand it back as the activity result.
     */
    QryAppPushDetailResult.DataEntity item;
    private Button btCancel;
    private Button btOk;
    private Calendar calendar;
    /**
     * One picker instance is reused for every tap on the time row; its results arrive through
     * onChange and onFinish because this activity is its listener.
     */
    private PickerDialogFragment timerPicker;
    private boolean hasCanceled = false;
    private LinearLayout layout_phone;
    private TextView tv_phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        calendar = Calendar.getInstance();
        timerPicker = new PickerDialogFragment(true, true, true, true, true);
        timerPicker.setTimeType(WheelMain.Time.DateTime);
        timerPicker.setTitle("请选择量房时间");
        // Registers this activity so that onFinish runs when the user confirms a time.
        timerPicker.setPickerlistener(this);
        // Must be read before initView, which already reads the item's measuring time.
        item = (QryAppPushDetailResult.DataEntity) getIntent().getSerializableExtra("data");
        initView();
        initData(item);
    }

    private void initView() {
        // Inflates the detail layout into the content area of the top-bar base class, so every
        // findViewById below depends on this step.
        LayoutInflater.from(this).inflate(R.layout.kk_activity_dai_liang_fang_detail, topContentView);
        setLeftButton(R.drawable.kk_ic_top_back);
        setTitle("订单详情");
        setLeftButtonListener(this);
        setLeftTextListener(this);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        tvCommunityName = (TextView) findViewById(R.id.tv_community_name);
        tvAddress = (TextView) findViewById(R.id.tv_location);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvXuqiu = (TextView) findViewById(R.id.tv_xuqiu);
        tvLiangFangTime = (TextView) findViewById(R.id.liang_fang_time);
        System.out.println("lianfang---" + item.getAppointmentAmountTime());
        String liangfangtime = item.getAppointmentAmountTime();
        if (TextUtils.isEmpty(liangfangtime)) {
            liangfangtime="";
        } else {
            // The pattern stops at minutes, and DateFormat.parse(String) may leave trailing text
            // unread, so a stored value with seconds ("yyyy-MM-dd HH:mm:ss") is shown as
            // "yyyy-MM-dd HH:mm"; on a ParseException the raw string is shown unchanged.
            SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm");
            try {
                Date parse = format.parse(liangfangtime);
                liangfangtime = format.format(parse);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        Log.d("llj", "量房时间:" + liangfangtime);
        tvLiangFangTime.setText(liangfangtime);
        // Tapping the time row opens the picker through showDatePicker.
        findViewById(R.id.liang_fang_time_layout).setOnClickListener(this);
        btCancel = (Button) findViewById(R.id.bt_cancel);
        btCancel.setOnClickListener(this);
        btOk = (Button) findViewById(R.id.bt_ok);
        btOk.setOnClickListener(this);
        layout_phone = (LinearLayout) findViewById(R.id.layout_phone);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        layout_phone.setOnClickListener(this);
    }

    private void initData(QryAppPushDetailResult.DataEntity data) {
        tvName.setText(data.getAppUser());
        String comName = data.getAppCommunity();
        if (TextUtils.isEmpty(comName)) {
            comName = "业主未填写";
        }
        tvCommunityName.setText(comName);
        tv_phone.setText(data.getMobile());
        String city = "";
        // When province and city are equal strings, the city is left out so the name is not
        // printed twice; for example sheng "A", city "A", qu "B" gives "AB" followed by the
        // address, while a different city gives "AAB"-style full concatenation.
        if (data.getSheng() != null && data.getSheng().equals(data.getCity())) {
            city = data.getSheng() + data.getQu() + data.getAppointmentAddress();
        } else {
            city = data.getSheng() + data.getCity() + data.getQu() + data.getAppointmentAddress();
        }
        tvAddress.setText(city);
        // Same trimming as the measuring time, here down to the date: the text is parsed with
        // "yyyy-MM-dd" and formatted back, so any time part is dropped; if parsing fails the view
        // keeps its layout text.
        if (!TextUtils.isEmpty(data.getAppointmentZxTime())) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = format.parse(data.getAppointmentZxTime());
                String dateStr = format.format(date);
                tvTime.setText(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            tvTime.setText("");
        }

        String status = data.getAppPushStatus();
        if ("11".equals(status) || "0".equals(status)) {

        } else if ("10".equals(status)) {
        }
        // Builds the needs line by joining budget, area, style and package type with "/"; for
        // example budget "5", area "90", no style and sub type "1" give "5元/90m²/半包".
        String xq = "";
        String yx = data.getAppBudget();
        // Besides empty values, the literal text "null" is treated as missing for budget, area and
        // style.
        if (TextUtils.isEmpty(yx) || "null".equals(yx)) {
            yx = "";
        }
        String mj = data.getAppSpace();
        if (TextUtils.isEmpty(mj) || "null".equals(mj)) {
            mj = "";
        } else {
            mj = mj + "m²";
        }
        String fg = data.getAppointmentCateName();
        if (TextUtils.isEmpty(fg) || "null".equals(fg)) {
            fg = "";
        }
        String fs = data.getAppSubType();
        // Only sub types "1" and "2" have labels; any other value, including null, is left out of
        // the needs line.
        if ("1".equals(fs)) {
            fs = "半包";
        } else if ("2".equals(fs)) {
            fs = "全包";
        } else {
            fs = "";
        }
        if (!TextUtils.isEmpty(yx)) {
            xq = xq + yx + "元";
        }
        if (!TextUtils.isEmpty(mj)) {
            xq = xq + "/" + mj;
        }
        if (!TextUtils.isEmpty(fg)) {
            xq = xq + "/" + fg;
        }
        if (!TextUtils.isEmpty(fs)) {
            xq = xq + "/" + fs;
        }
        tvXuqiu.setText(xq);
        String quxiao = data.getQuxiao();
        // A quxiao value of "1" or "2" marks the order as ended here: both action buttons are
        // hidden and the status label is set accordingly, otherwise the label shows it as pending.
        if ("1".equals(quxiao) || "2".equals(quxiao)) {
            btOk.setVisibility(View.GONE);
            btCancel.setVisibility(View.GONE);
            tvStatus.setText("已结束");
        } else {
            tvStatus.setText("待量房");
        }
    }

    // Re-queries the order and only cancels / confirms it if its state is unchanged
    private void getData(final boolean toCancel) {
        NetTask<ModifyAmountTimeParams> task = new NetTask<ModifyAmountTimeParams>() {

            @Override
            protected void onError(VolleyError error) {
                super.onError(error);
                // On a network error only the progress bar is hidden; no message is shown and no
                // action is taken.
                showProgressBar(false);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgressBar(true, "正在加载数据");

            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                Gson gson = new Gson();
                Log.d("llj", "是否取消预约返回的数据：" + response);
                QryAppPushDetailResult result = gson.fromJson(response, QryAppPushDetailResult.class);
                // Only a parsed result whose doneCode is "0000" goes on; a null result or any
                // other code shows a load-failure toast, while a success with an empty data list
                // does nothing visible.
                if (result != null && "0000".equals(result.getDoneCode())) {
                    List<QryAppPushDetailResult.DataEntity> data = result.getData();
                    if (data != null && data.size() > 0) {
                        QryAppPushDetailResult.DataEntity dataEntity = data.get(0);
                        if (dataEntity != null) {
                            // The closed check runs before the status comparison, so a closed
                            // order is reported as closed even if its status also changed.
                            if ("1".equals(dataEntity.getQuxiao()) || "2".equals(dataEntity.getQuxiao())) {
                                String mes = "";
                                if (toCancel) {
                                    mes = "该单已被关闭，不能取消";
                                } else {
                                    mes = "该单已被关闭,不能量房";
                                }
                                Toast.makeText(DaiLiangFangDetailActivity.this, mes, Toast.LENGTH_SHORT).show();
                            } else {
                                Log.d("llj", "网络取得的状态:" + dataEntity.getAppPushStatus());
                                Log.d("llj", "本地的状态:" + item.getAppPushStatus());
                                // Compares the fresh status with the one the item had when this
                                // screen opened; any difference means another action already
                                // changed the order, so the requested step is refused.
                                if (dataEntity.getAppPushStatus().equals(item.getAppPushStatus())) {
                                    if (toCancel) {
                                        fangqi();
                                    } else {
                                        Intent intent = new Intent(DaiLiangFangDetailActivity.this, SubmitProgramActivity.class);
                                        String pushId = item.getAppointmentPushId();
                                        Log.d("llj", "确认量房时传递的Pushid:" + pushId);
                                        intent.putExtra("pushId", pushId);
                                        startActivity(intent);
                                        // The detail screen is closed after handing the push id to
                                        // SubmitProgramActivity, so returning from there skips
                                        // this page.
                                        finish();
                                    }
                                } else {
                                    String mes = "";
                                    if (toCancel) {
                                        mes = "该单状态已改变,不能取消,请刷新列表";
                                    } else {
                                        mes = "该单已量房,不能重复操作";
                                    }
                                    Toast.makeText(DaiLiangFangDetailActivity.this, mes, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                } else {
                    Toast.makeText(DaiLiangFangDetailActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
                }
                // Runs on every path after parsing, success or not, so the progress bar shown in
                // onPreExecute is always hidden here.
                showProgressBar(false);
            }
        };
        ModifyAmountTimeParams params = new ModifyAmountTimeParams();
        params.setAppointmentPushId(item.getAppointmentPushId());
        // The login_user field carries the same string as the endpoint name passed to execute.
        params.setLogin_user("qry_app_push_detail_qry");
        task.execute("qry_app_push_detail_qry.do", params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.bt_cancel:
            // Cancel does not act at once; getData first checks the order on the server and only
            // then opens the confirmation dialog in fangqi.
            getData(true);
            hasCanceled = true;
            break;
        case R.id.layout_phone:
            new AlertDialog.Builder(this).setTitle("提示").setMessage("您确定要拨打业主" + item.getAppUser() + "的电话" + item.getMobile() + "吗").setPositiveButton("拨打", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // ACTION_CALL places the call directly instead of opening the dialer, which
                    // Android allows only when the app holds the CALL_PHONE permission.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + item.getMobile()));
                    startActivity(intent);
                }
            }).setNegativeButton("取消", null).show();
            break;
        case R.id.liang_fang_time_layout:
            showDatePicker();
            break;
        case R.id.bt_ok:
            getData(false);
            break;
        // Both top-bar back views take the same path as onBackPressed, returning the possibly
        // updated item.
        case R.id.topbar_left_btn:
        case R.id.topbar_left_txt:
            Intent intent1 = new Intent();
            intent1.putExtra("data", item);
            setResult(LiangFangDanFragment.CHANGE_AMOUNT_TIME, intent1);
            finish();
            break;
        }
    }

    /**
     * Asks for confirmation before leaving the order; the left button only closes the dialog, the
     * right one opens the cancellation screen with the push id, type 2 and the current status.
     */
    private void fangqi() {
        KKDialog.Builder builder = new KKDialog.Builder(this);
        builder.setMessage("你确定退出此单吗！")
                .setLeftButton("放弃", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setRightButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(DaiLiangFangDetailActivity.this, QuXiaoDingDanActivity.class);
                        String id = item.getAppointmentPushId();
                        // With an empty push id nothing is launched and this screen stays open;
                        // the dialog is dismissed in both cases.
                        if (!TextUtils.isEmpty(id)) {
                            intent.putExtra("id", id);
                            intent.putExtra("type", 2);
                            intent.putExtra("status", item.getAppPushStatus());
                            startActivity(intent);
                            finish();
                        }
                        dialog.dismiss();
                    }
                }).setTitle("取消预约");
        KKDialog dialog = builder.create();
        dialog.show();
    }

    private void showDatePicker() {
        // The visibility check keeps repeated taps from showing the same fragment a second time
        // while it is already on screen.
        if (!timerPicker.isVisible()) {
            timerPicker.show(getSupportFragmentManager(), "dialog");
        }
    }

    /**
     * Wheel movements are ignored; only the confirmed choice in onFinish changes anything.
     */
    @Override
    public void onChange(String select) {
    }

    @Override
    public void onFinish() {
        Log.d("llj", "onFinish执行了");
        // The picker returns its current selection as a Calendar, which is formatted to text
        // below.
        Calendar newcalendar = timerPicker.getCurrentPickerItem();
        newcalendar.add(Calendar.MONTH, 0);
        Date date = newcalendar.getTime();
        // The server gets the full time with seconds; the label is trimmed to minutes only after a
        // successful update.
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final String time = format.format(date);
        changeLiangFangTime(time);
    }

    /**
     * Sends the new time with the item's push id; nothing on screen or in the item changes until
     * the server answers with success.
     */
    public void changeLiangFangTime(final String time) {
        NetTask<ModifyAmountTimeParams> task = new NetTask<ModifyAmountTimeParams>() {

            @Override
            protected void onError(VolleyError error) {
                super.onError(error);
                showProgressBar(false);
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgressBar(true, "正在修改");

            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                Log.d("llj", "修改量房时间的返回数据:" + response);
                Gson gson = new Gson();
                ModifyAmountTimeResult result = gson.fromJson(response, ModifyAmountTimeResult.class);
                if (result != null && "0000".equals(result.getDoneCode())) {
                    Toast.makeText(DaiLiangFangDetailActivity.this, result.getMess(), Toast.LENGTH_SHORT).show();
                    // Storing the seconds form in the item means the next initView-style
                    // formatting and the caller both see the new time.
                    item.setAppointmentAmountTime(time);
                    SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Date parse;
                    try {
                        parse = format.parse(time);
                        tvLiangFangTime.setText(format.format(parse));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                   
                } else if (result != null) {
                    Toast.makeText(DaiLiangFangDetailActivity.this, result.getMess(), Toast.LENGTH_SHORT).show();
                }
                showProgressBar(false);
            }
        };
        ModifyAmountTimeParams params = new ModifyAmountTimeParams();
        params.setAppointmentPushamountTime(time);
        params.setAppointmentPushId(item.getAppointmentPushId());
        params.setLogin_user("b_amount_time_update");
        task.execute("b_amount_time_update.do", params);
    }

    /**
     * Returns the item with CHANGE_AMOUNT_TIME every time, whether or not the time was changed,
     * and finishes directly instead of calling super.
     */
    @Override
    public void onBackPressed() {
        Intent intent1 = new Intent();
        intent1.putExtra("data", item);
        setResult(LiangFangDanFragment.CHANGE_AMOUNT_TIME, intent1);
        finish();
    }

}
