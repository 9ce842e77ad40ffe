/*
 * Pairs each letter state with an integer code and display text, and resolves a code back to its
 * state.
 */
package com.teltaria.zhanqiAndroid.common;

public enum LetterState {
    REFUSE(1, "拒收"),
    RECEIVE(2, "接收");

    public int type;
    public String desc;

    private LetterState(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public static LetterState getByType(int type) {
        for (LetterState letterState : LetterState.values()) {
            if (letterState.getType() == type) {
                return letterState;
            }
        }

        // Unmatched codes, such as 0, fall back to RECEIVE instead of null.
        return RECEIVE;
    }
    public String getDesc() {
        return desc;
    }

    public int getType() {
        return type;
    }
}
