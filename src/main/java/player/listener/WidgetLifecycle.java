package player.listener;

/**
 * Widget lifecycle.
 */
public interface WidgetLifecycle {
    /**
     * 开始行为
     */
    void start();

    /**
     * 停止行为
     */
    void stop();

    /**
     * 插件销毁时调用，释放资源
     */
    void destroy();

    /**
     * 配置改变时
     *
     * @param isLandScape 是否是横屏
     */
    void onConfigurationChanged(boolean isLandScape);

    /**
     * 设置插件点击回调
     *
     * @param clickListener 点击回调
     */
    void setWidgetClickListener(WidgetClickListener clickListener);

    /**
     * 设置插件关闭回调
     *
     * @param closeListener 关闭回调
     */
    void setWidgetCloseListener(WidgetCloseListener closeListener);

    /**
     * 设置当前插件显示回调方法
     *
     * @param showListener 插件显示回调
     */
    void setWidgetShowListener(InfoListener showListener);
}
