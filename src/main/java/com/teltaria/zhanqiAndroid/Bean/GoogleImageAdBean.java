/*
 * Holds one image ad's settings, which GoogleAdBeanParser fills from each "K" ad entry. It stores
 * an on/off flag, a JSON object carrying the URL, start and end dates and times as strings, four
 * lists of room and game IDs, platform, display and interval integers, a title, a close flag and
 * delay, the URL and an app picture URL. Setters store references as given, so a caller that later
 * changes a passed list changes this bean too. Integer fields start at 0, and strings, lists and
 * the JSON object start as null until set.
 */
package com.teltaria.zhanqiAndroid.Bean;

import java.util.List;

import org.json.JSONObject;

public class GoogleImageAdBean {
    /**
     * GoogleAdBeanParser sets this true for an entry's allPlatform value 1 and false for 0; any
     * other value leaves it false.
     */
    private boolean isImageGoogleAdAllPlatformOpen;
    /**
     * The parser puts only a "url" key in this object, duplicating the url field.
     */
    private JSONObject imageGoogleAdJson;
    /**
     * Dates and times are kept as the raw strings from the entry; nothing here parses or compares
     * them.
     */
    private String imageGoogleAdStartDate;
    private String imageGoogleAdEndDate;
    private String imageGoogleAdStartTime;
    private String imageGoogleAdEndTime;
    /**
     * The parser fills this from the entry's ban room IDs and the NoPardon room list from its
     * plain room IDs; the game ID lists follow the same pairing.
     */
    private List<Integer> imageGoogleAdRoomIds;
    private List<Integer> imageGoogleAdGameIds;
    private List<Integer> imageGoogleAdNoPardonRoomIds;
    private List<Integer> imageGoogleAdNoPardonGameIds;
    /**
     * Taken from the entry's platform value, separate from the boolean, which comes from
     * allPlatform.
     */
    private int imagePlatformId = 0;
    private int imageAdDisplay = 0;
    /**
     * Copied from the entry's play interval as is, without the clamp to 0 that the parser applies
     * to countdown ads.
     */
    private int imageAdIntervalTime = 0;
    private String title;
    private int closeFlag;
    private int closeFlagDelay;
    private String url;
    private String appPicUrl;

    public String getAppPicUrl() {
        return appPicUrl;
    }

    public void setAppPicUrl(String appPicUrl) {
        this.appPicUrl = appPicUrl;
    }

    public int getCloseFlag() {
        return closeFlag;
    }

    public void setCloseFlag(int closeFlag) {
        this.closeFlag = closeFlag;
    }

    public int getCloseFlagDelay() {
        return closeFlagDelay;
    }

    public void setCloseFlagDelay(int closeFlagDelay) {
        this.closeFlagDelay = closeFlagDelay;
    }

    public int getImagePlatformId() {
        return imagePlatformId;
    }

    public void setImagePlatformId(int imagePlatformId) {
        this.imagePlatformId = imagePlatformId;
    }

    public int getImageAdDisplay() {
        return imageAdDisplay;
    }

    public void setImageAdDisplay(int imageAdDisplay) {
        this.imageAdDisplay = imageAdDisplay;
    }

    public int getImageAdIntervalTime() {
        return imageAdIntervalTime;
    }

    public void setImageAdIntervalTime(int imageAdIntervalTime) {
        this.imageAdIntervalTime = imageAdIntervalTime;
    }

    public List<Integer> getImageGoogleAdNoPardonRoomIds() {
        return imageGoogleAdNoPardonRoomIds;
    }

    public void setImageGoogleAdNoPardonRoomIds(List<Integer> imageGoogleAdNoPardonRoomIds) {
        this.imageGoogleAdNoPardonRoomIds = imageGoogleAdNoPardonRoomIds;
    }

    public List<Integer> getImageGoogleAdNoPardonGameIds() {
        return imageGoogleAdNoPardonGameIds;
    }

    public void setImageGoogleAdNoPardonGameIds(List<Integer> imageGoogleAdNoPardonGameIds) {
        this.imageGoogleAdNoPardonGameIds = imageGoogleAdNoPardonGameIds;
    }

    public boolean isImageGoogleAdAllPlatformOpen() {
        return isImageGoogleAdAllPlatformOpen;
    }

    /**
     * The setter drops the "is" prefix that the field name carries, so the assignment needs no
     * this.
     */
    public void setImageGoogleAdAllPlatformOpen(boolean imageGoogleAdAllPlatformOpen) {
        isImageGoogleAdAllPlatformOpen = imageGoogleAdAllPlatformOpen;
    }

    public JSONObject getImageGoogleAdJson() {
        return imageGoogleAdJson;
    }

    public void setImageGoogleAdJson(JSONObject imageGoogleAdJson) {
        this.imageGoogleAdJson = imageGoogleAdJson;
    }

    public String getImageGoogleAdStartDate() {
        return imageGoogleAdStartDate;
    }

    public void setImageGoogleAdStartDate(String imageGoogleAdStartDate) {
        this.imageGoogleAdStartDate = imageGoogleAdStartDate;
    }

    public String getImageGoogleAdEndDate() {
        return imageGoogleAdEndDate;
    }

    public void setImageGoogleAdEndDate(String imageGoogleAdEndDate) {
        this.imageGoogleAdEndDate = imageGoogleAdEndDate;
    }

    public String getImageGoogleAdStartTime() {
        return imageGoogleAdStartTime;
    }

    public void setImageGoogleAdStartTime(String imageGoogleAdStartTime) {
        this.imageGoogleAdStartTime = imageGoogleAdStartTime;
    }

    public String getImageGoogleAdEndTime() {
        return imageGoogleAdEndTime;
    }

    public void setImageGoogleAdEndTime(String imageGoogleAdEndTime) {
        this.imageGoogleAdEndTime = imageGoogleAdEndTime;
    }

    public List<Integer> getImageGoogleAdRoomIds() {
        return imageGoogleAdRoomIds;
    }

    public void setImageGoogleAdRoomIds(List<Integer> imageGoogleAdRoomIds) {
        this.imageGoogleAdRoomIds = imageGoogleAdRoomIds;
    }

    public List<Integer> getImageGoogleAdGameIds() {
        return imageGoogleAdGameIds;
    }

    public void setImageGoogleAdGameIds(List<Integer> imageGoogleAdGameIds) {
        this.imageGoogleAdGameIds = imageGoogleAdGameIds;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Only five fields are shown, and the text opens with "{," because the first appended part
     * starts with a comma. For example: GoogleImageAdBean{, title='T', imageAdIntervalTime=30,
     * closeFlag=1, closeFlagDelay=5, url=u}.
     */
    @Override
    public String toString() {
        return "GoogleImageAdBean{" +
                ", title='" + title + '\'' +
                ", imageAdIntervalTime=" + imageAdIntervalTime +
                ", closeFlag=" + closeFlag +
                ", closeFlagDelay=" + closeFlagDelay +
                ", url=" + url +
                '}';
    }
}
