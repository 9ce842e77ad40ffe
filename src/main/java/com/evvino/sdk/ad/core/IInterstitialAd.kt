package com.evvino.sdk.ad.core

interface IInterstitialAd {
    /**
     * 加载广告
     * @param adListener 广告监听器
     */
    fun loadAd(adListener: IAdListener)

    /**
     * 广告监听器
     * @param adListener 广告监听器
     */
    fun setAdListener(adListener: IAdListener)

}
