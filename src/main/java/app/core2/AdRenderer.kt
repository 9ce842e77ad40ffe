/*
 * Builds the view for an ad's first material, adds it to a parent, and turns clicks into reports
 * and actions. renderAds picks a WebView or an ImageView. bindListeners then sends a show report
 * and records touch coordinates for handleClick. handleClick reports the click and opens an in-app
 * browser, a deep link or an outside browser, or starts a download. Download mode 2 first fetches
 * the file URL and click id through HttpAdClient.
 */
package app.core2

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import app.ad.request.ApiResultListener
import app.ad.request.HttpAdClient
import app.ad.request.model.ApiResult
import app.ad.view.SplashAdView
import app.device.Logger
import app.image2.ImageLoader
import com.evvino.sdk.ad.net.bean.Ad
import com.evvino.sdk.ad.net.bean.Tracking
import com.evvino.sdk.ad.uikit.adbrowser.AdBrowserActivity
import com.evvino.sdk.ad.util.Constants
import com.evvino.sdk.ad.util.download.DownloadManagerUtil

object AdRenderer {

    /**
     * Only content[0] and its first material are rendered. An empty list or a missing material
     * adds nothing and reports nothing.
     */
    fun renderAds(context: Context, content: List<Ad>, parentView: ViewGroup, clickListener: View.OnClickListener) {
        if (content.isEmpty()) return

        val mtr = content[0].mtr?.firstOrNull() ?: return
        val type = mtr.type
        val url = mtr.url ?: ""

        val adView: View = if (type == Constants.MaterialType.GIF.type || type == Constants.MaterialType.HTML.type) {
            // parentView.height is 0 before layout, which makes a GIF use automatic height.
            createWebView(context, url, parentView.height)
        } else {
            ImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_XY
                ImageLoader.getInstance().display(imageView = this@apply, url = url, isSplash = parentView is SplashAdView)
            }
        }

