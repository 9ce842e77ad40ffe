/*
 * Banner ad contract for sizing it and attaching an ad event listener.
 */
package app.callback2

interface BannerAd {
    fun setSize(width: Int, height: Int)
    fun bindListener(listener: AdListener)
    fun setAdListener(listener: AdListener)
}
