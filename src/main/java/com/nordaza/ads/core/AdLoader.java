package com.nordaza.ads.core;

import android.content.Context;

import ad.video.AdListener;
import ad.video.AdRequestTask;
import ad.video.AdResponse;
import ad.video.AdResponse2;
import ad.video.AdResponse3;

/**
 * Loads one ad: runs an AdRequestTask for the slot with its request parameters, and hands the
 * parsed response, or the error code, to the listener on the main thread.
 */
public class AdLoader {

    /**
     * What a request answers when the server gives an HTTP error: for a video ad, and for any other.
     */
    public static final AdResponse videoErrorResponse = new AdResponse3(true);
    public static final AdResponse errorResponse = new AdResponse2(true);

    private final Context context;
    private final AdListener listener;
    private final AdSdkContext sdkContext;
    private final int adUnitIndex;

    private AdLoader(AdLoaderBuilder builder) {
        this.context = builder.context;
        this.listener = builder.listener;
        this.sdkContext = builder.sdkContext;
        this.adUnitIndex = builder.adUnitIndex;
    }

    public AdSdkContext getSdkContext() {
        return sdkContext;
    }

    public void load() {
        new AdRequestTask(context, adUnitIndex, this).execute();
    }

    public void notifyResponse(AdResponse result) {
        if (listener != null) {
            listener.onAdResponse(result);
        }
    }

    public void notifyError(int errorCode) {
        if (listener != null) {
            listener.onAdError(this, errorCode);
        }
    }

    public static class AdLoaderBuilder {
        private final Context context;
        private AdListener listener;
        private AdSdkContext sdkContext;
        private int adUnitIndex = -1;

        public AdLoaderBuilder(Context context) {
            this.context = context;
        }

        public AdLoaderBuilder setListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoaderBuilder setSdkContext(AdSdkContext sdkContext) {
            this.sdkContext = sdkContext;
            return this;
        }

        public AdLoaderBuilder setAdUnitIndex(int adUnitIndex) {
            this.adUnitIndex = adUnitIndex;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
