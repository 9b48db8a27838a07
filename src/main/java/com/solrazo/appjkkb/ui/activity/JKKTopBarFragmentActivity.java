/*
 * Top-bar base for fragment activities. It works like JKKTopBarActivity but has no keyboard-hiding
 * touch handling and no divider view. onCreate inflates the shared top-bar layout, stores its
 * widgets, hides them and sets the layout as the content view. The setters make each widget
 * visible once it is given a value, and subclasses add their content to topContentView after
 * calling super.onCreate.
 */
package com.solrazo.appjkkb.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.ui.base.JKKBaseFragmentActivity;

	public class JKKTopBarFragmentActivity extends JKKBaseFragmentActivity{
		/* This is the TopBarActivity of platform, which could be use by all the classes that
			 extends JKKTopBarFragmentActivity to access the top-bar easily.
		 */
		protected TextView topTitleTxt;
		protected ImageView topLeftBtn;
		protected ImageView topRightBtn;
		protected TextView letTitleTxt;
		protected TextView rigTitleTxt;
		protected ViewGroup topContentView;
		protected ViewGroup topBar;
		protected LinearLayout baseRoot;
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Lookups go through topContentView because it becomes the content view only at the
			// end of onCreate.
			topContentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.kk_activity_topbar, null);
			// find the resource
			topBar = (ViewGroup) topContentView.findViewById(R.id.topbar);
			topTitleTxt = (TextView) topContentView.findViewById(R.id.topbar_title);
			topLeftBtn = (ImageView) topContentView.findViewById(R.id.topbar_left_btn);
			topRightBtn = (ImageView) topContentView.findViewById(R.id.topbar_right_btn);
			letTitleTxt = (TextView) topContentView.findViewById(R.id.topbar_left_txt);
			rigTitleTxt = (TextView) topContentView.findViewById(R.id.topbar_right_txt);
			baseRoot=(LinearLayout) topContentView.findViewById(R.id.act_base_root);
			
			// hide all top-bar widgets by default
			topTitleTxt.setVisibility(View.GONE);
			topRightBtn.setVisibility(View.GONE);
			letTitleTxt.setVisibility(View.GONE);
			topLeftBtn.setVisibility(View.GONE);
			rigTitleTxt.setVisibility(View.GONE);
			setContentView(topContentView);
			
		}
		
		/**
		 * A null text is ignored and the widget stays as it is; setRightText and setTitle behave
		 * the same way.
		 */
		protected void setLeftText(String strTitle) {
			if (strTitle != null) {
				letTitleTxt.setText(strTitle);
				letTitleTxt.setVisibility(View.VISIBLE);
			}
		}
		
		protected void setLeftTextListener(View.OnClickListener clkListener) {
			letTitleTxt.setOnClickListener(clkListener);
		}
		
		protected void setRightText(String strTitle) {
			if (strTitle != null) {
				rigTitleTxt.setText(strTitle);
				rigTitleTxt.setVisibility(View.VISIBLE);
			}
		}
		
		protected void setRightTextListener(View.OnClickListener clkListener) {
			rigTitleTxt.setOnClickListener(clkListener);
		}
		
		protected void setTitle(String strTitle) {
			if (strTitle != null) {
				// A title over 12 characters is cut to its first 11 plus "...", so a 13-character
				// title shows as 11 characters and the dots.
				if(strTitle.length()>12){
					strTitle=strTitle.substring(0, 11)+"...";
				}
				topTitleTxt.setText(strTitle);
				topTitleTxt.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void setTitle(int resourceId) {
			// Goes through the String overload so resource titles get the same truncation.
			String strTitle = getResources().getString(resourceId);
			setTitle(strTitle);
		}

		protected void setLeftButton(int resId) {
			// Ids of 0 or below are skipped and the button stays hidden; setRightButton and
			// setTopBar use the same check.
			if (resId > 0) {
				topLeftBtn.setImageResource(resId);
				topLeftBtn.setVisibility(View.VISIBLE);
			}
		}
		
		/**
		 * The listener is attached even while the widget is hidden and takes effect once a setter
		 * shows it.
		 */
		protected void setLeftButtonListener(View.OnClickListener clkListener) {
			topLeftBtn.setOnClickListener(clkListener);
		}

		protected void setRightButton(int resId) {
			if (resId > 0) {
				topRightBtn.setImageResource(resId);
				topRightBtn.setVisibility(View.VISIBLE);
			}
		}
		
		protected void setRightButtonListener(View.OnClickListener clkListner) {
			topRightBtn.setOnClickListener(clkListner);
		}
		
		protected void setTopBar(int resId) {
			if (resId > 0) {
				topBar.setBackgroundResource(resId);
			}
		}
	}
