/*
 * Shows the supervision stages of one engineering project as a list and opens the report for a
 * chosen stage. onCreate reads the project id from the intent and requests acceptance_report.do;
 * on a "0000" reply the stage list is bound to the ListView. Each row shows the stage name and a
 * status coloured by selectColor, and tapping a row with a status opens JianLiReportDetail.
 */
package com.solrazo.appjkkb.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.adapter.CommonAdapter;
import com.solrazo.appjkkb.entity.StageDataEntity;
import com.solrazo.appjkkb.entity.StageEntity;
import com.solrazo.appjkkb.net.BaseHolder;
import com.solrazo.appjkkb.net.NetTask;
import com.solrazo.appjkkb.net.RequestParams.StageParams;

import java.util.List;

public class SupervisorReportActivity extends JKKTopBarActivity implements View.OnClickListener{
	private ListView supervisor_report_stage_list;
	protected static final String TextView = null;
	Resources resources;
	private StageDataEntity entity;
	/**
	 * Parsed from the "engineerId" string extra; it is sent with the stage request and forwarded
	 * to the detail screen.
	 */
	private int engineerId=0;
	private String status;
	Gson gson = new Gson();
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		LayoutInflater
		.from(this).inflate(R.layout.activity_supervisor_report, topContentView);
		
		resources = this.getResources();
		// The extra must be a decimal integer string, otherwise parseInt throws and onCreate
		// fails.
		engineerId=Integer.parseInt(getIntent().getStringExtra("engineerId"));
		status=getIntent().getStringExtra("status");
		initView();
		loadData();
	}
	
	private void loadData() {

		NetTask<StageParams> task=new NetTask<StageParams>()
				
				{
					protected void onPreExecute() {
						super.onPreExecute();
					};
					protected void onPostExecute(String response) {
						super.onPostExecute(response);
						entity = gson.fromJson(response, StageDataEntity.class);
						Log.v("llj", "返回的监理报告的数据:"+response);
						// Only a parsed reply with doneCode "0000" fills the list; a null parse or
						// other code shows a server-error toast.
						if(entity!=null&&"0000".equals(entity.getDoneCode())){
							setListView();
						}
						else {
							Toast.makeText(SupervisorReportActivity.this, "服务器异常，请求失败", Toast.LENGTH_SHORT).show();
						}
					};

					@Override
					protected void onError(VolleyError error) {
						super.onError(error);
						Toast.makeText(SupervisorReportActivity.this, "请求失败,请检查网络设置后重试", Toast.LENGTH_SHORT).show();
					}
				};
		StageParams param=new StageParams();
		param.setEngineerId(engineerId);
		param.setLogin_user("acceptance_report");
		task.execute("acceptance_report.do", param);

		
	}
	private void initView() {
		
		setLeftButton(R.drawable.kk_top_back);
		setTitle("监理报告");
		
		setLeftButtonListener(this);
		setLeftTextListener(this);
		
		supervisor_report_stage_list = (ListView)findViewById(R.id.supervisor_report_stage_list);
		
	}


	private void setListView() {
		// Each row binds a StageEntity from entity.getData(), the same list the click handler
		// indexes by position.
		supervisor_report_stage_list.setAdapter(new CommonAdapter<StageEntity>(this, entity.getData(), R.layout.item_supervisor_report) {

			@Override
			public void convert(BaseHolder holder, StageEntity t) {
				((TextView)holder.getView(R.id.item_name)).setText(t.getName());
				setTextAndColor(((TextView)holder.getView(R.id.item_describe)),t.getStatus());
			}
		});
		supervisor_report_stage_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				List<StageEntity> data = entity.getData();
				StageEntity stageEntity = data.get(position);
				
				Log.d("llj","实例id="+stageEntity.getInstanceId()+"-----------"+(stageEntity!=null&&!TextUtils.isEmpty(stageEntity.getInstanceId())&&!"null".equals(stageEntity.getInstanceId())));
				// A stage opens only when its status is non-empty and not the literal "null";
				// otherwise the user is told there is no report yet.
				if (stageEntity!=null && ! TextUtils.isEmpty(stageEntity.getStatus()) && ! "null".equals(stageEntity.getStatus())) {
					Intent intent=new Intent(SupervisorReportActivity.this,JianLiReportDetail.class);
					intent.putExtra("engineerId", engineerId);
					intent.putExtra("instanceId", stageEntity.getInstanceId());//实例id
					// The stage id is passed as text under the "status" key, with the stage's own
					// status under "jianlistatus".
					intent.putExtra("status", stageEntity.getStageId()+"");//阶段id
					intent.putExtra("jianlistatus", stageEntity.getStatus());
					Log.d("llj", "传递的工程id:"+engineerId);
					Log.d("llj", "传递的状态:"+stageEntity.getStageId());
					startActivity(intent);
				}else {
					Toast.makeText(SupervisorReportActivity.this, "暂无该阶段的监理报告", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_left_btn:
		case R.id.topbar_left_txt:
			finish();
			break;
		}
		
	}
	
	/**
	 * An empty status clears the text but leaves the previous colour, which matters because list
	 * rows are reused.
	 */
	private void setTextAndColor(TextView textView,String text) {
		if (!TextUtils.isEmpty(text)) {
			textView.setText(text);
			textView.setTextColor(selectColor(text));
		}else {
			textView.setText("");
		}
		
	}
	
	/**
	 * "整改" maps to red, any other non-empty status to green, and an empty one to transparent.
	 */
	private int selectColor(String text) {
		return !TextUtils.isEmpty(text)?
		text.equals("整改")?Color.RED:Color.GREEN:Color.TRANSPARENT;
	}
}
