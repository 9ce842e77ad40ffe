/*
 * Holds one game record that Gson fills from JSON: id, name, three icon strings and cid, exposed
 * through getters, with a setter only for id.
 */
package com.teltaria.zhanqiAndroid.Bean;

import com.google.gson.annotations.SerializedName;

public class GameInfoBean {
    /**
     * Each SerializedName value is the JSON key Gson matches, so renaming a Java field keeps the
     * mapping.
     */
    @SerializedName("id")
    private int      id;

    @SerializedName("name")
    private String   name;

    @SerializedName("appIcon")
    private String   appIcon;

    @SerializedName("tvIcon")
    private String   tvIcon;

    @SerializedName("spic")
    private String   spic;

    @SerializedName("cid")
    private int      cid;

    public String getAppIcon() {
        return appIcon;
    }

    public int getCid() {
        return cid;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSpic() {
        return spic;
    }

    public String getTvIcon() {
        return tvIcon;
    }

    public void setId(int id) {
        this.id = id;
    }
}
