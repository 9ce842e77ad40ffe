/*
 * Builds the on-screen view for the first ad of a response and turns taps on it into that ad's
 * click action. render takes the first material and shows it in a WebView for GIF or HTML types or
 * in an ImageView otherwise. It adds the view to the parent, then wires touch and click handling,
 * which also reports a SHOW tracking event. A tap records the down and up coordinates, calls the
 * caller's listener and then handleClick. handleClick reports the click and, by click type, opens
 * an external browser, the in-app browser, a deep link or a download. A two-step download first
 * fetches the real link and click id through AdHttpClient and puts that id into the tracking URLs.
 */
package ad.view

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import ad.image.ImageLoader
import ad.log.Logger
import ad.net.AdContentCallback
import ad.net.AdHttpClient
import ad.net.response.AdResponse
import com.evvino.sdk.ad.net.bean.Ad
import com.evvino.sdk.ad.net.bean.Material
import com.evvino.sdk.ad.net.bean.Tracking
import com.evvino.sdk.ad.uikit.SplashAd
import com.evvino.sdk.ad.uikit.adbrowser.AdBrowserActivity
import com.evvino.sdk.ad.util.Constants
import com.evvino.sdk.ad.util.download.DownloadManagerUtil

object AdViewHandler {

    /**
     * Any URL containing "gif" is wrapped in a small HTML page so the image spans the full width;
     * other URLs are loaded directly. A height of 0 becomes "auto" rather than "0px", while e.g.
     * 250 becomes "250px".
     */
    private fun createWebView(context: Context, url: String, height: Int): WebView {
        val webView = WebView(context)
        // Wide viewport together with overview mode scales the page to the view's width.
        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webView.settings.useWideViewPort = true
        webView.settings.loadWithOverviewMode = true
        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false
        if (url.contains("gif")) {
            val data =
                "<html><body style='margin:0; padding: 0'><div align=center><img src=\"$url\" width=\"100%\" height=\"${if (height == 0) {
                    "auto"
                } else {
                    "${height}px"
                }}\"/></div></body></html>"
            Logger.error("ViewHandler", data)
            // With a null base URL the HTML is loaded as data, and the image is fetched from its
            // absolute src.
            webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null)
        } else {
            webView.loadUrl(url)
        }
        return webView
    }

    /**
     * When the ad has no materials this returns before anything is done, including the SHOW
     * report.
     */
    private fun bindClickListeners(context: Context, view:View, ad: Ad, clickListener: View.OnClickListener){

        if (ad.mtr.isNullOrEmpty()) return

        // The impression is reported when the view is bound, once per call, before any tap.
        ReportManager.instance.reportTracking(ad, Constants.TrackingType.SHOW)
        // Shared by both listeners below. The touch listener writes them and the click listener
        // reads them, so a click passes on the coordinates of the gesture that caused it.
        var startX=0f
        var startY=0f
        var endX=0f
        var endY=0f
        view.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(
                v: View,
                event: MotionEvent
            ): Boolean {
                when(event.action){
                    MotionEvent.ACTION_DOWN->{
                        startX=event.x
                        startY=event.y
                    }
                    MotionEvent.ACTION_UP->{
                        endX=event.x
                        endY=event.y
                    }
                }
                // Returning false leaves the event unconsumed, so the view still detects the tap
                // and fires onClick.
                return false
            }
        })
        view.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                Logger.error("ViewHandler", "$startX,$startY,$endX,$endY")
                // The caller's listener runs before the click is reported and acted on.
                clickListener.onClick(v)
                handleClick(context, ad, startX, startY, endX, endY)
            }
        })
    }

    /**
     * Replaces the literal ${CLICK_ID} placeholder in every tracking URL with clickId, or with ""
     * when clickId is null. Each tku list is swapped for a new list, and a null tku stays null.
     * For example "c?id=${CLICK_ID}" with clickId "a1" becomes "c?id=a1".
     */
    private fun replaceClickIds(tracks:List<Tracking>?, clickId:String?) {
        tracks?.forEach {
            it.tku = it.tku?.map { url ->
                url.replace("\${CLICK_ID}", clickId ?: "")
            }?.toMutableList()
        }
    }

    /**
     * Only content[0] and its first material are used. An empty list, a null mtr or an empty mtr
     * adds no view and binds nothing.
     */
    fun render(context: Context, content:List<Ad>, parentView: ViewGroup, clickListener: View.OnClickListener){


        if (content.isNotEmpty()) {

            val mtr=content[0].mtr ?: return

            val info = mtr.firstOrNull() ?: return

            val view  = if (
                info.type == Constants.MaterialType.GIF.type || info.type == Constants.MaterialType.HTML.type
            ) {
                // parentView.height is 0 if the parent has not been measured yet, which gives the
                // GIF an automatic height.
                createWebView(context, info.url ?: "", parentView.height)
            } else {
                val imgView=ImageView(context)
                imgView.scaleType = ImageView.ScaleType.FIT_XY
                // The last argument tells the loader whether the parent is a SplashAd.
                ImageLoader.display(
                    imgView,
                    info.url ?: "",
                    parentView is SplashAd)
                imgView
            }

            parentView.addView(view)

            bindClickListeners(context, view, content[0], clickListener)


        }

    }

    /**
     * The coordinates go only into the click report. ad.mtr must be non-null and non-empty, or the
     * first two lines throw. bindClickListeners ensures this for taps, but a direct caller must
     * check it.
     */
    fun handleClick(
        context: Context,
        ad: Ad,
        startX: Float,
        startY: Float,
        endX: Float,
        endY: Float
    ) {

        ReportManager.instance.reportClick(ad, startX, startY, endX, endY)

        val mtr = ad.mtr!!

        val targetMaterial = mtr[0]

        var clickType: Int?
        var destinationType: Int?
        var clickUrl: String?
        var destinationUrl: String?

        // Material-level click settings take precedence over the ad-level ones
        if (targetMaterial.cta != null) {
            clickType = targetMaterial.cta
            destinationType = targetMaterial.dta
            clickUrl = targetMaterial.cu
            destinationUrl = targetMaterial.du
        } else {
            clickType = ad.cta
            destinationType = ad.dta
            clickUrl = ad.cu
            destinationUrl = ad.du
        }

        // A clickType that matches none of the codes, or is null, does nothing beyond the click
        // report.
        when (clickType) {
            Constants.ClickType.BROWSER.code -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl ?: ""))
                // The intent starts only if some activity resolves it; otherwise the tap is
                // ignored. FLAG_ACTIVITY_NEW_TASK is required because context need not be an
                // Activity.
                val resolveInfo = context.packageManager.resolveActivity(
                    intent,
                    PackageManager.MATCH_DEFAULT_ONLY
                )
                if (resolveInfo != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
            }

            Constants.ClickType.URL.code -> {
                // Opens the SDK's own browser screen with clickUrl under the "url" extra, without
                // first checking for null.
                val targetIntent = Intent(context, AdBrowserActivity::class.java)
                targetIntent.putExtra("url", clickUrl)
                targetIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(targetIntent)
            }
            Constants.ClickType.APP.code -> {
                // Tries destinationUrl as a deep link first. If no activity can handle it,
                // clickUrl is opened in an external browser, but only when one resolves.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(destinationUrl ?: ""))

                val list: MutableList<ResolveInfo> =
                    context.packageManager.queryIntentActivities(intent, 0)

                if (list.isNotEmpty()) {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                } else {
                    val intent2 = Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl ?: ""))
                    val resolveInfo: ResolveInfo? = context.packageManager.resolveActivity(
                        intent2,
                        PackageManager.MATCH_DEFAULT_ONLY
                    )
                    if (resolveInfo != null) {
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent2)
                    }
                }
            }

            Constants.ClickType.DOWNLOAD.code -> {
                // Type 1 downloads clickUrl directly. Type 2 treats clickUrl as an endpoint that
                // returns the real link. Any other value does nothing.
                when (destinationType) {
                    1 -> {
                        if (!clickUrl.isNullOrEmpty()) {
                            val downloadManagerUtil = DownloadManagerUtil(context)
                            // The download starts only when DownloadManagerUtil reports that
                            // downloads are enabled.
                            if (downloadManagerUtil.ensureDownloadEnabled()) {
                                downloadManagerUtil.download(clickUrl ?: "", ad)
                            }
                        }
                    }
                    2 -> {
                        if (clickUrl.isNullOrEmpty()) {
                            return
                        }
                        // Resolve the real download link and click id before downloading
                        AdHttpClient()
                            .execute(clickUrl, false)
                            .withCallback(object : AdContentCallback {

                                // A failure is only logged; no download starts and the user is not
                                // told.
                                override fun onError(errorCode: String, errorInfo: String) {
                                    Logger.error("ViewHandler", "$errorCode,$errorInfo")
                                }

                                // The click id is put into the ad-level tracking and into every
                                // material's tracking before the download, so later reports carry
                                // the resolved id. A null dstLink is passed on as "".
                                override fun onSuccess(content: AdResponse.ClickData) {
                                    replaceClickIds(ad.tracking, content.clickId)

                                    ad.mtr?.forEach {
                                        replaceClickIds(it.tracking, content.clickId)
                                    }
                                    val downloadManagerUtil = DownloadManagerUtil(context)
                                    if (downloadManagerUtil.ensureDownloadEnabled()) {
                                        downloadManagerUtil.download(content?.dstLink ?: "", ad)
                                    }
                                }
                            })
                    }
                    else -> {

                    }
                }

            }

            null -> {
            }
        }

    }
}
