package com.teltaria.zhanqiAndroid.Bean;

import java.util.List;

import org.json.JSONObject;

/**
 * The amazing-gamer rank answer of AmazingGamerRankActivity: its "dayrank" list, one room entry
 * per ranked anchor.
 */
public class AmazingRankResponse {
    public List<RoomListInfo> parseRanks(JSONObject data) {
        return new LiveRoomList().getSearchListInfo(data.optJSONArray("dayrank"));
    }
}
