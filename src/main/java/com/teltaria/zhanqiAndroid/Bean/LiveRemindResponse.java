package com.teltaria.zhanqiAndroid.Bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The followed anchors of the live-reminder list: each one's room, live state and whether its
 * reminder is on.
 */
public class LiveRemindResponse {

    public static class LiveRemindItem {
        public String roomId;
        public int gameId;
        public int type;
        public String avatar;
        public String nickname;
        public int status;
        public int gender;
        public int followCount;
        public int remindState;
    }

    /** One item per entry of list; a null list gives none. */
    public List<LiveRemindItem> parseItems(JSONArray list) {
        List<LiveRemindItem> items = new ArrayList<>();
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject obj = list.optJSONObject(i);
            LiveRemindItem item = new LiveRemindItem();
            item.roomId = obj.optString("roomId");
            item.gameId = obj.optInt("gameId");
            item.type = obj.optInt("type");
            item.avatar = obj.optString("avatar");
            item.nickname = obj.optString("nickname");
            item.status = obj.optInt("status");
            item.gender = obj.optInt("gender");
            item.followCount = obj.optInt("follows");
            item.remindState = obj.optInt("notify");
            items.add(item);
        }
        return items;
    }
}
