/*
 * Read-only Gson-mapped summary of a user: uid, nickname, avatar, gender, and a time stamp kept as
 * a string.
 */
package app.bean;

import com.google.gson.annotations.SerializedName;

public class UserCard {
    @SerializedName("uid")
    public int uid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("gender")
    public int gender;
    @SerializedName("timeStamp")
    public String timeStamp;

    /**
     * Builds the large-image address by appending -big, so avatar a.jpg gives a.jpg-big; a null
     * avatar gives null-big.
     */
    public String getBigAvatar() {
        return avatar + "-big";
    }

    public int getGender() {
        return gender;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public int getUid() {
        return uid;
    }
}
