/*
 * Callback with no arguments and no result, run through invoke.
 */
package app.view.listener;

public interface ActionCallback {
    void invoke();
}
