/*
 * Represents a game entry that Gson fills from JSON (id, name, appIcon, cover, url, cid and nested
 * childgames) and that Android can pass between components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle fields in the same order, or every later value is read into the
 * wrong field. childGames is written and read through CREATOR, so nested lists travel recursively.
 */
package com.teltaria.zhanqiAndroid.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GameListInfo implements Parcelable {
    @SerializedName("id")
    public int gameId;
    @SerializedName("name")
    public String gameName;
    @SerializedName("appIcon")
    public String gameIcon;
    @SerializedName("cover")
    public String gameCover;

    /**
     * Gson skips transient fields, so this flag never comes from JSON, but the parcel still
     * carries it.
     */
    public transient boolean couldBeRemoved = false;
    @SerializedName("url")
    public String gameUrl;
    @SerializedName("cid")
    public int cid;
    @SerializedName("childgames")
    public List<GameListInfo> childGames;

    /**
     * A no-argument constructor must be declared here, because Java omits the default one once the
     * Parcel constructor exists.
     */
    public GameListInfo() {

    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.gameId);
        dest.writeString(this.gameName);
        dest.writeString(this.gameIcon);
        dest.writeString(this.gameCover);
        dest.writeString(this.gameUrl);
        dest.writeInt(this.cid);
        // A Parcel has no boolean write here, so the flag goes out as byte 1 or 0 and is read back
        // with != 0.
        dest.writeByte(this.couldBeRemoved ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.childGames);
    }

    public GameListInfo(Parcel in) {
        this.gameId = in.readInt();
        this.gameName = in.readString();
        this.gameIcon = in.readString();
        this.gameCover = in.readString();
        this.gameUrl = in.readString();
        this.cid = in.readInt();
        this.couldBeRemoved = in.readByte() != 0;
        // Android writes a null list as a marker that createTypedArrayList turns back into null,
        // so a missing childGames list stays null.
        this.childGames = in.createTypedArrayList(GameListInfo.CREATOR);
    }

    public static final Creator<GameListInfo> CREATOR = new Creator<GameListInfo>() {
        @Override
        public GameListInfo createFromParcel(Parcel source) {
            return new GameListInfo(source);
        }

        @Override
        public GameListInfo[] newArray(int size) {
            return new GameListInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
