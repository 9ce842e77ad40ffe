/*
 * Maps integer gender codes to constants that each carry a display label.
 */
package com.teltaria.zhanqiAndroid.common;

public enum Gender {
    MALE(2, "男"),

    FEMALE(1, "女");

    public int type;
    public String desc;

    Gender(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    /**
     * Codes other than 2 or 1 (for example 0) fall back to FEMALE rather than null.
     */
    public static Gender getGenderByType(int code) {
        for (Gender gender : Gender.values()) {
            if (code == gender.type) {
                return gender;
            }
        }
        return FEMALE;
    }

    public String getDesc() {
        return desc;
    }

    public int getType() {
        return type;
    }
}
