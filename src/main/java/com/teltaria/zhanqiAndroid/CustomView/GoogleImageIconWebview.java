/*
 * Hosts an ad page in a WebView inside a view that stays hidden until the ad is ready and allowed
 * to show. showAd stores the ad bean and loads the page for a room and game. The page reports back
 * by navigating to gads-cta URLs, which the WebViewClient intercepts to mark the ad ready or to
 * post click events on EventBus. Every visibility change goes through the overridden
 * setVisibility, which forces GONE while there is no bean, the page has not reported ready, or an
 * interval timer is running. A close button appears after a configured delay and posts a
 * manual-close event when tapped.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltaria.zhanqiAndroid.Bean.GoogleImageAdBean;
import com.teltaria.zhanqiAndroid.R;

import app.core.AppPrefs;
import app.core.ThrottledClickListener;
import app.live.model.LiveEventAction;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

// 专门用于谷歌广告的webview
public class GoogleImageIconWebview extends ConstraintLayout {

    /**
     * Null until showAd receives a bean; while null, setVisibility keeps the view hidden and
     * updateCloseButton does nothing.
     */
    private GoogleImageAdBean adBean;

    private WebView webView;

    private View rootView;

    //按钮
    private ImageView closeButton;

    private boolean ready = false;

    //是否在间隔时间中
    public boolean inInterval = false;

    //是不是应该优先显示的
    private boolean showFirst = false;

    /**
     * Every constructor runs initView, so the view starts hidden with its WebView configured.
     */
    public GoogleImageIconWebview(Context context) {
        super(context);
        initView(context);
    }

    public GoogleImageIconWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GoogleImageIconWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with attachToRoot true returns this view itself, so rootView.setVisibility
        // goes through the overridden setVisibility; the GONE here always takes effect because
        // adBean is still null.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_google_image_icon, this, true);
        rootView.setVisibility(GONE);
        webView = rootView.findViewById(R.id.wv_content);
        initWebView();

        closeButton = rootView.findViewById(R.id.iv_close);
        closeButton.setVisibility(GONE);
        // Only posts the event; visibility is not changed here.
        closeButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                EventBus.getDefault().post(new LiveEventAction("action_google_image_ad_manual_closed"));
            }
        });
    }


    /**
     * Sets up the ad page: JavaScript on, page fitted to the view width, pinch zoom without
     * on-screen controls, and no scrollbars.
     */
    private void initWebView() {
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        // Cached resources are used even when stale, and the network is used only when nothing is
        // cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        this.webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView webView, String str) {
            }

            public boolean shouldOverrideUrlLoading(WebView webview, String url) {
                Uri uri = Uri.parse(url);
                // A gads-cta navigation is a message from the page, not a page load, so returning
                // true keeps the WebView from following it. Host "ready" marks the ad loaded; any
                // other host is taken as the click target.
                if (TextUtils.equals("gads-cta", uri.getScheme())) {
                    if (TextUtils.equals("ready", uri.getHost())) {
                        ready = true;
                        Log.d("LiveActivty_Gge_Image", "ready url +  shouldShowFirst" + showFirst);

                        // Without showFirst, ready alone does not show the view; it stays hidden
                        // until onFullScreenChanged or the end of an interval asks for VISIBLE.
                        if (showFirst) {
                            rootView.setVisibility(VISIBLE);
                        }
                    } else {
                        LiveEventAction event = new LiveEventAction("action_google_image_ad_click");
                        JSONObject data = new JSONObject();
                        try {
                            data.put("url", uri.getHost());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        event.setData(data);
                        EventBus.getDefault().post(event);
                    }
                    return true;
                }
                // Other schemes keep the default behaviour, so ordinary links load inside the
                // WebView.
                return super.shouldOverrideUrlLoading(webview, url);
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public boolean shouldOverrideUrlLoading(WebView webview, WebResourceRequest request) {
                Uri url = request.getUrl();
                if (TextUtils.equals("gads-cta", url.getScheme())) {
                    if (TextUtils.equals("ready", url.getHost())) {
                        ready = true;
                        Log.d("LiveActivty_Gge_Image", "ready request + shouldShowFirst" + showFirst);
                        if (showFirst) {
                            rootView.setVisibility(VISIBLE);
                        }
                    } else {
                        LiveEventAction event = new LiveEventAction("action_google_image_ad_click");
                        JSONObject data = new JSONObject();
                        try {
                            data.put("url", url.getHost());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        event.setData(data);
                        EventBus.getDefault().post(event);
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(webview, request);
            }
        });
    }

    private void loadAd(int roomId, int gameId, String adUrl) {
        // Cleared before validation, so even rejected input leaves the view gated hidden.
        ready = false;
        // A zero room or game id, or a null or empty ad URL, loads nothing and starts no
        // close-button timer.
        if (roomId == 0 || gameId == 0 || TextUtils.isEmpty(adUrl)) {
            return;
        }

        String adAppUrl;
        // Debug switch value 1 selects the beta host; any other value selects the production host.
        if (AppPrefs.getInstance().getDebugModeSwitch() == 1) {
            adAppUrl = "https://beta.live.example/h5active/gad/index.html";
        } else {
            adAppUrl = "https://m.live.example/h5active/gad/index.html";
        }
        // Values are concatenated as they are: roomId 12, gameId 3 and adUrl "abc" give
        // "?roomId=12&gameId=3&url=abc/mobile/android".
        adAppUrl += "?roomId=" + roomId + "&gameId=" + gameId + "&url=" + adUrl + "/mobile/android";
        Log.d("LiveActivty_Gge_Image", "adUrl" + adAppUrl);
        webView.loadUrl(adAppUrl);

        // The close-button delay starts when loading is requested, not when the page reports
        // ready.
        updateCloseButton();
    }


    public void showAd(GoogleImageAdBean bean, int roomId, int gameId, boolean shouldShowFirst) {
        // Hidden first, so the view can only reappear once the new page reports ready.
        rootView.setVisibility(GONE);
        // A null bean keeps the previous adBean and showFirst.
        if (bean == null) {
            Log.d("LiveActivty_Gge_Image", "没有广告");
        } else {
            this.showFirst = shouldShowFirst;
            this.adBean = bean;
            loadAd(roomId, gameId, bean.getUrl());
        }
    }


    /**
     * Full screen always asks for VISIBLE, otherwise only when showFirst; the gate in
     * setVisibility can still force GONE.
     */
    public void onFullScreenChanged(boolean isFullScreen) {
        if (isFullScreen) {
            rootView.setVisibility(VISIBLE);
        } else {
            if (showFirst) {
                rootView.setVisibility(VISIBLE);
            } else
                rootView.setVisibility(GONE);
        }

        // Ends any running interval early, then hides the close button and restarts its delay.
        inInterval = false;
        closeButton.setVisibility(GONE);
        updateCloseButton();
    }

    @Override
    public void setVisibility(int visibility) {
        // Any requested visibility is replaced by GONE until a bean exists, the page is ready and
        // no interval is running.
        if (adBean == null || !ready || inInterval) {
            //广告未加载完成或处于间隔时间时隐藏
            super.setVisibility(GONE);
        } else {
            super.setVisibility(visibility);
        }
    }

    public void startIntervalTimer() {
        // Reads adBean directly, so showAd must have stored a bean first; zero or negative
        // intervals start nothing.
        final int imageAdIntervalTime = adBean.getImageAdIntervalTime();
        if (imageAdIntervalTime <= 0) {
            return;
        }
        Log.d("LiveActivty_Gge_Image", "IntervalTime 间隔" + imageAdIntervalTime);
        // The interval is in seconds: 30 gives a 30000 ms timer; onTick does nothing.
        CountDownTimer countDownTimer = new CountDownTimer(imageAdIntervalTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Clears the interval before asking for VISIBLE so the gate lets it through, then
                // restarts the close-button delay.
                inInterval = false;
                rootView.setVisibility(VISIBLE);
                closeButton.setVisibility(GONE);
                updateCloseButton();
            }
        };
        countDownTimer.start();
        // Set after the timer starts; it does not hide the view itself, it only blocks later show
        // requests until onFinish.
        inInterval = true;
    }

    //控制关闭按钮
    private void updateCloseButton() {
        if (adBean == null) {
            return;
        }

        // closeFlag 1 shows the button after closeFlagDelay seconds, so a delay of 5 shows it
        // after 5000 ms; any other flag hides it at once.
        if (adBean.getCloseFlag() == 1) {
            CountDownTimer timer = new CountDownTimer(adBean.getCloseFlagDelay() * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    closeButton.setVisibility(VISIBLE);
                }
            };
            timer.start();
        } else {
            closeButton.setVisibility(GONE);
        }

    }

}
