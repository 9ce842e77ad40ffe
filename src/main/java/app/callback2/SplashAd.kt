/*
 * Splash ad contract whose methods only attach ad event listeners.
 */
package app.callback2

interface SplashAd {
    fun bindListener(listener: AdListener)
    fun setAdListener(listener: AdListener)
}
