/*
 * Listener with a single argument-free callback, onEvent.
 */
package app.view.listener;

public interface SimpleListener {
    void onEvent();
}
