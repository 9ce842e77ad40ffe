/*
 * Receives loaded native ad infos, or an error code and message.
 */
package app.callback2

import com.evvino.sdk.ad.net.bean.NativeAdInfo

interface NativeAdListener {
    fun onAdLoaded(infos: List<NativeAdInfo>)
    fun onAdError(code: String, message: String)
}
