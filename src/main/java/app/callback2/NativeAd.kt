/*
 * Native ad contract covering loading, result listening and destruction.
 */
package app.callback2

interface NativeAd {
    fun load()
    fun setNativeListener(listener: NativeAdListener)
    fun destroy()
}
