/*
 * Interstitial contract covering showing the ad, asking whether it is loaded, and setting its
 * event listener.
 */
package app.sdk.ad.callback

/**
 * 插屏
 */
interface InterstitialAd {

    /**
     * 展示广告
     */
    fun show()

    /**
     * 是否加载成功
     */
    fun isLoaded(): Boolean

    fun setAdListener(adListener: AdListener)
}
