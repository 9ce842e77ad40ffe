/*
 * Holds one Car record as plain fields with accessors, for name-based mapping by Gson. Three
 * fields carry @SerializedName so that their lower-case JSON keys map onto camel-case Java names.
 * No value is computed or checked: each getter returns its stored field and each setter overwrites
 * it. Fields that are never set keep Java defaults, which is 0 for the numbers and null for the
 * strings.
 */
package com.teltaria.zhanqiAndroid.Bean;

import com.google.gson.annotations.SerializedName;

public class Car {
    private int id;
    private String games;
    private String rooms;
    private int type;
    private String name;
    private String animate;
    private String image;
    private String nameColor;
    private String actionColor;
    private String inaction;
    private String link;
    private String dateline;

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getInaction() {
        return inaction;
    }

    public String getGames() {
        return games;
    }

    public void setGames(String games) {
        this.games = games;
    }
    public void setInaction(String inaction) {
        this.inaction = inaction;
    }

    public String getRooms() {
        return rooms;
    }

    public void setRooms(String rooms) {
        this.rooms = rooms;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Filled from the JSON key "buylimit". Without the annotation, Gson would look for "buyLimit"
     * and leave this field 0.
     */
    @SerializedName("buylimit")
    private int buyLimit;
    private int cid;
    private int price;
    private int duration;
    private int enable;
    /**
     * Read from "endtime" and kept as a long. It is the only 64-bit number in the class, so values
     * beyond the int range survive. This class does not fix the unit.
     */
    @SerializedName("endtime")
    private long endTime;
    private int frame;
    /**
     * Read from "roomid" as an int, while games and rooms above are kept as strings.
     */
    @SerializedName("roomid")
    private int roomId;
    private int second;
    private int show;
    private int transfer;
    private int uid;
    private int using;
    private int day;
    /**
     * discount is a String while price is an int, so any arithmetic on the discount requires the
     * caller to parse it first.
     */
    private String discount;

    public String getNameColor() {
        return nameColor;
    }

    public String getActionColor() {
        return actionColor;
    }

    public void setNameColor(String nameColor) {
        this.nameColor = nameColor;
    }

    public void setActionColor(String actionColor) {
        this.actionColor = actionColor;
    }
    public int getBuyLimit() {
        return buyLimit;
    }

    public void setBuyLimit(int buyLimit) {
        this.buyLimit = buyLimit;
    }
    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getAnimate() {
        return animate;
    }

    public void setAnimate(String animate) {
        this.animate = animate;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUsing() {
        return using;
    }

    public void setUsing(int using) {
        this.using = using;
    }

    public int getTransfer() {
        return transfer;
    }

    public void setTransfer(int transfer) {
        this.transfer = transfer;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getFrame() {
        return frame;
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getName() {

        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
