// Stand-in for the Google IMA SDK, older API (com.google.ads.interactivemedia.v3), written from this app's callers.
// How loaded ads are played.
package com.google.ads.interactivemedia.v3.api;

import java.util.List;
import java.util.Set;

public class AdsRenderingSettings {

    private int mBitrateKbps = -1;
    private boolean mEnablePreloading;
    private List<String> mMimeTypes;
    private Set<UiElement> mUiElements;

    public void setBitrateKbps(int bitrate) {
        mBitrateKbps = bitrate;
    }

    public void setEnablePreloading(boolean enable) {
        mEnablePreloading = enable;
    }

    public void setMimeTypes(List<String> mimeTypes) {
        mMimeTypes = mimeTypes;
    }

    public void setUiElements(Set<UiElement> uiElements) {
        mUiElements = uiElements;
    }
}
