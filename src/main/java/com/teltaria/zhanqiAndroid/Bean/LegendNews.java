package com.teltaria.zhanqiAndroid.Bean;

import com.google.gson.annotations.SerializedName;

/**
 * One scrolling notice of the legend page; its id opens the news page.
 */
public class LegendNews {
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;

    public String getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }
}
