/*
 * Holds one chat user's account and profile fields. They are filled either one by one through
 * setters or all at once from a JSON object by fromJSON. Being Serializable, an instance can be
 * passed or stored whole.
 */
package com.teltaria.framework.im.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

import org.json.JSONObject;

public class IMUser implements Serializable {
    private String userId;
    private String password;
    private String nickName;
    private String avatar;
    private int plevel;
    private int slevel;
    private int spos;
    private String time;

    /**
     * Every field is overwritten, even when its key is absent: optString then gives an empty
     * string and optInt gives 0, so {"nick":"a"} leaves userId empty and plevel 0. Keys differ
     * from field names: userid, nick and icon_url.
     */
    public void fromJSON(@NonNull JSONObject json) {
        userId = json.optString("userid");
        password = json.optString("password");
        nickName = json.optString("nick");
        avatar = json.optString("icon_url");
        plevel = json.optInt("plevel");
        slevel = json.optInt("slevel");
        spos = json.optInt("spos");
        time = json.optString("time");
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getPlevel() {
        return plevel;
    }

    public void setPlevel(int plevel) {
        this.plevel = plevel;
    }

    public int getSlevel() {
        return slevel;
    }

    public void setSlevel(int slevel) {
        this.slevel = slevel;
    }

    public int getSpos() {
        return spos;
    }

    public void setSpos(int spos) {
        this.spos = spos;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
