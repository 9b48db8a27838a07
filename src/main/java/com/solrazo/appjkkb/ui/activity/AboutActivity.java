/*
 * Shows the about screen under the top bar, with a back button that closes it and a version label
 * filled from the installed package's version name.
 */
package com.solrazo.appjkkb.ui.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solrazo.appjkkb.R;

public class AboutActivity extends JKKTopBarActivity implements View.OnClickListener {
	
	private TextView tv_version;
	private TextView tv_service;
	private TextView tv_website;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflates into topContentView, the content area supplied by the top-bar base activity, so
		// the title bar stays above it.
		LayoutInflater.from(this) .inflate(R.layout.about_jkk,topContentView);
		
		setLeftButton(R.drawable.kk_ic_top_back);
		setLeftButtonListener(this);
		setTitle("关于家可可");
		
		tv_version = (TextView) findViewById(R.id.tv_version);
		tv_service = (TextView) findViewById(R.id.tv_service);
		// The service and website labels get this activity as their listener, but onClick only
		// matches the top-bar back button id.
		tv_service.setOnClickListener(this);
		tv_website = (TextView) findViewById(R.id.tv_website);
		tv_website.setOnClickListener(this);
		
		tv_version.setText(getVersion());
	}
	
	public String getVersion(){
        // Fallback text, kept if the package lookup throws; otherwise the prefix is joined with
        // PackageInfo.versionName, so version "1.2" ends in "V1.2".
        String versionName = "家可可 V1.01";
        try { 
            PackageManager manager = this.getPackageManager(); 
            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName; 
            
            versionName = "家可可 V"+version;
                        
        } catch (Exception e) { 
            e.printStackTrace();
        } 
        
        return versionName;
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topbar_left_btn:
			finish();
			break;
		}
		
	}
}