        parentView.addView(adView)
        bindListeners(context, adView, content[0], clickListener)
    }


    private fun createWebView(context: Context, url: String?, height: Int): WebView {
        return WebView(context).apply {
            settings.apply {
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                useWideViewPort = true
                loadWithOverviewMode = true
            }
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false

            val imageUrl = url ?: ""
            // Any url containing 'gif', even an HTML-type material, is wrapped in a full-width img
            // tag; a height of 300 gives height="300px". The url is HTML-escaped so it cannot
            // break out of the src attribute.
            if (imageUrl.contains("gif")) {
                val sizeCss = if (height == 0) "auto" else "${height}px"
                val encodedUrl = TextUtils.htmlEncode(imageUrl)
                val html = "<html><body style='margin:0; padding: 0'><div align=center><img src=\"$encodedUrl\" width=\"100%\" height=\"$sizeCss\"/></div></body></html>"
                Logger.getInstance().logError2("ViewHandler", html)
                loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
            } else {
                loadUrl(imageUrl)
            }
        }
    }

    private fun bindListeners(context: Context, view: View, ad: Ad, listener: View.OnClickListener) {
        val materials = ad.mtr
        if (materials.isNullOrEmpty()) return

        // Initial Show Report
        ReportManager.instance.reportTracking(ad, Constants.TrackingType.SHOW)

        var startX = 0f; var startY = 0f; var endX = 0f; var endY = 0f

        // Returning false leaves the event unconsumed, so the click listener still fires. A click
        // with no preceding touch passes zeros or the previous touch's coordinates.
        view.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> { startX = event.x; startY = event.y }
                MotionEvent.ACTION_UP -> { endX = event.x; endY = event.y }
            }
            false // Allow click to propagate
        }

        view.setOnClickListener { v ->
            Logger.getInstance().logError2("ViewHandler", "$startX,$startY,$endX,$endY")
            listener.onClick(v)
            handleClick(context, ad, startX, startY,endX,endY)
        }
    }

    /**
     * 点击处理逻辑
     */
    fun handleClick(context: Context, ad: Ad,startX: Float, startY: Float,endX: Float, endY: Float) {


        // 调用点击数据上报
        ReportManager.instance.reportClick(ad, startX, startY,endX, endY)


        // 参数提取逻辑
        val mtr = ad.mtr!![0]
        val ct: Int?
        val dt: Int?
        val click: String?
        val download: String?

        if (mtr.cta != null) {
            ct = mtr.cta
            dt = mtr.dta
            click = mtr.cu
            download = mtr.du
        } else {
            ct = ad.cta
            dt = ad.dta
            click = ad.cu
            download = ad.du
        }

        // 决策分发
        when (ct) {
            Constants.ClickType.URL.code -> {
                val intent = Intent(context, AdBrowserActivity::class.java)
                intent.putExtra("url", click)
                // NEW_TASK is needed because context may not be an Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
            Constants.ClickType.APP.code -> {
                // Treats download as a deep link. If no activity matches, it retries with
                // MATCH_DEFAULT_ONLY, and nothing opens if that also fails.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(download ?: ""))
                val queryIntentActivities = context.packageManager.queryIntentActivities(intent, 0)
                if (queryIntentActivities.isNotEmpty()) {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                } else {
                    val intent2 = Intent(Intent.ACTION_VIEW, Uri.parse(download ?: ""))
                    val componentName =
                        context.packageManager.resolveActivity(intent2, PackageManager.MATCH_DEFAULT_ONLY)
                    if (componentName != null) {
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent2)
                    }
                }
            }
            Constants.ClickType.BROWSER.code -> {
                // If no handler resolves, the click is dropped without notice.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(click ?: ""))
                val componentName =
                    context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                if (componentName != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
            }
            Constants.ClickType.DOWNLOAD.code -> {
                // 1: download the click url directly, 2: fetch the real download url first
                when (dt) {
                    1 -> {
                        if (!click.isNullOrEmpty()) {
                           val down = DownloadManagerUtil(context)


                            if (down.ensureDownloadManagerEnabled()) {
                                down.enqueueDownload(click, ad)

                            }

                        }
                    }
                    2 -> {
                        if (!click.isNullOrEmpty()) {
                            // Sends no ts or vk. The listener is attached after the thread starts
                            // and is read only when the response is handled. With no ad listener
                            // set, the body is parsed as ApiResult.
                            HttpAdClient().fetch(click,false).withContentListener(object :
                                ApiResultListener {
                                override fun onSuccess(message2: ApiResult.Message2) {

                                    // value fills the click-id placeholder in the tracking URLs of
                                    // the ad and of each material before the download. key is
                                    // enqueued as the URL, or an empty string if it is null.
                                    replaceClickIds(ad.tracking, message2.value)
                                    ad.mtr?.forEach {
                                        replaceClickIds(it.tracking, message2.value)
                                    }

                                    val down = DownloadManagerUtil(context)
                                    if (down.ensureDownloadManagerEnabled()) {
                                        down.enqueueDownload(message2.key?:"", ad)
                                    }

                                }

                                override fun onError(
                                    errorCode: String,
                                    errorInfo: String
                                ) {
                                    Logger.getInstance().logError2("ViewHandler", "$errorCode,$errorInfo")
                                }

                            })

                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a new tku list, replacing each literal ${CLICK_ID}: 'c=${CLICK_ID}' with value 'abc'
     * gives 'c=abc', and a null value just removes the placeholder. A null tku stays null.
     */
    private fun replaceClickIds(list: List<Tracking>?, value: String?) {
        list?.forEach {
            val alteredUrls = it.tku
            it.tku = alteredUrls?.let {urlList ->
                val buffer = ArrayList<String>()
                urlList.forEach { urlItem ->
                    buffer.add(urlItem.replace("\${CLICK_ID}", value?:""))
                }
                buffer
            }
        }
    }

}
