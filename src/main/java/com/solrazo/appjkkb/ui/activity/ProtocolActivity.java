/*
 * Shows a web page in a WebView under the top bar, with the URL and title taken from the Intent's
 * "url" and "title" extras. The page is loaded only when the URL is non-empty. The top-bar back
 * button, the back text and the system back key step back through the WebView's history. They
 * close the screen only once there is no earlier page.
 */
package com.solrazo.appjkkb.ui.activity;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solrazo.appjkkb.R;

@SuppressLint("SetJavaScriptEnabled")
public class ProtocolActivity extends JKKTopBarActivity implements
		View.OnClickListener {
	private WebView protocol_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	private void initView() {
		LayoutInflater.from(this).inflate(R.layout.kk_activity_protocol,
				topContentView);
		setLeftButton(R.drawable.kk_top_back);
		String url = getIntent().getStringExtra("url");
		// String.valueOf logs a missing URL as "null" instead of throwing.
		Log.v("MyNecessaryActivity", String.valueOf(url));
		String title = getIntent().getStringExtra("title");
		setLeftText("返回");
		setTitle(title);
		setLeftButtonListener(this);
		setLeftTextListener(this);
		protocol_content = (WebView) findViewById(R.id.protocol_content);
		if(!TextUtils.isEmpty(url))
		setWebViewURL(url);
	}

	/**
	 * 在WebView中加载指定网页
	 */
	public void setWebViewURL(String url) {
		protocol_content.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 使用自己的WebView组件来响应Url加载事件，而不是使用默认浏览器器加载页面
				view.loadUrl(url);
				// 相应完成返回true
				return true;
			}
		});
		// setWebViewClient keeps one client, so this one replaces the one set above; any
		// WebViewClient keeps link navigation inside the WebView.
		WebViewClient mWebviewclient = new WebViewClient() {
			public void onReceivedSslError(WebView view,
					SslErrorHandler handler, SslError error) {
				// 证书有误时停止加载
				handler.cancel();
			}
		};
		protocol_content.setWebViewClient(mWebviewclient);
		// A wide viewport with overview mode scales the page to the screen width.
		protocol_content.getSettings().setUseWideViewPort(true);
		protocol_content.getSettings().setLoadWithOverviewMode(true);
		protocol_content.getSettings().setJavaScriptEnabled(true);
		protocol_content.requestFocus();
		protocol_content.requestFocusFromTouch();
		// Pages are fetched from the network instead of the cache on each load.
		protocol_content.getSettings().setCacheMode(
				protocol_content.getSettings().LOAD_NO_CACHE);
		protocol_content.loadUrl(url);

		// Returning false lets every key go on to the WebView and onKeyDown.
		protocol_content.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
				return false;

			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_left_btn:
		case R.id.topbar_left_txt:
			if (protocol_content.canGoBack()) {
				protocol_content.goBack();// goBack()表示返回WebView的上一页面
			} else {
				finish();// 关闭当前页面
			}
			break;
		}
	}

	/** 重写此方法，点击回退按钮响应点击事件 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the activity stays open while history remains.
		if (keyCode == KeyEvent.KEYCODE_BACK && protocol_content.canGoBack()) {

			// webview.canGoBack()设置此方法可以goback返回webview，否则直接返回程序主页面
			protocol_content.goBack(); // goBack()表示返回webView的上一页面
			return true;
			// 如果不做任何处理，按系统的返回键，实际的效果就是结束当前的这个Activity
		}

		// Without history the key gets the default handling, which calls onBackPressed and closes
		// the screen.
		return super.onKeyDown(keyCode, event);
	}
}
