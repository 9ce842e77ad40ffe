/*
 * Holds medal configuration as a list of medal definitions and a list of tag styles, each exposed
 * through plain getters and setters. Both lists are stored as given and are null until set. Every
 * accessor returns its field unchanged except getMobilePic, which adds a time-based query suffix
 * to the stored picture address on each call.
 */
package com.teltaria.zhanqiAndroid.Bean;

import java.util.List;

public class MedalConfigFileBean {

    private List<MedalListBean> medalList;
    private List<TagListBean> tagList;

    public List<MedalListBean> getMedalList() {
        return medalList;
    }

    public List<TagListBean> getTagList() {
        return tagList;
    }

    public void setMedalList(List<MedalListBean> medalList) {
        this.medalList = medalList;
    }

    public void setTagList(List<TagListBean> tagList) {
        this.tagList = tagList;
    }

    /**
     * One medal definition; its int fields read as 0 and its String fields as null until set.
     */
    public static class MedalListBean {
        private int duration;
        private int endTime;
        private String medalDesc;
        private String medalGroupName;
        private int medalId;
        private String medalName;
        private String medalTag;
        private String mobilePic;
        private String mobilePicSize;
        private String pcPic;
        private String topicUrl;
        private int upgradeTimes;

        public int getDuration() {
            return duration;
        }

        public int getEndTime() {
            return endTime;
        }

        public String getMedalDesc() {
            return medalDesc;
        }

        public String getMedalGroupName() {
            return medalGroupName;
        }

        public int getMedalId() {
            return medalId;
        }

        public String getMedalName() {
            return medalName;
        }

        public String getMedalTag() {
            return medalTag;
        }

        /**
         * The suffix is the text ?_v= followed by the current time in milliseconds, cut to 12
         * characters. That keeps the four-character prefix plus the eight leading digits of the
         * time.
         */
        public String getMobilePic() {
            String md5 = "?_v=" + System.currentTimeMillis();
            // For a 13-digit time such as 1234567890123 this yields ?_v=12345678, so the suffix
            // changes only once every 100000 ms and calls within that span usually return the same
            // text. The cut needs a time of at least eight digits.
            md5 = md5.substring(0, 12);
            // A null mobilePic still produces a string, because concatenation turns null into the
            // text null ahead of the suffix.
            return mobilePic + md5;
        }

        public String getMobilePicSize() {
            return mobilePicSize;
        }

        public String getPcPic() {
            return pcPic;
        }

        public String getTopicUrl() {
            return topicUrl;
        }

        public int getUpgradeTimes() {
            return upgradeTimes;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public void setMedalDesc(String medalDesc) {
            this.medalDesc = medalDesc;
        }

        public void setMedalGroupName(String medalGroupName) {
            this.medalGroupName = medalGroupName;
        }

        public void setMedalId(int medalId) {
            this.medalId = medalId;
        }

        public void setMedalName(String medalName) {
            this.medalName = medalName;
        }

        public void setMedalTag(String medalTag) {
            this.medalTag = medalTag;
        }

        public void setMobilePic(String mobilePic) {
            this.mobilePic = mobilePic;
        }

        public void setMobilePicSize(String mobilePicSize) {
            this.mobilePicSize = mobilePicSize;
        }

        public void setPcPic(String pcPic) {
            this.pcPic = pcPic;
        }

        public void setTopicUrl(String topicUrl) {
            this.topicUrl = topicUrl;
        }

        public void setUpgradeTimes(int upgradeTimes) {
            this.upgradeTimes = upgradeTimes;
        }
    }

    /**
     * Display style for one tag: the three colour values are Strings in whatever format the source
     * gives, and id and tagId are separate ints with nothing in this class relating them.
     */
    public static class TagListBean {
        private String backgroundColor;
        private String borderColor;
        private String fontColor;
        private int id;
        private int tagId;
        private String tagName;

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getBorderColor() {
            return borderColor;
        }

        public String getFontColor() {
            return fontColor;
        }

        public int getId() {
            return id;
        }

        public int getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
        }

        public void setBorderColor(String borderColor) {
            this.borderColor = borderColor;
        }

        public void setFontColor(String fontColor) {
            this.fontColor = fontColor;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }
    }
}
