/*
 * Lets a caller register a scroll-change listener and read the current vertical scroll offset.
 */
package com.teltaria.zhanqiAndroid.common;

public interface VerticalScrollObservable {
    void setOnScrollChangedListener(VerticalScrollChangedListener listener);
    int getScrolledY();
}
