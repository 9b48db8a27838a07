package com.solrazo.appjkkb.app;

public class Constant {
    public static final String HOST = "http://www.server.example/inter/";
    public static final int PHOTO_MAX_COUNT = 6;

    //合同图片最大上传数量
    public static final int PHOTO_HETONG_MAX_COUNT = 11;
}
