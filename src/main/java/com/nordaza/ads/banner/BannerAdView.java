/*
 * A banner container that parses an ad-slot string, sizes itself, and hosts a web view through
 * which the ad loader's controller shows the banner. Construction runs init. init builds the
 * loader, takes its controller, and wires the web view and this view to that controller. It then
 * posts prepare and loadAd to the main thread. Android visibility, window, screen and detach
 * callbacks keep the public visible flag current, and detachment is also passed on to the
 * controller.
 */
package com.nordaza.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.nordaza.ads.banner.core.BannerAd;
import com.nordaza.ads.banner.core.BannerAdController;
import com.nordaza.ads.banner.listener.BannerAdListener;
import com.nordaza.ads.banner.view.BannerWebView;
import com.nordaza.ads.commonlib.SdkConfig;
import com.nordaza.ads.commonlib.util.CommonUtils;
import com.nordaza.ads.commonlib.util.DeviceInfo;
import app.ad.core.util.Logger;

public class BannerAdView extends RelativeLayout {

    BannerAd adLoader;
    private BannerWebView webView = null;
    private BannerAdController adController = null;
    /**
     * Bound to the main looper, so the load posted from init runs on the UI thread only after the
     * current message, including the constructor, has finished.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Public flag written by the visibility, window, screen and detach callbacks below; whichever
     * event arrives last decides its value.
     */
    public boolean visible = true;

    /**
     * 默认广告宽高
     */
    private int adWidth = LayoutParams.MATCH_PARENT; // 默认为屏幕宽
    /**
     * Both defaults are overwritten in init once the slot string parses; they remain only if init
     * returns early.
     */
    private int adHeight = LayoutParams.WRAP_CONTENT; // 默认50dip




    /**
     * 可以使用默认宽高创建Banner，默认宽度为屏幕宽度，默认高度为50dip，建议调用{@link #BannerAdView(Context, String, int, int)}方法并直接设置banner视图的尺寸参数。
     */
    public BannerAdView(Context context, String appSlot) {
        super(context);
        // Fills the shared application context only if it is still unset, whereas the
        // four-argument constructor overwrites it; init reads it for the dp conversion.
        if(CommonUtils.appContext == null) {
            CommonUtils.appContext = context.getApplicationContext();
        }
        // WRAP_CONTENT is negative, so init turns these into a 50dp height and the screen width.
        init(context, appSlot, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }





    /**
     * Creates a BannerAdView object with given parameters.
     *
     * @param context  - Context, your activity or application's context.
     * @param adWidth  - Desired width of the banner.
     * @param adHeight - Desired height of the banner.
     */
    public BannerAdView(Context context, String appSlot, int adWidth, int adHeight) {
        super(context);
        if(context != null) {
            CommonUtils.appContext = context.getApplicationContext();
        }
        init(context, appSlot, adWidth, adHeight);
    }



    /**
     * 催生webview，将webview加载到banneradview当中去
     */

    private void init (Context context, String appSlot, int adWidth, int adHeight) {
        // The slot must split on '-' into exactly three parts; otherwise init stops here and
        // adLoader, webView and adController stay null, which the null checks in setAdListener,
        // onDetachedFromWindow and loadHtml cover.
        String[] appSlotInfo = appSlot.split("-");
        if (appSlotInfo.length != 3) {
            Logger.error("Banner init adUnitID maybe not right.");
            return;
        }
        String appID = appSlotInfo[0];
        String secretKey = appSlotInfo[1];
        SdkConfig.getInstance().setAppInfo(appID, secretKey);
        try {
            // The third part is parsed only to check that it is numeric; a failure is logged and
            // loading still continues with the whole slot string.
            Integer.parseInt(appSlotInfo[2]);
        } catch (NumberFormatException e) {
            Logger.error("Banner init adUnitID maybe not right. NumberFormatException");
        }
        // 判断adWidth和adHeight尺寸是否合法
        if(adHeight < 0) adHeight = CommonUtils.dpToPx(CommonUtils.appContext, 50);
        this.adHeight = adHeight;
        if(adWidth < 0) adWidth = DeviceInfo.screenWidth;
        this.adWidth = adWidth;

        adLoader = new BannerAd(appSlot, this.adWidth, this.adHeight);
        // 注册消息回调
        adController = adLoader.getController();
        webView = new BannerWebView(context.getApplicationContext(), adController);
        // The web view gets the same resolved pixel sizes that were passed to BannerAd.
        this.addView(webView, this.adWidth, this.adHeight);
        adController.setAdView(this);
        adController.setContext(context);


        // Posting defers the load, so when the view is built on the main thread, a listener set
        // with setAdListener right after construction is already installed when loadAd runs.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                adLoader.prepare();
                adLoader.loadAd();
            }
        });
    }

    /**
     * 给adLoader安装一个Listener
     */
    public void setAdListener(BannerAdListener listener) {
        // A null listener, or a failed init, leaves the loader's listener as it was.
        if (adLoader != null && listener != null) {
            adLoader.setAdListener(listener);
        }
    }



    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        Logger.debug("onVisibilityChanged:" + (visibility == View.VISIBLE));
        // VISIBLE sets the flag; INVISIBLE and GONE clear it.
        if (visibility == View.VISIBLE) {
            visible = true;
        } else {
            visible = false;
        }
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);

        if(screenState == View.SCREEN_STATE_OFF){
            Logger.debug("onScreenStateChanged SCREEN_STATE_OFF");
            visible = false;
        }else if(screenState == View.SCREEN_STATE_ON){
            Logger.debug("onScreenStateChanged SCREEN_STATE_ON");
            visible = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.debug("onDetachedFromWindow ");
        visible = false;
        // Null when init returned early on a malformed slot.
        if(adController != null) {
            adController.onDetached();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        Logger.debug("onWindowVisibilityChanged:" + visibility);
        if(visibility == View.VISIBLE) {
            visible = true;
        }else {
            visible = false;
        }
    }

    /**
     * 开发者可以自行在webview里面加载HTML
     */
    public void loadHtml(String html) {
        if (webView != null) {
            // No base URL and no history URL; the HTML is passed as UTF-8 text, and nothing
            // happens if init returned early.
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
    }
}
