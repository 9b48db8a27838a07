/*
 * Makes downscaled JPEG copies of images and leaves the originals untouched. getSmallFiles runs
 * getSmallFile for each path on a new thread, then hands the copies' paths to the listener. The
 * copies are stored in the "small" folder under the app cache dir.
 */
package com.solrazo.appjkkb.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.solrazo.appjkkb.app.JKKApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片压缩工具:为每张图片生成压缩后的副本(原图不动),上传后可删除副本
 */
public class PictureUtil {

	/** 压缩后图片的最长边 */
	private static final int MAX_SIDE = 1280;
	/** JPEG质量 */
	private static final int QUALITY = 80;

	/**
	 * 压缩监听:两个回调都在后台线程里调用
	 */
	public interface CompressFileListListener {
		void onCompressing();

		void onCompressComplete(List<String> pathList);
	}

	/**
	 * 在后台线程里压缩这些图片,完成后返回副本的路径(顺序同传入)
	 */
	public static void getSmallFiles(final List<String> paths, final CompressFileListListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				listener.onCompressing();
				List<String> pathList = new ArrayList<String>();
				// A path that throws IOException is logged and skipped, so the returned list can
				// be shorter than paths.
				for (String path : paths) {
					try {
						pathList.add(getSmallFile(path).getAbsolutePath());
					} catch (IOException e) {
						Log.e("PictureUtil", "压缩失败:" + path, e);
					}
				}
				listener.onCompressComplete(pathList);
			}
		}).start();
	}

	/**
	 * 按比例缩小到最长边不超过MAX_SIDE,存为JPEG副本;无法解码的文件原样复制
	 */
	private static File getSmallFile(String path) throws IOException {
		File dir = new File(JKKApplication.getContent().getCacheDir(), "small");
		dir.mkdirs();
		// Adding System.nanoTime to the name keeps two copies of the same file from overwriting
		// each other.
		File out = new File(dir, "small_" + System.nanoTime() + "_" + new File(path).getName());
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, only the width and height are read; a file that cannot be
		// read leaves them at -1, which gives sample 1.
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Doubles sample until the longest side fits: for 4000 px the side is 4000, then 2000,
		// then 1000, so sample ends at 4.
		while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		OutputStream os = new FileOutputStream(out);
		try {
			if (bitmap != null) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
				bitmap.recycle();
			} else {
				InputStream in = new FileInputStream(path);
				try {
					byte[] buffer = new byte[8192];
					int n;
					while ((n = in.read(buffer)) != -1) {
						os.write(buffer, 0, n);
					}
				} finally {
					in.close();
				}
			}
		} finally {
			os.close();
		}
		return out;
	}
}
