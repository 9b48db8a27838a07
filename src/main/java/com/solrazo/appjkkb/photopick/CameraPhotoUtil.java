package com.solrazo.appjkkb.photopick;

import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 拍照时照片的保存位置
 */
public class CameraPhotoUtil {

	/**
	 * 新照片文件的Uri(file://),相机把照片写到这里
	 */
	public static Uri getOutputMediaFileUri() {
		return Uri.fromFile(getOutputMediaFile());
	}

	private static File getOutputMediaFile() {
		File dir = new File(Environment.getExternalStorageDirectory(), "jkkb/camera");
		if (!dir.exists()) {
			// Only the directory is created here; the photo file itself is left for the camera to
			// write.
			dir.mkdirs();
		}
		// The name has one-second resolution, so two calls within the same second return the same
		// path.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		return new File(dir, "IMG_" + timeStamp + ".jpg");
	}
}
