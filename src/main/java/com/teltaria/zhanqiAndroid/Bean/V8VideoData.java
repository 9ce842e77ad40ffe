/*
 * Holds one video item as Gson reads it from JSON, with each field bound by @SerializedName to a
 * snake_case key and exposed through plain getters and setters. Keys absent from the JSON leave
 * ints at 0 and strings null. It implements Serializable, so it can be written with
 * ObjectOutputStream or put in a Bundle. isAd is the only method that derives a value instead of
 * returning a field.
 */
package com.teltaria.zhanqiAndroid.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class V8VideoData implements Serializable {

    /**
     * Item id; adId and contentId are separate ids read from their own keys.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("ad_id")
    private int adId;

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("image_url")
    private String imageUrl;

    /**
     * The raw code as sent; no constants for its values are defined here.
     */
    @SerializedName("type")
    private int type; // 类型

    @SerializedName("content_id")
    private int contentId;

    @SerializedName("status")
    private int status; // 状态

    /**
     * Display text sent alongside the numeric status and not derived from it here.
     */
    @SerializedName("status_label")
    private String statusLabel; // 状态标签文字

    /**
     * The visit, share and like counts each come from their own key and are never combined.
     */
    @SerializedName("visit_total_count")
    private int visitTotalCount; // 点击数

    @SerializedName("share_total_count")
    private int shareTotalCount;

    @SerializedName("like_total_count")
    private int likeTotalCount;

    /**
     * Kept as the raw strings from the JSON; nothing here parses them into times.
     */
    @SerializedName("create_time")
    private String createTime;

    @SerializedName("update_time")
    private String updateTime;

    /**
     * Read from a different key than image_url and image_download_url, so each can hold a
     * different address.
     */
    @SerializedName("cover_image_url")
    private String coverImageUrl;

    /**
     * Stored as an int flag; read it through isAd() to get the boolean.
     */
    @SerializedName("is_ad")
    private int isAd;

    @SerializedName("channel_id")
    private int channelId;

    /**
     * Download and play addresses come from distinct keys, and nothing here falls back from one to
     * the other.
     */
    @SerializedName("video_download_url")
    private String videoDownloadUrl;

    @SerializedName("image_download_url")
    private String imageDownloadUrl;

    @SerializedName("video_play_url")
    private String videoPlayUrl;

    @SerializedName("first_frame_url")
    private String firstFrameUrl;

    /**
     * Declared int, so a fractional value in the JSON fails parsing.
     */
    @SerializedName("video_duration")
    private int videoDuration;

    @SerializedName("play_total_count")
    private int playTotalCount;

    /**
     * Ready-made text for playTotalCount, kept separate from the number.
     */
    @SerializedName("play_total_count_label")
    private String playTotalCountLabel;

    public int getAdId() {
        return adId;
    }

    public int getChannelId() {
        return channelId;
    }

    public int getContentId() {
        return contentId;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getFirstFrameUrl() {
        return firstFrameUrl;
    }

    public int getId() {
        return id;
    }

    public String getImageDownloadUrl() {
        return imageDownloadUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsAd() {
        return isAd;
    }

    public int getLikeTotalCount() {
        return likeTotalCount;
    }

    public int getPlayTotalCount() {
        return playTotalCount;
    }

    public String getPlayTotalCountLabel() {
        return playTotalCountLabel;
    }

    public int getShareTotalCount() {
        return shareTotalCount;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusLabel() {
        return statusLabel;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVideoDownloadUrl() {
        return videoDownloadUrl;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public String getVideoPlayUrl() {
        return videoPlayUrl;
    }

    public int getVisitTotalCount() {
        return visitTotalCount;
    }

    /**
     * True only when isAd is exactly 1; 0, 2 or a missing key all read false.
     */
    public boolean isAd() {
        return isAd == 1;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFirstFrameUrl(String firstFrameUrl) {
        this.firstFrameUrl = firstFrameUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageDownloadUrl(String imageDownloadUrl) {
        this.imageDownloadUrl = imageDownloadUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Takes the raw flag; isAd() reports true only if this is 1.
     */
    public void setIsAd(int isAd) {
        this.isAd = isAd;
    }

    public void setLikeTotalCount(int likeTotalCount) {
        this.likeTotalCount = likeTotalCount;
    }

    public void setPlayTotalCount(int playTotalCount) {
        this.playTotalCount = playTotalCount;
    }

    public void setPlayTotalCountLabel(String playTotalCountLabel) {
        this.playTotalCountLabel = playTotalCountLabel;
    }

    public void setShareTotalCount(int shareTotalCount) {
        this.shareTotalCount = shareTotalCount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusLabel(String statusLabel) {
        this.statusLabel = statusLabel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVideoDownloadUrl(String videoDownloadUrl) {
        this.videoDownloadUrl = videoDownloadUrl;
    }

    /**
     * Stores the whole-number duration as given; no conversion happens on set.
     */
    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setVideoPlayUrl(String videoPlayUrl) {
        this.videoPlayUrl = videoPlayUrl;
    }

    /**
     * Overwrites the count; nothing here adds to the previous value.
     */
    public void setVisitTotalCount(int visitTotalCount) {
        this.visitTotalCount = visitTotalCount;
    }
}
