/*
 * Shows one engineering order, taken from the serializable "appointdetail" intent extra, and lets
 * the user start work or request acceptance for its current stage. The stage is a numeric string
 * ("10" to "50"): setStatus turns it into a label and button visibility, getData adjusts this, and
 * at "50" hasSended asks the server whether an acceptance request already exists. A confirmed
 * acceptance request advances the stored stage by 10. The shared item, plus the shouldDeliver and
 * shouldChangeStatus flags, decide what result the screen returns when the user leaves by the
 * top-bar back control or the system Back key.
 */
package com.solrazo.appjkkb.ui.activity;

import android.content.Intent;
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
import com.solrazo.appjkkb.net.RequestParams.JudgeYanShouParams;
import com.solrazo.appjkkb.net.RequestParams.KaiGongParams;
import com.solrazo.appjkkb.net.RequestParams.ZXFangAnDetailParams;
import com.solrazo.appjkkb.net.ResponseResult.GongChengDanResult;
import com.solrazo.appjkkb.net.ResponseResult.JudgeYanShouResult;
import com.solrazo.appjkkb.net.ResponseResult.KaiGongResult;
import com.solrazo.appjkkb.net.ResponseResult.ZXFangAnDetailResult;
import com.solrazo.appjkkb.utils.DialogUtil;
import com.solrazo.appjkkb.utils.PreferenceUtil;
import com.solrazo.appjkkb.widget.DoubleDialog;
import com.solrazo.appjkkb.widget.SwitchButtonEx;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工程单详情
 */
public class GongChengDanDetailActivity extends JKKTopBarActivity implements View.OnClickListener,DialogUtil.DialogListener,DoubleDialog.DoubleListener{

	private TextView tv_zhuangxiu;
	private TextView tv_design;

	private String designId;
	private String curStatus;
	private String jlbgId;
	private SwitchButtonEx isCheck;
	/**
	 * This hides Activity.RESULT_OK inside this class, so a caller must compare the result code
	 * against this class's own constant (5000).
	 */
	public static final int RESULT_OK = 5000;
	private LinearLayout layout_jianli;
	private LinearLayout layout_invitation;
	/**
	 * Holds the order that every request and click handler reads; initData writes the designer id
	 * into it and YanShou writes the advanced stage.
	 */
	GongChengDanResult.GongChengDanDetail item = null;
	/**
	 * Set after a successful start-work request; leaving the screen then sets result code 1.
	 */
	private boolean shouldDeliver = false;
	private Button btn_kaigong;
	private Button btnYanShou;
	
