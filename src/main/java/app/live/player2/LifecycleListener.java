/*
 * Receives its host's destroy, pause and resume events.
 */
package app.live.player2;

/**
 * 生命周期监听器
 */
public interface LifecycleListener {

    void onDestroy();

    void onPause();

    void onResume();

}
