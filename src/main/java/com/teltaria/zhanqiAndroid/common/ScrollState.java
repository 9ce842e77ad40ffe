/*
 * Axis lock for a gesture: idle permits scrolling on either axis, while a scroll already under way
 * on one axis permits only that axis.
 */
package com.teltaria.zhanqiAndroid.common;

public enum ScrollState {
    SCROLL_IDLE, SCROLL_VERTICAL, SCROLL_HORIZONTAL;

    public boolean canScrollHorizontal() {
        return this == SCROLL_IDLE || this == SCROLL_HORIZONTAL;
    }

    public boolean canScrollVertical() {
        return this == SCROLL_IDLE || this == SCROLL_VERTICAL;
    }

    public boolean isScrolling() {
        return this != SCROLL_IDLE;
    }
}
