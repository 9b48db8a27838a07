/*
 * Base activity that wraps each screen in a shared top-bar layout. onCreate inflates the layout,
 * keeps references to the bar's title, two image buttons, two side texts and root, hides all of
 * them, and makes the layout the content view. Subclasses then call the setters, each of which
 * fills a widget and shows it, and add their own content under topContentView. Touch dispatch is
 * also overridden so that a tap outside a focused EditText hides the soft keyboard.
 */
package com.solrazo.appjkkb.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.ui.base.JKKBaseActivity;

	public class JKKTopBarActivity extends JKKBaseActivity{
		/* This is the TopBarActivity of platform, which could be use by all the classes that
			 extends JKKTopBarActivity to access the top-bar easily.
		 */
		public TextView topTitleTxt;
		protected ImageView topLeftBtn;
		protected ImageView topRightBtn;
		protected TextView letTitleTxt;
		protected TextView rigTitleTxt;
		/**
		 * Root of the inflated top-bar layout. It is the content view, and subclasses inflate
		 * their own layout into it.
		 */
		protected ViewGroup topContentView;
		protected ViewGroup topBar;
		protected LinearLayout baseRoot;
		protected View fengexian;
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Every lookup below goes through topContentView because the activity has no content
			// view until setContentView at the end of this method.
			topContentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.kk_activity_topbar, null);
			// find the resource
			topBar = (ViewGroup) topContentView.findViewById(R.id.topbar);
			topTitleTxt = (TextView) topContentView.findViewById(R.id.topbar_title);
			topLeftBtn = (ImageView) topContentView.findViewById(R.id.topbar_left_btn);
			topRightBtn = (ImageView) topContentView.findViewById(R.id.topbar_right_btn);
			letTitleTxt = (TextView) topContentView.findViewById(R.id.topbar_left_txt);
			Log.d("llj", ""+letTitleTxt);
			rigTitleTxt = (TextView) topContentView.findViewById(R.id.topbar_right_txt);
			baseRoot=(LinearLayout) topContentView.findViewById(R.id.act_base_root);
			
			// hide all top-bar widgets by default
			topTitleTxt.setVisibility(View.GONE);
			topRightBtn.setVisibility(View.GONE);
			letTitleTxt.setVisibility(View.GONE);
			topLeftBtn.setVisibility(View.GONE);
			rigTitleTxt.setVisibility(View.GONE);
			
			fengexian=topContentView.findViewById(R.id.fengexian);
			
			setContentView(topContentView);
			
		}
		
		/**
		 * A null text is ignored and the widget keeps its current state; setRightText and setTitle
		 * follow the same rule.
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
				// A title longer than 12 characters keeps its first 11 and gains "...", so a
				// 15-character title shows as 11 characters plus the dots, while a 12-character
				// title is shown whole.
				if(strTitle.length()>12){
					strTitle=strTitle.substring(0, 11)+"...";
				}
				topTitleTxt.setText(strTitle);
				topTitleTxt.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void setTitle(int resourceId) {
			// Resolves the string and goes through the String overload, so resource titles are
			// truncated the same way.
			String strTitle = getResources().getString(resourceId);
			setTitle(strTitle);
		}

		protected void setLeftButton(int resId) {
			// Resource ids of 0 or below are skipped and the button stays hidden; setRightButton
			// and setTopBar use the same check.
			if (resId > 0) {
				topLeftBtn.setImageResource(resId);
				topLeftBtn.setVisibility(View.VISIBLE);
			}
		}
		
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
		
		/**
		 * On ACTION_DOWN the keyboard is hidden if isShouldHideInput reports a touch outside the
		 * focused EditText. The event then still goes through normal dispatch, so the tapped view
		 * receives it as well. All other actions skip super and go to the window first, falling
		 * back to onTouchEvent.
		 */
		public boolean dispatchTouchEvent(MotionEvent ev) {
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				View v = getCurrentFocus();
				if (isShouldHideInput(v, ev)) {
					
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					if (imm != null) {
						imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
					}
				}
				return super.dispatchTouchEvent(ev);
			}
			// 必不可少，否则所有的组件都不会有TouchEvent了
			if (getWindow().superDispatchTouchEvent(ev)) {
				return true;
			}
			return onTouchEvent(ev);
		}
		
		/**
		 * Checks the event's x and y against the view's bounds from getLocationInWindow. The
		 * comparisons are strict, so a touch exactly on an edge counts as outside. A null focus,
		 * or a focused view that is not an EditText, gives false and the keyboard is left alone.
		 */
		public boolean isShouldHideInput(View v, MotionEvent event) {
			if (v != null && (v instanceof EditText)) {
				int[] leftTop = { 0, 0 };
				// 获取输入框当前的location位置
				v.getLocationInWindow(leftTop);
				int left = leftTop[0];
				int top = leftTop[1];
				int bottom = top + v.getHeight();
				int right = left + v.getWidth();
				if (event.getX() > left && event.getX() < right
						&& event.getY() > top && event.getY() < bottom) {
					// 点击的是输入框区域，保留点击EditText的事件
					return false;
				} else {
					return true;
				}
			}
			return false;
		}
	}
