/*
 * Receives scroll changes from a VerticalScrollObservable, with x and y.
 */
package com.teltaria.zhanqiAndroid.common;

public interface VerticalScrollChangedListener {
    void onScrollChanged(VerticalScrollObservable scrollView, int x, int y);
}
