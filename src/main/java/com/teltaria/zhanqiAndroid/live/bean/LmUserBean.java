/*
 * Serializable holder of one user's attributes, exposed only through getters because the fields
 * are private and have no setters. Several getters return differently named fields: getGuard
 * returns gu, getLevel returns fl and getsLevel returns sl.
 */
package com.teltaria.zhanqiAndroid.live.bean;

import java.io.Serializable;

public class LmUserBean implements Serializable {
    private String nickname;
    private int channelid;
    private int userid;
    private int status;
    private int permission;
    private int gu;
    private int fl;
    private int sl;
    private int vlevel;

    public int getChannelId() {
        return channelid;
    }

    public int getGuard() {
        return gu;
    }

    public int getLevel() {
        return fl;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPermission() {
        return permission;
    }

    public int getStatus() {
        return status;
    }

    public int getUserId() {
        return userid;
    }

    public int getsLevel() {
        return sl;
    }

    public int getVLevel() {
        return vlevel;
    }
}
