/*
 * Holds a name and a subfix string as a serializable value object; both fields are public and also
 * reachable through plain getters and setters.
 */
package com.teltaria.zhanqiAndroid.Bean;

public class VideoRateInfo implements java.io.Serializable {
    public String name;
    public String subfix;

    public String getName() {
        return name;
    }

    public String getSubfix() {
        return subfix;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubfix(String subfix) {
        this.subfix = subfix;
    }
}
