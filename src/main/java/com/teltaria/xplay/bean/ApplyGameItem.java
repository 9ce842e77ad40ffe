package com.teltaria.xplay.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A game a user can apply to play as a player (xplay/apply/game.json), with the state of the user's application for it and the reason when refused.
 */
public class ApplyGameItem implements Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("cover")
    private String cover;

    @SerializedName("status")
    private int status;

    @SerializedName("error")
    private String error;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public int getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }
}
