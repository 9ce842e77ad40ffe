/*
 * A single no-argument callback that is invoked when the IM long connection is dropped.
 */
package com.teltaria.zhanqiAndroid.im;

/**
 * IM长连接被踢出线监听器
 */
public interface IMKickOffListener {
    void onDisconnect();
}
