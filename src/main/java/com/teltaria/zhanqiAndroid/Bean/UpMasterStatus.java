/*
 * Carries a user's UP master status and the requirements for it, read by Gson: real-name
 * certification, fan count, bound mobile number and video count. Each requirement is an int flag
 * paired with an is method that treats exactly 1 as true, so 0, 2 or -1 all read as false.
 * fansCount is the one raw number.
 */
package com.teltaria.zhanqiAndroid.Bean;

import com.google.gson.annotations.SerializedName;

public class UpMasterStatus {

    @SerializedName("certCondition")
    private int certCondition; // 是否是通过实名认证用户
    @SerializedName("fansCondition")
    private int fansCondition; // 是否达到粉丝数条件
    /**
     * Not compared with any threshold here; whether the fan requirement is met comes only from
     * fansCondition.
     */
    @SerializedName("fansCount")
    private int fansCount; // 粉丝数量
    @SerializedName("mobileCondition")
    private int mobileCondition; // 是否绑定了手机号
    /**
     * Gson matches the key "isUpmaster" rather than the field name, so renaming the field keeps
     * parsing intact but changing the string breaks it.
     */
    @SerializedName("isUpmaster")
    private int upMasterStatus; // 是否是UP主
    @SerializedName("videoCondition")
    private int videoCondition; // 视频数量是否达到要求

    public int getCertCondition() {
        return certCondition;
    }

    public int getFansCondition() {
        return fansCondition;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getMobileCondition() {
        return mobileCondition;
    }

    public int getUpMasterStatus() {
        return upMasterStatus;
    }

    public int getVideoCondition() {
        return videoCondition;
    }

    public boolean isCerted() {
        return certCondition == 1;
    }

    public boolean isFanCountAchieved() {
        return fansCondition == 1;
    }

    public boolean isMobileBinded() {
        return mobileCondition == 1;
    }

    public boolean isUpMaster() {
        return upMasterStatus == 1;
    }

    public boolean isVideoCountAchieved() {
        return videoCondition == 1;
    }

    public void setCertCondition(int certCondition) {
        this.certCondition = certCondition;
    }

    public void setFansCondition(int fansCondition) {
        this.fansCondition = fansCondition;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setMobileCondition(int mobileCondition) {
        this.mobileCondition = mobileCondition;
    }

    public void setUpMasterStatus(int upMasterStatus) {
        this.upMasterStatus = upMasterStatus;
    }

    public void setVideoCondition(int videoCondition) {
        this.videoCondition = videoCondition;
    }
}
