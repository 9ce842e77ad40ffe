package app.common.framework.mvp;

/**
 * A page that takes its {@link MyMatchPresenter} and tells its page type (0 = plain page).
 */
public interface MyMatchView {

    void setPresenter(MyMatchPresenter presenter);

    int getPageType();
}
