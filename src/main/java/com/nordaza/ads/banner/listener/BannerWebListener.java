package com.nordaza.ads.banner.listener;

/**
 * Receives the links a banner's page opens, instead of the banner loading them itself.
 */
public interface BannerWebListener {

    void handleUrl(String url);
}
