/*
 * Wraps a game category response: a count plus the list of GameCategory entries, both read-only
 * through getters.
 */
package com.teltaria.zhanqiAndroid.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameCategoryInfo {

    @SerializedName("cnt")
    public int cnt;
    @SerializedName("list")
    public List<GameCategory> list;


    public int getCnt() {
        return cnt;
    }


    public List<GameCategory> getList() {
        return list;
    }
}
