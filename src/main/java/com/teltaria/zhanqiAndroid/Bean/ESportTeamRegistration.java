/*
 * Holds a team's registration for a match as Gson parses it. It covers the team identity (groupId,
 * groupName, logo, leaderUid), match details, invite code and share url, review status with its
 * rejection reason, and the roster as a list of ESportMember. Only the "awardType" key is renamed,
 * to award; the other fields bind by their own names. Unlike ESportRankAwardData, getMemberList
 * returns the list exactly as stored, so it is null when the JSON has no roster.
 */
package com.teltaria.zhanqiAndroid.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ESportTeamRegistration {
    public String appBanner;
    @SerializedName("awardType")
    public String award;
    public String banner;// 比赛横幅海报
    public String code;// 邀请码
    /**
     * Copied as an int straight from the JSON; nothing here derives it from memberList.
     */
    public int groupCnt;// 队长战队报名情况
    public int groupId;// 战队ID
    /**
     * groupMax and groupMin are plain ints from the JSON; no method here checks memberList's size
     * against them.
     */
    public int groupMax;
    public int groupMin;
    public String groupName;// 战队名称
    /**
     * An int flag like ESportMember.isLeader, but this one binds from a "isLeader" key rather than
     * from "leader".
     */
    public int isLeader;// 是否为队长
    public int leaderUid;// 队长UID
    public String logo;// 队伍logo
    public int matchId;// 比赛ID
    public String matchName;// 比赛名称

    /**
     * Each element is parsed with ESportMember's own key mapping, so a member's "logo" lands in
     * avatar.
     */
    public List<ESportMember> memberList;// 成员信息
    public String reason;// 报名审核失败原因
    public String shareUrl;// 邀请分享url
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

    public String getCode() {
        return code;
    }

    public int getGroupCnt() {
        return groupCnt;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getGroupMax() {
        return groupMax;
    }

    public int getGroupMin() {
        return groupMin;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getIsLeader() {
        return isLeader;
    }

    public int getLeaderUid() {
        return leaderUid;
    }

    public String getLogo() {
        return logo;
    }

    public int getMatchId() {
        return matchId;
    }

    public String getMatchName() {
        return matchName;
    }

    public List<ESportMember> getMemberList() {
        return memberList;
    }

    public String getReason() {
        return reason;
    }

    public String getShareUrl() {
        return shareUrl;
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

    public void setCode(String code) {
        this.code = code;
    }

    public void setGroupCnt(int groupCnt) {
        this.groupCnt = groupCnt;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupMax(int groupMax) {
        this.groupMax = groupMax;
    }

    public void setGroupMin(int groupMin) {
        this.groupMin = groupMin;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setIsLeader(int isLeader) {
        this.isLeader = isLeader;
    }

    public void setLeaderUid(int leaderUid) {
        this.leaderUid = leaderUid;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    public void setMemberList(List<ESportMember> memberList) {
        this.memberList = memberList;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
