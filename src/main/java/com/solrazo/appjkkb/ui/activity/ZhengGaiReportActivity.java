/*
 * Shows the rectification reports for one item, whose id arrives as the Intent extra "mxInstId".
 * onCreate stores the id and creates the shared image loader, then initView finds the list and
 * initData posts the id to acceptance_opinion.do. When the JSON reply carries done code "0000",
 * its data list becomes mydataList and a new adapter is attached. The adapter reads mydataList on
 * every call, so the list stays empty until then. The progress bar shows while the request runs
 * and is hidden on success, on any other code and on error.
 */
package com.solrazo.appjkkb.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.solrazo.appjkkb.net.RequestParams.JianLiReportParams;
import com.solrazo.appjkkb.net.ResponseResult.ZhengGaiBean;
import com.lidroid.xutils.BitmapUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ZhengGaiReportActivity extends JKKTopBarActivity implements
		View.OnClickListener {

	/**
	 * Fixed sample report in JSON, parsed into datas by onCreate.
	 */
	String json = "{\"timeOfAcceptable\": \"1\","
			+ "\"state\": \"不合格\","
			+ "\"describe\": \"主卧窗台上的压条还没弄好，地板砖有一块儿揭起来了，门缝儿太大了，摄像头偏了，吊灯不亮\","
			+ "\"images\": \"\","
			+ "\"photo\": \"https://www.baidu.com/img/bd_logo1.png\","
			+ "\"name\": \"李监理\"," + "\"time\": \"2015-07-12 17:50\"" + "}";

	/**
	 * Holds the parsed sample report; the adapter reads mydataList instead.
	 */
	List<RectificationReportEntity> datas;
	private BitmapUtils utils;
	private JianLiOpinionAdapter mAdapter;
	ListView owner_opinion_listl;
	/**
	 * Report rows from the server; null until a successful reply, which getCount treats as zero
	 * rows.
	 */
	List<ZhengGaiBean.Data> mydataList;
	private String mxInstId;

	/**
	 * Builds one row per entry of mydataList. Rows are recycled through convertView, so every text
	 * and image slot is set again on each call.
	 */
	private class JianLiOpinionAdapter extends BaseAdapter {

		@Override
		public int getCount() {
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
			// getView is only asked for positions below getCount, so mydataList is non-null here.
			ZhengGaiBean.Data data = mydataList.get(position);
			if (convertView == null) {
				convertView = View.inflate(ZhengGaiReportActivity.this,
						R.layout.item_rectification_report_list, null);
			}

			RelativeLayout item_rectification_title = (RelativeLayout) convertView
					.findViewById(R.id.item_rectification_title);
			TextView item_rectification_report_sort = (TextView) convertView
					.findViewById(R.id.item_rectification_report_sort);
			TextView item_rectification_report_state = (TextView) convertView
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
			RelativeLayout item_rectification_body = (RelativeLayout) convertView
					.findViewById(R.id.item_rectification_body);
			// 头像处理
			Log.d("llj","监理头像:"+ data.getHeadImg());
			// A null head-image path is replaced by an empty string before it is handed to the
			// loader.
			utils.display(supervisor_photo, data.getHeadImg()==null?"":data.getHeadImg());
			// Shows the acceptance round; check number 2 gives "第2次验收".
			item_rectification_report_sort.setText("第" + data.getCheckNum()
					+ "次验收");
			item_rectification_report_state.setText(data.getStatus());
			item_rectification_describe.setText(data.getContent());
			supervisor_name.setText(data.getName());
			supervisor_rectification_time
					.setText(data.getCreateDate());
			List<String> imgList = data.getImagePath();
			List<ImageView> ivList = new ArrayList<ImageView>();
			ivList.add(item_rectification_first_picture);
			ivList.add(item_rectification_second_picture);
			ivList.add(item_rectification_third_picture);
			ivList.add(item_rectification_forth_picture);
			if (imgList != null && imgList.size() > 0) {
				// At most four images are shown, one per slot in order, so a report with 6 paths
				// loads only the first 4.
				for (int i = 0; i < (imgList.size() > 4 ? 4 : imgList.size()); i++) {
					// 复用的条目可能已隐藏图片
					ivList.get(i).setVisibility(View.VISIBLE);
					utils.display( ivList.get(i),imgList.get(i)==null?"":imgList.get(i));
				}
				// 没有图片的位置隐藏,复用的条目可能还显示着上一条的图片
				for (int i = imgList.size(); i < 4; i++) {
					ivList.get(i).setVisibility(View.GONE);
				}
			}else{//说明没有图片
				// A null or empty image list hides all four slots.
				item_rectification_first_picture.setVisibility(View.GONE);
				item_rectification_second_picture.setVisibility(View.GONE);
				item_rectification_third_picture.setVisibility(View.GONE);
				item_rectification_forth_picture.setVisibility(View.GONE);
			}
			return convertView;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater.from(this).inflate(R.layout.activity_owner_opinion,
				topContentView);
		// Null when the caller supplies no such extra; the value is sent as is in the request.
		mxInstId = getIntent().getStringExtra("mxInstId");
		datas = new ArrayList<RectificationReportEntity>();
		// One loader, created before the list exists and shared by every row the adapter builds.
		utils = new BitmapUtils(this);
		Gson gson = new Gson();
		RectificationReportEntity entity = gson.fromJson(json,
				RectificationReportEntity.class);
		datas.add(entity);
		// initView must run before initData, because the reply handler attaches the adapter to the
		// list view found there.
		initView();
		initData();
	}


	private void initData() {
		NetTask<JianLiReportParams> task = new NetTask<JianLiReportParams>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				showProgressBar(true, "正在加载数据");
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				Log.d("llj", "整改报告:" + result);
				Gson gson = new Gson();
				ZhengGaiBean zhengGaiBean = gson.fromJson(result,
						ZhengGaiBean.class);
				// A null parse or any other done code leaves the current list and adapter
				// unchanged; only the progress bar is hidden.
				if (zhengGaiBean != null
						&& "0000".equals(zhengGaiBean.getDoneCode())) {
					mydataList = zhengGaiBean.getData();
					// A new adapter is made for each successful reply rather than refreshing the
					// old one.
					mAdapter = new JianLiOpinionAdapter();
					owner_opinion_listl.setAdapter(mAdapter);
				}

				showProgressBar(false);
			}

			@Override
			protected void onError(VolleyError error) {
				super.onError(error);
				showProgressBar(false);
				// On failure the progress bar is cleared and a short toast shown, and the list
				// keeps whatever it already displayed.
				Toast.makeText(ZhengGaiReportActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
			}
		};
		JianLiReportParams params = new JianLiReportParams();
		params.setMxInstId(mxInstId);
		// The login_user field is given the same name as the endpoint.
		params.setLogin_user("acceptance_opinion");
		task.execute("acceptance_opinion.do", params);
	}

	private void initView() {
		setLeftButton(R.drawable.kk_top_back);
		setTitle("整改报告");
		setLeftButtonListener(this);
		setLeftTextListener(this);
		setRightTextListener(this);
		// Kept in a field so the network callback can attach the adapter later.
		owner_opinion_listl = (ListView) findViewById(R.id.owner_opinion_list);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The top bar's left text and left button both close the screen; a click on the right text
		// reaches default and does nothing.
		case R.id.topbar_left_txt:
		case R.id.topbar_left_btn:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Opens a connection to url with a 6000 ms connect timeout and caching off, then decodes the
	 * response stream into a Bitmap. If any step throws, it prints the stack trace and returns
	 * null.
	 */
	public Bitmap getHttpBitmap(String url) {
		URL myFileURL;
		Bitmap bitmap = null;
		try {
			myFileURL = new URL(url);
			// 获得连接
			HttpURLConnection conn = (HttpURLConnection) myFileURL
					.openConnection();
			// 设置超时时间为6000毫秒
			conn.setConnectTimeout(6000);
			// 连接设置获得数据流
			conn.setDoInput(true);
			// 不使用缓存
			conn.setUseCaches(false);
			// 得到数据流
			InputStream is = conn.getInputStream();
			// 解析得到图片
			bitmap = BitmapFactory.decodeStream(is);
			// 关闭数据流
			is.close();

		} catch (Exception e) {

			e.printStackTrace();

		}
		return bitmap;
	}

}
