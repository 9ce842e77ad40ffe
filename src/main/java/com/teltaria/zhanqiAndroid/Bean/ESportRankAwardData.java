/*
 * Models one award tier of a match ranking as Gson parses it, mapping keys such as "number",
 * "content", "rank" and "user" onto differently named fields. The winners sit in a list of
 * AwardUser. The list starts empty, and getAwardUsers swaps a null for a fresh empty list, so
 * callers can iterate the result without a null check. AwardUser describes a single winner, and
 * isTeam reports whether that winner carries a full set of team fields.
 */
package com.teltaria.zhanqiAndroid.Bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ESportRankAwardData {

    /**
     * Read from "number" and kept as a String, so any arithmetic on it needs parsing by the
     * caller.
     */
    @SerializedName("number")
    public String awardCount;

    @SerializedName("content")
    public String awardDesc;

    @SerializedName("awardId")
    public int awardId;

    @SerializedName("awardName")
    public String awardName;

    /**
     * Starts as an empty list, but a JSON null for "user" or a call to setAwardUsers(null) can
     * still leave the field null.
     */
    @SerializedName("user")
    public List<AwardUser> awardUsers = new ArrayList<>();

    @SerializedName("rank")
    public String rankName;

    public String getAwardCount() {
        return awardCount;
    }

    public String getAwardDesc() {
        return awardDesc;
    }

    public int getAwardId() {
        return awardId;
    }

    public String getAwardName() {
        return awardName;
    }

    public List<AwardUser> getAwardUsers() {
        // Stores the new empty list back in the field, so the returned reference is never null and
        // items added through it persist.
        if (awardUsers == null) {
            awardUsers = new ArrayList<>();
        }
        return awardUsers;
    }

    public String getRankName() {
        return rankName;
    }

    public void setAwardCount(String awardCount) {
        this.awardCount = awardCount;
    }

    public void setAwardDesc(String awardDesc) {
        this.awardDesc = awardDesc;
    }

    public void setAwardId(int awardId) {
        this.awardId = awardId;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    /**
     * Accepts null; the next getAwardUsers call then replaces it with an empty list.
     */
    public void setAwardUsers(List<AwardUser> awardUsers) {
        this.awardUsers = awardUsers;
    }

    public void setRankName(String rankName) {
        this.rankName = rankName;
    }

    /**
     * Represents one winner from the "user" array; the JSON keys groupId, groupLogo and groupName
     * fill the team fields.
     */
    public static class AwardUser {

        @SerializedName("avatar")
        public String avatar;

        @SerializedName("content")
        public String awardDesc;

        @SerializedName("nickname")
        public String nickname;

        @SerializedName("groupId")
        public int teamId;

        @SerializedName("groupLogo")
        public String teamLogo;

        @SerializedName("groupName")
        public String teamName;

        @SerializedName("rankName")
        public String rankName;

        @SerializedName("uid")
        public int uid;

        public String getAvatar() {
            return avatar;
        }

        public String getAwardDesc() {
            return awardDesc;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRankName() {
            return rankName;
        }

        public int getTeamId() {
            return teamId;
        }

        public String getTeamLogo() {
            return teamLogo;
        }

        public String getTeamName() {
            return teamName;
        }

        public int getUid() {
            return uid;
        }

        /**
         * Returns true only when all three team fields are set: a non-zero teamId plus a non-empty
         * teamName and teamLogo, with TextUtils.isEmpty treating null as empty. For example,
         * teamId 5 with teamName "A" and teamLogo "" gives false.
         */
        public boolean isTeam(){
            return teamId != 0 && !TextUtils.isEmpty(teamName) && !TextUtils.isEmpty(teamLogo);
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setAwardDesc(String awardDesc) {
            this.awardDesc = awardDesc;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setRankName(String rankName) {
            this.rankName = rankName;
        }

        public void setTeamId(int teamId) {
            this.teamId = teamId;
        }

        public void setTeamLogo(String teamLogo) {
            this.teamLogo = teamLogo;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }

}
