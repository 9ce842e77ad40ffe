/*
 * Reads the "games" array of a JSON object into GameListInfo entries (id, "spic" as icon, name)
 * and appends them to this instance's gameInfos list, which it returns.
 */
package com.teltaria.zhanqiAndroid.Bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameInfo {

    public List<GameListInfo> gameInfos = new ArrayList<>();
    /**
     * getJSONObject, getInt and getString throw on a missing element or key, and the catch stops
     * parsing there while keeping earlier entries. If "games" is absent, the returned list is
     * unchanged.
     */
    public List<GameListInfo> getGameInfos(JSONObject jsonObject) {
        try {
            JSONArray jsonArray = jsonObject.optJSONArray("games");
            for (int k = 0; k<jsonArray.length(); k++) {
                GameListInfo gameInfo = new GameListInfo();
                gameInfo.gameId = jsonArray.getJSONObject(k).getInt("id");
                gameInfo.gameIcon = jsonArray.getJSONObject(k).getString("spic");
                gameInfo.gameName = jsonArray.getJSONObject(k).getString("name");
                gameInfos.add(gameInfo);
            }
        }catch (Exception e) {

        }
        return gameInfos;
    }

    public class GameInfos {
        public String gameid;
        public String gamename;
        public String gameimage;
        public boolean couldBeRemoved = false;
        public boolean notRecommendIcon = false;
    }
}
