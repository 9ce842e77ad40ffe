/*
 * Single-method callback, so a lambda can implement it, taking one HttpInfo.
 */
package com.teltaria.framework.net;

/**
 * 网络请求结果监听
 */

public interface HttpInfoCatchListener {
    void onInfoCaught(HttpInfo info);
}
