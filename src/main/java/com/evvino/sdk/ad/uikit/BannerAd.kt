/*
 * Banner view that requests ads over HTTP and renders the returned list into itself, passing load
 * success, failure and clicks to an IAdListener. Loading starts from loadAd(listener) or
 * automatically in onAttachedToWindow, whichever comes first, and mLoadAd lets only one request
 * out per instance. The size given to setAdSize is read when the request path is built, so it must
 * be set before loading begins.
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
import com.evvino.sdk.ad.core.IBannerAd
import com.evvino.sdk.ad.net.ApiConfig
import com.evvino.sdk.ad.net.IResponseListener
import com.evvino.sdk.ad.net.bean.Ad

import java.util.concurrent.atomic.AtomicBoolean

class BannerAd @JvmOverloads constructor(context: Context, var adId: String): FrameLayout(context), IBannerAd {
    private val TAG = "BannerAd"

    /**
     * Set when a request goes out and not cleared when the response arrives, so a reattached view
     * or a second loadAd call does not fetch again.
     */
    private val mLoadAd: AtomicBoolean = AtomicBoolean(false)

    private var mIAdListener: IAdListener? = null

    private var mWidth: Int = 0
    private var mHeight: Int = 0

    override fun loadAd(adListener: IAdListener) {
        mIAdListener = adListener
        loadAd()
    }

    private fun loadAd() {
        if (!mLoadAd.compareAndSet(false, true)) {
            return
        }
        val adSdkState = AdSdkManager.instance

        if (!adSdkState.initialized.get()) {
            Logger.error(TAG, "Please initialize AdSDK")
            // Clears the flag so a later call, made after the SDK is initialized, can still load;
            // the listener is not told of this failure.
            mLoadAd.set(false)
            return
        }

        var path = ApiConfig.getAdPath(adId)
        // Zero means unset and the parameter is left off: after setAdSize(320, 0) only "&w=320" is
        // appended.
        if (mWidth != 0) {
            path += "&w=$mWidth"
        }
        if (mHeight != 0) {
            path += "&h=$mHeight"
        }

        val adRequest = AdHttpClient()
        val url = "${ApiConfig.getBaseUrl()}$path"
        adRequest.withListener(object: IResponseListener {
            override fun onComplete(content: List<Ad>) {
                mIAdListener?.onAdLoadSuccess()
                AdViewHandler.render(context, content, this@BannerAd, object: OnClickListener {
                    override fun onClick(v: View?) {
                        mIAdListener?.onAdClick()
                    }
                })
            }

            override fun onError(errorCode: String, errorInfo: String) {
                mIAdListener?.let {
                    it.onAdLoadFailure(errorCode, errorInfo)
                    return
                }
            }
        }).execute(url)
    }

    override fun setAdListener(adListener: IAdListener) {
        mIAdListener = adListener
    }

    /**
     * 广告尺寸
     * @param width 广告的宽度
     * @param height 广告的高度
     */
    override fun setAdSize(width: Int, height: Int) {
        mWidth = width
        mHeight = height
    }

    /**
     * View加载到View树中时自动调用
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        loadAd()
    }
}
