/*
 * Describes one fan medal item with its icons, the game and room ids it applies to, and a start
 * and end time kept as strings. Besides plain accessors it offers two checks: isAllSite reads the
 * integer flag, and isCurTimeLegality hands the time window to DateTimeUtil.
 */
package com.teltaria.zhanqiAndroid.Bean;

import app.util3.DateTimeUtil;

public class FansMedalItemBean {
    /**
     * Integer flag rather than boolean; only isAllSite interprets it.
     */
    public int allSite;
    public String appIcon;
    public String endTime;
    /**
     * The ids are kept as single strings, and nothing here splits them into separate values.
     */
    public String gameFids;
    public String gameSids;
    public String id;
    public String pcIcon;
    public String roomIds;
    public String startTime;

    public int getAllSite() {
        return allSite;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getGameFids() {
        return gameFids;
    }

    public String getGameSids() {
        return gameSids;
    }

    public String getId() {
        return id;
    }

    public String getPcIcon() {
        return pcIcon;
    }

    public String getRoomIds() {
        return roomIds;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setAllSite(int allSite) {
        this.allSite = allSite;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGameFids(String gameFids) {
        this.gameFids = gameFids;
    }

    public void setGameSids(String gameSids) {
        this.gameSids = gameSids;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPcIcon(String pcIcon) {
        this.pcIcon = pcIcon;
    }

    public void setRoomIds(String roomIds) {
        this.roomIds = roomIds;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Only the exact value 1 counts as true; 0, 2 or any other value gives false.
     */
    public boolean isAllSite() {
        return this.allSite == 1;
    }
    /*
      * @desc 当前时间合法性判断
      */
    public boolean isCurTimeLegality() {
        // Both bounds are passed on unchanged as strings, so parsing, handling of null or empty
        // values and whether the ends are inclusive all depend on
        // DateTimeUtil.isWithinTimestampRange.
        return DateTimeUtil.isWithinTimestampRange(startTime, endTime);
    }

}
