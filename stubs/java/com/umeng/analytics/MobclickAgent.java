/*
 * Stand-in for Umeng analytics' com.umeng.analytics.MobclickAgent (an analytics service, not
 * rebuilt): the called methods, which only log what the app reports.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    public static void onResume(Context context) {
        Log.d("MobclickAgent", "onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d("MobclickAgent", "onPause " + context.getClass().getSimpleName());
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
        Log.d("MobclickAgent", "event " + eventId + " " + map + " " + value);
    }
}
