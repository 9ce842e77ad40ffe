/*
 * Carries one booking record that Gson fills from JSON and that Android can pass between
 * components as a Parcelable. Gson maps each field by its annotated key, or by its own name where
 * no key is given. writeToParcel and the Parcel constructor copy the same eleven fields in one
 * fixed order, so changing either side alone corrupts every value read after the change. The
 * getters and setters only read and write the public fields.
 */
package com.teltaria.zhanqiAndroid.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Booking implements Parcelable {
    /**
     * The three state codes are plain ints, and nothing here checks that state holds one of them,
     * so setState and the Parcel constructor accept any value.
     */
    public static final int STATE_BOOKING = 0,
            STATE_BOOKED = 1,
            STATE_STARTED = 2;

    @SerializedName("id")
    public int id;
    @SerializedName("title")
    public String title;
    @SerializedName("startTime")
    public long startTime;
    @SerializedName("endTime")
    public long endTime;
    @SerializedName("subscription")
    public int subscription;
    /**
     * Because a public no-arg constructor exists, Gson runs it, so state starts at STATE_BOOKING
     * (0) and changes only when the JSON has a "state" key or setState is called.
     */
    @Expose
    public int state = STATE_BOOKING;
    @SerializedName("pic")
    public String pic;
    /**
     * bgPic reads and writes the JSON key "mpic"; renaming the field keeps this mapping, but
     * editing the annotation breaks it.
     */
    @SerializedName("mpic")
    public String bgPic;
    @SerializedName("desc")
    public String desc;
    @SerializedName("roomId")
    public int roomId;
    @SerializedName("gameId")
    public int gameId;

    public String getBgPic() {
        return bgPic;
    }

    public String getDesc() {
        return desc;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getGameId() {
        return gameId;
    }

    public int getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }

    public int getRoomId() {
        return roomId;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getState() {
        return state;
    }

    public int getSubscription() {
        return subscription;
    }

    public String getTitle() {
        return title;
    }

    public void setBgPic(String bgPic) {
        this.bgPic = bgPic;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSubscription(int subscription) {
        this.subscription = subscription;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only ints, longs and Strings, with no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must mirror the reads in Booking(Parcel): swapping the two longs here
        // would swap startTime and endTime on the reading side. A null String is written and read
        // back as null.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeInt(this.subscription);
        dest.writeInt(this.state);
        dest.writeString(this.pic);
        dest.writeString(this.bgPic);
        dest.writeString(this.desc);
        dest.writeInt(this.roomId);
        dest.writeInt(this.gameId);
    }

    public Booking() {
    }

    public Booking(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.subscription = in.readInt();
        this.state = in.readInt();
        this.pic = in.readString();
        this.bgPic = in.readString();
        this.desc = in.readString();
        this.roomId = in.readInt();
        this.gameId = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild Booking objects and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<Booking> CREATOR = new Parcelable.Creator<Booking>() {
        @Override
        public Booking createFromParcel(Parcel source) {
            return new Booking(source);
        }

        @Override
        public Booking[] newArray(int size) {
            return new Booking[size];
        }
    };
}
