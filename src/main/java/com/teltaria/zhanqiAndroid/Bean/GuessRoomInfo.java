/*
 * Holds one chat room's guess entry: room and anchor ids, the anchor's nickname, avatar and url, a
 * game string and a total. Callers fill it through the public fields and setters, or in one step
 * from a JSON object with setGuessRoomDataFromJSON.
 */
package com.teltaria.zhanqiAndroid.Bean;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class GuessRoomInfo {
    /*
    获取聊天室竞猜数量
     */
    public int roomId;
    public int total;

    public int getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(int anchorId) {
        this.anchorId = anchorId;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGame() {
        return game;
    }

    public void setGame(String game) {
        this.game = game;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int anchorId;
    public String avatar;
    public String game;
    public String nickname;
    public String url;


    /**
     * Reads seven keys with opt accessors and stores each through its setter. A missing key gives
     * 0 for an int and an empty string for a string instead of throwing, and every field is
     * overwritten.
     */
    public void setGuessRoomDataFromJSON(@NonNull JSONObject json) {
        setRoomId(json.optInt("roomId"));
        setAnchorId(json.optInt("anchorId"));
        setNickname(json.optString("nickname"));
        setAvatar(json.optString("avatar"));
        setUrl(json.optString("url"));
        setGame(json.optString("game"));
        setTotal(json.optInt("total"));
    }
}
