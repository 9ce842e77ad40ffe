/*
 * Holds connection details in public fields, with accessors that convert two of them: getAppId
 * parses appid as a long, throwing NumberFormatException on non-numeric text, and getKey
 * Base64-decodes key into raw bytes.
 */
package com.teltaria.zhanqiAndroid.live.bean;

import app.core.Base64Codec;

import java.io.Serializable;

public class LmInfoBean implements Serializable {
    public String appid;
    public String key;
    public String streamid;
    public int channelid;
    public String url;
    public int level;
    public String host;
    public int port;

    public long getAppId() {
        return Long.parseLong(this.appid);
    }

    public int getChannelId() {
        return this.channelid;
    }

    public String getStreamId() {
        return this.streamid;
    }

    public byte[] getKey() {
        return Base64Codec.decode(this.key.toCharArray());
    }
}
