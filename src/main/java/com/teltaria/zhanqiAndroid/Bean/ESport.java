/*
 * Holds one event record as read from JSON, with getters and setters that only copy fields. Four
 * fields take JSON keys that differ from their Java names, and the rest map by their own names.
 * Time fields stay as the raw Strings received, while counts and codes are ints.
 */
package com.teltaria.zhanqiAndroid.Bean;

import com.google.gson.annotations.SerializedName;

public class ESport {

    /**
     * applyStatus has no annotation, so it maps by its own name, as do the other unannotated
     * fields.
     */
    public int applyStatus;

    /**
     * Filled from the JSON key "applyPeople"; nothing here keeps curNum at or below totalNum.
     */
    @SerializedName("applyPeople")
    public int curNum;

    /**
     * Filled from JSON "number". Any remaining count must be worked out by the caller, for example
     * 16 - 12 = 4.
     */
    @SerializedName("number")
    public int totalNum;

    public int id;

    public int gameId;

    public String gameName;

    public int mode;

    public int type;

    public String banner;

    public String name;

    /**
     * The award arrives under "awardType" and is kept as text, not as a numeric code.
     */
    @SerializedName("awardType")
    public String award;

    /**
     * status holds the JSON "eventSchedule" value, while getStatus and setStatus use the Java
     * name.
     */
    @SerializedName("eventSchedule")
    public int status;

    /**
     * The four time fields stay as the Strings received, so comparing them as dates needs parsing
     * by the caller.
     */
    public String applyStartTime;

    public String applyEndTime;

    public String appBanner;

    public String startTime;

    public String endTime;

    public String getAppBanner() {
        return appBanner;
    }

    public String getApplyEndTime() {
        return applyEndTime;
    }

    public String getApplyStartTime() {
        return applyStartTime;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public String getAward() {
        return award;
    }

    public String getBanner() {
        return banner;
    }

    public int getCurNum() {
        return curNum;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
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

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getType() {
        return type;
    }

    public void setAppBanner(String appBanner) {
        this.appBanner = appBanner;
    }

    public void setApplyEndTime(String applyEndTime) {
        this.applyEndTime = applyEndTime;
    }

    public void setApplyStartTime(String applyStartTime) {
        this.applyStartTime = applyStartTime;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setCurNum(int curNum) {
        this.curNum = curNum;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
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

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setType(int type) {
        this.type = type;
    }
}
