/*
 * Maps the integer screen-position codes 0, 1 and 2 to full, top and bottom placement, each with a
 * display label.
 */
package com.teltaria.zhanqiAndroid.common;

public enum ScreenLocal {

    FULL(0, "全屏"), TOP(1, "上部"), BOTTOM(2, "下部");

    private int type;
    private String desc;

    ScreenLocal(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    /**
     * Scans the constants one by one; an unknown code such as 7 falls back to FULL.
     */
    public static ScreenLocal getByType(int type) {
        ScreenLocal[] values = ScreenLocal.values();
        for (ScreenLocal prop : values) {
            if (prop.type == type) {
                return prop;
            }
        }
        return FULL;
    }

    public String getDesc() {
        return desc;
    }

    public int getType() {
        return type;
    }
}
