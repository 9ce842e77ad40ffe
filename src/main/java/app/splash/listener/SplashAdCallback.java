/*
 * Callbacks for a splash ad's load, click, close, display and coded errors.
 */
package app.splash.listener;

/**
 * 开屏广告加载回调接口
 * <p/>
 */
public interface SplashAdCallback {

    void onAdLoaded();

    void onAdClicked();

    void onAdClosed();

    void onAdError(int code);

    void onAdShown();
}
