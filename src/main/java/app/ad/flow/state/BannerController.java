/*
 * Drives one banner ad through a state machine. It requests an ad, reacts to the response by
 * dispatching numbered commands to the current state, and renders the returned HTML into the
 * BannerView. It also handles clicks, APK downloads, install checks and reporting. The response
 * and its first item are kept in two fields that rendering, reporting, click handling and refresh
 * all share. After a successful load, a RefreshTimer timed from the item's bitrate re-requests the
 * ad while the view is visible, and the new response replaces the stored one through
 * BannerRequestListener.
 */
package app.ad.flow.state;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.nordaza.ads.core.AdLoader;
import com.nordaza.ads.core.AdSdkContext;
import com.nordaza.ads.download.ApkDownloader;

import app.banner.BannerView;
import app.ad.flow.listener.FlowListener;
import app.ad.flow.listener.UrlListener;
import app.ad.core.state.BaseAdState;
import app.ad.core.state.EventBus;
import app.ad.core.state.State;
import app.ad.core.state.StateContext;
import app.ad.core.util.AppUtils;
import app.ad.core.util.FileUtils2;
import app.ad.core.util.Logger;
import ad.video.AdDetail;
import ad.video.AdListener;
import ad.video.AdRequestTask;
import ad.video.AdResponse;
import ad.video.AdResponse2;
import ad.video.ReportTask;
import app.download.DownloadCallback;
import app.download.ResourceResult;

import java.io.File;

/**
 * AD流程-事件处理控制器
 *
 */
