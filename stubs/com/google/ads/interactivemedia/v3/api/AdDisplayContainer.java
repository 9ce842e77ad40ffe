// Stand-in for the Google IMA SDK, older API (com.google.ads.interactivemedia.v3), written from this app's callers.
// The view group ads are shown in.
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

public class AdDisplayContainer {

    private ViewGroup mAdContainer;

    public void setAdContainer(ViewGroup container) {
        mAdContainer = container;
    }
}
