/*
 * Carries the id and version text of an emoticon package, filled from JSON by
 * setEmotVersionDataFromJSON.
 */
package com.teltaria.zhanqiAndroid.Bean;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class EmotVersionInfo {
    public int id;
    public String packageVersion;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPackageVersion() {
        return packageVersion;
    }

    public void setPackageVersion(String packageVersion) {
        this.packageVersion = packageVersion;
    }

    /**
     * Missing keys give id 0 and version "" rather than an exception.
     */
    public void setEmotVersionDataFromJSON(@NonNull JSONObject jsonObject) {
        this.setId(jsonObject.optInt("id"));
        this.setPackageVersion(jsonObject.optString("packageVersion"));
    }
}
