package com.teltaria.zhanqiAndroid.Bean;

import com.google.gson.annotations.SerializedName;

/**
 * 电竞竞猜--可竞猜的游戏
 */
public class EsportGuessGameData {

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
