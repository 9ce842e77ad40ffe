/*
 * Carries the data for an application to offer a game: the game tip, the qualification tip, an
 * example certificate URL, a cover flag and a list of level names, each mapped by Gson from its
 * JSON key. The cover flag is kept as an int and read through isCover. Fields keep their
 * initializers when the JSON omits them.
 */
package com.teltaria.xplay.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class XPlayApplyData implements Serializable {

    @SerializedName("isCover")
    private int cover = 1;
    @SerializedName("tips")
    private String tips = "游戏对应的tips";
    @SerializedName("certTips")
    private String certTips = "资质tips";
    @SerializedName("certExampleUrl")
    private String certExampleUrl = "";

    @SerializedName("level")
    private List<String> level = new ArrayList<>();

    public String getCertExampleUrl() {
        return certExampleUrl;
    }

    public String getCertTips() {
        return certTips;
    }

    public List<String> getLevel() {
        return level;
    }

    public String getTips() {
        return tips;
    }

    public boolean isCover() {
        // Any value other than 1, including 0 or a negative number, gives false.
        return cover == 1;
    }

    public void setCertExampleUrl(String certExampleUrl) {
        this.certExampleUrl = certExampleUrl;
    }

    public void setCertTips(String certTips) {
        this.certTips = certTips;
    }

    public void setCover(int cover) {
        this.cover = cover;
    }

    public void setLevel(List<String> level) {
        this.level = level;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
