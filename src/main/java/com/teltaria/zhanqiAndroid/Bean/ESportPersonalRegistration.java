/*
 * Describes one person's registration for a match. It inherits the member fields of ESportMember,
 * including avatar from "logo" and isLeader from "leader", and adds the match id and name,
 * banners, award, review status and rejection reason. Gson fills the public fields, and the
 * accessors only read or write them.
 */
package com.teltaria.zhanqiAndroid.Bean;

import com.google.gson.annotations.SerializedName;

public class ESportPersonalRegistration extends ESportMember {
    public String appBanner;
    /**
     * The JSON key "awardType" fills this field, so the wire name differs from the getter and
     * setter names.
     */
    @SerializedName("awardType")
    public String award;
    public String banner;// 比赛横幅海报
    public int matchId;// 比赛ID
    public String matchName;// 比赛名称
    public String reason;// 审核失败原因
    public int status;// 报名状态

    public String getAppBanner() {
        return appBanner;
    }

    public String getAward() {
        return award;
    }

    public String getBanner() {
        return banner;
    }

    public int getMatchId() {
        return matchId;
    }

    public String getMatchName() {
        return matchName;
    }

    public String getReason() {
        return reason;
    }

    public int getStatus() {
        return status;
    }

    public void setAppBanner(String appBanner) {
        this.appBanner = appBanner;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