public class BannerController extends BaseAdState implements
        DownloadCallback,
        //请求广告回调
        AdListener,
        //JS交互回调
        UrlListener {


    // 广告对象
    private AdResponse2 adResponse = null;
    private AdDetail adInfo = null;

    // 广告view
    private BannerView bannerView;
    // SDK对外流程监听
    private FlowListener listener;

    /**
     * Field initializers, including every state object, run before this body, so preloadState is
     * already built when it becomes the current state.
     */
    public BannerController(StateContext controller) {
        super(controller);
        currentState = preloadState;
    }


    /**
     * 状态-预加载
     */
    public State preloadState = new StateIdle(this);

    /**
     * 状态-准备好展示
     */
    public State readyState = new StateRequestAd(this);
    /**
     * 状态-加载中
     */
    public State loadingState = new StateReceiveAd(this);

    /**
     * 展示状态
     */
    public State displayState = new DisplayState(this);

    /**
     * 状态-下载中
     */
    public State clickState = new StateDownloading(this);
    /**
     * 状态-准备安装
     */
    public State downloadState = new StateInstall(this);
    /**
     * 是否初始化完成
     */
    private boolean initialized = false;

    // --- 向上层对外抛状态机 ---- //

    public void reloadAd() {
        // Sends the same command 2 that preload sends, without checking for a stored response.
        dispatchCommand((byte) 2, null);
    }

    public void renderAd() {
        // Needs both a view and a stored response; the HTML shown is the first item's title.
        if (bannerView == null || adResponse == null) {
            return;
        }
        bannerView.loadHtml(adInfo.title);
    }

    /**
     * The steps run in order: hide the view, stop the refresh timer so no further re-request
     * fires, tell the listener the item exited, then reset so the next completed load reports an
     * impression again.
     */
    public void destroy() {
        if (bannerView != null) {
            bannerView.setVisibility(View.GONE);
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (listener != null) {
            listener.onExit((BannerAdItem) stateContext);
        }
        resetState();
    }

    /**
     * 事件-重新开始
     */
    private void resetState() {
        // Clearing this flag lets onPreloadDone report the impression once more after a restart.
        initialized = false;
        setState(preloadState);
    }

    // --- 广告生命周期回调 --- //

    public void onPreloadFailed() {
        Logger.info("AdController preloadFailed");
        if (listener != null) {
            listener.onEvent(2, (BannerAdItem) stateContext);
        }
    }


    public void onPreloadDone() {
        Logger.info("AdController preloadDone " + listener);
        setState(displayState);
        if (listener != null) {
            listener.onUpdate((BannerAdItem) stateContext);
        }

        // The impression is reported only on the first completed load after construction or a
        // reset, not on later loads.
        if (!initialized) {
            initialized = true;
            //调用展现汇报接口
            reportImpression();
        }

        // Any running timer is cancelled before a new one starts, so only one refresh countdown is
        // live.
        if (refreshTimer != null) {
            Logger.info("mRefreshTimer.cancel() ");
            refreshTimer.cancel();
            refreshTimer = null;
        }

        // The refresh period is the item's bitrate read as seconds. For example, a bitrate of 30
        // gives a 30000 ms countdown ticking every 1000 ms; zero or less leaves refresh off.
        if (adResponse != null && adInfo != null && adInfo.bitrate > 0) {
            refreshTimer = new RefreshTimer(adInfo.bitrate * 1000, 1000);
            refreshTimer.start();
        }

    }

    // --- 请求广告回调处理 --- //
    @Override
    public void onAdResponse(AdResponse response) {
        // Both fields are stored before the item count is checked, so even an empty response
        // replaces them.
        adResponse = (AdResponse2) response;
        adInfo = (AdDetail) response.getFirstItem();
        if (response.getAdItems().size() <= 0) {
            int req = response.getErrorCode();
            // With no items, error code 1 becomes listener event 201 and code 2 becomes event 202,
            // and neither changes state; any other code dispatches command 3.
            if (req == 1) {
                if (listener != null) {
                    listener.onEvent(201, (BannerAdItem) stateContext);
                }
                return;

            } else if (req == 2) {
                if (listener != null) {
                    listener.onEvent(202, (BannerAdItem) stateContext);
                }
                return;
            } else {
                dispatchCommand((byte) 3, null);
                return;
            }
        }

        // A response with at least one item dispatches command 4 to the current state.
        dispatchCommand((byte) 4, null);

    }

    /**
     * JS回调事件处理
     */
    @Override
    public void onUrlClicked(String url) {
        // The close and finish-load schemes are matched first; every other URL, including unknown
        // ones, goes to handleUrl.
        if (url.startsWith("biddingx://close")) {
            //点击关闭按钮
            ReportTask reportTask = new ReportTask(adResponse);
            reportTask.reportClose();
            onClickClose();
        } else if (url.startsWith("biddingx://finishLoad")) {
            //webview加载完成后，告知html
            onWebViewLoaded(null);
        } else {
            handleUrl(url);
        }
    }

    @Override
    public void onAdError(AdLoader loader, int errorCode) {
        if (listener != null) {
            listener.onEvent(errorCode, (BannerAdItem) stateContext);
        }
    }

    @Override
    public void onFailure(ResourceResult result) {
        Logger.info("Download APK failed!");
    }

    @Override
    public void onSuccess(ResourceResult result) {
        Logger.info("Download APK Done!");
        // Only status 100 leads to install; other statuses only log. The install path must be
        // derivable from the first tag, or the state stays unchanged.
        if (result.getStatus() == 100) {
            String path = getInstallPath();
            if (path == null) {
                Logger.error("StateDownloading can't deal COMMAND_DOWNLOAD_DONE event, because get path error.");
                return;
            }
            Logger.info("install apk " + path);
            installApk(path);
            setState(downloadState);
        }
    }

    @Override
    public void onEvent(int event, Object param) {
        Logger.info("onNotify -- + " + event);
        // Only event 3 is handled: it dispatches command 8 with the parameter, checks the
        // parameter against the ad, then calls unregister.
        if (event == 3) {
            dispatchCommand((byte) 8, param);
            //数据校验
            handleVerify((String) param);
            //取消注册
            unregister();
        }
    }


    // --- 通用方法 --- //

    /**
     * 广告关闭
     */
    private void onClickClose() {
        Logger.info("onClickClose");
        dispatchCommand((byte) 9, null);
    }

    /**
     * 下载广告
     */
    public void handleClick(String url) {
        // A null or empty URL is rejected with only a log. Otherwise a downloader is built with
        // this controller as its listener, so onSuccess or onFailure receives the result.
        if (TextUtils.isEmpty(url)) {
            Logger.error("StateDownloading can't deal COMMAND_CLICK_AD event, because get url error.");
            return;
        }
        //开始下载任务
        ApkDownloader.ApkDownloaderBuilder apkDownloaderBuilder =
                new ApkDownloader.ApkDownloaderBuilder(AppUtils.appContext);
        apkDownloaderBuilder.setNamePrefix(url);
        apkDownloaderBuilder.setListener(this);
        ApkDownloader apkDownloader = apkDownloaderBuilder.build();
        apkDownloader.start();
    }


    /**
     * 上报-展示
     */
    private void reportImpression() {
        ReportTask reportTask = new ReportTask(adResponse);
        reportTask.reportVideoEnd();
    }


    /**
     * 单独处理webview加载完成后，回调JS告知
     */
    private void onWebViewLoaded(Object param) {
        Logger.info("onWebviewLoadDone");
        dispatchCommand((byte) 5, null);
    }

    /**
     * 处理回调
     *
     * @param url 回调地址
     */
    private void handleUrl(String url) {
        ReportTask reportTask = new ReportTask(adResponse);
        // startsWith("http") also matches https. A plain web URL and the click scheme both
        // dispatch command 7 with the URL, but only the click scheme calls notifyClick first. URLs
        // that match no branch are ignored.
        if (url.startsWith("http")) {
            dispatchCommand((byte) 7, url);
        } else if (url.startsWith("biddingx://click")) {
            //上报点击
            notifyClick();
            // 点击广告，弹出相应的网页，并加载url
            dispatchCommand((byte) 7, url);
        } else if (url.startsWith("open://")) {
            //直接打开app
            String pkg = url.replace("open://", "");
            AppUtils.launchApp(AppUtils.appContext, pkg);
            reportTask.reportStart();

        } else if (url.startsWith("market://")) {
            AppUtils.openUrl(AppUtils.appContext, url);
            reportTask.reportClickWithSuffix(url);
        }
    }

    /**
     * 下载成功后的校验
     */
    private void handleVerify(String url) {
        //本地数据校验
        if (url.equals(adInfo.description)) {
            //安装成功，上报安装
            ReportTask reportTask = new ReportTask(adResponse);
            reportTask.reportInstall();
        }

    }

    // --- 通知上层 --- //

    /**
     * 事件-上报点击
     */
    public void notifyClick() {
        if (listener != null) {
            listener.onEnter((BannerAdItem) stateContext);
        }
    }

    // --- 获取广告基本信息 --- //
    public AdResponse2 getAdResponse() {
        return adResponse;
    }

    public AdDetail getAdInfo() {
        return adInfo;
    }

    public boolean hasAdResponse() {
        return adResponse != null;
    }

    public String getInstallPath() {
        // The file name is the hash code of the first tag plus a fixed suffix, placed under the
        // APK root. With no item or no tags the result is null, which makes onSuccess stop.
        if (adInfo != null && adInfo.tags.size() > 0) {
            return FileUtils2.getApkRootPath() +
                    File.separator + adInfo.tags.get(0).hashCode() + "安装包.apk";
        }
        Logger.error("getClickUrlSaveFilePath error");
        return null;
    }

    public String getClickUrl() {
        if (adInfo != null && adInfo.tags.size() > 0) {
            // The first tag serves as the click URL; the result is null when there is none.
            return adInfo.tags.get(0);
        }
        Logger.error("getClickUrl error");
        return null;
    }

    //--- 操作广告请求 ----//

    /**
     * 子线程请求广告
     * 请求对象
     */
    public void requestAd() {
        // The numeric id is the third dash-separated part of the unit id; for example, "a-b-7"
        // gives 7. Fewer than three parts, or a non-number there, throws.
        int id = Integer.parseInt(stateContext.getUrl().split("-")[2]);
        AdLoader adloader = buildRequest(this);
        // The request runs through AdRequestTask with this controller as listener, so onAdResponse
        // or onAdError receives the outcome.
        new AdRequestTask(AppUtils.appContext, id, adloader).execute(new Void[0]);
    }

    /**
     * 创建广告请求参数
     */
    public AdSdkContext createDownloader() {
        AdSdkContext downloader = new AdSdkContext(
                AppUtils.appContext);
        // Ad type, max retries and state come from the item, which returns BANNER, its width and
        // its height.
        downloader.setAdType(stateContext.getAd());
        downloader.setMaxRetries(stateContext.getMaxRetries());
        downloader.setState(stateContext.getState());
        return downloader;
    }

    public AdLoader buildRequest(AdListener listener) {
        /**
         * 创建request对象
         */
        AdLoader.AdLoaderBuilder adLoaderBuilder = new AdLoader.AdLoaderBuilder(
                AppUtils.appContext);
        adLoaderBuilder.setListener(listener);
        adLoaderBuilder.setSdkContext(createDownloader());
        return adLoaderBuilder.build();

    }

    // --- 状态机 --- ///

    public void preload() {
        dispatchCommand((byte) 2, null);
    }


    public void setBannerView(BannerView bannerview) {
        this.bannerView = bannerview;
    }

    /**
     * 设置回调监听
     *
     * @param listener 流程监听
     */
    public void setListener(FlowListener listener) {
        this.listener = listener;
    }


    /**
     * Used only for timer refreshes. It swaps in the new response and restarts the timer the same
     * way onPreloadDone does, then renders and reports an impression directly, without dispatching
     * any command.
     */
    public class BannerRequestListener implements AdListener {

        @Override
        public void onAdError(AdLoader loader, int errorCode) {
            Logger.info("Banner refresh failed ,errorCode :" + errorCode);
        }


        @Override
        public void onAdResponse(AdResponse response) {
            Logger.info("BannerRequest onReceiveResponse");
            adResponse = (AdResponse2) response;
            adInfo = (AdDetail) response.getFirstItem();
            if (refreshTimer != null) {
                Logger.info("mRefreshTimer.cancel() ");
                refreshTimer.cancel();
                refreshTimer = null;
            }
            if (adResponse != null && adInfo != null && adInfo.bitrate > 0) {
                refreshTimer = new RefreshTimer(adInfo.bitrate * 1000, 1000);
                refreshTimer.start();
            }

            // Empty responses still keep the new fields. Error codes 1 and 2 are routed as 201 and
            // 202 to this listener's onAdError, which only logs; other codes are dropped.
            if (response.getAdItems().size() > 0) {
                if (bannerView != null && adInfo != null) {
                    bannerView.loadHtml(adInfo.title);
                    notifyImpression(BannerController.this);
                }
            } else {
                int req = response.getErrorCode();
                if (req == 1) {
                    onAdError(null, 201);

                } else if (req == 2) {
                    onAdError(null, 202);
                }
            }
        }

    }


    /**
     * 上报展示
     *
     * @param adController 控制器
     */
    public static void notifyImpression(BannerController adController) {
        adController.reportImpression();
    }

    public static BannerView getBannerView(BannerController BannerController) {
        return BannerController.bannerView;
    }


    public static AdDetail setAdInfoOf(BannerController BannerController, AdDetail adInfo) {
        BannerController.adInfo = adInfo;
        return adInfo;
    }


    public static AdResponse2 setAdResponseOf(BannerController BannerController, AdResponse2 adResponse) {
        BannerController.adResponse = adResponse;
        return adResponse;
    }


    public static AdDetail getAdInfoOf(BannerController BannerController) {
        return BannerController.adInfo;
    }


    public static AdResponse2 getAdResponseOf(BannerController BannerController) {
        return BannerController.adResponse;
    }

    /**
     * Holds the current refresh countdown, or null when none runs. onPreloadDone, the refresh
     * listener and destroy each cancel it.
     */
    public RefreshTimer refreshTimer;


    public class RefreshTimer extends CountDownTimer {

        public RefreshTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // A refresh is requested only when the view exists, its visible flag is set, its
            // visibility is VISIBLE and the EventBus instance is not enabled.
            if (getBannerView(BannerController.this) != null && getBannerView(BannerController.this).visible &&
                    getBannerView(BannerController.this).getVisibility() == View.VISIBLE) {

                EventBus eventBus = EventBus.getInstance();
                if (eventBus.enabled) {
                    //锁屏
                    Logger.info("LOCK SCREEN");
                } else {
                    //请求广告
                    BannerRequestListener bannerRequestListener = new BannerRequestListener();
                    AdLoader refreshAdloader = buildRequest(bannerRequestListener);
                    int id = Integer.parseInt(stateContext.getUrl().split("-")[2]);
                    new AdRequestTask(AppUtils.appContext, id, refreshAdloader).execute(new Void[0]);
                    Logger.info("Banner  RefreshTimer isVisible = " + getBannerView(BannerController.this).getVisibility());
                }
            } else {
                Logger.info("Banner INVISIABLE!");
            }
            // The timer restarts itself after every finish, whether or not a request was made, so
            // the checks repeat each period until it is cancelled.
            start();
        }
    }
}
