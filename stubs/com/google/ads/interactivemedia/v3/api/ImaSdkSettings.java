// Stand-in for the Google IMA SDK, older API (com.google.ads.interactivemedia.v3), written from this app's callers.
package com.google.ads.interactivemedia.v3.api;

public class ImaSdkSettings {

    private String mLanguage = "en";

    public void setLanguage(String language) {
        mLanguage = language;
    }
}
