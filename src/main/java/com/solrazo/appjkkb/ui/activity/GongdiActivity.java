/*
 * Shows the details of one construction site. The parent onCreate builds the top bar, then
 * initView binds the labels, reads a site id and a push id from the launching intent and calls
 * getData. getData sends the site id to query_engineerings_detail.do through a NetTask. When the
 * reply has done code "0000" and a non-empty data list, its first entry goes to processData, which
 * formats the values and fills the labels. The push id is kept only so that a click on the design
 * row can pass it on to SubmitProgramActivity.
 */
package com.solrazo.appjkkb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.net.NetTask;
import com.solrazo.appjkkb.net.RequestParams.GongDiDetailParams;
import com.solrazo.appjkkb.net.ResponseResult.GongDiDetailResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class GongdiActivity extends JKKTopBarActivity implements View.OnClickListener {

	/**
	 * One label per detail field. All are bound in initView, which must run before any reply
	 * reaches processData.
	 */
	private TextView tv_community_name;
	private TextView tv_name;
	private TextView tv_xuqiu;
	private TextView tv_house;
	private TextView tv_gc_money;
	private TextView tv_jk_money;
	private TextView tv_zxtime;
	private TextView tv_complete;
	
	/**
	 * Site id taken from the intent extra "id". The request is built from this field, not from
	 * getData's parameter.
	 */
	private String id;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate must come first because it creates topContentView and makes it the
		// content view, and initView inflates into that view and looks up its children.
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(this);
		// Passing topContentView as the root attaches the site layout inside the top-bar layout,
		// so the findViewById calls below can reach its views.
		inflater.inflate(R.layout.kk_gongdi_info, topContentView);
		
		setLeftButton(R.drawable.kk_ic_top_back);
		setTitle("工地信息");
		
		setLeftButtonListener(this);
		setLeftTextListener(this);
		
		tv_community_name = (TextView) findViewById(R.id.tv_community_name);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_xuqiu = (TextView) findViewById(R.id.tv_xuqiu);
		tv_house = (TextView) findViewById(R.id.tv_house);
		tv_gc_money = (TextView) findViewById(R.id.tv_gc_money);
		tv_jk_money= (TextView) findViewById(R.id.tv_jk_money);
		tv_zxtime= (TextView) findViewById(R.id.tv_zxtime);
		tv_complete= (TextView) findViewById(R.id.tv_complete);
		
		findViewById(R.id.layout_design).setOnClickListener(this);
		
		Intent intent = getIntent();
		id = intent.getStringExtra("id");
		pushid = intent.getStringExtra("pushid");
		
		Log.d("llj", "传递的预约推送id:"+pushid);
		getData(id);
	}
	
	
	/**
	 * Push id from the intent extra "pushid". Only onClick reads it, to forward it.
	 */
	private String pushid;
	

	protected void getData(String engineerId) {
		
		NetTask<GongDiDetailParams> asyncTask = new NetTask<GongDiDetailParams>() {
			
			@Override
			protected void onError(VolleyError volleyError) {
				
				super.onError(volleyError);
			}
			
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				
			}
			
			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				
					Gson gson = new Gson();
					GongDiDetailResult requestResult = gson.fromJson(result, GongDiDetailResult.class);
					Log.d("llj", "工地详情信息："+result);
					// Nothing is displayed when the parse result is null, the done code is not
					// "0000" or the data list is empty, and only the first list element is ever
					// shown.
					if (null != requestResult && "0000".equals(requestResult.getDoneCode())) {
						List<GongDiDetailResult.SingleGongDiDetail> list = requestResult.getData();
						if (null != list && list.size() > 0) {
							showProgressBar(false);
							GongDiDetailResult.SingleGongDiDetail detail = list.get(0);
							processData(detail);
						
					}
				}
			}
		};
		
		GongDiDetailParams params = new GongDiDetailParams();
		params.setEngineerings_id(id);
		// The login_user field is filled with the same operation name that forms the endpoint path
		// below.
		params.setLogin_user("query_engineerings_detail");
		
		asyncTask.execute("query_engineerings_detail.do", params);
	}
	
	
	private void processData(GongDiDetailResult.SingleGongDiDetail detail){
		tv_community_name.setText(detail.getEngineerings_community());
		
		// The requirement line joins the budget plus "元", "/" plus space plus "m²", "/" plus
		// style, and "/半包" or "/全包" for method "1" or "2". Any part that is empty or the literal
		// text "null" drops out, so budget "5000", space "90", style "A" and method "2" give
		// "5000元/90m²/A/全包", while a missing budget makes the line start with "/".
		String yx=detail.getEngineerings_budget();
		if (TextUtils.isEmpty(yx)
				|| "null".equals(yx)) {
			yx = "";
		}else {
			yx+="元";
		}
		String mj=detail.getEngineerings_space();
		if ((!TextUtils.isEmpty(mj)
				&& !"null".equals(mj))) {
			mj="/"+mj+"m\u00b2";
		}else{
			mj = "";
		}
		String fg = detail.getDesign_cate_cate_name();
		if ((!TextUtils.isEmpty(fg)
				&& !"null".equals(fg))) {
			fg = "/"+fg;
		}else{
			fg = "";
		}
		String fs = detail.getEngineerings_method();
		if ("1".equals(fs)) {
			fs = "/半包";
		}else if ("2".equals(fs)) {
			fs = "/全包";
		}else {
			fs = "";
		}
		String xq=yx+mj+fg+fs;

		tv_xuqiu.setText(xq);
		
		
		
		String subtype = detail.getSutype();
		String wholehouse = detail.getWholehouse();
		String housetype = detail.getHousetype();
		Log.d("llj", "属性："+subtype+"--"+wholehouse+"--"+housetype);
		// Subtype and wholehouse get a trailing slash only when present, and housetype is appended
		// when present, so values "a", empty and "c" give "a/c"; without housetype the last slash goes.
		if (TextUtils.isEmpty(subtype)
				|| "null".equals(subtype)) {
			subtype = "";
		}else {
			subtype += "/";
		}
		if (TextUtils.isEmpty(wholehouse)
				|| "null".equals(wholehouse)) {
			wholehouse = "";
		}else {
			wholehouse += "/";
		}
		
		String houseP = subtype + wholehouse+housetype;
		if (TextUtils.isEmpty(housetype) || "null".equals(housetype)) {
			houseP = (subtype + wholehouse).replaceAll("/$", "");
		}
		Log.d("llj", "房屋属性："+houseP);
		tv_house.setText(houseP);
		
		tv_community_name.setText(detail.getEngineerings_community());
		tv_name.setText(detail.getNickName());
		tv_gc_money.setText(detail.getEngineerings_zx_fund());
		tv_jk_money.setText(detail.getEngineerings_jg_fund());
		String zxtime = detail.getEngineerings_start_time();
		if (zxtime==null || "null".equals(zxtime) || zxtime.length()==0) {
			tv_zxtime.setText("");
		}else{
			// parse reads a date from the start of the text and ignores anything after it, so a
			// value with a trailing time part is shown as its date alone. Text that does not begin
			// with a yyyy-MM-dd date throws ParseException, which is only printed, and the label
			// keeps its previous text.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date date = sdf.parse(zxtime);
				tv_zxtime.setText(sdf.format(date));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		
		
		// The end time is handled exactly like the start time and goes to the completion label.
		String endtime = detail.getEngineerings_end_time();
		if (endtime==null || "null".equals(endtime) || endtime.length()==0) {
			tv_complete.setText("");
		}else{
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date date = sdf.parse(endtime);
				tv_complete.setText(sdf.format(date));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		
		
	}
	
	/**
	 * Fills the same labels from a map keyed by raw field names, with looser formatting than
	 * processData. The budget gets no unit, the style gets no leading slash, the house label is
	 * blanked and both dates are shown as received.
	 */
	private void initValue(Map<String, Object> rstList) {
		tv_community_name.setText((String) rstList.get("engineerings_user"));
		
		String yx=(String) rstList.get("engineerings_budget");
		if (TextUtils.isEmpty(yx)
				|| "null".equals(yx)) {
			yx = "";
		}
		String mj=(String) rstList.get("engineerings_space");
		if ((!TextUtils.isEmpty(mj)
				&& !"null".equals(mj))) {
			mj="/"+mj+"m\u00b2";
		}else{
			mj = "";
		}
		String fg = (String) rstList.get("design_cate_cate_name");
		if (TextUtils.isEmpty(fg)
				|| "null".equals(fg)) {
			fg = "";
		}
		String fs = (String) rstList.get("engineerings_method");
		if ("1".equals(fs)) {
			fs = "/半包";
		}else if ("2".equals(fs)) {
			fs = "/全包";
		}else {
			fs = "";
		}
		String xq=yx+mj+fg+fs;

		
		
		tv_xuqiu.setText(xq);
		tv_community_name.setText((String) rstList.get("engineerings_community"));
		String houseP = "";
		tv_house.setText(houseP);
		tv_gc_money.setText((String) rstList.get("engineerings_zx_fund"));
		tv_jk_money.setText((String) rstList.get("engineerings_jg_fund"));
		tv_zxtime.setText((String) rstList.get("engineerings_start_time"));
		tv_complete.setText((String) rstList.get("engineerings_end_time"));
		
	}
	
	
	
	
	@Override
	public void onClick(View v) {
		// The top-bar back button finishes the screen. The design row opens SubmitProgramActivity
		// in show mode and passes the push id under the key "pushId", which differs in case from
		// the incoming "pushid".
		switch (v.getId()) {
		case R.id.topbar_left_btn:
			finish();
			break;
		case R.id.layout_design:
			Intent intent = new Intent(this, SubmitProgramActivity.class);
			intent.putExtra("type", "show");
			intent.putExtra("pushId", pushid);
			startActivity(intent);
			break;
		}
		
	}
	
}
