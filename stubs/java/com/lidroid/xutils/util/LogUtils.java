/*
 * Stand-in for xUtils 2's com.lidroid.xutils.util.LogUtils (xUtils 2 is not served by the
 * registry): hands on to android.util.Log.
 */
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

    public static void d(String content) {
        Log.d("xUtils", content);
    }
}
