/*
 * Record of one watched video that extends History and supplies the day bucket used to label the
 * entry. Besides its plain accessors, getPastDayResId turns the stored watch time into one of
 * three string resources.
 */
package com.teltaria.zhanqiAndroid.Bean;

import com.teltaria.zhanqiAndroid.R;

import app.core.DateUtils;

public class VideoHistory extends History {

    private int id;
    private String bpic;
    private String title;
    private String nickname;
    private int albumId;
    private int gameId;
    private int mainCategoryId;
    private int raceId;
    /**
     * Stored unscaled. getPastDayResId multiplies it by 1000 before passing it to
     * DateUtils.startOfDayMillis, and the multiplication is done in long arithmetic.
     */
    private long watchTime;
    private String spic;
    private String playUrl;

    public int getAlbumId() {
        return albumId;
    }

    public String getBpic() {
        return bpic;
    }

    public int getGameId() {
        return gameId;
    }

    public int getId() {
        return id;
    }

    public int getMainCategoryId() {
        return mainCategoryId;
    }

    public String getNickname() {
        return nickname;
    }

    @Override
    public int getPastDayResId() {
        // The day count is the gap between getTodayMillis and the start of the watch day, divided
        // by 86400000 (the milliseconds in a day) with integer truncation. Example: a gap of
        // 183600000 ms (two days and three hours) gives 2 and selects the seven-day string. A
        // result of 0 or below, including a later watch time, selects today, and 7 or more selects
        // the early string.
        long now = DateUtils.getTodayMillis();
        int days = (int) ((now - DateUtils.startOfDayMillis(watchTime * 1000)) / 86400000);
        if (days <= 0) {
            return R.string.history_date_today;
        } else if (days <= 6) {
            return R.string.history_date_seven;
        } else {
            return R.string.history_date_early;
        }
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public int getRaceId() {
        return raceId;
    }

    public String getSpic() {
        return spic;
    }

    public String getTitle() {
        return title;
    }

    public long getWatchTime() {
        return watchTime;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public void setBpic(String bpic) {
        this.bpic = bpic;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMainCategoryId(int mainCategoryId) {
        this.mainCategoryId = mainCategoryId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setRaceId(int raceId) {
        this.raceId = raceId;
    }

    public void setSpic(String spic) {
        this.spic = spic;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWatchTime(long watchTime) {
        this.watchTime = watchTime;
    }

}
