/*
 * Drives one interstitial ad through a state machine whose six states share this controller and
 * call back into it to request, show, click, download and install. Loader, web view and download
 * callbacks are turned into byte event codes and passed to dispatchCommand, and the states switch
 * each other with setState. The fields adResponse, adData, adNotUsed and reported carry the loaded
 * ad between these steps: a response is stored, shown in an InterstitialActivity, and its click
 * target is either opened or downloaded and installed.
 */
package ads.request.state;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.nordaza.ads.core.AdLoader;
import com.nordaza.ads.core.AdSdkContext;
import com.nordaza.ads.download.ApkDownloader;
import com.nordaza.ads.interstitial.activity.InterstitialActivity;

import ad.video.AdDetail;
import ad.video.AdListener;
import ad.video.AdRequestTask;
import ad.video.AdResponse;
import ad.video.AdResponse2;
import ad.video.ReportTask;
import app.ad.core.state.BaseAdState;
import app.ad.core.state.State;
import app.ad.core.state.StateContext;
import app.ad.core.util.AppUtils;
import app.ad.core.util.FileUtils2;
import app.ad.core.util.Logger;
import app.download.DownloadCallback;
import app.download.ResourceResult;
import ads.request.callback.AdEventListener;
import ads.request.callback.WebViewCallback;
import ads.webview.AdContainerView;

import java.io.File;

/**
 * 插屏广告状态机控制器
 */
public class InterstitialController extends BaseAdState implements DownloadCallback, AdListener, WebViewCallback {

    public AdContainerView adView = null;

    private AdEventListener adListener = null;

    /**
     * Event codes used below: 1 show, 2 request, 3 empty response, 4 ad received, 5 page finished
     * loading, 7 click, 8 install done, 9 close.
     */
    public State idleState = new IdleState(this);

    public State preloadedState = new RequestStateHandler(this);

    public State playingState = new ReceiveAdState(this);

    public State displayState = new DisplayState(this);

    public State downloadingState = new DownloadingState(this);

    public State installState = new InstallState(this);

    public AdResponse2 adResponse = null;

    public AdDetail adData = null;

    // 物料是否没被使用过
    private boolean adNotUsed = true;

    /**
     * Set on the first attach after each dismissal, so the load-success report is sent once per
     * showing.
     */
    private boolean reported = false;

    public InterstitialController(StateContext stateContext) {
        super(stateContext);
        currentState = idleState;
    }

    public void onPreLoadDone() {
        Logger.info("InterstitialAd preLoadDone");
    }

    /**
     * When the context is an Activity, finishing it ends the ad; otherwise the ad is dismissed
     * directly, which notifies the listener and leaves the display state.
     */
    public void closeAd() {
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        if (activity != null) {
            activity.finish();
        } else {
            dismissAd();
        }
    }

    private void reportImpression(String desc) {
        // The install event's argument is matched against the ad's description, and only a match
        // sends the end report.
        if (desc.equals(adData.description)) {
            ReportTask reportTask = new ReportTask(adResponse);
            reportTask.reportVideoEnd();
        }
    }

    public void onInstallDone() {
        if (currentState != null && currentState == installState) {
            setState(displayState);
        }
    }

    private void handleUrl(String url) {
        ReportTask reportTask = new ReportTask(adResponse);

        if (url.startsWith("http")) {
            dispatchCommand((byte) 7, url);
        } else if (url.startsWith("biddingx://click")) {
            onAdClicked();
            dispatchCommand((byte) 7, url);
        } else if (url.startsWith("open://")) {
            String clickUrl = url.replace("open://", "");
            AppUtils.launchApp(AppUtils.appContext, clickUrl);
            reportTask.reportStart();
        } else if (url.startsWith("market://")) {
            AppUtils.openUrl(AppUtils.appContext, url);
            reportTask.reportClickWithSuffix(url);
        }
    }

    private void reportLoadSuccess() {
        ReportTask reportTask = new ReportTask(adResponse);
        reportTask.reportVideoEnd();
    }

    private void resetReported() {
        reported = false;
    }

