package com.teltaria.zhanqiAndroid.Bean;

/**
 * One anchor of the weekly anchor rank, as WeeklyRankParser reads it.
 */
public class RankAnchorInfo {
    private int up;
    private String score;
    private String nickname;
    private String avatar;
    private int level;
    private int roomid;
    private int verscr;
    private int status;

    public int getUp() {
        return up;
    }

    public void setUp(int up) {
        this.up = up;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getRoomid() {
        return roomid;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public int getVerscr() {
        return verscr;
    }

    public void setVerscr(int verscr) {
        this.verscr = verscr;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
