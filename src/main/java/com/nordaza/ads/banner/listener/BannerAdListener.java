/*
 * Events a host app receives about a banner: shown, failed to show with an error code, clicked, or
 * closed, each passing the BannerAd.
 */
package com.nordaza.ads.banner.listener;

import com.nordaza.ads.banner.core.BannerAd;

public interface BannerAdListener {


    /**
     * 展示成功
     */
    public void onAdShowSuccess(BannerAd banner);

    /**
     * 展示失败
     */
    public void onAdShowFailed(int errorCode, BannerAd banner);

    /**
     * 点击
     */
    public void onAdClick(BannerAd banner);

    /**
     * 点击关闭
     */
    public void onAdClose(BannerAd banner);

}
