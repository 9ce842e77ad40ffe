/*
 * Holds one history record as public fields with matching getters and setters, and sorts that
 * record into a date group for display. The only logic is getPastDayResId, which overrides
 * History. It counts whole days between the start of today and the start of the day that holds
 * timstamp, then returns one of three string resources. Every other member just reads or writes a
 * single field, so callers may use either the fields or the accessors.
 */
package com.teltaria.zhanqiAndroid.Bean;

import com.teltaria.zhanqiAndroid.R;

import app.util3.DateTimeUtil;

public class LiveHistory extends History {

    public long editTime;
    public int uid;
    public int id;
    public String avatar;
    public String bpic;
    public String gameIcon;
    public int follows;
    public String gameName;
    public int gender;
    public int hotsLevel;
    public String gameUrl;
    public String title;
    public String nickname;
    public String location;
    public String url;
    public String videoId;
    public String spic;
    public String preline;
    /**
     * Holds seconds, not milliseconds: getPastDayResId multiplies it by 1000 before passing it on.
     */
    public long timstamp;
    public int style;
    public int recordType;
    public String line;
    public int verscr;
    public int status;
    public int gameId;
    public int online;
    public int type;

    public String getAvatar() {
        return avatar;
    }

    public String getBpic() {
        return bpic;
    }

    public long getEditTime() {
        return editTime;
    }

    public int getFollows() {
        return follows;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public int getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public int getGender() {
        return gender;
    }

    public int getHotsLevel() {
        return hotsLevel;
    }

    public int getId() {
        return id;
    }

    public String getLine() {
        return line;
    }

    public String getLocation() {
        return location;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOnline() {
        return online;
    }

    @Override
    public int getPastDayResId() {
        // Takes the difference of two day-start values rather than of raw times, so a record's
        // time of day does not shift the count; the sign is positive when the record lies before
        // today.
        long bufferTime = DateTimeUtil.todayStartMillis() - DateTimeUtil.dayStartMillis(timstamp * 1000);
        // One day is 86,400,000 ms, which fits in an int. For example, a record three days back
        // gives 259,200,000 / 86,400,000 = 3, and the long division truncates before the cast.
        int day = (int) (bufferTime / (1000 * 60 * 60 * 24));
        // Zero covers records from today, and a negative count covers a timestamp after today's
        // start; both map to the today label.
        if (day <= 0) {
            return R.string.history_date_today;
        }
        // Days 1 through 6 share the seven-day label. Day 7 and beyond fall through to the early
        // label, so day 6 is the last one counted as recent.
        if (day <= 6) {
            return R.string.history_date_seven;
        } else {
            return R.string.history_date_early;
        }
    }

    public String getPreline() {
        return preline;
    }

    public int getRecordType() {
        return recordType;
    }

    public String getSpic() {
        return spic;
    }

    public int getStatus() {
        return status;
    }

    public int getStyle() {
        return style;
    }

    public long getTimstamp() {
        return timstamp;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }

    public int getVerscr() {
        return verscr;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBpic(String bpic) {
        this.bpic = bpic;
    }

    public void setEditTime(long editTime) {
        this.editTime = editTime;
    }

    public void setFollows(int follows) {
        this.follows = follows;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHotsLevel(int hotsLevel) {
        this.hotsLevel = hotsLevel;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public void setPreline(String preline) {
        this.preline = preline;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setSpic(String spic) {
        this.spic = spic;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * Expects seconds, matching the times 1000 scaling in getPastDayResId.
     */
    public void setTimstamp(long timstamp) {
        this.timstamp = timstamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVerscr(int verscr) {
        this.verscr = verscr;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
