/*
 * Gift claim states keyed by numeric codes -1, 0, 2 and 3 with descriptions; getByValue maps a
 * code to its state and returns NONE for any other code, including 1.
 */
package com.teltaria.zhanqiAndroid.common;

public enum GiftState {
    NONE(-1, "没满足领取条件"),READY(0,"满足条件可以领取"), RECEIVED(2, "已经领取"), ERROR(3, "错误");

    private int type;
    private String desc;

    GiftState(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public static GiftState getByValue(int type) {
        for (GiftState state : GiftState.values()) {
            if (state.type == type) {
                return state;
            }
        }
        return NONE;
    }

    public String getDesc() {
        return desc;
    }

    public int getType() {
        return type;
    }

}
