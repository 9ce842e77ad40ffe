package com.teltaria.zhanqiAndroid.Bean;

/**
 * A section title row of the subscription list, e.g. "正在直播(3)".
 */
public class SubscribeTitle {
    private String title;

    public SubscribeTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
