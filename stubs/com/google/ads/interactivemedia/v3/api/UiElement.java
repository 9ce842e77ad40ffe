// Stand-in for the Google IMA SDK, older API (com.google.ads.interactivemedia.v3), written from this app's callers.
// Parts of the ad UI the player may show.
package com.google.ads.interactivemedia.v3.api;

public enum UiElement {
    ;
}
