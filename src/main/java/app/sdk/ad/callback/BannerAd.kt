/*
 * Banner ad contract covering loading, a listener, and an explicit width and height.
 */
package app.sdk.ad.callback

/**
 * 横幅
 */
interface BannerAd {

    fun loadAd(adListener: AdListener)

    /**
     * 设置广告回调监听
     */
    fun setAdListener(adListener: AdListener)

    fun setSize(width: Int, height: Int)



}
