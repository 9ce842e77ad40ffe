/*
 * Carries a game category's icon, fid, id and name, mapped by Gson and passed between Android
 * components as a Parcelable. The Parcel constructor must read the fields in exactly the order
 * writeToParcel writes them.
 */
package com.teltaria.zhanqiAndroid.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GameCategory implements Parcelable {
    @SerializedName("appIcon")
    private String appIcon;
    @SerializedName("fid")
    private int fid;
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;

    /**
     * Reads appIcon, fid, id and name in the order writeToParcel writes them. Changing only one of
     * the two orders shifts values into the wrong fields.
     */
    public GameCategory(Parcel parcel) {
        this.appIcon = parcel.readString();
        this.fid = parcel.readInt();
        this.id = parcel.readInt();
        this.name = parcel.readString();
    }

    public static final Parcelable.Creator<GameCategory> CREATOR = new Parcelable.Creator<GameCategory>() {
        @Override
        public GameCategory createFromParcel(Parcel in) {
            return new GameCategory(in);
        }

        @Override
        public GameCategory[] newArray(int size) {
            return new GameCategory[size];
        }
    };

    public String getAppIcon() {
        return appIcon;
    }

    public int getFid() {
        return fid;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(appIcon);
        parcel.writeInt(fid);
        parcel.writeInt(id);
        parcel.writeString(name);
    }
}
