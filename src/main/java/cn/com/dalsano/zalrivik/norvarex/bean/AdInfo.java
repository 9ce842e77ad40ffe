/*
 * Holds one ad's data in private fields that callers read through getters. setTitle is the only
 * setter, and no constructor is declared, so nothing in this class assigns the other fields. Until
 * they are filled from elsewhere, they keep Java's defaults: null for strings, lists and beans, 0
 * for numbers, and false for the countdown flag.
 */
package cn.com.dalsano.zalrivik.norvarex.bean;

import java.util.List;

/**
 * The ad an overlay message shows: its id, texts, pictures, link, the goods attributes and
 * buttons of a goods ad, and the vote settings of a vote ad.
 */
public class AdInfo {

    private String id;
    private String tagId;
    private String goodsId;
    private String title;
    private String subTitle;
    private String iconUrl;
    private String imageUrl;
    private List<String> images;
    private String jumpUrl;
    private String uuid;
    private String trackInfo;
    private int voteCount;
    private int voteStep;
    private int displayType;
    private long endTime;
    private List<GoodsAttribute> goodsAttributes;
    private List<ButtonBean> buttons;
    private String origin;
    private String newsTime;
    private boolean displayCountDown;
    private String countDownTxt;
    private AfterOpenBean afterOpenBean;
    private QrCodeBean qrCodeBean;

    public String getId() {
        return id;
    }

    public String getTagId() {
        return tagId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The only mutator, so the title is the one value callers can change after the object is made,
     * for example to rewrite the text shown.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that edits it changes this ad
     * too; it is null while the field was never filled.
     */
    public List<String> getImages() {
        return images;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getUuid() {
        return uuid;
    }

    public String getTrackInfo() {
        return trackInfo;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public int getVoteStep() {
        return voteStep;
    }

    /** How a vote's results show: 0 as percentages, otherwise as counts. */
    public int getDisplayType() {
        return displayType;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * Like getImages, this hands back the live list or null, so callers that loop over the
     * attributes should check for null first.
     */
    public List<GoodsAttribute> getGoodsAttributes() {
        return goodsAttributes;
    }

    /**
     * Returns the same list reference each time, or null when no buttons were set.
     */
    public List<ButtonBean> getButtons() {
        return buttons;
    }

    /** Where a headline comes from. */
    public String getOrigin() {
        return origin;
    }

    public String getNewsTime() {
        return newsTime;
    }

    /** A wallet ad shows its countdown. */
    public boolean isDisplayCountDown() {
        return displayCountDown;
    }

    public String getCountDownTxt() {
        return countDownTxt;
    }

    public AfterOpenBean getAfterOpenBean() {
        return afterOpenBean;
    }

    public QrCodeBean getQrCodeBean() {
        return qrCodeBean;
    }
}
