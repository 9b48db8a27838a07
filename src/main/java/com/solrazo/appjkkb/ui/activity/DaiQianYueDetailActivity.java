/*
 * Shows the details of one order that arrives as a serialized DataEntity under the "data" extra,
 * and lets the user call the owner, open the plan screen or ask to cancel. onCreate inflates and
 * binds the views first, then fills them from that entity. A cancel tap does not cancel at once:
 * getData fetches the same push id from the server again. fangqi's confirmation dialog appears
 * only if the order is not closed there and its status still matches the local copy, and it then
 * hands off to QuXiaoDingDanActivity.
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
import com.solrazo.appjkkb.net.ResponseResult.QryAppPushDetailResult;
import com.solrazo.appjkkb.net.ResponseResult.QryAppPushDetailResult.DataEntity;
import com.solrazo.appjkkb.widget.KKDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 订单详情 Activity
 * 待签约界面
 */
public class DaiQianYueDetailActivity extends JKKTopBarActivity implements
		View.OnClickListener {

	private TextView tvStatus, tvCommunityName, tvAddress, tvTime, tvName,
			tvXuqiu,tv_liangfangtime;
	private TextView tv_phone;
	private LinearLayout layout_zxfangan;
	private LinearLayout layout_phone;
	private Button btCancel;

	/**
	 * Order shown on this screen; it is set once in onCreate, and every click handler reads its
	 * push id, owner name and mobile.
	 */
	QryAppPushDetailResult.DataEntity item ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The "data" extra is required, because initData dereferences item without a null check.
		item	=(DataEntity) getIntent().getSerializableExtra("data");

		// initView must run first, since initData writes into the views it looks up.
		initView();
		initData(item);
	}

	private void initView() {
		// The layout goes into the top-bar content area, so the findViewById calls below can only
		// find its views after this inflate.
		LayoutInflater.from(this).inflate(R.layout.kk_activity_dai_qian_yue_detail, topContentView);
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
		layout_zxfangan = (LinearLayout) findViewById(R.id.layout_zxfangan);
		layout_zxfangan.setOnClickListener(this);
		tv_liangfangtime=(TextView) findViewById(R.id.liang_fang_time);

		// 取消按钮
		btCancel = (Button) findViewById(R.id.bt_cancel);
		btCancel.setOnClickListener(this);

		layout_phone = (LinearLayout) findViewById(R.id.layout_phone);
		tv_phone = (TextView) findViewById(R.id.tv_phone);//电话
		layout_phone.setOnClickListener(this);
	}

	private void initData(DataEntity item) {
		// 姓名
		String name = item.getAppUser();
		tvName.setText(name);

		// 小区名称
		String xqmc = item.getAppCommunity();
		if (TextUtils.isEmpty(xqmc)) {
			xqmc = "业主未填写";
		}
		tvCommunityName.setText(xqmc);

		// 地址
		String strAddress = null;
		// When the province equals the city, the city is left out so it does not appear twice:
		// sheng "A", city "A", qu "B", address "C" gives "ABC".
		if (item.getSheng() != null && item.getSheng().equals(item.getCity())) {
			strAddress = item.getSheng() + item.getQu()
					+ item.getAppointmentAddress();
		} else {
			strAddress = item.getSheng() + item.getCity() + item.getQu()
					+ item.getAppointmentAddress();
		}
		tvAddress.setText(strAddress);

		// 到访时间
		String arriveTime = item.getAppointmentZxTime();
		if (!TextUtils.isEmpty(arriveTime)) {
			// Parsing and then formatting with the same pattern normalizes the text and drops
			// anything after the date, such as a time part. If parsing fails, the view keeps its
			// layout text.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date date = format.parse(arriveTime);
				tvTime.setText(format.format(date));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		} else {
			tvTime.setText("");
		}

		// 状态 （可抢,待签约,已交定）
		String status = item.getAppPushStatus();
		// Codes other than these four leave the label as the layout defines it; only "11" and "0"
		// also change the background.
		if ("11".equals(status)) {
			tvStatus.setBackgroundResource(R.color.red);
			tvStatus.setText("错过");
		} else if ("0".equals(status)) {
			tvStatus.setBackgroundResource(R.color.default_blue_color);
			tvStatus.setText("可抢");
		}
		else if ("40".equals(status) ){
			tvStatus.setText("待签约");
		}
		else if ("60".equals(status)){
			tvStatus.setText("已交定");
		}

		// 手机号
		tv_phone.setText(item.getMobile());

		// 需求
		String xq = "";

		// The literal string "null" counts as empty here, just like a null or blank value.
		String yx = item.getAppBudget();
		if (TextUtils.isEmpty(yx) || "null".equals(yx)) {
			yx = "";
		}

		String mj = item.getAppSpace();
		if (TextUtils.isEmpty(mj) || "null".equals(mj)) {
			mj = "";
		} else {
			mj = mj + "m²";
		}

		String fg = item.getAppointmentCateName();
		if (TextUtils.isEmpty(fg) || "null".equals(fg)) {
			fg = "";
		}

		String fs = item.getAppSubType();
		if ("1".equals(fs)) {
			fs = "半包";
		} else if ("2".equals(fs)) {
			fs = "全包";
		} else {
			fs = "";
		}

		// Each non-empty part is appended after a slash. Budget "10", space "90", style "S" and
		// sub type "1" give "10元/90m²/S/半包".
		if (!TextUtils.isEmpty(yx)) {
			xq = yx + "元";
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

		//如果是关闭状态
		String quxiao= item.getQuxiao();
		// This runs after the status codes above, so a closed order's label overrides whatever the
		// status code set.
		if("1".equals(quxiao) || "2".equals(quxiao)){
			btCancel.setVisibility(View.GONE);
			tvStatus.setText("已结束");
		}

		//量房时间
		String liangfangtime=item.getAppointmentAmountTime();
		if(TextUtils.isEmpty(liangfangtime)){
			liangfangtime="";
		}else{
			// This works like the visit date above, but it keeps hours and minutes. If parsing
			// fails, the raw server string is shown.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			try {
				Date date = format.parse(liangfangtime);
				liangfangtime = format.format(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		Log.d("llj", "量房时间:"+liangfangtime);
		tv_liangfangtime.setText(liangfangtime);

		Log.d("llj","待签约详情页量房时间:"+item.getAppointmentAmountTime());

	}

	/**
	 * The top-bar back button and back text both just close the screen.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_left_btn:
		case R.id.topbar_left_txt:
			finish();
			break;

		case R.id.bt_cancel:
			// Cancelling starts with a fresh server check rather than a decision from the local
			// copy; see getData.
			getData();
			
			break;

		case R.id.layout_zxfangan:
			//装修方案
			Intent fangan = new Intent(this, SubmitProgramActivity.class);
			// The "show" type and the push id tell SubmitProgramActivity which plan to open.
			fangan.putExtra("type","show");
			Log.d("llj", "待签约这个时候的pushid:"+item.getAppointmentPushId());
			fangan.putExtra("pushId" ,item.getAppointmentPushId());
			startActivity(fangan);

			break;

		case R.id.layout_phone:
			AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
			builder1.setTitle("提示").setMessage("您确定要拨打业主"+item.getAppUser()+"的电话"+item.getMobile()+"吗").setPositiveButton("拨打", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// ACTION_CALL dials the number straight away, unlike a dial intent that only
					// fills the dialer, so the alert above is the user's only confirmation.
					Intent intent = new Intent(Intent.ACTION_CALL, Uri
							.parse("tel:" + item.getMobile()));
					startActivity(intent);

				}
			}).setNegativeButton("取消", null).show();


			break;

		default:
			break;
		}
	}

	/**
	 * Second confirmation for cancelling, reached only from getData after the server check passes.
	 */
	private void fangqi() {
		KKDialog.Builder builder = new KKDialog.Builder(this);
		builder.setMessage("你确定退出此单吗！")
			   .setLeftButton("放弃", new android.content.DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			   })
			   .setRightButton("确定", new android.content.DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(DaiQianYueDetailActivity.this, QuXiaoDingDanActivity.class);
					//传递id,和type,用于在下个页面显示不同类型的数据
					String id=item.getAppointmentPushId();
					// With an empty push id nothing starts and the activity stays open, but the
					// dialog is still dismissed. Type 3 and the current status tell the next
					// screen what kind of data to show.
					if(!TextUtils.isEmpty(id)){
						intent.putExtra("id", id);
						intent.putExtra("type", 3);
						intent.putExtra("status", item.getAppPushStatus());
						startActivity(intent);
						DaiQianYueDetailActivity.this.finish();
					}
					dialog.dismiss();
				}
			}).setTitle("取消预约");
		KKDialog dialog = builder.create();
		dialog.show();
	}

	private boolean hasCanceled = false;
	/**
	 * 获取订单信息
	 */
	private void getData() {
		// Queries the order's current details on the server. The progress bar shown in
		// onPreExecute is hidden at the end of onPostExecute on every path through it.
		NetTask<ModifyAmountTimeParams> task = new NetTask<ModifyAmountTimeParams>() {
			@Override
			protected void onError(VolleyError error) {
				super.onError(error);
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				showProgressBar(true,  "正在加载数据");
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				Gson gson = new Gson();
				Log.d("llj", "是否取消预约返回的数据："+result);
				QryAppPushDetailResult dealResult = gson.fromJson(result,
						QryAppPushDetailResult.class);
				// A null parse result or any done code other than "0000" counts as a failure.
				if (dealResult != null && "0000".equals(dealResult.getDoneCode())) { // 如果请求成功
					List<DataEntity> datas = dealResult.getData();
					// An empty data list shows no message; only the progress bar is hidden.
					if (datas != null && datas.size() > 0) {
						DataEntity dataEntity = datas.get(0);

						if ("1".equals(dataEntity.getQuxiao())
								|| "2".equals(dataEntity.getQuxiao())) {
							Toast.makeText(DaiQianYueDetailActivity.this, "该单已被关闭，不能取消", Toast.LENGTH_SHORT).show();
						} else {//只有该状态才能取消
							Log.d("llj", "网络取得的状态:"+dataEntity.getAppPushStatus());
							Log.d("llj", "本地的状态:"+item.getAppPushStatus());
							// A server status that differs from the one this screen was opened
							// with blocks cancelling. Only an unchanged status leads to the
							// confirmation dialog.
							if (!dataEntity.getAppPushStatus().equals(item.getAppPushStatus())) {
								Toast.makeText(DaiQianYueDetailActivity.this, "该单已交监管款，不能取消", Toast.LENGTH_SHORT).show();

							}else{
								//弹窗两个按钮
								fangqi();
							}
						}
					}
				} else {
					Toast.makeText(DaiQianYueDetailActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
				}
				
				showProgressBar(false);
			}
		};

		ModifyAmountTimeParams params = new ModifyAmountTimeParams();
		params.setAppointmentPushId(item.getAppointmentPushId());
		// The request names the same query as the endpoint path in the execute call below.
		params.setLogin_user("qry_app_push_detail_qry");

		task.execute("qry_app_push_detail_qry.do", params);
	}





}
