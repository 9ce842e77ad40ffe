/*
 * Pairs an int kind code, one of the TYPE_ constants, with an untyped payload object, and
 * implements Parcelable so that CREATOR can rebuild instances from a Parcel.
 */
package com.teltaria.zhanqiAndroid.Bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeRecommendData implements Parcelable {

    public final static int TYPE_LIVE = 1;
    public final static int TYPE_TOPIC = 2;
    public final static int TYPE_ALBUM = 3;
    /**
     * Since TYPE_NORMAL is 0, a fresh instance whose type is never set reads as TYPE_NORMAL.
     */
    public final static int TYPE_NORMAL = 0;

    public int type;
    public Object data;

    public HomeRecommendData() {
    }

    /**
     * Reads nothing from the parcel, so any instance built through CREATOR has type 0 and data
     * null.
     */
    public HomeRecommendData(Parcel in) {
    }

    public static final Creator<HomeRecommendData> CREATOR = new Creator<HomeRecommendData>() {
        @Override
        public HomeRecommendData createFromParcel(Parcel in) {
            return new HomeRecommendData(in);
        }

        @Override
        public HomeRecommendData[] newArray(int size) {
            return new HomeRecommendData[size];
        }
    };

    public Object getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
