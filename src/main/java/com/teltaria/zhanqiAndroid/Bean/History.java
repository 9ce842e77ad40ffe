/*
 * Abstract base for history records: a string record id plus an int that each subclass supplies.
 */
package com.teltaria.zhanqiAndroid.Bean;

/**
 * 历史记录类bean的基类
 */
public abstract class History {
    public String recordId;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String id) {
        this.recordId = id;
    }

    abstract public int getPastDayResId();
}
