/*
 * Holds a title plus game and channel ids, each stored as one String.
 */
package com.teltaria.zhanqiAndroid.Bean;

public class ChannelTitleInfo {
    public String title;
    public String gameIds,channelIds;
}
