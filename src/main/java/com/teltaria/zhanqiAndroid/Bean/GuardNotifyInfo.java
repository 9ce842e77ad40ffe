/*
 * Holds one guard notification as a mutable record: eight private fields, each exposed through a
 * matching getter and setter that store and return the value unchanged, with no validation or
 * derived data. Until a setter runs, the int fields read as zero and the String fields as null, so
 * callers reading a partly filled object get those defaults.
 */
package com.teltaria.zhanqiAndroid.Bean;

public class GuardNotifyInfo {
    private int showType;
    private String anchorName;
    private String fansName;
    private int guardLevel;
    private String anchorAvator;
    /**
     * Any int is accepted, including zero or negative values; nothing here checks that it names a
     * real room.
     */
    private int roomId;
    private String content;
    private int verscr;

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public String getFansName() {
        return fansName;
    }

    public void setFansName(String fansName) {
        this.fansName = fansName;
    }

    public int getGuardLevel() {
        return guardLevel;
    }

    public void setGuardLevel(int guardLevel) {
        this.guardLevel = guardLevel;
    }

    public String getAnchorAvator() {
        return anchorAvator;
    }

    public void setAnchorAvator(String anchorAvator) {
        this.anchorAvator = anchorAvator;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getVerscr() {
        return verscr;
    }

    public void setVerscr(int verscr) {
        this.verscr = verscr;
    }
}
