/*
 * Wraps a list of ad entries, each a nested record of id lists, date and time bounds kept as
 * strings, numeric settings and text fields. The outer class only holds the list, and every member
 * of the entry type is a public field paired with a getter and setter that pass values straight
 * through. Nothing here filters, sorts or checks the entries, so any matching against room and
 * game ids is left to callers.
 */
package com.teltaria.zhanqiAndroid.Bean;

import java.util.List;

public class GoogleAdLocalBean {

    /**
     * Null until set, and an empty list and a null list are distinct states that callers must both
     * handle.
     */
    public List<AdListEntity> adList;

    public List<AdListEntity> getAdList() {
        return adList;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list show up
     * through this bean.
     */
    public void setAdList(List<AdListEntity> adList) {
        this.adList = adList;
    }

    /**
     * Declared static, so entries can be created without an instance of the enclosing class.
     */
    public static class AdListEntity {

        /**
         * Holds boxed Integer values, so comparing an element to an int unboxes it and throws
         * NullPointerException if the element is null.
         */
        public List<Integer> gameIds;
        public List<Integer> roomIds;

        /**
         * Kept separate from the two lists above, and nothing in this class checks for an id
         * appearing in both.
         */
        public List<Integer> banGameIds;
        public List<Integer> banRoomIds;

        /**
         * The four date and time bounds are plain strings with no parsing or ordering check, so an
         * end before a start is accepted as is.
         */
        public String endTm;
        public String endDate;
        public String startDate;
        public String startTm;
        public int adDisplay;//广告显示状态
        public int allPlatform;
        /**
         * Like the other int fields, reads as 0 until assigned.
         */
        public int len;
        public int playInterval;//插播广告时间间隔
        public int platform;
        public String adType;
        public String appPicUrl;
        public String tid;
        public String url;
        public String title;

        public int closeFlag;
        public int closeFlagDelay;

        public int getAdDisplay() {
            return adDisplay;
        }

        public String getAdType() {
            return adType;
        }

        public int getAllPlatform() {
            return allPlatform;
        }

        public String getAppPicUrl() {
            return appPicUrl;
        }

        /**
         * Getters for list fields return the stored reference itself, so editing the returned list
         * edits this entry.
         */
        public List<Integer> getBanGameIds() {
            return banGameIds;
        }

        public List<Integer> getBanRoomIds() {
            return banRoomIds;
        }

        public int getCloseFlag() {
            return closeFlag;
        }

        public int getCloseFlagDelay() {
            return closeFlagDelay;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getEndTm() {
            return endTm;
        }

        public List<Integer> getGameIds() {
            return gameIds;
        }

        public int getLen() {
            return len;
        }

        public int getPlatform() {
            return platform;
        }

        public int getPlayInterval() {
            return playInterval;
        }

        public List<Integer> getRoomIds() {
            return roomIds;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getStartTm() {
            return startTm;
        }

        public String getTid() {
            return tid;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setAdDisplay(int adDisplay) {
            this.adDisplay = adDisplay;
        }

        public void setAdType(String adType) {
            this.adType = adType;
        }

        public void setAllPlatform(int allPlatform) {
            this.allPlatform = allPlatform;
        }

        public void setAppPicUrl(String appPicUrl) {
            this.appPicUrl = appPicUrl;
        }

        /**
         * Setters assign without copying or null checks, so passing null clears the list.
         */
        public void setBanGameIds(List<Integer> banGameIds) {
            this.banGameIds = banGameIds;
        }

        public void setBanRoomIds(List<Integer> banRoomIds) {
            this.banRoomIds = banRoomIds;
        }

        public void setCloseFlag(int closeFlag) {
            this.closeFlag = closeFlag;
        }

        public void setCloseFlagDelay(int closeFlagDelay) {
            this.closeFlagDelay = closeFlagDelay;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setEndTm(String endTm) {
            this.endTm = endTm;
        }

        public void setGameIds(List<Integer> gameIds) {
            this.gameIds = gameIds;
        }

        public void setLen(int len) {
            this.len = len;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        public void setPlayInterval(int playInterval) {
            this.playInterval = playInterval;
        }

        public void setRoomIds(List<Integer> roomIds) {
            this.roomIds = roomIds;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setStartTm(String startTm) {
            this.startTm = startTm;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
