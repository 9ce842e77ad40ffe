// Stand-in for the Google IMA SDK, older API (com.google.ads.interactivemedia.v3), written from this app's callers.
// Requests ads. No ad server can be reached here: every request ends in a "failed to request
// ads" error to the error listeners (on the main thread), and no ads manager is ever loaded.
package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AdsLoader {

    public interface AdsLoadedListener {
        void onAdsManagerLoaded(AdsManagerLoadedEvent event);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<AdErrorEvent.AdErrorListener> mErrorListeners = new ArrayList<>();
    private final List<AdsLoadedListener> mLoadedListeners = new ArrayList<>();
    private final ImaSdkSettings mSettings;

    AdsLoader(ImaSdkSettings settings) {
        mSettings = settings;
    }

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        mErrorListeners.add(listener);
    }

    public void removeAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        mErrorListeners.remove(listener);
    }

    public void addAdsLoadedListener(AdsLoadedListener listener) {
        mLoadedListeners.add(listener);
    }

    public void removeAdsLoadedListener(AdsLoadedListener listener) {
        mLoadedListeners.remove(listener);
    }

    /** The content has ended, so post-roll ads may play; there are none here. */
    public void contentComplete() {
    }

    public void requestAds(AdsRequest request) {
        final AdErrorEvent event = new AdErrorEvent(new AdError(AdError.AdErrorCode.FAILED_TO_REQUEST_ADS,
                "Ads cannot be requested from " + request.adTagUrl));
        mHandler.post(() -> {
            for (AdErrorEvent.AdErrorListener listener : new ArrayList<>(mErrorListeners)) {
                listener.onAdError(event);
            }
        });
    }
}
