package com.evvino.sdk.ad.core

interface ISplashAd {
    /**
     * 检查广告是否加载完成
     * @return 返回是否加载完成
     */
    fun isLoaded(): Boolean

    /**
     * 加载广告
     */
    fun loadAd()

    /**
     * 广告监听器
     * @param adListener 广告监听器
     */
    fun setAdListener(adListener: IAdListener)

}
