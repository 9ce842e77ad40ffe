/*
 * Callbacks for the stages of a web ad: start, progress, click, close and load.
 */
package ads.web.listener;

public interface AdWebCallback {

    void onAdStarted();

    void onAdProgress(int progress);

    void onAdClicked();

    void onAdClosed();

    void onAdLoaded();

}
