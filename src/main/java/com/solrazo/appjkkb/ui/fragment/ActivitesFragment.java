/*
 * Inflates the kk_fragment_activites layout and returns it as this fragment's view, with no
 * listeners, data loading or state beyond what JKKBaseFragment holds.
 */
package com.solrazo.appjkkb.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.ui.base.JKKBaseFragment;

public class ActivitesFragment extends JKKBaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.kk_fragment_activites, null);
		return view;
	}

}