	/**
	 * Set once an acceptance request advances the stage; leaving the screen then returns the new
	 * stage under "status".
	 */
	private boolean shouldChangeStatus = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		// getData calls initData, and onResume calls it too, so on first open the detail request
		// runs twice.
		getData();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		initData();
	}

	private void initView() {
		LayoutInflater.from(this).inflate(R.layout.kk_activity_gongchengdandetail, topContentView);
		setLeftButton(R.drawable.kk_ic_top_back);
		setTitle("工程单");
		setLeftButtonListener(this);
		setLeftTextListener(this);
		// The extra must be present, because its stage is read straight away.
		item = (GongChengDanResult.GongChengDanDetail) getIntent().getSerializableExtra("appointdetail");
		curStatus = item.getZxStage();
		tv_zhuangxiu = (TextView) findViewById(R.id.tv_zhuangxiu);
		tv_design = (TextView) findViewById(R.id.tv_design);
		findViewById(R.id.layout_gongdi).setOnClickListener(this);
		findViewById(R.id.layout_design).setOnClickListener(this);
		findViewById(R.id.layout_invitation).setOnClickListener(this);
		findViewById(R.id.layout_jianli).setOnClickListener(this);
		layout_jianli = (LinearLayout) findViewById(R.id.layout_jianli);
		layout_invitation = (LinearLayout) findViewById(R.id.layout_invitation);
		layout_invitation.setVisibility(View.GONE);
		findViewById(R.id.layout_zhuangxiu).setOnClickListener(this);
		btn_kaigong = (Button) findViewById(R.id.btn_kaigong);
		btnYanShou = (Button) findViewById(R.id.btn_yanshou);
		btn_kaigong.setOnClickListener(this);
		btnYanShou.setOnClickListener(this);
		// Both action buttons start hidden; setStatus and getData decide which ones to show.
		btnYanShou.setVisibility(View.GONE);
		btn_kaigong.setVisibility(View.GONE);
		isCheck = (SwitchButtonEx) findViewById(R.id.check);
	}

	private void getData() {
		GongChengDanResult.GongChengDanDetail item = (GongChengDanResult.GongChengDanDetail) getIntent().getSerializableExtra("appointdetail");
		String status = item.getZxStage();
		// setStatus changes views, so it has to run after initView has found them.
		setStatus(status);
		Log.d("llj","设计师名字:"+item.getSjsName());
		tv_design.setText(item.getSjsName());
		initData();
		// parseInt throws on a non-numeric stage. For stage "10", setStatus shows the start button
		// and hides acceptance, but this branch shows acceptance too, so both buttons end up
		// visible.
		if(item!=null && Integer.parseInt(item.getZxStage())<50){
			btnYanShou.setVisibility(View.VISIBLE);
		}else if(Integer.parseInt(item.getZxStage())==50){
			// hasSended shows the same progress message again in its onPreExecute.
			showProgressBar(true,"正在加载数据");
			hasSended();
		}
	}

	private void initData() {
		NetTask<ZXFangAnDetailParams> detailTask = new NetTask<ZXFangAnDetailParams>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				showProgressBar(true,"正在加载数据");

			}

			@Override
			protected void onError(VolleyError error) {
				super.onError(error);
				showProgressBar(false);
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				Gson gson = new Gson();
				ZXFangAnDetailResult resilt = gson.fromJson(result, ZXFangAnDetailResult.class);
				Log.d("llj", "装修详情信息:"+result);
				// Only when data is present are the designer name and item's designer id replaced;
				// the layout_design click later sends that id on.
				ZXFangAnDetailResult.SingleZXFangAn data = resilt == null ? null : resilt.getData();
				if (data != null) {
					tv_design.setText(data.getDesignername());
					item.setSjsId(data.getDesignerid());
				}
				showProgressBar(false);
			}
		};
		ZXFangAnDetailParams params = new ZXFangAnDetailParams();
		params.setLogin_user("design_query_detail");
		params.setAppointmentPushId(item.getAppointmentPushId());
		detailTask.execute("design_query_detail.do",params);
	}
	
	/**
	 * Unknown stage codes keep the raw code as the label and leave the buttons unchanged. Only
	 * "10" hides the supervisor report row.
	 */
	private void setStatus(String stage){
		String status = stage;
		switch (status) {
		case "10":
			status = "准备";
			layout_jianli.setVisibility(View.GONE);
			btn_kaigong.setVisibility(View.VISIBLE);
			btnYanShou.setVisibility(View.GONE);
			break;
		case "20":
			status = "开工交底";
			btn_kaigong.setVisibility(View.GONE);
			btnYanShou.setVisibility(View.VISIBLE);
			break;
		case "30":
			btn_kaigong.setVisibility(View.GONE);
			btnYanShou.setVisibility(View.VISIBLE);
			
			status = "水电";
			break;
		case "40":
			btn_kaigong.setVisibility(View.GONE);
			btnYanShou.setVisibility(View.VISIBLE);
			
			status = "泥木";
			break;
		case "50":
			btn_kaigong.setVisibility(View.GONE);
			btnYanShou.setVisibility(View.GONE);
			// At stage 50, an empty or literal "null" sf gives 竣工, "0" gives 未结款, and any other
			// value gives 已结款.
			if(!TextUtils.isEmpty(item.getSf()) && !"null".equals(item.getSf())){
				if("0".equals(item.getSf())){
					status = "未结款";
				}else{
					status = "已结款";
				}
			}else{
				status = "竣工";
			}
				break;
		default:
			break;
		}
		tv_zhuangxiu.setText(status);
	}
	
	private void YanShou(final String mess) {
		JKKHttpRequest request = new JKKHttpRequest() {

			@Override
			protected void onError(VolleyError error) {
				super.onError(error);
				showProgressBar(false);
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				showProgressBar(true, "正在操作");
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				System.out.println("tag----"+result);
				try {
					JSONObject json = new JSONObject(result);
					//doneCode 根据返回码判断提交成功
					String doneCode = json.getString("doneCode");
					if(doneCode!=null&&"0000".equals(doneCode)){
						Toast.makeText(GongChengDanDetailActivity.this, mess,
								Toast.LENGTH_SHORT).show();
						// For example, "30" becomes "40" with the label 泥木 and the progress bar
						// hidden, while "40" becomes "50" and hasSended hides the bar once it
						// finishes.
						if(Integer.parseInt(item.getZxStage())<50){
							//验收不同阶段
							//将该工程单的状态更改 判断是否是50
							shouldChangeStatus = true;
							int st = Integer.parseInt(item.getZxStage())+10;
							item.setZxStage(String.valueOf(st));
							setStatus(item.getZxStage());
							if(item.getZxStage().equals("50")){
								hasSended();
							}else{
								showProgressBar(false);
							}
							
						}else{
							// From stage 50 on, the stage is not advanced; the label is refreshed
							// and the server is asked again about existing requests.
							Log.d("llj", "在这里");
							setStatus(item.getZxStage());
							btnYanShou.setVisibility(View.VISIBLE);
							hasSended();
						}
					}else{
						Toast.makeText(GongChengDanDetailActivity.this, "申请验收失败",
								Toast.LENGTH_SHORT).show();
						showProgressBar(false);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(GongChengDanDetailActivity.this, "申请验收失败",
							Toast.LENGTH_SHORT).show();
					showProgressBar(false);
				}

			}
		};
		// The supplier id comes from preferences and falls back to 0 when unset.
		int sid = PreferenceUtil.getInstance().getInt("suppliuerid", 0);
		Map<String, String> map = new HashMap<String, String>();
		map.put("spid", String.valueOf(sid));
		map.put("gcdid", item.getEngineerId());
		// The map is built before the request runs, so stageId is the stage before any
		// advancement.
		map.put("stageId", item.getZxStage());
		map.put("fristTime", "1");
		
		request.execute("add_check_request.do", map);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.btn_yanshou:
			DialogUtil.showDoubleDialog(this, "", "确定要提交申请吗?", this);
			break;
		case R.id.topbar_left_txt:
		case R.id.topbar_left_btn:
			// Both flags can be set. The second setResult then replaces the first, so RESULT_OK
			// with "status" is what the caller receives.
			if(shouldDeliver){
				Intent intent2 = new Intent();
				setResult(1, intent2);
			}
			if(shouldChangeStatus){
				Intent inent = new Intent();
				inent.putExtra("status", item.getZxStage());
				setResult(RESULT_OK, inent);
			}
			finish();
			break;
			
		case R.id.layout_gongdi:
			intent = new Intent(this, GongdiActivity.class);
			intent.putExtra("id", item.getEngineerId());
			Log.d("llj","工程单部分的推送id:"+item.getAppointmentPushId());
			intent.putExtra("pushid", item.getAppointmentPushId());
			startActivity(intent);
			break;
		case R.id.layout_design:
			intent = new Intent(this,MyDesignerInfoActivity.class);
			intent.putExtra("designid", item.getSjsId());
			Log.d("llj","设计师id:"+item.getSjsId());
			startActivity(intent);
			break;
		case R.id.layout_jianli://监理报告
			intent = new Intent(this, SupervisorReportActivity.class);
			Log.d("llj","最最开始的工程id:"+item.getEngineerId());
			intent.putExtra("engineerId", item.getEngineerId());
			intent.putExtra("status", item.getZxStage());
			startActivity(intent);
			break;
		case R.id.btn_kaigong:
			// 开工申请
			toKaiGong();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Whatever the sf check sets first, the response checks below set visibility again, so the
	 * button ends hidden only when the server answers "0000" with a count above zero.
	 */
	private void hasSended(){
		NetTask<JudgeYanShouParams> task = new NetTask<JudgeYanShouParams>() {

			@Override
			protected void onError(VolleyError error) {
				super.onError(error);
				showProgressBar(false);
			}
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				showProgressBar(true,"正在加载数据");
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				Gson gson = new Gson();
				// 已有验收请求时隐藏验收按钮 否则显示
				Log.d("llj", "查询验收请求的返回数据:"+result);
				//获取工程单状态 如果是未结算 需要显示验收按钮 其他状态不显示
				String sf = item.getSf();
				Log.d("llj", "状态:"+sf);
				if("1".equals(sf)){
					btnYanShou.setVisibility(View.GONE);
				}else{
					btnYanShou.setVisibility(View.VISIBLE);
				}
				JudgeYanShouResult resilt = gson.fromJson(result,JudgeYanShouResult.class);
				if(resilt!=null && "0000".equals(resilt.getDoneCode())){
					JudgeYanShouResult.Data data = resilt.getData();
					if(data!=null && data.getCount()>0){
						//隐藏
						Log.d("llj", "不见了");
						btnYanShou.setVisibility(View.GONE);
					}else{
						btnYanShou.setVisibility(View.VISIBLE);
					}
				}else{
					btnYanShou.setVisibility(View.VISIBLE);
				}
				showProgressBar(false);
			}
		};
		JudgeYanShouParams params = new JudgeYanShouParams();
		// The query is keyed by engineer id and the current stage.
		params.setGcdId(item.getEngineerId());	
		params.setStageId(item.getZxStage());
		params.setLogin_user("engineering_count");
		task.execute("engineering_count.do", params);
		
	}
	
	private void toKaiGong(){
		String jlId = item.getJlId();
		Log.d("llj","监理id:"+jlId);
		// A supervisor id counts as missing when it is null, empty, "null" or "0"; then only an
		// explanatory dialog is shown and no request is made.
		if(jlId!=null && !"null".equals(jlId) && !"".equals(jlId) && !"0".equals(jlId)){
			NetTask<KaiGongParams> task = new NetTask<KaiGongParams>() {

				@Override
				protected void onError(VolleyError error) {
					super.onError(error);
					showProgressBar(false);
				}
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					showProgressBar(true,"正在操作");
				}

				@Override
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					Gson gson = new Gson();
					Log.d("llj", "开工的返回结果:"+result);
					KaiGongResult kaiGongResult = gson.fromJson(result, KaiGongResult.class);
					if(kaiGongResult!=null && "0000".equals(kaiGongResult.getDoneCode())){
						Toast.makeText(GongChengDanDetailActivity.this, "开工成功", Toast.LENGTH_SHORT).show();
						// On success both buttons are hidden, and a Umeng event "KaiGongNumber"
						// with value 1 is recorded.
						shouldDeliver = true;
						btn_kaigong.setVisibility(View.GONE);
						btnYanShou.setVisibility(View.GONE);
						
						Map<String,String> map_value = new HashMap<String, String>();
						MobclickAgent.onEventValue(GongChengDanDetailActivity.this, "KaiGongNumber", map_value, 1);
					}else{
						Toast.makeText(GongChengDanDetailActivity.this, "开工失败", Toast.LENGTH_SHORT).show();
						btn_kaigong.setVisibility(View.VISIBLE);
						btnYanShou.setVisibility(View.GONE);
					}
					showProgressBar(false);
				}
			};
			KaiGongParams params = new KaiGongParams();
			params.setGcdid(item.getEngineerId());
			params.setLogin_user("kaigong_add");
			task.execute("kaigong_add.do", params);
		}else{
		   //没有监理 不能开工
			DialogUtil.showSingleDialog(this, "申请开工", "该工程还未选定监理,暂时无法开工");
		}
		
	}

	@Override
	public void onOK(String passValue, String passId) {
		tv_zhuangxiu.setText(passValue);
		// passId is treated as a stage index, so "3" becomes curStatus "30"; Integer.valueOf
		// throws on non-numeric input.
		curStatus = String.valueOf(Integer.valueOf(passId)*10);
	}
	@Override
	public void submit() {
		// showDoubleDialog from btn_yanshou gets this activity as its listener, and this method
		// sends the acceptance request with the success message.
		YanShou("申请验收成功");
	}
	
	@Override
	public void onBackPressed() {
	// Same result handling as the top-bar back controls, so both ways of leaving report the same
	// outcome.
	if(shouldDeliver){
		Intent intent2 = new Intent();
		setResult(1, intent2);
	}
	if(shouldChangeStatus){
		Intent inent = new Intent();
		inent.putExtra("status", item.getZxStage());
		setResult(RESULT_OK, inent);
	}
	finish();
	}
}
