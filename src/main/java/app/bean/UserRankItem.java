/*
 * Gson-mapped entry of a user ranking: the same user fields as the card summary plus an integer
 * count, which is 0 when the key is missing.
 */
package app.bean;

import com.google.gson.annotations.SerializedName;

public class UserRankItem {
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
    @SerializedName("count")
    public int count;

    public int getCount() {
        return count;
    }

    /**
     * Appends -big to the avatar string, so avatar b.png yields b.png-big, and a null avatar
     * yields null-big.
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
