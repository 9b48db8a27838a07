/*
 * Shows one pushed appointment order passed in through the intent, and lets the user accept it,
 * cancel it or phone its owner. onCreate reads the order into the item field, and initView must
 * run before initData because initData writes into the views that initView looks up. Cancelling
 * first asks the server for the order again with getData, and only opens the cancel dialog in
 * quxiaoyuyue if the order is not closed and its status still matches the local copy. Accepting
 * posts the push id with status "15" through suppConfirm and updates the buttons in place when the
 * server answers "0000".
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
import com.solrazo.appjkkb.net.JKKHttpRequest;
import com.solrazo.appjkkb.net.NetTask;
import com.solrazo.appjkkb.net.RequestParams.ModifyAmountTimeParams;
import com.solrazo.appjkkb.net.ResponseResult.QryAppPushDetailResult;
import com.solrazo.appjkkb.widget.KKDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DaiYingDaDetailActivity extends JKKTopBarActivity implements
		View.OnClickListener {
	/**
	 * Views filled by initData; tvStatus text is only set here for status "15" or a closed order,
	 * otherwise it keeps the layout's text.
	 */
	private TextView tvName,tvCommunityName,tvXuqiu,tvAddress,tvTime,tvStatus;
	private Button btCancel,btYingdan;
	private boolean hasCanceled = false;
	private TextView tv_margin;
	private LinearLayout layout_phone;
	private TextView tv_phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order arrives as a Serializable extra under "data"; every handler below reads this
		// item field.
		item= (QryAppPushDetailResult.DataEntity)getIntent().getSerializableExtra("data");
		initView();
		initData(item);
	}
	private void initView() {
		LayoutInflater.from(this).inflate(R.layout.kk_activity_dai_ying_da_detail,topContentView);
		setLeftButton(R.drawable.kk_ic_top_back);
		setTitle("订单详情");
		setLeftButtonListener(this);
		setLeftTextListener(this);
		
		tvName=(TextView) findViewById(R.id.tv_name);
		tvStatus=(TextView) findViewById(R.id.tv_status);
		tvCommunityName=(TextView) findViewById(R.id.tv_community_name);
		tvAddress=(TextView) findViewById(R.id.tv_location);
		tvTime=(TextView) findViewById(R.id.tv_time);
		tvXuqiu=(TextView) findViewById(R.id.tv_xuqiu);
		btCancel=(Button) findViewById(R.id.bt_cancel);
		btCancel.setOnClickListener(this);
		btYingdan=(Button) findViewById(R.id.bt_yingdan);
		btYingdan.setOnClickListener(this);
		
		tv_margin=(TextView) findViewById(R.id.tv_margin);
		layout_phone=(LinearLayout) findViewById(R.id.layout_phone);
		tv_phone=(TextView) findViewById(R.id.tv_phone);
		layout_phone.setOnClickListener(this);
	}
	private void initData(QryAppPushDetailResult.DataEntity item) {
		tvName.setText(item.getAppUser());
		String comName=item.getAppCommunity();
		if(TextUtils.isEmpty(comName)){
			comName="业主未填写";
		}
		tvCommunityName.setText(comName);
		String city="";
		// When province and city are equal, the city is dropped, so sheng "A", city "A", qu "B",
		// address "C" shows "ABC" instead of "AABC".
		if(item.getSheng()!=null&&item.getSheng().equals(item.getCity())){
			 city=item.getSheng()+item.getQu()+item.getAppointmentAddress();
		}else{
			 city=item.getSheng()+item.getCity()+item.getQu()+item.getAppointmentAddress();
		}
		tvAddress.setText(city);
		// parse(String) reads from the start of the text and ignores any trailing part, so a value
		// with a time after the date is shown as just yyyy-MM-dd; on ParseException tvTime keeps
		// whatever text it had.
		if(!TextUtils.isEmpty(item.getAppointmentZxTime())){
			SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date date=format.parse(item.getAppointmentZxTime());
				String endTime=format.format(date);
				tvTime.setText(endTime);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}else{
			tvTime.setText("");
		}
		tv_phone.setText(item.getMobile());
		String status=item.getAppPushStatus();
		// Statuses "11", "0", "10" and any unknown value all hide the accept button and show
		// tv_margin; only "15" offers accepting.
		if("11".equals(status)){
			btYingdan.setVisibility(View.GONE);
			tv_margin.setVisibility(View.VISIBLE);
		}else if("0".equals(status)){
			btYingdan.setVisibility(View.GONE);
			tv_margin.setVisibility(View.VISIBLE);
			
		}else if("10".equals(status)){
			btYingdan.setVisibility(View.GONE);
			tv_margin.setVisibility(View.VISIBLE);
		}else if("15".equals(status)){
			btYingdan.setVisibility(View.VISIBLE);
			tv_margin.setVisibility(View.GONE);
			// For status "15" the cancel button gets full width and margins of 10, 30, 10, 0
			// pixels so it sits below the now visible accept button.
			LinearLayout.LayoutParams layoutParam=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParam.setMargins(10, 30, 10, 0);
			btCancel.setLayoutParams(layoutParam);
			tvStatus.setText("请应单");
		}else{
			btYingdan.setVisibility(View.GONE);
			tv_margin.setVisibility(View.VISIBLE);
		}
		
		//需求拼装
		String xq="";
		// Budget, area, style and package type are each blanked when empty or the literal text
		// "null", then joined with "/".
		String yx=item.getAppBudget();
		if(TextUtils.isEmpty(yx)||"null".equals(yx)){
			yx="";
		}
		String mj=item.getAppSpace();
		if(TextUtils.isEmpty(mj)||"null".equals(mj)){
			mj="";
		}else{
			mj=mj+"m²";
		}
		String fg=item.getAppointmentCateName();	
		if(TextUtils.isEmpty(fg)||"null".equals(fg)){
			fg="";
		}
		String fs=item.getAppSubType();
		// The package type code maps "1" to half package and "2" to full package; any other value
		// adds nothing.
		if("1".equals(fs)){
			fs="半包";
		}else if("2".equals(fs)){
			fs="全包";
		}else{
			fs="";
		}
		// Budget "80000", area "120", style "S" and type "1" give "80000元/120m²/S/半包".
		if(!TextUtils.isEmpty(yx)&&!"null".equals(yx)){
			xq=yx+"元";
		}
		if(!TextUtils.isEmpty(mj)&&!"null".equals(yx)){
			xq+="/"+mj;
		}
		if(!TextUtils.isEmpty(fg)&&!"null".equals(yx)){
			xq+="/"+fg;
		}
		if(!TextUtils.isEmpty(fs)&&!"null".equals(yx)){
			xq+="/"+fs;
		}
		tvXuqiu.setText(xq);
		
		// Runs after the status branch, so a closed order ("1" or "2") overrides the status text
		// set for "15" and hides the cancel button.
		String quxiao=item.getQuxiao();
		if ("1".equals(quxiao)||"2".equals(quxiao)) {
			btCancel.setVisibility(View.GONE);
			tvStatus.setText("已结束");
		}
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_left_btn:
		case R.id.topbar_left_txt:
				finish();
			break;
		// Cancelling does not open the dialog directly; getData first checks the server copy of
		// the order.
		case R.id.bt_cancel://取消预约
			if(item!=null){
				
				getData();
				
			}
			break;
		case R.id.bt_yingdan://应单
			if(item!=null){
				String id=item.getAppointmentPushId();
				suppConfirm(id);
			}
			break;
			
		case R.id.layout_phone://业主拨号
			
			// The confirm dialog shows the owner's name and number; ACTION_CALL places the call at
			// once instead of opening the dialer.
			new AlertDialog.Builder(this)  
		      .setTitle("提示")  
		      .setMessage("您确定要拨打业主"+item.getAppUser()+"的电话"+item.getMobile()+"吗")  
		      .setPositiveButton("拨打",  
		        new DialogInterface.OnClickListener() {  
		         @Override
		         public void onClick(DialogInterface dialog, int which) {
		        	// 直接拨打业主电话
		       	 	Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + item.getMobile()));  
		       	 	startActivity(dialIntent); 
		         }  
		        })  
		      .setNegativeButton("取消", null)  
		      .show();
			
			break;
		default:
			break;
		}
	}
	/**
	 * Re-queries the order detail by push id, and only goes on to quxiaoyuyue when the server copy
	 * is not closed and has the same push status as the local item, so a stale screen cannot
	 * cancel an order that changed meanwhile.
	 */
	private void getData() {
		NetTask<ModifyAmountTimeParams> task=new NetTask<ModifyAmountTimeParams>(){
			@Override
			protected void onError(VolleyError error) {
				super.onError(error);
				// Hides the progress shown in onPreExecute before telling the user the load
				// failed.
				DaiYingDaDetailActivity.this.showProgressBar(false);
				Toast.makeText(DaiYingDaDetailActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
			}
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				DaiYingDaDetailActivity.this.showProgressBar(true, "正在加载数据");
			}
			@Override
			protected void onPostExecute(String t){
				super.onPostExecute(t);
				Gson gson=new Gson();
				//收到返回的数据 
				Log.d("DaiYingDaDetail", "是否取消预约返回的数据："+t);
				QryAppPushDetailResult data=gson.fromJson(t, QryAppPushDetailResult.class);
				if(data!=null&&"0000".equals(data.getDoneCode())){
					List<com.solrazo.appjkkb.net.ResponseResult.QryAppPushDetailResult.DataEntity> list=data.getData();
					if(list!=null&&list.size()>0){
						// This local item shadows the field, so the field is reached below as
						// DaiYingDaDetailActivity.this.item.
						com.solrazo.appjkkb.net.ResponseResult.QryAppPushDetailResult.DataEntity	item=list.get(0);
						if(item!=null){
							String quxiao=item.getQuxiao();
							if("1".equals(quxiao)||"2".equals(quxiao)){
								Toast.makeText(DaiYingDaDetailActivity.this, "该单已被关闭，不能取消", Toast.LENGTH_SHORT).show();
							}else{
								Log.d("DaiYingDaDetail", "网络取得的状态:"+item.getAppPushStatus());
								Log.d("DaiYingDaDetail", "本地的状态:"+DaiYingDaDetailActivity.this.item.getAppPushStatus());
								// TextUtils.equals treats two nulls as equal, so a missing status
								// on both sides still counts as unchanged.
								if(!TextUtils.equals(item.getAppPushStatus(), DaiYingDaDetailActivity.this.item.getAppPushStatus())){
									Toast.makeText(DaiYingDaDetailActivity.this, "该单状态已改变,不能取消,请刷新列表", Toast.LENGTH_SHORT).show();
								}else{
									String id=DaiYingDaDetailActivity.this.item.getAppointmentPushId();
									quxiaoyuyue(id);
								}
							}
						}
					}
					
				}else{
					Toast.makeText(DaiYingDaDetailActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
				}
				// Reached after both the success and the failure branch, so the progress bar from
				// onPreExecute is hidden once the reply is handled.
				DaiYingDaDetailActivity.this.showProgressBar(false);
			}
		};
		ModifyAmountTimeParams params=new ModifyAmountTimeParams();
		params.setAppointmentPushId(item.getAppointmentPushId());
		// The same request name is sent both as login_user and as the endpoint path below.
		params.setLogin_user("qry_app_push_detail_qry");
		task.execute("qry_app_push_detail_qry.do", params);
	}
	/**
	 * Asks for confirmation; on confirm it hands the push id, type 1 and the current status to
	 * QuXiaoDingDanActivity and closes this screen, which only happens when the field's push id is
	 * not empty.
	 */
	private void quxiaoyuyue(String id) {
		KKDialog.Builder builder=new KKDialog.Builder(this);
		builder.setMessage("你确定退出此单吗！")
			   .setLeftButton("取消", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			})
			  .setRightButton("确定", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent=new Intent(DaiYingDaDetailActivity.this, QuXiaoDingDanActivity.class);
					String id=item.getAppointmentPushId();
					if(!TextUtils.isEmpty(id)){
						intent.putExtra("id", id);
						intent.putExtra("type", 1);
						intent.putExtra("status", item.getAppPushStatus());
						startActivity(intent);
						finish();
					}
					dialog.dismiss();
				}
			}).setTitle("取消预约");
		KKDialog dialog=builder.create();
		dialog.show();
	}
	
	/**
	 * 应单
	 * @param id 需求单推送的id
	 */
	private void suppConfirm(String id) {
		// The progress bar is hidden before the reply is parsed, so a JSONException only prints
		// its stack trace and leaves the screen unchanged.
		JKKHttpRequest task=new JKKHttpRequest(){
			@Override
			protected void onPostExecute(String t) {
				super.onPostExecute(t);
				showProgressBar(false);
				try {
					JSONObject obj=new JSONObject(t);
					String code=obj.getString("doneCode");
					// On success the accept button is hidden and disabled and tv_margin shown,
					// matching what initData shows for orders that are not in status "15".
					if(code!=null&&"0000".equals(code)){
						btYingdan.setVisibility(View.GONE);
						tv_margin.setVisibility(View.VISIBLE);
						Toast.makeText(DaiYingDaDetailActivity.this, "应单成功", Toast.LENGTH_SHORT).show();
						btYingdan.setEnabled(false);
					}else{
						Toast.makeText(DaiYingDaDetailActivity.this, "应单失败", Toast.LENGTH_SHORT).show();
				}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				showProgressBar(true,"正在提交请求。。。");
			}
			
			@Override
			protected void onError(VolleyError error) {
				super.onError(error);
				showProgressBar(false);
				Toast.makeText(DaiYingDaDetailActivity.this, "出错："+error.getMessage(), Toast.LENGTH_SHORT).show();
			}
		};
		Map<String, String> map=new HashMap<String,String>();
		map.put("appointmentPushId", id);
		// Accepting is sent as a change of the push's status to "15", the one status for which
		// initData shows the accept button.
		map.put("appointmentPushStatus", "15");
		task.execute("collsupplier_grab_appoint.do", map);
	}

	
	/**
	 * Set once in onCreate; read by every click handler, both network callbacks and the dialog
	 * listeners.
	 */
	QryAppPushDetailResult.DataEntity item;

}
