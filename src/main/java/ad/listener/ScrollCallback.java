/*
 * Receives scroll offset changes from an ObservableBounceScrollView, plus separate notices for
 * reaching the top and the bottom.
 */
package ad.listener;

import cn.com.dalsano.zalrivik.norvarex.view.mgprepare.ObservableBounceScrollView;

public interface ScrollCallback {

    void onScrollChanged(ObservableBounceScrollView scrollView, int l, int t, int oldl, int oldt);

    void onScrollTop();

    void onScrollBottom();
}
