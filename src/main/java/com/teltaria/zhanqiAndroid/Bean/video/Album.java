/*
 * Holds one video album's data, built from a server JSON object by parseAlbum and passed between
 * Android components through Parcel. The JSON parser fills the fields through the setters and
 * adjusts two of them on the way: a suffix is added to the image URL and a prefix to the page URL.
 * writeToParcel and the Parcel constructor copy the same fourteen fields in one fixed order. The
 * array overload maps each element through the object overload and keeps only the albums it
 * returns.
 */
package com.teltaria.zhanqiAndroid.Bean.video;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.ApiUrls;
import app.prefs.cleanup.VideoUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Album implements Parcelable {
    private int id;
    private int uid;
    private String title;
    private String imageUrl;
    private String spic;
    private String bpic;
    private String url;
    private String desc;
    private int videoCnt;
    private int playCnt;
    private long createdAt;
    private long updatedAt;
    /**
     * Stays null when the JSON has no "watchPoint" array; a present but empty array gives a
     * zero-length array instead.
     */
    private String[] watchPoints;
    private int lockStatus;

    public Album() {

    }

    /**
     * Returns null, not an empty list, when the array is null or has no elements. Otherwise
     * optJSONObject yields null for elements that are not objects and those are skipped, so [
     * {...}, 5, {...} ] gives two albums.
     */
    public static List<Album> parseAlbum(JSONArray albs) {
        if (albs == null || albs.length() == 0) return null;
        List<Album> list = new ArrayList<>();
        for (int i = 0; i < albs.length(); ++i) {
            Album album = parseAlbum(albs.optJSONObject(i));
            if (album != null) list.add(album);
        }
        return list;
    }

    public String getBpic() {
        return bpic;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getDesc() {
        return desc;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getLockStatus() {
        return lockStatus;
    }

    public int getPlayCnt() {
        return playCnt;
    }

    public String getSpic() {
        return spic;
    }

    public String getTitle() {
        return title;
    }

    public int getUid() {
        return uid;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getUrl() {
        return url;
    }

    public int getVideoCnt() {
        return videoCnt;
    }

    public String[] getWatchPoints() {
        return watchPoints;
    }

    public void setBpic(String bpic) {
        this.bpic = bpic;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLockStatus(int lockStatus) {
        this.lockStatus = lockStatus;
    }

    public void setPlayCnt(int playCnt) {
        this.playCnt = playCnt;
    }

    public void setSpic(String spic) {
        this.spic = spic;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoCnt(int videoCnt) {
        this.videoCnt = videoCnt;
    }

    public void setWatchPoints(String[] watchPoints) {
        this.watchPoints = watchPoints;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in Album(Parcel) exactly; Parcel stores
        // no field names, so adding, removing or swapping a field on one side only makes every
        // later value be read into the wrong field.
        dest.writeInt(this.id);
        dest.writeInt(this.uid);
        dest.writeString(this.title);
        dest.writeString(this.imageUrl);
        dest.writeString(this.spic);
        dest.writeString(this.bpic);
        dest.writeString(this.url);
        dest.writeString(this.desc);
        dest.writeInt(this.videoCnt);
        dest.writeInt(this.playCnt);
        dest.writeLong(this.createdAt);
        dest.writeLong(this.updatedAt);
        dest.writeStringArray(this.watchPoints);
        dest.writeInt(this.lockStatus);
    }

    /**
     * Rebuilds an album from a Parcel written by writeToParcel, reading the ints, strings, longs
     * and the string array in the same sequence they were written.
     */
    public Album(Parcel in) {
        this.id = in.readInt();
        this.uid = in.readInt();
        this.title = in.readString();
        this.imageUrl = in.readString();
        this.spic = in.readString();
        this.bpic = in.readString();
        this.url = in.readString();
        this.desc = in.readString();
        this.videoCnt = in.readInt();
        this.playCnt = in.readInt();
        this.createdAt = in.readLong();
        this.updatedAt = in.readLong();
        this.watchPoints = in.createStringArray();
        this.lockStatus = in.readInt();
    }

    /**
     * Parcelable requires this static creator so Android can recreate Album instances, and arrays
     * of them, when unparcelling.
     */
    public static final Creator<Album> CREATOR = new Creator<Album>() {
        public Album createFromParcel(Parcel source) {
            return new Album(source);
        }

        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

    /**
     * Returns null only for a null object. Missing keys fall back to org.json defaults, 0 for
     * numbers and an empty string for text, so a partial object still yields an album.
     */
    public static Album parseAlbum(JSONObject alb) {
        if (alb == null) return null;
        Album album = new Album();
        album.setId(alb.optInt("id"));
        album.setUid(alb.optInt("uid"));
        album.setTitle(alb.optString("title"));
        // The ".webp" suffix is appended unconditionally, so "a/b" becomes "a/b.webp" and a
        // missing "imageUrl" yields just ".webp".
        album.setImageUrl(alb.optString("imageUrl") + ".webp");
        album.setSpic(alb.optString("spic"));
        album.setBpic(alb.optString("bpic"));
        // The JSON "url" is treated as a path and joined directly after ApiUrls.webHomePageUrl(),
        // with no separator added here.
        album.setUrl(ApiUrls.webHomePageUrl() + alb.optString("url"));
        album.setDesc(alb.optString("description"));
        album.setVideoCnt(alb.optInt("videoCnt"));
        album.setPlayCnt(alb.optInt("playCnt"));
        // Both timestamps are converted from the named key into the stored long by
        // VideoUtils.parseDateField.
        album.setCreatedAt(VideoUtils.parseDateField(alb, "createdAt"));
        album.setUpdatedAt(VideoUtils.parseDateField(alb, "updatedAt"));
        JSONArray arr = alb.optJSONArray("watchPoint");
        if (arr != null) {
            // Each element is read with optString, so the resulting array always has the same
            // length as the JSON array.
            String[] strings = new String[arr.length()];
            for (int i = 0; i < arr.length(); ++i) {
                strings[i] = arr.optString(i);
            }
            album.setWatchPoints(strings);
        }
        // A missing "lockStatus" gives 0.
        album.setLockStatus(alb.optInt("lockStatus", 0));
        return album;
    }
}
