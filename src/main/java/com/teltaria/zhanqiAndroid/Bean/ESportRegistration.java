/*
 * Represents one match entry in a registration listing, as Gson fills it from JSON keys that often
 * differ from the field names, such as "applyStatus", "applyPeople", "name" and "number". It keeps
 * the registration status and the match status as two separate ints, along with the current and
 * total entrant counts. The accessors only read and write the public fields.
 */
package com.teltaria.zhanqiAndroid.Bean;

import com.google.gson.annotations.SerializedName;

public class ESportRegistration {
    @SerializedName("gameIcon")
    public String gameIcon;
    @SerializedName("groupId")
    public int groupId;
    /**
     * Distinct from the status field below: this one holds the registration state, and status
     * holds the state of the match itself.
     */
    @SerializedName("applyStatus")
    public int matchApplyStatus;// 报名状态
    /**
     * Current number of entrants, read from "applyPeople"; together with matchTotalNum it gives a
     * count such as 12 out of 16.
     */
    @SerializedName("applyPeople")
    public int matchCurNum;
    @SerializedName("matchId")
    public int matchId;
    @SerializedName("name")
    public String matchName;
    @SerializedName("number")
    public int matchTotalNum; // 赛事总队伍数
    @SerializedName("matchType")
    public int matchType;
    /**
     * Read from "memberId" and stored apart from groupId; nothing here links the two.
     */
    @SerializedName("memberId")
    public int memberId;
    @SerializedName("status")
    public int status;// 比赛状态

    public String getGameIcon() {
        return gameIcon;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getMatchApplyStatus() {
        return matchApplyStatus;
    }

    public int getMatchCurNum() {
        return matchCurNum;
    }

    public int getMatchId() {
        return matchId;
    }

    public String getMatchName() {
        return matchName;
    }

    public int getMatchTotalNum() {
        return matchTotalNum;
    }

    public int getMatchType() {
        return matchType;
    }

    public int getMemberId() {
        return memberId;
    }

    public int getStatus() {
        return status;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setMatchApplyStatus(int matchApplyStatus) {
        this.matchApplyStatus = matchApplyStatus;
    }

    public void setMatchCurNum(int matchCurNum) {
        this.matchCurNum = matchCurNum;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    public void setMatchTotalNum(int matchTotalNum) {
        this.matchTotalNum = matchTotalNum;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
