/*
 * Describes one gift as parsed by Gson, mapping each JSON key named in SerializedName onto a
 * private field. There are no setters, so values change after parsing only by reflection. Most
 * fields stay Strings; price, sound, luck, ward and fans are ints, and three boolean helpers read
 * luck, ward and fans as flags.
 */
package com.teltaria.zhanqiAndroid.prirotix.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PrirotixGiftInfo {

    @SerializedName("id")
    private String id;
    @SerializedName("type")
    private String type;
    @SerializedName("name")
    private String name;
    /**
     * int, so a missing key leaves 0, while a value Gson cannot read as a number makes parsing
     * fail rather than defaulting.
     */
    @SerializedName("price")
    private int price;
    @SerializedName("rate")
    private String rate;
    @SerializedName("sound")
    private int sound;
    @SerializedName("luck")
    private int luck;
    @SerializedName("active")
    private String active;
    @SerializedName("star")
    private String star;
    @SerializedName("combo")
    private String combo;
    @SerializedName("pack")
    private String pack;
    @SerializedName("filename")
    private String filename;
    @SerializedName("icon")
    private String icon;
    @SerializedName("intro")
    private String intro;
    @SerializedName("ward")
    private int ward;
    @SerializedName("fans")
    private int fans;
    @SerializedName("extra_type")
    private String extraType;
    @SerializedName("paint")
    private String paint;
    /**
     * Returned by reference; null when the key is absent, so check before iterating.
     */
    @SerializedName("send_number")
    private List<Integer> sendNumber;

    public String getActive() {
        return active;
    }

    public String getCombo() {
        return combo;
    }

    public String getExtraType() {
        return extraType;
    }

    public int getFans() {
        return fans;
    }

    public String getFilename() {
        return filename;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public int getLuck() {
        return luck;
    }

    public String getName() {
        return name;
    }

    public String getPack() {
        return pack;
    }

    public String getPaint() {
        return paint;
    }

    public int getPrice() {
        return price;
    }

    public String getRate() {
        return rate;
    }

    public List<Integer> getSendNumber() {
        return sendNumber;
    }

    public int getSound() {
        return sound;
    }

    public String getStar() {
        return star;
    }

    public String getType() {
        return type;
    }

    public int getWard() {
        return ward;
    }

    /**
     * True only for exactly 1: fans of 0 (also the default), 2 or -1 all give false. isLuck and
     * isWard follow the same rule.
     */
    public boolean isFans() {
        return fans == 1;
    }

    public boolean isLuck() {
        return luck == 1;
    }

    public boolean isWard() {
        return ward == 1;
    }
}
