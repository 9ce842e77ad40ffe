package com.teltaria.zhanqiAndroid.Bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns the amazing-gamer lists into the cells of AmazingGamerListAdapter, which shows two cells a
 * row: a section title fills both cells of its row.
 */
public class RoomListParser {

    private List<RoomListInfo> rooms = new ArrayList<RoomListInfo>();

    /** The rooms of a page ("rooms"), one cell each; getRoomInfoList gives them after. */
    public List<ChannelItem> parseRoomList(JSONObject data) {
        rooms = new LiveRoomList().getLiveRoomList(data.optJSONArray("rooms"), null, 0);
        return toItems(rooms, rooms.size());
    }

    public List<RoomListInfo> getRoomInfoList() {
        return rooms;
    }

    /** Each channel's title, then its rooms ("lists") in whole rows; getRoomInfoList gives all those rooms after. */
    public List<ChannelItem> parseChannels(JSONArray channels) {
        List<ChannelItem> items = new ArrayList<ChannelItem>();
        rooms = new ArrayList<RoomListInfo>();
        for (int i = 0; i < channels.length(); i++) {
            JSONObject channel = channels.optJSONObject(i);
            List<RoomListInfo> channelRooms = new LiveRoomList().getLiveRoomList(channel.optJSONArray("lists"), null, 0);
            if (channelRooms.size() < 2) {
                continue;
            }
            ChannelItem title = new ChannelItem();
            title.header = new SectionTitle();
            title.header.title = channel.optString("title");
            title.header.gameLink = channel.optString("gameLink");
            title.header.channelLink = channel.optString("channelLink");
            rooms.addAll(channelRooms);
            items.add(title);
            items.add(title);
            items.addAll(toItems(channelRooms, channelRooms.size() / 2 * 2));
        }
        return items;
    }

    private List<ChannelItem> toItems(List<RoomListInfo> list, int count) {
        List<ChannelItem> items = new ArrayList<ChannelItem>();
        for (int i = 0; i < count; i++) {
            ChannelItem item = new ChannelItem();
            item.room = list.get(i);
            items.add(item);
        }
        return items;
    }
}
