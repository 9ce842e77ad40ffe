/*
 * Argument-less callback with the single method onEmpty, returning nothing.
 */
package player.listener;

public interface WidgetEmptyListener {
    /**
     * widget没有加载
     */
    void onEmpty();
}
