package com.teltaria.xplay.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Another player's centre page (xplay/player/center/{uid}): profile, order hours, live state and skills.
 */
public class OtherPlayerCenter implements Serializable {

    @SerializedName("uid")
    private int uid;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("coverUrl")
    private String cover;

    @SerializedName("saying")
    private String introduce;

    @SerializedName("fansCnt")
    private int fansNum;

    @SerializedName("gender")
    private int iconType;

    @SerializedName("roomId")
    private int roomId;

    @SerializedName("startTime")
    private long startTime;

    @SerializedName("endTime")
    private long endTime;

    @SerializedName("lastActiveTime")
    private long lastActiveTime;

    @SerializedName("lastActiveText")
    private String lastActiveText;

    @SerializedName("acceptingOrder")
    private boolean acceptingOrder;

    @SerializedName("living")
    private boolean living;

    @SerializedName("skill")
    private List<UserSkillItemData> skills;

    public int getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCover() {
        return cover;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getIconType() {
        return iconType;
    }

    public int getRoomId() {
        return roomId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getLastActiveTime() {
        return lastActiveTime;
    }

    public String getLastActiveText() {
        return lastActiveText;
    }

    public boolean isAcceptingOrder() {
        return acceptingOrder;
    }

    public boolean isLiving() {
        return living;
    }

    public List<UserSkillItemData> getSkills() {
        return skills;
    }
}
