/*
 * Maps an album's details onto fields through Gson's @SerializedName keys. Several getters
 * reformat the value instead of returning it as stored: the image URL gains ".webp", the play
 * count is formatted, and the update time is cut at its first space. Setters store values
 * unchanged, so each adjustment happens again on every read.
 */
package com.teltaria.zhanqiAndroid.Bean;

import com.google.gson.annotations.SerializedName;

import app.core.system.NumberFormatter;

import java.util.List;

public class AlbumInfoData {
    @SerializedName("createdAt")
    public String createdAt;
    @SerializedName("description")
    public String description;
    @SerializedName("imageUrl")
    public String imageUrl;
    @SerializedName("keyname")
    public String keyname;
    @SerializedName("name")
    public String name;
    @SerializedName("playCnt")
    public int playCnt;
    @SerializedName("remark")
    public String remark;
    @SerializedName("title")
    public String title;
    @SerializedName("uid")
    public String uid;
    @SerializedName("updatedAt")
    public String updatedAt;
    /**
     * Kept as a string and returned unformatted, unlike playCnt, which is an int passed through
     * NumberFormatter.
     */
    @SerializedName("videoCnt")
    public String videoCnt;
    @SerializedName("watchPoint")
    public List<String> watchPoint;

    public String getCreatedAt() {
        return this.createdAt;
    }

    public String getDescription() {
        return this.description;
    }

    public String getImageUrl() {
        // The suffix is added on each read, so a value given to setImageUrl should not already
        // carry ".webp", or it ends up doubled; a null field gives "null.webp".
        return this.imageUrl + ".webp";
    }

    public String getKeyname() {
        return this.keyname;
    }

    public String getName() {
        return this.name;
    }

    public String getPlayCnt() {
        // Formats the stored int with the unit "w", so the getter returns text while setPlayCnt
        // takes an int.
        return NumberFormatter.formatCount(this.playCnt, "w");
    }

    public String getRemark() {
        return this.remark;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUid() {
        return this.uid;
    }

    public String getUpdatedAt() {
        // Keeps the text before the first space, so "day time" gives "day", a value with no space
        // comes back whole, and a leading space gives "". A null field throws
        // NullPointerException.
        return this.updatedAt.split(" ")[0];

    }

    public String getVideoCnt() {
        return this.videoCnt;
    }

    public List<String> getWatchPoint() {
        // Returns the list Gson or setWatchPoint stored, not a copy, or null when the key was
        // absent.
        return this.watchPoint;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setKeyname(String keyname) {
        this.keyname = keyname;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayCnt(int playCnt) {
        this.playCnt = playCnt;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setVideoCnt(String videoCnt) {
        this.videoCnt = videoCnt;
    }

    public void setWatchPoint(List<String> watchPoint) {
        this.watchPoint = watchPoint;
    }

    public AlbumInfoData() {
    }
}
