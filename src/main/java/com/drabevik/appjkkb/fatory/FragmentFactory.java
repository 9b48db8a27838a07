/*
 * Builds fragments on demand by string key and keeps each one in a static map, so later requests
 * for the same key return the same instance. The order and schedule screens exclude each other:
 * creating either one drops the other from the cache, so going back to it builds a fresh fragment.
 * A key that matches no case caches and returns null, and a null key throws at the switch.
 */
package com.drabevik.appjkkb.fatory;

import android.support.v4.app.Fragment;

import com.solrazo.appjkkb.ui.fragment.OrdersFragment;
import com.solrazo.appjkkb.ui.fragment.ScheduleFragment;
import com.solrazo.appjkkb.ui.fragment.order.HistoryFragment;
import com.solrazo.appjkkb.ui.fragment.order.QiangDanFragment;
import com.solrazo.appjkkb.ui.fragment.schedule.GongChengDanFragment;
import com.solrazo.appjkkb.ui.fragment.schedule.LiangFangDanFragment;

import java.util.LinkedHashMap;
import java.util.Map;

public class FragmentFactory {

	private static Map<String, Fragment> mCaches;

	public static final String QIANGDAN ="qiangdan"; 
	public static final String SUBQIANGDAN = "subqiangdan";
	public static final String SCHEDUAL = "schedual";
	public static final String GONGCHENGDAN = "gongchengdan";
	public static final String LIANGFAGNDAN = "liangfangdan";
	public static final String HISTORY = "history";
	
	static {
		mCaches = new LinkedHashMap<String, Fragment>();
	}

	public static Fragment getFragment(String key) {
		Fragment fragment = mCaches.get(key);
		if (fragment == null) {
			switch (key) {
			case QIANGDAN:
				fragment = new OrdersFragment();
				// Only the cache entry is dropped; the fragment object itself is not touched here.
				if(mCaches.get(SCHEDUAL) != null){
					mCaches.remove(SCHEDUAL);
				}
				break;
			case SUBQIANGDAN:
				fragment = new QiangDanFragment();
				break;
			case SCHEDUAL:
				if(mCaches.get(QIANGDAN) != null){
					mCaches.remove(QIANGDAN);
				}
				fragment = new ScheduleFragment();
				break;
			case GONGCHENGDAN:
				fragment = new GongChengDanFragment();
				break;
			case LIANGFAGNDAN:
				fragment = new LiangFangDanFragment();
				break;	
			case HISTORY:
				fragment = new HistoryFragment();
				break;
			}
			mCaches.put(key, fragment);
		}
		return fragment;
	}
}
