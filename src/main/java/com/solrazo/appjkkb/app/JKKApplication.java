/*
 * Stores the application context and resources in static fields when the process starts, so code
 * without a Context can reach them. Both fields stay null until onCreate has run.
 */
package com.solrazo.appjkkb.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

public class JKKApplication extends Application {

	private static Context context;

	public static Resources res;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		res = getResources();
	}

	public static Context getContent() {
		return context;
	}
}
