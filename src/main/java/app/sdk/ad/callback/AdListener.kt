/*
 * Callbacks an ad sends to its host: exposure, close, and failure with a code and message.
 */
package app.sdk.ad.callback

/**
 * 广告事件回调
 */
interface AdListener {

    /**
     * 广告曝光
     */
    fun onAdExposed()

    fun onAdClosed()

    /**
     * 广告失败
     */
    fun onAdFailed(code: String, msg: String)

}
