/*
 * Static helpers for building a crop intent, turning an image Uri into a file path, showing
 * today's times, converting dp and handling day strings.
 */
package com.solrazo.appjkkb.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 通用工具方法
 */
public class Util {

	/**
	 * 裁剪图片的Intent
	 */
	public static Intent startPhotoZoom(Uri uri, int aspectX, int aspectY, int outputX, int outputY) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", aspectX);
		intent.putExtra("aspectY", aspectY);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("return-data", true);
		return intent;
	}

	/**
	 * 由图片的Uri取得文件路径
	 */
	public static String getPath(Context context, Uri uri) {
		return getRealFilePath(context, uri);
	}

	public static String getRealFilePath(Context context, Uri uri) {
		if (uri == null) {
			return null;
		}
		// A Uri with no scheme or with the file scheme already holds the path; any other Uri is
		// looked up in the DATA column.
		if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
		if (cursor != null) {
			// If there is no cursor or no row, path stays null.
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			cursor.close();
		}
		return path;
	}

	/**
	 * 今天的时间显示为"今天 HH:mm"
	 */
	public static String IsToday(String time) {
		try {
			Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time);
			// Compares the yyyy-MM-dd strings from dayFromTime, so only the calendar day in the
			// default time zone matters.
			if (dayFromTime(date.getTime()).equals(dayFromTime(System.currentTimeMillis()))) {
				return "今天 " + new SimpleDateFormat("HH:mm").format(date);
			}
		} catch (ParseException e) {
			// not a time: shown as given
		}
		// Times from other days, and text that does not parse, are returned unchanged.
		return time;
	}

	public static int dpToPx(int dp) {
		// Adds 0.5 to round to the nearest pixel: at density 1.5, 3 dp gives 4.5 + 0.5 = 5 px.
		return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
	}

	public static long longFromDay(String day) throws ParseException {
		// Returns midnight of that day in the default time zone; text that does not parse throws
		// ParseException to the caller.
		return new SimpleDateFormat("yyyy-MM-dd").parse(day).getTime();
	}

	public static String dayFromTime(long time) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
	}
}
