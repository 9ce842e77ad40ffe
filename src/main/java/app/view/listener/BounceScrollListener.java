/*
 * Receives scroll offset changes from an ObservableBounceScrollView, plus separate calls for
 * bouncing at the top and at the bottom.
 */
package app.view.listener;

import cn.com.dalsano.zalrivik.norvarex.view.mgprepare.ObservableBounceScrollView;

public interface BounceScrollListener {

    void onScrollChanged(ObservableBounceScrollView scrollView, int left, int top, int oldLeft, int oldTop);

    void onBounceTop();

    void onBounceBottom();
}
