/*
 * Holds one entry of a selectable list: an id, a display name and an int resource id set through
 * the constructor, plus a left-times text with a flag for showing it and an int tigerChanges, all
 * left for callers to set.
 */
package com.teltaria.zhanqiAndroid.Bean;

/**
 * 趣拍更多弹窗adapter item项
 */
public class QupaiMoreItem {

    /**
     * Only id, name and resId are set here; leftTimes stays null, shouldLeftTimeShow false and
     * tigerChanges 0 until their setters run.
     */
    public QupaiMoreItem(int id, String name, int resId) {
        this.name = name;
        this.resId = resId;
        this.id = id;
    }

    public int id;
    public String name;
    public int resId;
    /**
     * Text rather than a number, so callers format the remaining count before storing it.
     */
    public String leftTimes;
    public boolean shouldLeftTimeShow;

    public int tigerChanges;

    public String getLeftTimes() {
        return leftTimes;
    }

    public void setLeftTimes(String leftTimes) {
        this.leftTimes = leftTimes;
    }

    public boolean isShouldLeftTimeShow() {
        return shouldLeftTimeShow;
    }

    public void setShouldLeftTimeShow(boolean shouldLeftTimeShow) {
        this.shouldLeftTimeShow = shouldLeftTimeShow;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTigerChanges() {
        return tigerChanges;
    }

    public void setTigerChanges(int tigerChanges) {
        this.tigerChanges = tigerChanges;
    }
}
