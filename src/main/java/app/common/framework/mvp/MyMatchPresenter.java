package app.common.framework.mvp;

/**
 * The presenter a {@link MyMatchView} page is handed.
 */
public interface MyMatchPresenter {
}
