/*
 * Serializable holder of link-mic connection settings, read back through getters that convert
 * stored strings into the types callers use.
 */
package com.teltaria.zhanqiAndroid.linkMike.bean;

import com.teltaria.zhanqiAndroid.common.ByteUtils;

import java.io.Serializable;

public class LmInfoBean implements Serializable {

    String appid;
    String key;
    String streamid;
    int channelid;
    int level;
    String host;
    int port;
    String url;

    public byte[] getKey() {
        return ByteUtils.toBytes(key.toCharArray());
    }

    public long getAppId() {
        // Throws NumberFormatException when appid is null or not decimal.
        return Long.parseLong(appid);
    }

    public String getStreamId() {
        return streamid;
    }

    public int getChannelId() {
        return channelid;
    }

}
