/*
 * Native ad loader contract with a load call that takes a listener, plus start and stop controls.
 */
package app.sdk.ad.callback

interface NativeAdLoader {

    fun loadNativeAd(listener: NativeAdListener)

    fun start()

    fun stop()
}
