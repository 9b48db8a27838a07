/*
 * Base fragment whose showProgressBar forwards to the host activity's dialog; getAdapter returns
 * null unless a subclass overrides it.
 */
package com.solrazo.appjkkb.ui.base;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ListAdapter;

/**
 * 所有Fragment的基类
 */
public class JKKBaseFragment extends Fragment {

	public void showProgressBar(boolean show) {
		showProgressBar(show, null);
	}

	public void showProgressBar(boolean show, String msg) {
		Activity activity = getActivity();
		// If the host is neither base type, or there is no host, the call does nothing.
		if (activity instanceof JKKBaseFragmentActivity) {
			((JKKBaseFragmentActivity) activity).showProgressBar(show, msg);
		} else if (activity instanceof JKKBaseActivity) {
			((JKKBaseActivity) activity).showProgressBar(show, msg);
		}
	}

	public ListAdapter getAdapter() {
		return null;
	}
}
