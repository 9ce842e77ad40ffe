/*
 * Holds one game category that Gson fills from JSON: id, name, classKey and the category's games
 * as GameInfoBean items taken from the "gamesList" key.
 */
package com.teltaria.zhanqiAndroid.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameListBean {
    @SerializedName("id")
    private int                  id;

    /**
     * When the key is absent, the "" default remains, so getName and getClassKey do not return
     * null; gameList has no default and stays null.
     */
    @SerializedName("name")
    private String               name = "";

    @SerializedName("classKey")
    private String               classKey = "";

    @SerializedName("gamesList")
    private List<GameInfoBean>   gameList;

    public String getClassKey() {
        return classKey;
    }

    public List<GameInfoBean> getGameList() {
        return gameList;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
