/*
 * Callback for an image load result with success flag, URL and parent view.
 */
package com.teltaria.zhanqiAndroid.APNGUtil;

import android.view.View;

/**
 * 回调函数，传入一个简单状态，一个URL
 */
public interface ApngImageLoaderCallback {
    public void onLoadFinish(boolean success, String url, View parent);
}
