package com.teltaria.zhanqiAndroid.Bean;

/** One cell of the amazing-gamer list: a section title, or a room. */
public class ChannelItem {

    public SectionTitle header;
    public RoomListInfo room;
}
