/*
 * Callbacks for a native ad becoming ready, failing with a code, or closing.
 */
package app.ad.listener;

import ads.nativead.NativeAd;

public interface AdStateListener {
    void onAdReady(NativeAd adObject);
    void onAdError(NativeAd adObject, int errorCode);
    void onAdClose(NativeAd adObject);
}
