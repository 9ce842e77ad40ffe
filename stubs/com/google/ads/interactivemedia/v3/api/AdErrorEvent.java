// Stand-in for the Google IMA SDK, older API (com.google.ads.interactivemedia.v3), written from this app's callers.
package com.google.ads.interactivemedia.v3.api;

public class AdErrorEvent {

    public interface AdErrorListener {
        void onAdError(AdErrorEvent event);
    }

    private final AdError mError;

    public AdErrorEvent(AdError error) {
        mError = error;
    }

    public AdError getError() {
        return mError;
    }
}
