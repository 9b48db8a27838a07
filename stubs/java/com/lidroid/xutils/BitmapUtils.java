/*
 * Stand-in for xUtils 2's com.lidroid.xutils.BitmapUtils (xUtils 2 is not served by the registry):
 * hands on to Universal Image Loader, which loads http://, file:// and drawable:// URIs (and plain
 * file paths, as xUtils does).
 */
package com.lidroid.xutils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class BitmapUtils {

    private int loadFailedImage;

    public BitmapUtils(Context context) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    public void configDefaultLoadFailedImage(int resId) {
        loadFailedImage = resId;
    }

    public void display(ImageView view, String uri) {
        if (uri != null && uri.startsWith("/")) {
            uri = "file://" + uri; // a plain file path
        }
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnFail(loadFailedImage)
                .showImageForEmptyUri(loadFailedImage)
                .cacheInMemory(true)
                .build();
        ImageLoader.getInstance().displayImage(uri, view, options);
    }
}
