/*
 * Receives native ad results: a list of NativeAdInfo on success, or an error code and message.
 */
package app.sdk.ad.callback

import com.evvino.sdk.ad.net.bean.NativeAdInfo

interface NativeAdListener {

    /**
     * 广告加载成功
     */
    fun onAdLoaded(data: List<NativeAdInfo>)

    /**
     * 广告失败
     */
    fun onError(code: String, msg: String)

}
