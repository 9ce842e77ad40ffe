/*
 * Pairs each read state with an integer code and display text; READ is 1, NONE is 2.
 */
package com.teltaria.zhanqiAndroid.common;

public enum ReadState {
    NONE(2, "未读取"),
    READ(1, "已读取");

    public int type;
    public String desc;

    private ReadState(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public static ReadState getByType(int type) {
        for (ReadState readState : ReadState.values()) {
            if (type == readState.getType()) {
                return readState;
            }
        }

        // Unmatched codes, such as 0 or 3, yield NONE rather than null.
        return NONE;
    }

    public String getDesc() {
        return desc;
    }

    public int getType() {
        return type;
    }
}
