/*
 * Callbacks for ad clicks, skip-button clicks and ad skips.
 */
package app.ad.listener;

public interface AdActionListener {
    void onClickAd();
    void onClickSkip();
    void onSkipAd();
}
