/*
 * Callbacks for a single native ad request: the ad arrived, was clicked, or the request failed
 * with an error code.
 */
package com.nordaza.ads.nativead.listener;

import com.nordaza.ads.nativead.core.NativeAd;

public interface NativeAdListener {

    /**
     * 收到广告
     */
    public abstract void onReceiveAd(NativeAd ad);

    /**
     * 点击广告
     */
    public abstract void onClickAd(NativeAd ad);

    /**
     * 请求广告失败
     */
    public abstract void onFailed(NativeAd ad, int errorCode);

}
