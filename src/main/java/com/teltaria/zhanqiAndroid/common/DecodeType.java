/*
 * Decoder choice as an enum of numeric codes with display descriptions: getByType returns the
 * constant whose code matches, and SOFT for any unknown code, while isEquals tests a raw code
 * against a constant.
 */
package com.teltaria.zhanqiAndroid.common;

public enum DecodeType {
    SOFT(1, "软解"), HARD(2, "硬解");

    private int type;
    private String desc;

    DecodeType(int type, String desc){
        this.type = type;
        this.desc = desc;
    }

    public static DecodeType getByType(int type){
        for (DecodeType e: DecodeType.values()) {
            if (e.getType() == type)
                return e;
        }
        return DecodeType.SOFT;
    }

    public String getDesc() {
        return desc;
    }

    public int getType() {
        return type;
    }

    public boolean isEquals(int type) {
        return this.type == type;
    }
}
