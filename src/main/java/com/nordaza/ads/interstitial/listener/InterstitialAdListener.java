package com.nordaza.ads.interstitial.listener;

/**
 * Receives the links an interstitial's page opens, and when its view joins and leaves the window.
 */
public interface InterstitialAdListener {

    void handleUrl(String url);

    void onViewAttached();

    void onViewDetached();
}
