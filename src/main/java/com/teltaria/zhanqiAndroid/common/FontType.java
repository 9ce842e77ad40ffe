/*
 * Font size setting as an enum of codes 0 to 2 with display descriptions; getByType returns the
 * constant with that code, and MIDDLE for any unknown code.
 */
package com.teltaria.zhanqiAndroid.common;

public enum FontType {
    BIG(2, "大字体"), MIDDLE(1, "中字体"), SMALL(0, "小字体");

    private int type;
    private String desc;

    FontType(int type, String desc){
        this.type = type;
        this.desc = desc;
    }

    public static FontType getByType(int type) {
        for (FontType f :FontType.values()) {
            if (f.getType() == type)
                return f;
        }
        return FontType.MIDDLE;
    }

    public String getDesc() {
        return desc;
    }

    public int getType() {
        return type;
    }
}
