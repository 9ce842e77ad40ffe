package com.evvino.sdk.ad.core

interface INativeAd {
    /**
     * 加载广告
     * @param listener 列表监听器
     */
    fun loadAd(listener: INativeListener)

    /**
     * 广告展示记录
     */
    fun onAdShow()

    /**
     * 广告点击记录
     */
    fun onAdClick()
}
