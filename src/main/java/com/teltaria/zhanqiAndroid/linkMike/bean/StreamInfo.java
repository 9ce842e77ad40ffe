package com.teltaria.zhanqiAndroid.linkMike.bean;

/**
 * The link-mic stream a QN manager publishes: its push URL and key, and the play domain,
 * protocol and stream name viewers play it by.
 */
public class StreamInfo {
    public String publishUrl;
    public String publishKey;
    public String playDomain;
    public String playProtocol;
    public String streamName;

    public String getPublishUrl() {
        return publishUrl;
    }

    public String getPublishKey() {
        return publishKey;
    }

    public String getPlayDomain() {
        return playDomain;
    }

    public String getPlayProtocol() {
        return playProtocol;
    }

    public String getStreamName() {
        return streamName;
    }
}
