/*
 * Contract for loading an ad, which takes an AdListener either per load or through a setter.
 */
package app.sdk.ad.callback

interface AdLoader {

    fun loadAd(adListener: AdListener)

    fun setAdListener(adListener: AdListener)
}
