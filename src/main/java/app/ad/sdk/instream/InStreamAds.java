/*
 * Static entry point holding global switches, all on by default, plus a BannerAd factory;
 * disableMobileData makes BannerAd.start refuse to play off Wi-Fi, and no method turns a switch
 * back on.
 */
package app.ad.sdk.instream;

import android.app.Activity;

import ad.instream.video.BannerAd;

public class InStreamAds {
    public static   boolean adsEnabled = true;
    public static   boolean videoEnabled = true;
    public static   boolean mobileDataAllowed = true;

    public static BannerAd createBanner(Activity activity, String url) {
        return new BannerAd(activity, url);
    }
    public static void disableMobileData() { mobileDataAllowed = false; }
    public static void disableVideo()   { videoEnabled = false; }
    public static void disableAllAds()  { adsEnabled = false; }
}
