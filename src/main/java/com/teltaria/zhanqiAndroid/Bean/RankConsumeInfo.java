package com.teltaria.zhanqiAndroid.Bean;

/**
 * One viewer of the weekly consumption rank, as WeeklyRankParser reads it.
 */
public class RankConsumeInfo {
    private int level;
    private int pos;
    private String nickname;
    private String avatar;
    private String score;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
