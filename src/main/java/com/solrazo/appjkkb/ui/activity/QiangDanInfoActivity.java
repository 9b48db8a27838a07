/*
 * Shows the details of one grabbed order and the suppliers that grabbed it. onCreate builds the
 * views first, then reads a QiangDanResult.Datum from the "data" intent extra and hands it to
 * initData. initData fills the name, community, address, date, status image and a combined
 * requirement line, then calls supplierGrabRecord. supplierGrabRecord requests the first page of
 * grab records and feeds the parsed supplier names and images into the SPAdapter behind the list.
 */
package com.solrazo.appjkkb.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.adapter.order.SPAdapter;
import com.solrazo.appjkkb.net.NetTask;
import com.solrazo.appjkkb.net.ParaseJson;
import com.solrazo.appjkkb.net.RequestParams.SupplierGrabRecordParams;
import com.solrazo.appjkkb.net.ResponseResult.QiangDanResult;
import com.solrazo.appjkkb.net.ResponseResult.SupplierGrabRecordResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单详情界面
 * 
 * @category ui
 * @title 订单详情Activity
 */
public class QiangDanInfoActivity extends JKKTopBarActivity implements View.OnClickListener {

	private TextView tvName;
	private TextView tvCommunityName;
	private TextView tvAddress;
	private TextView tvTime;
	private ImageView imgStatus;
	private TextView tvXuqiu;
	private ListView mListView;
	private SPAdapter mAdapter;

