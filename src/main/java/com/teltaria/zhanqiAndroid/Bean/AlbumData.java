/*
 * Builds one album entry by hand from an org.json object through setDataFromJSON, which fills all
 * four fields.
 */
package com.teltaria.zhanqiAndroid.Bean;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class AlbumData {
    public String id;
    public String imageUrl;
    public int lockStatus;
    public String title;

    public String getId() {
        return this.id;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public int getLockStatus() {
        return this.lockStatus;
    }

    public String getTitle() {
        return this.title;
    }

    public void setDataFromJSON(@NonNull JSONObject json) {
        setTitle(json.optString("title"));
        // optString yields "" for a missing key, so a missing image still becomes ".webp"; the
        // suffix is stored here, at write time, not added when read.
        setImageUrl(json.optString("imageUrl") + ".webp");
        setId(json.optString("id"));
        // optInt gives 0 when the key is absent or not numeric.
        setLockStatus(json.optInt("lockStatus"));
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLockStatus(int lockStatus) {
        this.lockStatus = lockStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public AlbumData() {
    }
}
