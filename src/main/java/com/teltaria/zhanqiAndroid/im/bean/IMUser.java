/*
 * A serializable holder for the data used to log an IM user in and to show their profile. fromJSON
 * fills the fields from a server JSON object in one call, and the accessors then read or overwrite
 * single fields.
 */
package com.teltaria.zhanqiAndroid.im.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 用户信息，主要用于登录IM服务器
 */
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
     * Overwrites all eight fields on every call, so no earlier value survives. Because it uses
     * org.json's opt accessors, a missing key yields "" for a string and 0 for an int instead of
     * throwing; for example, {"userid":"42"} leaves nickName "" and plevel 0. Some keys differ
     * from the field names: "nick" feeds nickName and "icon_url" feeds avatar.
     */
    public void fromJSON(@NonNull JSONObject jsonObject) {
        userId = jsonObject.optString("userid");
        password = jsonObject.optString("password");
        nickName = jsonObject.optString("nick");
        avatar = jsonObject.optString("icon_url");
        plevel = jsonObject.optInt("plevel");
        slevel = jsonObject.optInt("slevel");
        spos = jsonObject.optInt("spos");
        time = jsonObject.optString("time");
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
