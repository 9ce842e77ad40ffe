/*
 * Serializable, read-only record of one link-mic user; with no setters or constructor, its private
 * fields are filled only through deserialization or reflection.
 */
package com.teltaria.zhanqiAndroid.linkMike.bean;

import java.io.Serializable;

public class LmUserBean implements Serializable {

    private int fl;
    private int userid;
    private String nickname;
    private int gu;
    private int sl;
    private int permission;
    private int status;
    private int channelid;

    /**
     * Getters rename fields: getGuard reads gu, getLevel fl, getsLevel sl.
     */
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

    public int getsLevel() {
        return sl;
    }

    public int getStatus() {
        return status;
    }

    public int getUserId() {
        return userid;
    }

    public int getChannelId() {
        return channelid;
    }

}
