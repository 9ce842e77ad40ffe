package com.teltaria.zhanqiAndroid.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 电竞竞猜--一个游戏下的竞猜比赛
 */
public class EsportGuessMatchData {

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("dateline")
    public String dateline;
    /**
     * Whether the match has begun; guessing opens only then.
     */
    @SerializedName("isStart")
    public boolean isStart;
    @SerializedName("externalUrl")
    public String externalUrl;
    @SerializedName("teams")
    public List<Team> teams;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDateline() {
        return dateline;
    }

    public boolean isStart() {
        return isStart;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public List<Team> getTeams() {
        return teams;
    }

    public static class Team {

        @SerializedName("id")
        public int id;
        @SerializedName("logo")
        public String logo;
        @SerializedName("teamName")
        public String teamName;

        public int getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getTeamName() {
            return teamName;
        }
    }
}
