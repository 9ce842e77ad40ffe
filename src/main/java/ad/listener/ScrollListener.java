/*
 * Receives the new and old scroll positions of an ObservableScrollView.
 */
package ad.listener;

import cn.com.dalsano.zalrivik.norvarex.view.ObservableScrollView;

public interface ScrollListener {

    void onScrollChanged(final ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
