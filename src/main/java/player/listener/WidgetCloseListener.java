/*
 * Generic close callback handed one value of the Info type parameter.
 */
package player.listener;

public interface WidgetCloseListener<Info> {

    /**
     * 插件关闭时
     */
    void onClose(Info info);
}
