package com.teltaria.zhanqiAndroid.prirotix.fans.bean;

/**
 * 图片的常用Title
 */
public class ImageConstant {
    // 主站图片链接头
    public static final String ZHANQI_TITLE = "https://img.site-a.example";
    // 语聊站图片链接头
    public static final String PRIROTIX_TITLE = "https://asset.site-b.example/";
}
