package com.solrazo.appjkkb.photopick;

import java.io.File;
import java.io.Serializable;

public class ImageInfo implements Serializable {


    /**
     * Shared by the add, test and strip helpers; getLocalFile removes exactly prefix.length()
     * characters.
     */
    private static final String prefix = "file://";
    /**
     * photo path
     */
    public String path;

    /**
     * image width
     */
    public int width;

    /**
     * image height
     */
    public int height;

    /**
     * photo id
     */
    public long photoId;


    public ImageInfo(String path) {

        // Width, height and photoId stay zero until they are assigned.
        this.path = pathAddPreFix(path);
    }

    /**
     * 路径添加“file://"前缀
     *
     * @param path
     */
    public static String pathAddPreFix(String path) {
        String descPath = path;
        if (!path.startsWith(prefix)) {

            descPath = prefix + path;
        }

        return descPath;

    }

    /**
     * 判断是否是本地文件
     *
     * @param path path
     * @return 是否是本地文件
     */
    public static boolean isLocalFile(String path) {

        return path.startsWith(prefix);
    }

    /**
     * 将file协议的路径地址转换成File
     *
     * @param pathSrc path
     * @return 本地文件
     */
    public static File getLocalFile(String pathSrc) {

        String pathDesc = pathSrc;
        if (isLocalFile(pathSrc)) {

            pathDesc = pathSrc.substring(prefix.length(), pathSrc.length());
        }
        return new File(pathDesc);

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImageInfo imageInfo = (ImageInfo) o;

        if (photoId != imageInfo.photoId) return false;
        if (width != imageInfo.width) return false;
        if (height != imageInfo.height) return false;
        // Null-safe comparison: two null paths count as equal.
        return !(path != null ? !path.equals(imageInfo.path) : imageInfo.path != null);

    }

    @Override
    public int hashCode() {
        int result = path != null ? path.hashCode() : 0;
        // Folds the 64-bit id into an int by XORing its high and low halves.
        result = 31 * result + (int) (photoId ^ (photoId >>> 32));
        result = 31 * result + width;
        result = 31 * result + height;
        return result;
    }
}
