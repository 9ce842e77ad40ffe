package app.lib.base.page;

/**
 * A screen that takes a {@link PageListener} and tells its page style (0 = plain page).
 */
public interface PageListenerHost {

    void setPageListener(PageListener listener);

    int getPageStyle();
}
