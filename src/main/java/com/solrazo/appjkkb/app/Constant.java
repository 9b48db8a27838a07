/*
 * Holds app-wide constants: the request base address and photo upload limits. HOST goes through
 * server() once, when the class loads, so jkkb.server must be set before Constant is first used.
 */
package com.solrazo.appjkkb.app;

public class Constant {
    public static final String HOST = server("http://www.server.example/inter/");
    public static final int PHOTO_MAX_COUNT = 6;

    //合同图片最大上传数量
    public static final int PHOTO_HETONG_MAX_COUNT = 11;

    /**
     * 服务器地址的设置 jkkb.server (如 http://127.0.0.1:8080):设了它,各接口地址的主机换成它,路径不变;没设时用原地址
     */
    public static String server(String url) {
        String server = System.getProperty("jkkb.server");
        if (server == null || server.length() == 0) {
            return url;
        }
        return server + url.replaceFirst("^[a-z]+://[^/]+", "");
    }
}
