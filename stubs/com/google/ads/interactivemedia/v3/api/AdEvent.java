// Stand-in for the Google IMA SDK, older API (com.google.ads.interactivemedia.v3), written from this app's callers.
// Something that happened to an ad while it played.
package com.google.ads.interactivemedia.v3.api;

public interface AdEvent {

    enum AdEventType {
        LOADED, STARTED, CONTENT_PAUSE_REQUESTED, CONTENT_RESUME_REQUESTED, ALL_ADS_COMPLETED
    }

    interface AdEventListener {
        void onAdEvent(AdEvent event);
    }

    AdEventType getType();
}
