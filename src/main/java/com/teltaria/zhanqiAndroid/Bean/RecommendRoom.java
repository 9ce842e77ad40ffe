/*
 * Builds a recommendation block from JSON: an id, a title, two long timers and a list of rooms.
 * Each room gets six fields in the static parser. The parser is the only place the room list is
 * filled; the other members are plain accessors.
 */
package com.teltaria.zhanqiAndroid.Bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendRoom {
    private int id;
    private String title;
    private long leftTime;
    private long closeTime;
    private List<RoomListInfo> rooms;

    /**
     * Returns null for null input. Missing scalar keys give 0 from optInt and optLong, and an
     * empty string from optString.
     */
    public static RecommendRoom parseRecommendRoom(JSONObject object) {
        if (object == null) {
            return null;
        }
        RecommendRoom room = new RecommendRoom();
        room.setId(object.optInt("id"));
        room.setTitle(object.optString("title"));
        room.setLeftTime(object.optLong("lefttm"));
        room.setCloseTime(object.optLong("closetime"));

        JSONArray list = object.optJSONArray("roomlist");
        // rooms stays null when roomlist is absent, not an array, or empty, so callers must handle
        // null rather than an empty list.
        if (list != null && list.length() > 0) {

            List<RoomListInfo> roomList = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                JSONObject tmpObject = list.optJSONObject(i);
                // Entries that are not JSON objects are skipped, so the list can be shorter than
                // the array.
                if (tmpObject != null) {
                    RoomListInfo roomInfo = new RoomListInfo();
                    // Only these six fields are set. Other RoomListInfo fields keep their
                    // defaults, such as frontId and sideId as empty strings and isFollow as true.
                    roomInfo.roomId = tmpObject.optInt("id");
                    roomInfo.gameId = tmpObject.optInt("gameId");
                    roomInfo.verscr = tmpObject.optInt("verscr");
                    roomInfo.title = tmpObject.optString("title");
                    roomInfo.nickName = tmpObject.optString("nickname");
                    roomInfo.avatar = tmpObject.optString("avatar");
                    roomList.add(roomInfo);
                }
            }
            room.setRooms(roomList);
        }
        return room;
    }

    public long getCloseTime() {
        return closeTime;
    }

    public int getId() {
        return id;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public List<RoomListInfo> getRooms() {
        return rooms;
    }

    public String getTitle() {
        return title;
    }

    public void setCloseTime(long closeTime) {
        this.closeTime = closeTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    public void setRooms(List<RoomListInfo> rooms) {
        this.rooms = rooms;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
