/*
 * Gson-mapped topic record that also implements Serializable, so it can be passed around in
 * serialized form. Each @SerializedName repeats its own field name, which pins the JSON keys even
 * if a field is renamed.
 */
package com.teltaria.zhanqiAndroid.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopicData implements Serializable {

    /**
     * Every field starts with a fixed initial value. Gson creates the object through the implicit
     * no-argument constructor, so these values remain for any key the JSON leaves out.
     */
    @SerializedName("id")
    private int id = 1;
    @SerializedName("title")
    private String title = "阿明鱼塘局";
    @SerializedName("logo")
    private String logo = "https://img2.cdn.example/xxx.jpg";
    @SerializedName("number")
    private int number = 12345;
    @SerializedName("name")
    private String name = "阿明鱼塘局";
    @SerializedName("detail")
    private String detail = "阿明鱼塘局阿明鱼塘局";

    /**
     * addTime and updateTime are kept as raw text rather than parsed into a time value, so any
     * comparison or formatting is up to the caller.
     */
    @SerializedName("addTime")
    private String addTime = "2019-04-08 14:38:54";
    @SerializedName("shareLink")
    private String shareLink = "";
    @SerializedName("updateTime")
    private String updateTime = "2019-04-08 14:38:54";

    public String getAddTime() {
        return addTime;
    }

    public String getDetail() {
        return detail;
    }

    public int getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
