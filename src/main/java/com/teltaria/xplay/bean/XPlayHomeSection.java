package com.teltaria.xplay.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One section of the xplay home page (topPlayer, hotLive or one of gamesRecommend in xplay/home.json): its game, title, icon and items.
 */
public class XPlayHomeSection implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("icon")
    private String icon;

    @SerializedName("list")
    private List<GameItem> list = new ArrayList<>();

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public List<GameItem> getList() {
        return list;
    }
}
