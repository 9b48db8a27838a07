/*
 * Shows the site-visit booking list with a MultiStateView and opens BookSiteDetailActivity when a
 * row is tapped. BookAdapter takes its count and rows from mList and builds each row from the item
 * layout, keeping its views in a ViewHolder. The top-bar back controls close the screen.
 */
package com.solrazo.appjkkb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.widget.MultiStateView;

import java.util.List;

public class BookSiteActivity extends JKKTopBarActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
	
	/**
	 * Backing list for BookAdapter. getCount and getItem dereference it, so it must be non-null
	 * before the adapter is asked for data.
	 */
	private List<?> mList;
	private ListView mListView;
	private BookAdapter mAdapter;
	private MultiStateView mMultiStateView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater.from(this).inflate(R.layout.kk_book_site, topContentView);
		
		setLeftButton(R.drawable.kk_ic_top_back);
		setLeftButtonListener(this);
		setTitle("预约看工地");
		
		mMultiStateView=(MultiStateView) findViewById(R.id.multiStateView);
		mListView=(ListView) findViewById(R.id.kk_book_site_list);
		
		mListView.setOnItemClickListener(this);
	}
	
	private class BookAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row id is the position itself.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {		
			if (convertView == null) {
				// Inflates with no parent, so the layout params on the item layout's root are not
				// applied.
				convertView = getLayoutInflater().inflate(R.layout.kk_book_site_item, null);
				ViewHolder vh = new ViewHolder();
				
				vh.img_logo= (ImageView) convertView.findViewById(R.id.iv_logo);
				vh.tv_xiaoqu = (TextView) convertView.findViewById(R.id.tv_xiaoqu);
				vh.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
				vh.tv_xuqiu = (TextView) convertView.findViewById(R.id.tv_xuqiu);
				vh.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
				vh.tv_book_time = (TextView) convertView.findViewById(R.id.tv_book_time);
				
				
				
			} else {
				ViewHolder vh = (ViewHolder) convertView.getTag();
			}
			Object obj = mList.get(position);
			
			
			
			
			return convertView;
		}
		class ViewHolder{
			ImageView img_logo;
			TextView tv_xiaoqu;
			TextView tv_name;
			TextView tv_xuqiu;
			TextView tv_status;
			TextView tv_book_time;
		}
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.topbar_left_btn:
		case R.id.topbar_left_txt:
			finish();
			break;
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {		
		// Opens the detail screen without passing the tapped position or item.
		Intent intent = new Intent(this,BookSiteDetailActivity.class);
		startActivity(intent);
		
	}
}
