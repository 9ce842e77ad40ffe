/*
 * Receives the new and previous scroll offsets of an ObservableScrollView on each change.
 */
package app.view.listener;

import cn.com.dalsano.zalrivik.norvarex.view.ObservableScrollView;

public interface ScrollListener {
    void onScrollChanged(ObservableScrollView scrollView, int left, int top, int oldLeft, int oldTop);
}
