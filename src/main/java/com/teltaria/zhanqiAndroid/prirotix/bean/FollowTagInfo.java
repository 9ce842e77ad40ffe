/*
 * Holds a tag name string and an int type through plain accessors; unset, they read as null and 0.
 */
package com.teltaria.zhanqiAndroid.prirotix.bean;

public class FollowTagInfo {

    private String tagName;
    private int type;

    public String getTagName() {
        return tagName;
    }

    public int getType() {
        return type;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