    private boolean isExpired(AdResponse2 adResponse) {
        if (adResponse != null) {
            AdDetail ad = (AdDetail) adResponse.getFirstItem();
            if (ad != null) {
                Logger.info(" ad.expired  "+ ad.duration + "  adResponse.createTime " + adResponse.timestamp);
                // duration is in minutes: with duration 30 the ad expires once more than 1,800,000
                // ms have passed since the response timestamp, and a duration of zero or less
                // never expires.
                if (ad.duration > 0 && (System.currentTimeMillis() - adResponse.timestamp) > ( ad.duration * 60 * 1000)){
                    Logger.info("广告过期了");
                    return true;
                }
            }
        }
        return false;
    }

    private void onWebviewLoadDone(Object arg) {
        Logger.info("onWebviewLoadDone");
        dispatchCommand((byte) 5, null);
    }

    private void handleClose() {
        Logger.info("onClickClose");
        dispatchCommand((byte) 9, null);
    }

    public void dismissAd() {
        if (adListener != null) {
            adListener.onAdClose();
        }
        // Only the display state falls back to idle; the downloading and install states keep
        // running after the ad closes.
        if (currentState == displayState) {
            setState(idleState);
        }
        resetReported();
    }


    public AdSdkContext buildDownloadRequest() {
        AdSdkContext downloadRequestBuilder = new AdSdkContext(AppUtils.appContext);
        downloadRequestBuilder.setAdType(stateContext.getAd());
        downloadRequestBuilder.setMaxRetries(stateContext.getMaxRetries());
        downloadRequestBuilder.setState(stateContext.getState());
        return downloadRequestBuilder;
    }

    public AdDetail getAdData() {
        return adData;
    }

    public AdResponse2 getAdResponse() {
        return adResponse;
    }


    public String getSaveFilePath() {
        if (adData != null && adData.tags.size() > 0) {
            // The file name comes from the first tag's hash, so the same click URL always maps to
            // the same path and an earlier download is found again; a negative hash just adds a
            // minus sign to the name.
            return FileUtils2.getApkRootPath() + File.separator + adData.tags.get(0).hashCode() + "安装包.apk";
        }
        Logger.error("getClickUrlSaveFilePath error");
        return null;
    }

    public String getClickUrl() {
        if (adData != null && adData.tags.size() > 0) {
            return adData.tags.get(0);
        }
        Logger.error("getClickUrl error");
        return null;
    }

    public boolean isAvailable() {
        // Ready only when a response is held, that response was loaded but not yet attached, and
        // it has not expired.
        if (adResponse == null || adNotUsed || isExpired(adResponse)) {
            Logger.info("this Splash has been used, or expired");
            return false;
        }
        return true;
    }

