// Stand-in for the Google IMA SDK, older API (com.google.ads.interactivemedia.v3), written from this app's callers.
// Plays the ads of one loaded response.
package com.google.ads.interactivemedia.v3.api;

import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

public interface AdsManager {

    void addAdErrorListener(AdErrorEvent.AdErrorListener listener);

    void addAdEventListener(AdEvent.AdEventListener listener);

    void init();

    void init(AdsRenderingSettings settings);

    void start();

    void pause();

    void resume();

    void destroy();

    VideoProgressUpdate getAdProgress();
}
