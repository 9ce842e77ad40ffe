package player.listener;

/**
 * Lifecycle hooks, plus the isRunning and isLoaded state queries and back-key handling through
 * goBack.
 */
public interface LifecycleHandler {

    /**
     * 初始化
     */
    void initialize();

    int getType();

    /**
     * 是否正在运行
     *
     * @return true if running
     */
    boolean isRunning();

    /**
     * 是否完成加载
     *
     * @return true if loaded
     */
    boolean isLoaded();

    /**
     * 返回键
     */
    void goBack();

    /**
     * Resume!
     */
    void onResume();

    /**
     * Start!
     */
    void onStart();

    /**
     * 暂停
     */
    void onPause();

    /**
     * 销毁
     */
    void onFinish();

}
