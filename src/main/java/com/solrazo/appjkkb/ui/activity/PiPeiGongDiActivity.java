/*
 * Lists building sites for the user to pick before writing a diary. initView inflates the list and
 * fills an ArrayAdapter with ten rows named 工地0 to 工地9. A tap on any row opens WriteDiaryActivity.
 */
package com.solrazo.appjkkb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.solrazo.appjkkb.R;

/**
 * 匹配工地: 写日记前先选日记所属的工地
 */
public class PiPeiGongDiActivity extends JKKTopBarActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	ListView mListView;
	ArrayAdapter<String> mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		LayoutInflater.from(this).inflate(R.layout.kk_activity_pipei_gongdi, topContentView);
		setLeftButton(R.drawable.kk_ic_top_back);
		setTitle("匹配工地");
		setLeftButtonListener(this);
		mListView = (ListView) findViewById(R.id.lv_list);
		// Each row inflates kk_item_riji, and the adapter writes its string into that row's
		// tv_title view.
		mAdapter = new ArrayAdapter<String>(this, R.layout.kk_item_riji, R.id.tv_title);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		for (int i = 0; i < 10; i++) {
			mAdapter.add("工地" + i);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 选好工地, 去写日记
		Intent intent = new Intent(this, WriteDiaryActivity.class);
		// The intent carries no extras, so the tapped position and id are not passed on.
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_left_btn:
			finish();
			break;
		default:
			break;
		}
	}
}
