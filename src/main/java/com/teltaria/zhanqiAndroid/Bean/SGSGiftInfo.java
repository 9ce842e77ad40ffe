package com.teltaria.zhanqiAndroid.Bean;

/**
 * One gift of the SGS game account panel: the level (online minutes) it is given at, its name and
 * its status, a GiftState value.
 */
public class SGSGiftInfo {
    private int level;
    private int status;
    private String name;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "SGSGiftInfo{level=" + level + ", status=" + status + ", name=" + name + "}";
    }
}
