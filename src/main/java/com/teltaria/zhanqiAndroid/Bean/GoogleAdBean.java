/*
 * Carries seven public values, three strings and four ints, each with a plain getter and setter
 * that read or write the field directly, with no validation.
 */
package com.teltaria.zhanqiAndroid.Bean;

public class GoogleAdBean {

    /**
     * Unset string fields stay null, and their getters return that null unchanged.
     */
    public String cmdid;
    public String tid;
    /**
     * Stored as given, with no unit or range enforced, so zero or negative values pass through
     * unchanged.
     */
    public int delaytime;
    public String url;
    public int type;
    public int adDisplay;
    public int platform;

    public int getAdDisplay() {
        return adDisplay;
    }

    public String getCmdid() {
        return cmdid;
    }

    public int getDelaytime() {
        return delaytime;
    }

    public int getPlatform() {
        return platform;
    }

    public String getTid() {
        return tid;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setAdDisplay(int adDisplay) {
        this.adDisplay = adDisplay;
    }

    public void setCmdid(String cmdid) {
        this.cmdid = cmdid;
    }

    public void setDelaytime(int delaytime) {
        this.delaytime = delaytime;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
