/*
 * Shows a company detail screen with a fixed set of sample tags in a TagsTextView. The back
 * controls close it, and the to_comment view opens CompanyCommentActivity.
 */
package com.solrazo.appjkkb.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.widget.TagsTextView;

import java.util.Arrays;

public class CompanyDetailActivity extends JKKTopBarActivity implements
		View.OnClickListener {
	TagsTextView tags;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		LayoutInflater.from(this).inflate(R.layout.kk_activity_company_detail,
				topContentView);
		setLeftButton(R.drawable.kk_ic_top_back);
		setTitle("公司详情");

		setLeftButtonListener(this);
		setLeftTextListener(this);

		// Clicks on to_comment go to onClick below, which starts the comment screen.
		findViewById(R.id.to_comment).setOnClickListener(this);
		
		tags = (TagsTextView) findViewById(R.id.edtTags);
		// The tag texts are fixed sample values, not data loaded from anywhere.
		tags.setTags(Arrays.asList(new String[] { "tags1", "tags22", "tags333" }));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_left_btn:
		case R.id.topbar_left_txt:
			finish();
			break;
		case R.id.to_comment:
			Intent intent = new Intent(this, CompanyCommentActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
