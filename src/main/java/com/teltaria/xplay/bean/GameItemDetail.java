package com.teltaria.xplay.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One skill item of a player as shown on its detail page (xplay/skill/info): the player, the price, the voice sample and the hours the player takes orders.
 */
public class GameItemDetail implements Serializable {

    @SerializedName("uid")
    private int uid;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("avatar")
    private String avatarUrl;

    @SerializedName("cover")
    private String coverUrl;

    @SerializedName("gender")
    private int gender;

    @SerializedName("gameName")
    private String gameName;

    @SerializedName("gameRank")
    private String gameRank;

    @SerializedName("skillDesc")
    private String skillDesc;

    @SerializedName("price")
    private int price;

    @SerializedName("unit")
    private String priceUnit;

    @SerializedName("discount")
    private float discount;

    @SerializedName("orderCount")
    private int orderCount;

    @SerializedName("voiceUrl")
    private String voiceUrl;

    @SerializedName("voiceDuration")
    private int voiceDuration;

    @SerializedName("startTime")
    private long startTime;

    @SerializedName("endTime")
    private long endTime;

    @SerializedName("lastActiveTime")
    private long lastActiveTime;

    @SerializedName("lastActiveText")
    private String lastActiveText;

    @SerializedName("available")
    private boolean available;

    @SerializedName("live")
    private boolean live;

    @SerializedName("roomId")
    private int roomId;

    public int getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getGender() {
        return gender;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameRank() {
        return gameRank;
    }

    public String getSkillDesc() {
        return skillDesc;
    }

    public int getPrice() {
        return price;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public float getDiscount() {
        return discount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public int getVoiceDuration() {
        return voiceDuration;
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

    public boolean isAvailable() {
        return available;
    }

    public boolean isLive() {
        return live;
    }

    public int getRoomId() {
        return roomId;
    }
}
