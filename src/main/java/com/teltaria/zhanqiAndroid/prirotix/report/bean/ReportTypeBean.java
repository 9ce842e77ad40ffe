package com.teltaria.zhanqiAndroid.prirotix.report.bean;

/**
 * One row of the report screen: type 1 is a heading, type 2 a reason that can be picked, type 3 a
 * divider with empty text.
 */
public class ReportTypeBean {

    private int type;
    private String content;

    public ReportTypeBean(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
