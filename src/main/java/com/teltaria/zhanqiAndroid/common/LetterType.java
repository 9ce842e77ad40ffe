/*
 * Maps the "inbox" and "outbox" type strings to letter boxes, each with a label and a number.
 */
package com.teltaria.zhanqiAndroid.common;

public enum LetterType {

    INBOX("inbox", "收件", 1),
    OUTBOX("outbox", "发件", 2);

    private String type;
    private String desc;
    private int rf;
    private LetterType(String type, String desc, int rf) {
        this.type = type;
        this.desc = desc;
        this.rf = rf;
    }

    /**
     * Compares the string exactly; null or unknown strings fall back to INBOX.
     */
    public static LetterType getByType(String type){
        for(LetterType _type : values()){
            if(_type.type.equals(type)){
                return _type;
            }
        }

        return INBOX;
    }

    public String getDesc() {
        return desc;
    }

    public int getRf() {
        return rf;
    }

    public String getType() {
        return type;
    }
}
