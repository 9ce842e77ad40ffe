/*
 * Maps a streaming anchor's profile onto fields through Gson's @SerializedName keys. Two getters
 * return display forms rather than the stored values: the avatar gains a "-big" suffix, and the
 * follower count becomes formatted text.
 */
package com.teltaria.zhanqiAndroid.Bean;

import com.google.gson.annotations.SerializedName;

import app.core.system.NumberFormatter;

public class AlbumAnchorData {
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("follow")
    public int follow;
    @SerializedName("isLive")
    public int isLive;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("roomId")
    public int roomId;
    @SerializedName("roomUrl")
    public String roomUrl;

    public String getAvatar() {
        // Appends "-big" on every read without checking the stored value, so a null avatar yields
        // the string "null-big".
        return this.avatar + "-big";
    }

    public String getFollow() {
        // Passes the raw int through NumberFormatter.formatCount with the unit "w" and appends 关注,
        // so this returns text while setFollow takes an int.
        return NumberFormatter.formatCount(this.follow, "w") + "关注";
    }

    public int getIsLive() {
        return this.isLive;
    }

    public String getNickname() {
        return this.nickname;
    }

    public int getRoomId() {
        return this.roomId;
    }

    public String getRoomUrl() {
        return this.roomUrl;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomUrl(String roomUrl) {
        this.roomUrl = roomUrl;
    }

    public AlbumAnchorData() {
    }
}
