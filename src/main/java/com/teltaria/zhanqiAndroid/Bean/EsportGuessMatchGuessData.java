/*
 * Holds one esports betting record as the server sends it, mapped field by field through Gson's
 * @SerializedName keys, together with the teams involved as nested Team objects. The class has no
 * logic of its own: each getter and setter reads or writes the public field of the same name, and
 * the fields can also be used directly.
 */
package com.teltaria.zhanqiAndroid.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.json.JSONArray;

/**
 * 电竞竞猜--竞猜比赛的竞猜数据
 */
public class EsportGuessMatchGuessData {

    @SerializedName("betTime")
    public long betTime;
    @SerializedName("eventId")
    public int eventId;
    @SerializedName("eventName")
    public String eventName;
    @SerializedName("id")
    public int id;
    @SerializedName("income")
    public String income;
    @SerializedName("name")
    public String name;
    /**
     * Unlike teams, which becomes typed objects, the choices stay an untyped org.json JSONArray,
     * so callers must read each element and cast it themselves.
     */
    @SerializedName("option")
    public JSONArray option;//选择
    /**
     * Read next to resultOptionIndex: one holds the option the user picked and the other the
     * option recorded as the result, both as positions in option.
     */
    @SerializedName("optionIndex")
    public int  optionIndex; //选择的结果
    @SerializedName("result")
    public String result;
    @SerializedName("resultOptionIndex")
    public int resultOptionIndex;
    @SerializedName("serialNumber")
    public String serialNumber;
    @SerializedName("status")
    public int status;
    /**
     * Null when the payload has no "teams" key, since nothing here sets a default list.
     */
    @SerializedName("teams")
    public List<Team> teams;
    @SerializedName("value")
    public String value;

    public long getBetTime() {
        return betTime;
    }

    public void setBetTime(long betTime) {
        this.betTime = betTime;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public JSONArray getOption() {
        return option;
    }

    public void setOption(JSONArray option) {
        this.option = option;
    }

    public int getOptionIndex() {
        return optionIndex;
    }

    public void setOptionIndex(int optionIndex) {
        this.optionIndex = optionIndex;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getResultOptionIndex() {
        return resultOptionIndex;
    }

    public void setResultOptionIndex(int resultOptionIndex) {
        this.resultOptionIndex = resultOptionIndex;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<Team> getTeams() {
        return teams;
    }

    public void setTeams(List<Team> teams) {
        this.teams = teams;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Team is a non-static inner class, so building one in code needs an enclosing record, as in
     * record.new Team(), and each instance keeps a hidden reference to that record.
     */
    public class Team {

        /**
         * Team's own id, separate from the id field of the enclosing record.
         */
        @SerializedName("id")
        public int id;
        @SerializedName("logo")
        public String logo;
        @SerializedName("teamName")
        public String teamName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }
    }
}
