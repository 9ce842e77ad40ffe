/*
 * Splash view that requests ads for a fixed size, renders them into itself and records whether
 * content arrived so isLoaded can report it. Loading runs only when loadAd is called, not on
 * attach, and has no guard, so each call sends a new request. A listener set before the response
 * arrives receives its success, failure and click callbacks.
 */
package com.evvino.sdk.ad.uikit

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import ad.log.Logger
import ad.net.AdHttpClient
import ad.view.AdSdkManager
import ad.view.AdViewHandler
import com.evvino.sdk.ad.core.IAdListener
import com.evvino.sdk.ad.core.ISplashAd
import com.evvino.sdk.ad.net.ApiConfig
import com.evvino.sdk.ad.net.IResponseListener
import com.evvino.sdk.ad.net.bean.Ad

class SplashAd @JvmOverloads constructor(context: Context, var adId: String, var adWidth: Int, var adHeight: Int) : FrameLayout(context), ISplashAd {
    private val TAG = "SplashAd"

    /**
     * Holds the first ad of the latest non-empty response; nothing resets it or adLoaded after a
     * later failure.
     */
    private var ad: Ad? = null
    private var mIAdListener: IAdListener? = null

    private var adLoaded: Boolean = false

    /**
     * 检查广告是否加载完成
     * @return 返回是否加载完成
     */
    override fun isLoaded(): Boolean {
        return this.adLoaded
    }

    /**
     * 加载广告
     */
    override fun loadAd() {
        val adSdkState = AdSdkManager.instance

        if (!adSdkState.initialized.get()) {
            Logger.error(TAG, "Please initialize AdSDK")
            // Returns without calling the listener, so the caller only sees this through isLoaded
            // being unchanged.
            return
        }

        val adRequest = AdHttpClient()
        var path = ApiConfig.getAdPath(adId)
        path += "&w=$adWidth"
        path += "&h=$adHeight"
        val url = "${ApiConfig.getBaseUrl()}$path"
        adRequest.withListener(object: IResponseListener {
            override fun onComplete(content: List<Ad>) {
                // An empty list triggers neither success nor failure, leaving isLoaded unchanged.
                if (content.isNotEmpty()) {
                    ad = content[0]
                    adLoaded = true
                    mIAdListener?.onAdLoadSuccess()
                    AdViewHandler.render(context, content, this@SplashAd, object: OnClickListener {
                        override fun onClick(v: View?) {
                            mIAdListener?.onAdClick()
                        }
                    })
                }
            }

            override fun onError(errorCode: String, errorInfo: String) {
                mIAdListener?.let {
                    it.onAdLoadFailure(errorCode, errorInfo)
                    return
                }
            }
        }).execute(url)
    }

    /**
     * 广告监听器
     * @param adListener 广告监听器
     */
    override fun setAdListener(adListener: IAdListener) {
        mIAdListener = adListener
    }

}
