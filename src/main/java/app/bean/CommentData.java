package app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One user comment on a player's skill item (xplay/skill/comment): who, the stars, the text and when (milliseconds).
 */
public class CommentData implements Serializable {

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("rating")
    private float rating;

    @SerializedName("comment")
    private String comment;

    @SerializedName("time")
    private long time;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public float getRating() {
        return rating;
    }

    public String getComment() {
        return comment;
    }

    public long getTime() {
        return time;
    }
}
