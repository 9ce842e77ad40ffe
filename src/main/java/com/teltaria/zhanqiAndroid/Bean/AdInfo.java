/*
 * Holds one advertisement mapped by Gson from the serialized names, with read-only getters and one
 * fallback between two URL fields.
 */
package com.teltaria.zhanqiAndroid.Bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class AdInfo {

    /**
     * Starts at -1, and that value stays when the JSON lacks adType, because Gson builds the
     * object through its no-argument constructor. jumpType works the same way.
     */
    @SerializedName("adType")
    private int adType = -1;

    @SerializedName("appInterval")
    private int appInterval;

    @SerializedName("endTime")
    private String endTime;

    @SerializedName("id")
    private int id;

    @SerializedName("jumpType")
    private int jumpType = -1;

    @SerializedName("pic")
    private String pic;

    @SerializedName("startTime")
    private String startTime;

    @SerializedName("title")
    private String title;

    @SerializedName("adsUrl")
    private String adsUrl;

    @SerializedName(value = "url")
    private String url;

    public int getAdType() {
        return adType;
    }

    /**
     * Returns adsUrl when it is non-null and non-empty, otherwise url, which may itself be null.
     */
    public String getAdsUrl() {
        return !TextUtils.isEmpty(adsUrl) ? adsUrl : url;
    }

    public int getAppInterval() {
        return appInterval;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getPic() {
        return pic;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

}