	/**
	 * Order passed in by the starting activity; it must be present, because initData dereferences
	 * it and a missing extra ends in a NullPointerException.
	 */
	private QiangDanResult.Datum data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化标题
		initView();
		// Runs after initView so that initData finds every view and the adapter already bound.
		data = (QiangDanResult.Datum) getIntent().getSerializableExtra("data");
		initData(data);
	}

	private void initView() {
		LayoutInflater.from(this).inflate(
				R.layout.order_qiangdan_info_activity, topContentView);
		setLeftButton(R.drawable.kk_ic_top_back);
		setTitle("订单详情");
		setLeftButtonListener(this);
		setLeftTextListener(this);
		tvName = (TextView) findViewById(R.id.tv_name);
		tvCommunityName = (TextView) findViewById(R.id.tv_community_name);
		tvAddress = (TextView) findViewById(R.id.tv_location);
		tvTime = (TextView) findViewById(R.id.tv_time);
		imgStatus = (ImageView) findViewById(R.id.img_status);
		tvXuqiu = (TextView) findViewById(R.id.tv_xuqiu);

		mListView = (ListView) findViewById(R.id.lv_sp);
		mAdapter = new SPAdapter(this);
		mListView.setAdapter(mAdapter);
	}

	private void initData(QiangDanResult.Datum data) {
		System.out.println("show data" + data);
		tvName.setText(data.getAppointmentUser());

		tvCommunityName.setText(data.getAppointmentCommunity());
		if (TextUtils.isEmpty(data.getAppointmentCommunity())) {
			tvCommunityName.setText("业主未填写");
		}
		String address;
		// When province and city match, the city is left out so it is not shown twice: province
		// "A", city "A", district "B" and address "C" give "ABC", while city "D" would give
		// "ADBC".
		if (data.getSheng() != null && data.getSheng().equals(data.getCity())) {
			address = data.getSheng() + data.getQu()
					+ data.getAppointmentAddress();
		} else {
			address = data.getSheng() + data.getCity() + data.getQu()
					+ data.getAppointmentAddress();
		}
		tvAddress.setText(address);

		String time = data.getZxTime();
		Log.d("llj", "时间：" + time + "--长度：" + (time != null ? time.length() : 0));
		if (time == null || time.length() == 0) {
			tvTime.setText("");
		} else {
			// Parsing and reformatting with the same pattern keeps only a leading yyyy-MM-dd part,
			// so any time text after it is dropped; if parsing fails, the view keeps whatever text
			// it already had.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date dt = formatter.parse(time);
				time = formatter.format(dt);
				tvTime.setText(time);
			} catch (ParseException ex) {
				ex.printStackTrace();
			}
		}

		String status = data.getAppointmentPushStatus();
		// Hidden first so that only a matching branch shows it: "70" shows ic_yi_jie_shu, "0"
		// stays hidden, and any other value, null included, shows ic_yi_qiang_dao.
		imgStatus.setVisibility(View.GONE);
		if ("70".equals(status)) {
			imgStatus.setImageResource(R.drawable.ic_yi_jie_shu);
			imgStatus.setVisibility(View.VISIBLE);
		} else if ("0".equals(status)) {
			imgStatus.setVisibility(View.GONE);
		} else {
			imgStatus.setImageResource(R.drawable.ic_yi_qiang_dao);
			imgStatus.setVisibility(View.VISIBLE);
		}
		String yx = "";
		String mj = "";
		String fg = "";
		String fs = "";
		yx = data.getAppointmentBudget();
		// The literal text "null" counts as empty here, and likewise for space and category below.
		if (TextUtils.isEmpty(yx) || "null".equals(yx)) {
			yx = "";
		}
		mj = data.getAppointmentSpace();
		if (!TextUtils.isEmpty(mj) && !"null".equals(mj)) {
			mj += "m²";
		} else {
			mj = "";
		}
		fg = data.getCateName();
		if (!TextUtils.isEmpty(fg) && !"null".equals(fg)) {
			fg = "/" + fg;
		} else {
			fg = "";
		}
		fs = data.getAppointmentMethod();
		if ("1".equals(fs)) {
			fs = "半包";
		} else if ("2".equals(fs)) {
			fs = "全包";
		} else {
			fs = "";
		}
		// Pieces join with slashes in a fixed order: budget, space, category, method. Budget "10",
		// space "90", category "X" and method "1" give "10元/90m²/X/半包".
		if (!TextUtils.isEmpty(yx)) {
			yx += "元";
		}
		if (!TextUtils.isEmpty(mj)) {
			yx += "/" + mj;
		}
		yx += fg;
		if (!TextUtils.isEmpty(fs)) {
			yx += "/" + fs;
		}
		tvXuqiu.setText(yx);
		// The appointment id is sent as the push id of the grab-record request.
		supplierGrabRecord(data.getAppointmentId());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 左边的按钮
		case R.id.topbar_left_btn:
		case R.id.topbar_left_txt:
			this.finish();
			break;
		}
	}

	private void supplierGrabRecord(String pushid) {
		NetTask<SupplierGrabRecordParams> task = new NetTask<SupplierGrabRecordParams>() {

			@Override
			protected void onPreExecute() {
				showProgressBar(true);
			}

			@Override
			protected void onPostExecute(String response) {
				super.onPostExecute(response);
				showProgressBar(false);
				Log.d("llj", "抢单商家:" + response);
				Map<String, Object> rstList = new HashMap<String, Object>();
				ParaseJson.Json2Map(response, rstList);
				String doneCode = (String) rstList.get("doneCode");
				// Only the "0000" code fills the list; any other code just leaves the progress bar
				// hidden.
				if (doneCode != null && "0000".equals(doneCode)) {
					// Each entry of "data" is read as a map whose "img" and "spname" values become
					// one SupplierGrabRecordResult.Datum, added to the adapter in response order.
					ArrayList<Map> list2 = (ArrayList<Map>) rstList.get("data");
					List<SupplierGrabRecordResult.Datum> list = new ArrayList<SupplierGrabRecordResult.Datum>();
					for (int i = 0; i < list2.size(); i++) {
						SupplierGrabRecordResult.Datum item = new SupplierGrabRecordResult.Datum();
						Map<String, String> map2 = list2.get(i);
						item.setImg(map2.get("img"));
						item.setSupplierName(map2.get("spname"));
						list.add(item);
					}
					mAdapter.addAll(list);
					return;
				}
			}

			protected void onError(VolleyError error) {
				super.onError(error);
				showProgressBar(false);
			}
		};
		SupplierGrabRecordParams params = new SupplierGrabRecordParams();
		params.setAppointmentPushId(pushid);
		// Only the first page is requested.
		params.setCurpage("1");
		params.setLogin_user("appointment_qiangdan");

		task.execute("appointment_qiangdan.do", params);
	}
}
