/*
 * Holds a coupon as Gson reads it from JSON. Start and end times are stored in seconds, and their
 * getters report them in milliseconds. isEnabled combines the isEnable flag with isExpired.
 * isExpired compares the end time with the device clock on every call, so the same object can
 * switch from enabled to disabled while it is held.
 */
package com.teltaria.xplay.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Coupon implements Serializable {
    public static final int NONE_ID = 0;

    /**
     * 可用金额
     */
    @SerializedName("appendValue")
    private int availableAmount;
    /**
     * 条件
     */
    @SerializedName("condition")
    private String condition;

    /**
     * 优惠券可用时间截止
     */
    @SerializedName("endTime")
    private long expiredTime;

    /**
     * 优惠券ID
     */
    @SerializedName("id")
    private int id;

    /**
     * isEnabled treats only 1 as enabled. Zero, a missing key or any other value counts as
     * disabled.
     */
    @SerializedName("isEnable")
    private int enabled;

    /**
     * 优惠券名称
     */
    @SerializedName("name")
    private String name;

    //优惠券可用时间开始
    @SerializedName("startTime")
    private long startTime;

    /**
     * 优惠券类型
     */
    @SerializedName("type")
    private int type;

    /**
     * 跳转到哪个页面使用
     */
    @SerializedName("url")
    private String useJumpUrl;

    /**
     * 适用范围
     */
    @SerializedName("range")
    private String useRange;

    /**
     * 面额
     */
    @SerializedName("value")
    private int value;

    public int getAvailableAmount() {
        return availableAmount;
    }

    public String getCondition() {
        return condition;
    }

    /**
     * Multiplies the stored seconds by 1000, so an endTime of 1700 seconds is returned as
     * 1,700,000 ms.
     */
    public long getExpiredTime() {
        return expiredTime*1000L;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Uses the same seconds-to-milliseconds scaling as getExpiredTime.
     */
    public long getStartTime() {
        return startTime*1000L;
    }

    public int getType() {
        return type;
    }

    public String getUseJumpUrl() {
        return useJumpUrl;
    }

    public String getUseRange() {
        return useRange;
    }

    public int getValue() {
        return value;
    }

    /**
     * True only when the flag is 1 and the end time has not been reached. For example, a flag of 1
     * with an end time one hour ago gives false.
     */
    public boolean isEnabled() {
        return enabled == 1 && !isExpired();
    }

    /**
     * Counts as expired from the exact end millisecond onward. With no endTime (0), any current
     * clock value makes it expired.
     */
    public boolean isExpired() {
        return System.currentTimeMillis() - expiredTime*1000L >= 0;
    }

    public void setAvailableAmount(int availableAmount) {
        this.availableAmount = availableAmount;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    /**
     * Takes seconds, the unit of the JSON field, because getExpiredTime and isExpired scale by
     * 1000 themselves.
     */
    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Takes seconds, since getStartTime scales by 1000.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUseJumpUrl(String useJumpUrl) {
        this.useJumpUrl = useJumpUrl;
    }

    public void setUseRange(String useRange) {
        this.useRange = useRange;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
