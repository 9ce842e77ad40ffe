/*
 * Builds GameListInfo entries (id, icon, name, url) from the "games" array of a JSON object.
 * Results collect in the instance list, so a second call on the same parser appends to and returns
 * the same list. Any exception is printed, and the entries parsed before it are still returned.
 */
package com.teltaria.zhanqiAndroid.Bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameListInfoParser {
    List<GameListInfo> gameInfos = new ArrayList<>();
    public List<GameListInfo> getGameInfos(JSONObject object){
        try {

            // If "games" is missing or is not an array, optJSONArray gives null and nothing is
            // added.
            JSONArray gameCategoryInfos = object.optJSONArray("games");

            if (gameCategoryInfos != null && !TextUtils.isEmpty(gameCategoryInfos.toString())) {
                for (int i = 0; i < gameCategoryInfos.length(); i++) {
                    GameListInfo gameInfo = new GameListInfo();
                    // Missing fields fall back to 0 or "" through optInt/optString, so one element
                    // never fails because of an absent key.
                    gameInfo.gameId = gameCategoryInfos.getJSONObject(i).optInt("id");
                    gameInfo.gameIcon = gameCategoryInfos.getJSONObject(i).optString("appIcon");
                    gameInfo.gameName = gameCategoryInfos.getJSONObject(i).optString("name");
                    gameInfo.gameUrl = gameCategoryInfos.getJSONObject(i).optString("url");

                    gameInfos.add(gameInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return gameInfos;
    }
}
