/*
 * Models a match's prediction data as Gson parses it: match id, name and start time, group labels,
 * teams, and the events that users can pick an option on. getEventsByGroupId filters events by a
 * selector in which 0 means every event and any other value n keeps events whose groupId is n - 1.
 * Event is Serializable and carries its status code, odds and options, with optionIndex -1 until a
 * choice is set. Event.type defaults to 1, the value of TYPE_DATA, and shares its int values with
 * these TYPE_* tags.
 */
package com.teltaria.zhanqiAndroid.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EsportGuessData {
    public static final int TYPE_DATA = 1;
    public static final int TYPE_TIME = 2;
    public static final int TYPE_TITLE = 0;

    @SerializedName("events")
    public List<Event> events;
    /**
     * Group labels as strings; events refer to groups only through their int groupId.
     */
    @SerializedName("group")
    public List<String> group;
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    /**
     * Kept as the raw JSON string, unlike Event.startTime, which is a long.
     */
    @SerializedName("startTime")
    public String startTime;
    @SerializedName("teams")
    public List<Team> teams;

    public List<Event> getEvents() {
        return events;
    }

    /**
     * For groupId 0, returns the stored events list itself, not a copy, and that list is null if
     * events was never set. Otherwise it builds a new list of events whose groupId equals groupId
     * - 1; for example, selector 2 keeps events with groupId 1. A null events list with a non-zero
     * selector throws NullPointerException in the loop.
     */
    public List<Event> getEventsByGroupId(int groupId) {
        if (groupId == 0) {
            return getEvents();
        }
        List<Event> eventList = new ArrayList<>();
        for (Event e : getEvents()) {
            // The minus one keeps selector 0 free to mean all groups, so the first real group is
            // selector 1.
            if (e.getGroupId() == groupId - 1) {
                eventList.add(e);
            }
        }
        return eventList;
    }

    public List<String> getGroup() {
        return group;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStartTime() {
       return startTime;
    }

    public List<Team> getTeams() {
        return teams;
    }

    public void setEvents(List<Event> events) {
        this.events = events;
    }

    public void setGroup(List<String> group) {
        this.group = group;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTeams(List<Team> teams) {
        this.teams = teams;
    }

    /**
     * One event users can choose an option on; being Serializable, Java serialization can write it
     * whole, and every field it declares is a String, a primitive or a List of String.
     */
    public static class Event implements Serializable {

        /**
         * Status codes 1 to 6 compared against status; STATUS_START is 1 and STATUS_NOT_START is
         * 2, so the numeric order does not follow the order of events, and checks must use the
         * named constants rather than comparisons like less-than.
         */
        public static final int STATUS_START = 1;
        public static final int STATUS_NOT_START = 2;
        public static final int STATUS_END = 3;
        public static final int STATUS_SETTLEMENT = 4;
        public static final int STATUS_SETTLEMENT_FINISH = 5;
        public static final int STATUS_CLOSE = 6;

        @SerializedName("dateline")
        public String dateline;
        @SerializedName("eventName")
        public String eventName;
        @SerializedName("groupId")
        public int groupId;
        public String groupName;
        @SerializedName("id")
        public int id;
        @SerializedName("matchId")
        public int matchId;
        /**
         * Both lists hold strings as received, so any numeric use of odds needs parsing.
         */
        @SerializedName("odds")
        public List<String> odds;
        @SerializedName("option")
        public List<String> option;
        /**
         * Defaults to -1, which is outside any list index; it stays -1 when the JSON has no
         * "optionIndex".
         */
        @SerializedName("optionIndex")
        public int optionIndex = -1;
        /**
         * startTime and stopTime are longs taken directly from the JSON, with no unit conversion
         * here.
         */
        @SerializedName("startTime")
        public long startTime;
        @SerializedName("status")
        public int status;
        @SerializedName("stopTime")
        public long stopTime;
        /**
         * Defaults to 1, equal to TYPE_DATA in the enclosing class; setType accepts any int,
         * including TYPE_TITLE 0 and TYPE_TIME 2.
         */
        public int type = 1;

        public String getDateline() {
            return dateline;
        }

        public String getEventName() {
            return eventName;
        }

        public int getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public int getId() {
            return id;
        }

        public int getMatchId() {
            return matchId;
        }

        public List<String> getOdds() {
            return odds;
        }

        public List<String> getOption() {
            return option;
        }

        public int getOptionIndex() {
            return optionIndex;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getStatus() {
            return status;
        }

        public long getStopTime() {
            return stopTime;
        }

        public int getType() {
            return type;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMatchId(int matchId) {
            this.matchId = matchId;
        }

        public void setOdds(List<String> odds) {
            this.odds = odds;
        }

        public void setOption(List<String> option) {
            this.option = option;
        }

        public void setOptionIndex(int optionIndex) {
            this.optionIndex = optionIndex;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStopTime(long stopTime) {
            this.stopTime = stopTime;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Declared as an inner (non-static) class, unlike Event, so code outside Gson needs an
     * EsportGuessData instance to create one.
     */
    public class Team {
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

        public void setId(int id) {
            this.id = id;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }
    }
}
