package cn.com.dalsano.zalrivik.norvarex.view.mgprepare;

/** Told each scroll change of an ObservableBounceScrollView, with the new and old offsets. */
public interface ScrollViewBounceListener {

    void onScrollChanged(ObservableBounceScrollView scrollView, int x, int y, int oldx, int oldy);
}
