package app.common.framework.scroll;

/** Told each time a ScrollObservable scrolls, with the new and the previous offset. */
public interface OnScrollChangedListener {

    void onScrollChanged(ScrollObservable observable, int scrolledY, int lastScrolledY);
}
