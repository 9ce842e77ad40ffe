/*
 * Holds a show type, a room title, and left and right room entries.
 */
package com.teltaria.zhanqiAndroid.Bean;

public class ChannelRoomsInfo {

    public int showType;
    public String roomTitle;
    public RoomListInfo roomListInfo_Left, roomListInfo_Right;
}