    public void openClickUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            Logger.error("StateDownloading can't deal COMMAND_CLICK_AD event, because get url error.");
            return;
        }
        ApkDownloader.ApkDownloaderBuilder builder = new ApkDownloader.ApkDownloaderBuilder(AppUtils.appContext);
        builder.setUrl(url);
        builder.setListener(this);
        builder.build().start();
    }

    @Override
    public void onDetached() {
        Logger.info("Interstitial onWebViewHidden");
    }

    @Override
    public void onAttached() {
        // notify
        if (adListener != null) {
            adListener.onAdImpression();
        }
        // Marks the loaded ad as used, so isAvailable and startShowing refuse it until a new
        // response arrives.
        adNotUsed = true;

        if (!reported) {
            reported = true;
            reportLoadSuccess();
        }
    }

    public void onAdFailed() {
        // notify
        if (adListener != null) {
            adListener.onAdError(2);
        }
    }

    @Override
    public void onUrlClick(String url) {
        // Close links send the close report and then dispatch the close event (9); finish-load
        // links dispatch the page-loaded event (5).
        if (url.startsWith("biddingx://close")) {
            ReportTask reportTask = new ReportTask(adResponse);
            reportTask.reportClose();

            handleClose();
        } else if (url.startsWith("biddingx://finishLoad")) {
            onWebviewLoadDone(null);
        } else {
            handleUrl(url);
        }
    }

    @Override
    public void onEvent(int type, Object args) {
        Logger.info("onNotify -- + " + type);
        // Type 3 is treated as install completion: the install event (8) carries args, the
        // matching report is sent, and then unregister is called.
        if (type == 3) {
            dispatchCommand((byte) 8, args);
            reportImpression((String) args);
            unregister();
        }
    }

    @Override
    public void onSuccess(ResourceResult resourceResult) {
        Logger.info("Download APK Done!");
        // Only status 100 leads to installing; other statuses are only logged.
        if (resourceResult.getStatus() == 100) {
            String path = getSaveFilePath();
            if (path == null) {
                Logger.error("StateDownloading can't deal COMMAND_DOWNLOAD_DONE event, because get path error.");
                return;
            }

            String saveFilePath = getSaveFilePath();
            Logger.info("install apk " + saveFilePath);

            installApk(saveFilePath);
            setState(installState);
        }
    }

    @Override
    public void onFailure(ResourceResult resourceResult) {
        Logger.info("Download APK failed!");
    }

    @Override
    public void onAdError(AdLoader loader, int reason) {
        // notify
        if (adListener != null) {
            adListener.onAdError(reason);
        }
    }

    @Override
    public void onAdResponse(AdResponse response) {
        // The response and its first item are stored before the empty check, so even an empty
        // response replaces the previous one.
        adResponse = (AdResponse2) response;
        adData = (AdDetail) response.getFirstItem();


        // ad发生错误
        if (response.getAdItems().size() <= 0) {
            final int status = response.getErrorCode();
            // With no items, error code 1 reports 201 and code 2 reports 202 to the listener
            // without any event; other codes dispatch the empty-response event (3).
            if (status == 1) {
                // notify
                if (adListener != null) {
                    adListener.onAdError(201);
                }
                return;
            } else if (status == 2) {
                // notify
                if (adListener != null) {
                    adListener.onAdError(202);
                }
                return;
            }
            dispatchCommand((byte) 3, null);
            return;
        }

        dispatchCommand((byte) 4, null);

        // notify
        if (adListener != null) {
            adListener.onAdLoaded();
        }

        // Cleared only after onAdLoaded returns, so isAvailable still reports false from inside
        // that callback.
        adNotUsed = false;
    }

    public AdLoader buildAdRequest(AdListener adListener) {
        AdLoader.AdLoaderBuilder builder = new AdLoader.AdLoaderBuilder(AppUtils.appContext);
        builder.setListener(adListener);
        builder.setSdkContext(buildDownloadRequest());
        return builder.build();
    }

    public void popResponse() {
        // A stored, unexpired and not-yet-attached response is replayed through onAdResponse
        // instead of being requested again; otherwise the machine restarts from idle with a
        // request event (2).
        if (adResponse != null && !isExpired(adResponse) && !adNotUsed) {
            Logger.info("popResponse");
            setState(preloadedState);
            onAdResponse(adResponse);
        } else {
            setState(idleState);
            //dispatch
            dispatchCommand((byte) 2, null);
        }
    }


    public void requestAd() {
        String url = stateContext.getUrl();
        // The ad type is the third '-' part of the unit id, which the InterstitialAd constructor
        // has already checked to be numeric.
        int adType = Integer.parseInt(url.split("-")[2]);
        AdLoader adLoader = buildAdRequest(this);
        AdRequestTask adRequestTask = new AdRequestTask(AppUtils.appContext, adType, adLoader);
        adRequestTask.execute(new Void[0]);
    }

    public void startShowing() {
        // The show event (1) is sent only while a loaded response has not yet been attached.
        if (!adNotUsed) {
            dispatchCommand((byte) 1, null);
        } else {
            Logger.info("this Splash has been used,or not loaded");
        }
    }

    public void openInterstitialActivity() {
        Intent activityIntent = new Intent(AppUtils.appContext, InterstitialActivity.class);
        // NEW_TASK lets startActivity be called from a non-Activity context, and the activity
        // reaches this controller through the static pendingAd field set just before.
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        InterstitialActivity.pendingAd = this;
        AppUtils.appContext.startActivity(activityIntent);
    }

    public void reportEvent() {
        if (adView != null && adData != null) {
            // The ad's title is loaded into the container as HTML.
            adView.loadHtml(adData.title);
        }
    }


    public void setAdListener(AdEventListener adListener) {
        this.adListener = adListener;
    }

    public void onAdClicked() {
        // notify
        if (adListener != null) {
            adListener.onAdClick();
        }
    }

    public void setAdView(AdContainerView mAdView) {
        adView = mAdView;
    }


    public AdContainerView getAdContainer() {
        return adView;
    }

}
