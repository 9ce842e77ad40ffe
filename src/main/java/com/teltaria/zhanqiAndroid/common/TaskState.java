package com.teltaria.zhanqiAndroid.common;

/**
 * A task's state as the server's status code gives it: not started, in progress, done but the
 * reward not yet taken, reward taken.
 */
public enum TaskState {
    NONE, DOING, FINISHED, RECEIVED;

    /** The state of a status code; an unknown code is NONE. */
    public static TaskState fromCode(int code) {
        return code > 0 && code < values().length ? values()[code] : NONE;
    }
}
