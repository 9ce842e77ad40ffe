/*
 * Events SplashView reports on attach, detach, clicks and countdown end, plus the delay and skip
 * settings it reads.
 */
package app.splash.listener;

/**
 * Splash广告状态监听器
 * <p/>
 */
public interface SplashListener {

    void onAttached();

    void onDetached();

    void onImageClicked();

    void onCountdownFinished();

    void onSkipClicked();

    int getDelay();

    int getSkipTime();

    int getSkipControl();
}
