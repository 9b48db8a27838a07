/*
 * Reads and writes values in the private preferences file jkkb, reached through JKKApplication's
 * context.
 */
package com.solrazo.appjkkb.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solrazo.appjkkb.app.JKKApplication;

/**
 * 本地保存的设置
 */
public class PreferenceUtil {

	private final SharedPreferences preferences;

	private PreferenceUtil(Context context) {
		preferences = context.getSharedPreferences("jkkb", Context.MODE_PRIVATE);
	}

	/**
	 * Each call builds a new wrapper, and all of them use the same underlying file.
	 */
	public static PreferenceUtil getInstance() {
		return new PreferenceUtil(JKKApplication.getContent());
	}

	public int getInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public void putInt(String key, int value) {
		// commit writes synchronously on the calling thread, so the value is stored before the
		// method returns.
		preferences.edit().putInt(key, value).commit();
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public String get(String key) {
		// A missing key comes back as an empty string.
		return getString(key, "");
	}

	public void putString(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	public void remove(String key) {
		preferences.edit().remove(key).commit();
	}
}
