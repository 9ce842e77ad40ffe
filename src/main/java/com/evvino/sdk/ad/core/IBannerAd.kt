package com.evvino.sdk.ad.core

interface IBannerAd {
    /**
     * 加载广告
     * @param adListener 加载广告监听器
     */
    fun loadAd(adListener: IAdListener)

    /**
     * 广告监听器
     * @param adListener 广告监听器
     */
    fun setAdListener(adListener: IAdListener)

    /**
     * 广告尺寸
     * @param width 广告的宽度
     * @param height 广告的高度
     */
    fun setAdSize(width: Int, height: Int)
}
