/*
 * Inflates kk_fragment_company_comment as one tab of a company's comments; newInstance just calls
 * the empty constructor.
 */
package com.solrazo.appjkkb.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrazo.appjkkb.R;

/**
 * 公司的评论列表(一个标签页)
 */
public class CompanyAllCommentFragment extends Fragment {

	public static CompanyAllCommentFragment newInstance() {
		return new CompanyAllCommentFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Passing false lets the fragment manager attach the returned view to container itself.
		return inflater.inflate(R.layout.kk_fragment_company_comment, container, false);
	}
}
