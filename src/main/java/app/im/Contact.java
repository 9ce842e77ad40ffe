/*
 * Room-stored contact record keyed by uid, holding a nickname, an avatar, a numeric identity and a
 * separate anchor flag. copyFrom fills every field from a protobuf UserInfo, and matches compares
 * this record with a UserInfo without changing it.
 */
package app.im;

import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.teltaria.zqproto.UserInfo;

/**
 * 单个联系人
 */
@Entity
public class Contact {

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_GROUP = 1;

    /**
     * These are values for identity. The anchor boolean is stored on its own, and isAnchorIdentity
     * checks identity rather than that flag.
     */
    public static final int IDENTITY_NONE = 0;
    public static final int IDENTITY_ADMIN = 1;
    public static final int IDENTITY_ANCHOR = 2;

    @PrimaryKey
    public int uid;
    @ColumnInfo
    public String nickname;
    @ColumnInfo
    public String avatar;
    /**
     * Both columns default to 0 in the table schema, which is false for anchor.
     */
    @ColumnInfo(defaultValue = "0")
    public int identity;
    @ColumnInfo(defaultValue = "0")
    public boolean anchor;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public int getUid() {
        return uid;
    }

    public boolean isAnchor() {
        return anchor;
    }

    /**
     * True only when both nickname and avatar are non-null and non-empty.
     */
    public boolean hasProfile() {
        return !TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(avatar);
    }

    public boolean isAdmin() {
        return identity == IDENTITY_ADMIN;
    }

    public boolean isAnchorIdentity() {
        return identity == IDENTITY_ANCHOR;
    }

    public String toString() {
        return "IMContact{" +
                "uid=" + uid +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", identity=" + identity +
                '}';
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAnchor(boolean anchor) {
        this.anchor = anchor;
    }

    public int getIdentity() {
        return identity;
    }

    public String getAvatar() {
        return avatar;
    }

    public void copyFrom(UserInfo info) {
        setUid(info.getUid());
        setNickname(info.getNickname());
        setAvatar(info.getAvatar());
        // identity takes the number from UserInfo's getIdentValue(), and the IDENTITY_ constants
        // are compared against that number.
        setIdentity(info.getIdentValue());
        setAnchor(info.getAnchor());
    }

    /**
     * anchor is left out of the comparison, so a UserInfo that differs only in its anchor value
     * still matches.
     */
    public boolean matches(UserInfo info) {
        return uid == info.getUid() &&
                TextUtils.equals(nickname, info.getNickname()) &&
                TextUtils.equals(avatar, info.getAvatar()) &&
                identity == info.getIdentValue();
    }
}
