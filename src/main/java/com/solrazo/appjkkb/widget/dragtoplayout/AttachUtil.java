package com.solrazo.appjkkb.widget.dragtoplayout;

import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

public class AttachUtil {

	/**
	 * Counts as at the top when the list is null or has no children, or when its first item shows
	 * and its top is not above the list's top edge.
	 */
	public static boolean isAdapterViewAttach(AbsListView listView){
		if (listView == null || listView.getChildCount() <= 0
				|| (listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= 0)) {
			return true;
		}
		
		return false;
	}

	public static boolean isWebViewAttach(WebView webView) {

		if (webView == null || webView.getScrollY() <= 0) {
			return true;
		}

		return false;
	}
	
	public static boolean isScrollViewAttach(ScrollView scrollView) {

		if (scrollView == null || scrollView.getScrollY() <= 0) {
			return true;
		}

		return false;
	}
	
}
