/*
 * A two-state on/off switch encoded as 1 for open and 2 for close, each with a display label.
 */
package com.teltaria.zhanqiAndroid.common;

public enum SwitchState {
    OPEN(1, "开"), CLOSE(2, "关");

    private int type;
    private String desc;

    SwitchState(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    /**
     * Any code other than 1 or 2, including 0, resolves to CLOSE.
     */
    public static SwitchState getByType(int type) {
        SwitchState[] values = SwitchState.values();
        for (SwitchState state : values) {
            if (state.type == type) {
                return state;
            }
        }
        return CLOSE;
    }

    public String getDesc() {
        return desc;
    }

    public int getType() {
        return type;
    }

    /**
     * Compares the raw code, so OPEN.isEquals(1) is true without going through getByType.
     */
    public boolean isEquals(int type) {
        return this.type == type;
    }
}
