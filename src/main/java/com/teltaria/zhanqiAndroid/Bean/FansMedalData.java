package com.teltaria.zhanqiAndroid.Bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's fans medals: each anchor's fans title and level, and the user's intimacy with that
 * anchor against the level's maximum.
 */
public class FansMedalData {

    public static class FansMedal {
        public int level;
        public String title;
        public String userName;
        public int intimacy;
        public int maxIntimacy;
    }

    /** The medals of the answer's list; none where it has no list. */
    public List<FansMedal> parseMedals(JSONObject data) {
        List<FansMedal> medals = new ArrayList<>();
        JSONArray list = data.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            FansMedal medal = new FansMedal();
            medal.level = item.optInt("level");
            medal.title = item.optString("fansTitle");
            medal.userName = item.optString("nickname");
            medal.intimacy = item.optInt("intimacy");
            medal.maxIntimacy = item.optInt("maxIntimacy");
            medals.add(medal);
        }
        return medals;
    }
}
