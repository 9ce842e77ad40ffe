/*
 * Video definition choice keyed by codes 3, 2 and 1 for SD, HD and XD with display descriptions;
 * getByType falls back to XD for unknown codes, and isEquals tests a raw code against a constant.
 */
package com.teltaria.zhanqiAndroid.common;

public enum DefinationType {
    SD(3, "标清"), HD(2, "高清"), XD(1, "超清");

    private int type;
    private String desc;

    DefinationType(int type, String desc){
        this.type = type;
        this.desc = desc;
    }

    public static DefinationType getByType(int type){
        for (DefinationType e:DefinationType.values()) {
            if (e.getType() == type)
                return e;
        }
        return DefinationType.XD;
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
