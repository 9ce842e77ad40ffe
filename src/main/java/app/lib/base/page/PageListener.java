package app.lib.base.page;

/**
 * Told of the page events of a screen that hosts it (a {@link PageListenerHost}).
 */
public interface PageListener {
}
