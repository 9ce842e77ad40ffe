package app.common.framework.scroll;

/** A page whose vertical scroll position others follow, e.g. to fade a title bar. */
public interface ScrollObservable {

    void setOnScrollChangedListener(OnScrollChangedListener listener);

    /** How far the content is scrolled down, in pixels. */
    int getScrollOffset();
}
