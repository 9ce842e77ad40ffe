package com.teltaria.zhanqiAndroid.Bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The games recommended on the older home page, in the order given. */
public class GameRecommendBean {

    public class GameRecommendItem {
        public int gameId;
        public String title;
    }

    public List<GameRecommendItem> parse(JSONArray games) {
        List<GameRecommendItem> items = new ArrayList<GameRecommendItem>();
        for (int i = 0; i < games.length(); i++) {
            JSONObject game = games.optJSONObject(i);
            GameRecommendItem item = new GameRecommendItem();
            item.gameId = game.optInt("id");
            item.title = game.optString("name");
            items.add(item);
        }
        return items;
    }
}
