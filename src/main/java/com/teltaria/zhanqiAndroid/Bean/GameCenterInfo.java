/*
 * Converts a JSON array of game entries into GameInfos objects, copying id, title, description,
 * package name, icon, download count, download URL and client code from each element, and keeps
 * only entries whose client value is not 1. Results accumulate in the instance's public gameInfos
 * list. A second getGameList call on the same object therefore appends after the first batch and
 * returns that same list.
 */
package com.teltaria.zhanqiAndroid.Bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class GameCenterInfo {
    public List<GameInfos> gameInfos = new ArrayList<>();
    /**
     * A non-object element makes optJSONObject return null and the next call throw; the catch then
     * ends the loop quietly, returning only entries added before it.
     */
    public List<GameInfos> getGameList(JSONArray jsonArray) {
        try {
            for (int k = 0; k < jsonArray.length(); k++) {
                GameInfos gameInfo = new GameInfos();
                gameInfo.id = jsonArray.optJSONObject(k).optInt("id");
                gameInfo.title = jsonArray.optJSONObject(k).optString("title");
                gameInfo.description = jsonArray.optJSONObject(k).optString("description");
                gameInfo.pkgName = jsonArray.optJSONObject(k).optString("pkgName");
                gameInfo.icon = jsonArray.optJSONObject(k).optString("icon");
                gameInfo.downloads = jsonArray.optJSONObject(k).optInt("downloads");
                gameInfo.androidUrl = jsonArray.optJSONObject(k).optString("androidUrl");
                gameInfo.client = jsonArray.optJSONObject(k).optInt("client");
                // entries with client 1 are skipped
                if (gameInfo.client != 1) {
                    gameInfos.add(gameInfo);
                }
            }
        }catch (Exception e) {

        }
        return gameInfos;
    }
    /**
     * getGameList never sets descPic, size or detailDesc, so they stay null or 0.
     */
    public class GameInfos {
        public int id;
        public String title;
        public String description;
        public String descPic;
        public int size;
        public String detailDesc;
        public String pkgName;
        public String icon;
        public String androidUrl;
        public int downloads;
        public int client;
    }
}
