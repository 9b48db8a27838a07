/*
 * Top-bar activity whose click handler does nothing for any click.
 */
package com.solrazo.appjkkb.ui.activity;

import android.view.View;

public class HydropowerAcceptanceActivity extends JKKTopBarActivity implements View.OnClickListener{

	@Override
	public void onClick(View v) {
	}

}
