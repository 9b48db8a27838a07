/*
 * Shows the supervision-report menu, where each of four rows and the back button is dispatched by
 * view id in onClick. Back finishes the activity, the start-node row opens StartProjectActivity,
 * and two other rows show short toasts.
 */
package com.solrazo.appjkkb.ui.baogao;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.solrazo.appjkkb.R;
import com.solrazo.appjkkb.ui.activity.JKKTopBarActivity;

/**
* @ClassName: ObserverViewActivity 
* @Description: 监理报告 
*
 */
public class ObserverViewActivity extends JKKTopBarActivity implements
		View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	/**
	 * The layout is inflated first because the findViewById calls below need those rows to exist.
	 */
	private void initView() {
		LayoutInflater.from(this)
				.inflate(R.layout.activity_observer, topContentView);
		setLeftButton(R.drawable.kk_top_back);
		setLeftButtonListener(this);
		setTitle("监理报告");

		// All four rows share this activity as their listener, so a single onClick tells them
		// apart by id.
		findViewById(R.id.rl_kgjd).setOnClickListener(this);
		findViewById(R.id.rl_sdys).setOnClickListener(this);
		findViewById(R.id.rl_wmys).setOnClickListener(this);
		findViewById(R.id.rl_jgys).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A view id with no case reaches default and is ignored.
		switch (v.getId()) {
		case R.id.topbar_left_btn:
			finish();
			break;
		case R.id.rl_kgjd: // 开工节点
			Intent intent = new Intent(this, StartProjectActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_sdys:

			break;
		case R.id.rl_wmys:
			Toast.makeText(this, "瓦木验收界面", Toast.LENGTH_SHORT).show();
			break;
		case R.id.rl_jgys: // 竣工验收
			Toast.makeText(this, "竣工验收界面", Toast.LENGTH_SHORT).show();
			break;
		default:

			break;
		}
	}

}
