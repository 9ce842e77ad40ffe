/*
 * Holds one task invite record as plain fields, with a getter for each field. Only status has a
 * setter, so the other values can be changed only by code inside this class or by mechanisms that
 * write fields directly, such as Java deserialization. Implements Serializable so an instance can
 * be written out whole with Java serialization.
 */
package com.teltaria.zhanqiAndroid.IxteRen.Bean;

import java.io.Serializable;

public class TaskInviteBean implements Serializable {

    private int id;
    private int anchorId;
    private String name;
    private String nickname;
    /**
     * Both times are kept as raw strings, and no parsing or format check happens here.
     */
    private String addTime;
    private String expireTime;
    private int duration;
    private int giftId;
    private String giftIcon;
    private String giftName;
    private int gold;
    private int uid;
    private int roomId;
    private int status;
    private int progress;
    private int finish;

    public String getAddTime() {
        return addTime;
    }

    public int getAnchorId() {
        return anchorId;
    }

    public int getDuration() {
        return duration;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public int getFinish() {
        return finish;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public int getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGold() {
        return gold;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public int getProgress() {
        return progress;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getStatus() {
        return status;
    }

    public int getUid() {
        return uid;
    }

    /**
     * Status is the only value callers can change after an instance is created.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
