/*
 * Groups a show type with a channel title and a rooms entry.
 */
package com.teltaria.zhanqiAndroid.Bean;

public class ChannelListInfo {
    public int showType;
    public ChannelTitleInfo channelTitleInfo;
    public ChannelRoomsInfo channelRoomsInfo;
}
