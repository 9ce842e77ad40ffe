/*
 * Describes one home-page match for Gson; each field's SerializedName equals its own name. The
 * class is Serializable, so whole objects can be passed or stored. Name, mode, catalog, startTime
 * and id start with defaults. Gson builds the object through the implicit no-arg constructor, so
 * those defaults survive whenever a key is absent from the JSON. Every other member is a plain
 * getter or setter over a public field.
 */
package com.teltaria.zhanqiAndroid.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeMatchData implements Serializable {
    @SerializedName("name")
    public String name = "OW战旗杯";
    @SerializedName("mode")
    public int mode = 1;
    @SerializedName("catalog")
    public String catalog = "BO3";
    @SerializedName("player1Logo")
    public String player1Logo;
    @SerializedName("player1Name")
    public String player1Name;
    /**
     * Scores are plain ints that default to 0, so an absent score reads as 0 rather than as
     * unknown.
     */
    @SerializedName("player1Score")
    public int player1Score;
    @SerializedName("player2Logo")
    public String player2Logo;
    @SerializedName("player2Name")
    public String player2Name;
    @SerializedName("player2Score")
    public int player2Score;
    @SerializedName("roomId")
    public int roomId;
    /**
     * Kept as text in year-month-day hour:minute:second form, as the default shows. Nothing here
     * parses it, so a caller converting it to a time must use that layout.
     */
    @SerializedName("startTime")
    public String startTime = "2019-04-12 17:00:00";
    @SerializedName("scheduleId")
    public int scheduleId;
    @SerializedName("id")
    public int id = 1;
    @SerializedName("number")
    public int number;
    @SerializedName("status")
    public int status;


    /**
     * Constants for mode values; the default mode of 1 equals MODE_PK. They are not static, so
     * each object carries its own copies and they must be read through an instance.
     */
    public final int MODE_PK = 1;
    public final int MODE_FREE = 2;


    public String getCatalog() {
        return catalog;
    }

    public int getId() {
        return id;
    }

    public int getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public String getPlayer1Logo() {
        return player1Logo;
    }

    public String getPlayer1Name() {
        return player1Name;
    }

    public int getPlayer1Score() {
        return player1Score;
    }

    public String getPlayer2Logo() {
        return player2Logo;
    }

    public String getPlayer2Name() {
        return player2Name;
    }

    public int getPlayer2Score() {
        return player2Score;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getScheduleId() {
        return scheduleId;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPlayer1Logo(String player1Logo) {
        this.player1Logo = player1Logo;
    }

    public void setPlayer1Name(String player1Name) {
        this.player1Name = player1Name;
    }

    public void setPlayer1Score(int player1Score) {
        this.player1Score = player1Score;
    }

    public void setPlayer2Logo(String player2Logo) {
        this.player2Logo = player2Logo;
    }

    public void setPlayer2Name(String player2Name) {
        this.player2Name = player2Name;
    }

    public void setPlayer2Score(int player2Score) {
        this.player2Score = player2Score;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
