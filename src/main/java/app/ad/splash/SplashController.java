/*
 * Drives one splash ad through a state machine. The six State fields are the possible states,
 * setState switches between them, and dispatchCommand sends byte commands: 1 show, 2 load, 3
 * error, 4 data loaded, 5 resources ready, 7 click, 8 install done, 9 skip or timeout, 10 resource
 * failure. Loading runs loadAd, then onAdResponse, then preloadAd, which finds or downloads the
 * image, sets it on the view and queues the response in SplashCache. Clicks download and install
 * the ad's APK, reported back through onSuccess and onEvent. Skip, timeout or completion releases
 * the view and returns to idle.
 */
package app.ad.splash;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.nordaza.ads.core.AdLoader;
import com.nordaza.ads.core.AdSdkContext;
import com.nordaza.ads.commonlib.type.AdType;
import com.nordaza.ads.download.ApkDownloader;
import app.ad.core.callback.Callback2;
import app.ad.core.state.BaseAdState;
import app.ad.core.state.State;
import app.ad.core.state.StateContext;
import app.ad.core.util.AppUtils;
import app.ad.core.util.BitmapUtils;
import app.ad.core.util.FileUtils2;
import app.ad.core.util.Logger;
import app.download.DownloadCallback;
import app.download.ResourceDownloader;
import app.download.ResourceResult;
import app.splash.listener.SplashAdCallback;
import app.splash.listener.SplashListener;
import app.splash.view.SplashView;
import ad.video.AdDetail;
import ad.video.AdListener;
import ad.video.AdResponse;
import ad.video.AdResponse2;
import ad.video.ReportTask;

import java.io.File;

public class SplashController extends BaseAdState implements
        DownloadCallback,
        AdListener,
        Callback2,
        SplashListener
{
    /**
     * Host callback. release clears it after onAdClosed, so a later close path cannot notify it a
     * second time.
     */
    private SplashAdCallback listener;
    public State idleState = new IdleState(this);
    public State readyState = new StateRequestAd(this);
    public State preloadState = new StateReceiveAd(this);
    public State displayState = new DisplayState(this);
    public State downloadingState = new DownloadingState(this);
    public State installState = new InstallState(this);

    /**
     * The response being shown. onAdResponse sets it together with adInfo, its first item, whose
     * tags, title, rank and other fields drive the rest of this class.
     */
    private AdResponse2 adResponse = null;

    private AdDetail adInfo = null;
    private SplashView splashView = null;
    private ViewGroup container = null;

    private boolean preloadOnly = false;//是否为预加载
    /**
     * Set once the ad is displayed and cleared when a response with items arrives. While it is
     * set, showAd does nothing, and popAndShow and isReady fall back to the cache.
     */
    private boolean used = false;// 默认没用过

    public SplashController(StateContext context) {
        super(context);
        currentState = idleState;//初始化 自身的基础state,应为空闲
    }

    public void setContainer(final ViewGroup container) {
        this.container = container;
    }
    public void setListener(final SplashAdCallback listener) {
        this.listener = listener;
    }
    public void setSplashView(final SplashView splashView) {
        this.splashView = splashView;
    }
    //设置预加载
    public void setPreloadOnly(boolean onlyLoad) {
        preloadOnly = onlyLoad;
    }

    public AdDetail getAdInfo() {
        return adInfo;
    }
    public AdResponse2 getAdResponse() {
        return adResponse;
    }

    public Callback2 getAdListener() {
        return this;
    }
    /**
     * 安装包文件地址
     */
    public String getInstallFilePath() {
        // The APK file name is the hash of the first tag, the same value getClickUrl returns; for
        // a tag "a" the name starts with 97 followed by the fixed suffix. Null means there is no
        // ad detail or no tags.
        if (adInfo != null && adInfo.tags.size() > 0) {
            return FileUtils2.getApkRootPath() + File.separator + adInfo.tags.get(0).hashCode() + "安装包.apk";
        }
        Logger.error("getClickUrlSaveFilePath error");
        return null;
    }
    /**
     * clickUrl 一般是apkUrl 所谓点击下载
     */
    public String getClickUrl() {
        if (adInfo != null && adInfo.tags.size() > 0) {
            return adInfo.tags.get(0);
        }
        Logger.error("getClickUrl error");
        return null;
    }

    public boolean isReady() {
        // The current response is reused only if it has not been displayed and has not expired.
        if (adResponse != null && !used && !isExpired(adResponse)) {
            Logger.info("check splash isReady, current response is available.");
            return true;
        }
        // pollResponse removes the head even when it turns out to be expired, so stale entries are
        // dropped as they are checked. A usable one is passed to onAdResponse from the request
        // state, as if it had just arrived.
        AdResponse2 response = SplashCache.getInstance().pollResponse();
        if (response != null && !isExpired(response)) {
            Logger.info("check splash isReady, cache is available.");
            setState(readyState);
            onAdResponse(response);
            return true;
        }

        Logger.info("check splash ready , ad not available.");

        // With nothing usable, the controller returns to idle and a preload starts, so a later
        // check may succeed.
        setState(idleState);
        ((SplashAd)stateContext).cacheNextAd();
        return false;
    }
    /**
     * 过期时间以分钟计
     */
    private boolean isExpired(AdResponse2 response) {
        // A missing response or a missing first item counts as not expired.
        if (response == null) {
            return false;
        }
        AdDetail ad = (AdDetail)response.getFirstItem();
        if (ad == null) {
            return false;
        }
        Logger.info(" ad.expired  " + ad.duration + "  adResponse.createTime " + response.timestamp);

        // duration is in minutes, and 0 or less means no expiry. With duration 30 the limit is
        // 1,800,000 ms, so a response stamped 31 minutes ago is expired and one stamped 29 minutes
        // ago is not.
        if ((ad.duration) > 0 && (System.currentTimeMillis() - response.timestamp) > ad.duration * 60 * 1000) {
            Logger.info("广告过期了");
            return true;
        }
        return false;
    }

    /**
     * 通知关闭 并从容器移除开屏视图
     */
    public void release() {
        // The listener and the container are both cleared after use, so a second release neither
        // notifies again nor removes the view again.
        if (listener != null) {
            listener.onAdClosed();
            listener = null;
        }

        if (container != null) {
            container.removeView(splashView);
            container = null;
        }
    }

    /**
     * 将开屏视图加入容器 并从缓存中移除当前响应
     */
    public void attachToContainer() {
        //容器中还没有开屏视图时才添加
        if (container.findViewById(2307686) == null) {
            container.addView(splashView);
        }
        // Once the ad is on screen its response leaves the cache, so pollResponse does not offer
        // it again.
        SplashCache.getInstance().removeResponse(adResponse);
    }

    private void enterIdleState(){
        setState(idleState);
    }
    public void finishSplash() {
        // The view's countdown is stopped before releasing; the controller then returns to idle,
        // where a new load or show command starts a fresh request.
        if (splashView != null) {
            splashView.cancelCountdown();
        }
        release();
        enterIdleState();
    }

    /**
     * 全面展示 或者说显示
     */
    private void onAdDisplayed() {
        // Marks the response as used, so showAd ignores further show commands and popAndShow looks
        // for another response.
        setState(displayState);
        if (listener != null) {
            listener.onAdShown();
        }
        used = true;//标记使用
        (new ReportTask(adResponse)).reportVideoEnd();
    }

    /**
     * 从本地缓存读取图片 并设置到开屏视图
     */
    private void showCachedImage(final String title) {


        if (splashView != null) {
            // The file name must match the path preloadAd checks: title.hashCode() plus .png in
            // the getSspRootPath directory, so a title "ab" maps to 3105.png.
            Bitmap image = BitmapUtils.loadBitmapFromDir(
                    AppUtils.appContext,
                    FileUtils2.getSspRootPath(),
                    title.hashCode() + ".png");

            BitmapDrawable background = new BitmapDrawable(
                    AppUtils.appContext.getResources(),
                    image);
            splashView.setImage(background);
        }
    }
    /**
     * 使用本地缓存物料 并加入缓存队列
     */
    private void  loadCachedAdResource(final String title){
        showCachedImage(title);
        // The image is set and the response queued before command 5 reports the resources as
        // ready.
        SplashCache.getInstance().addResponse(adResponse);
        dispatchCommand((byte) 5, null);
    }
    /**
     * 下载开屏图片物料
     */
    private void requestDownload() {
        // Runs asynchronously; the result arrives in onSuccess or onFailure with a status other
        // than 100, because 100 marks APK downloads.
        ResourceDownloader.ResourceDownloaderBuilder builder = new ResourceDownloader.ResourceDownloaderBuilder();
        builder.setCallback(this);
        builder.setAdType(AdType.SPLASH);
        builder.setCacheDir(FileUtils2.getSspRootPath());
        builder.addPicture(adInfo.title);
        ResourceDownloader downloader = builder.build();
        downloader.execute();
    }
    /**
     * 构造开屏广告加载器 广告位序号取自adUnitId的第三段
     */
    public AdLoader buildAdView(AdListener listener) {
        AdLoader.AdLoaderBuilder builder = new AdLoader.AdLoaderBuilder(AppUtils.appContext);
        builder.setListener(listener);
        AdSdkContext settings = buildSettings();
        builder.setSdkContext(settings);
        //此处为开屏构造
        int index = Integer.parseInt(stateContext.getUrl().split("-")[2]);
        // The index is the third part of the stored id: for "x-y-3" it is 3. A non-numeric slot
        // makes parseInt throw above.
        builder.setAdUnitIndex(index);
        return builder.build();
    }
    public void loadAd(){
        AdLoader loader = buildAdView(this);
        loader.load();
    }
    public AdSdkContext buildSettings() {
        AdSdkContext adSetting = new AdSdkContext(AppUtils.appContext);
        adSetting.setAdType(stateContext.getAd());
        // These values come from the SplashAd context, whose getState and getMaxRetries return the
        // long and short screen sides.
        adSetting.setState(stateContext.getState());
        adSetting.setMaxRetries(stateContext.getMaxRetries());

        return adSetting;
    }
    /**
     * 下载点击链接(安装包)
     */
    public void openClickUrl(final String url) {
        // A null or empty URL is logged and ignored. Otherwise the APK download reports back to
        // this controller, which tells it apart by status 100.
        if(TextUtils.isEmpty(url)){
            Logger.error("StateDownloading can't deal COMMAND_CLICK_AD event, because get url error.");
            return;
        }
        ApkDownloader.ApkDownloaderBuilder builder = new ApkDownloader.ApkDownloaderBuilder(AppUtils.appContext);
        builder.setNamePrefix(url);
        builder.setListener(this);
        final ApkDownloader downloader = builder.build();
        downloader.start();
    }

    @Override
    public void onAdError(AdLoader loader, int errorCode) {
        if (listener != null) {
            listener.onAdError(errorCode);
        }
        // The listener is told first, then command 3 lets the current state react to the failure.
        dispatchCommand((byte) 3, null);
    }


    @Override
    public void onAdResponse(AdResponse adRespones) {
        adResponse = (AdResponse2)adRespones;
        adInfo = (AdDetail)adResponse.getFirstItem();
        // An empty response with error code 1 or 2 becomes listener error 201 or 202 and stops
        // without a command. Any other empty response dispatches command 3.
        if (adRespones.getAdItems().size() <= 0) {
            int errorCode = adRespones.getErrorCode();
            if (errorCode == 1) {
                if (listener != null) {
                    listener.onAdError(201);
                }
                return;
            } else if (errorCode == 2) {
                if (listener != null) {
                    listener.onAdError(202);
                }
                return;
            }
            dispatchCommand((byte) 3, null);
            return;
        }

        // A response with items counts as fresh, so used is cleared before command 4 reports the
        // data as loaded.
        used = false;
        dispatchCommand((byte) 4, null);//标记数据加载完成
    }

    /**
     * 广告终于来了
     */
    public void onPreloadDone() {
        Logger.info("AdController preloadDone " + listener);
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /**
     * 广告终于没来
     */
    public void onLoadFailed() {
        Logger.info("AdController preloadFailed");
        if (listener != null) {
            listener.onAdError(2);
        }
    }

    /**
     * 开屏入口: 预加载时直接加载, 否则优先使用当前或缓存中的响应
     */
    public void popAndShow() {
        if (preloadOnly){
            // Preload-only controllers never show; they go straight to a load command.
            dispatchCommand((byte) 2, null);
            return;
        }
        //当前响应已用过或不可用时 从缓存取
        if(used || adResponse == null || isExpired(adResponse)){
            // A fresh cached response is replayed through onAdResponse. Otherwise the controller
            // goes idle and dispatches a load, which IdleState turns into loadAd. An unused,
            // unexpired current response is kept as it is.
            AdResponse2 response = SplashCache.getInstance().pollResponse();
            if (response != null && !isExpired(response)) {
                Logger.info("popResponse");
                setState(readyState);
                onAdResponse(response);
            } else {
                setState(idleState);
                dispatchCommand((byte) 2, null);
            }
        }else{
            Logger.info("ad not been used");
        }
    }
    public void showAd() {
        // From the idle state, command 1 starts a load, so a show before any response exists also
        // fetches one.
        if (!used) {
            dispatchCommand((byte) 1, null);
        }else {
            Logger.info("this Splash has been used,or not loaded");
        }

    }
    /**
     * 本地已有图片物料时直接使用, 否则去下载
     */
    public void preloadAd() {
        // Does nothing without a response and a first item. The image path uses the same hash rule
        // as showCachedImage, so an image downloaded once is reused by any later response with the
        // same title.
        if (adResponse != null && adResponse.getFirstItem() != null) {
            Logger.info("SplashController  preLoadAd " + preloadOnly +
                    "   mAdResponse " + adResponse +
                    "   mAdResponse.getAD  " + adResponse.getFirstItem());

            String imageName = adInfo.title;
            String spath = FileUtils2.getSspRootPath() + File.separator + imageName.hashCode() + ".png";
            if (FileUtils2.fileExists(spath)) {//准备好了
                Logger.info("已经找到本地缓存广告物料" + " " + preloadOnly);
                loadCachedAdResource(imageName);
            } else {
                Logger.info("没有找到本地广告物料" + " " + preloadOnly);
                //这个加载过程是异步的
                requestDownload();
            }


        }
    }

    @Override
    public void onSkipClicked() {
        Logger.info("onClickSkip");
        // A rank of 0 means the ad cannot be skipped; getSkipTime returns the same rank to the
        // view.
        if(adResponse != null && adInfo.rank == 0){//表明不可以跳过
            Logger.info("Can not skip");
            return;
        }
        final ReportTask reportTask = new ReportTask(adResponse);
        reportTask.reportSkip();
        dispatchCommand((byte) 9,null);
    }

    @Override
    public void onImageClicked() {
        Logger.info("onCLickAd");

        if (listener != null) {
            listener.onAdClicked();
        }
        // The listener hears the click before command 7 lets the state install or download the
        // APK.
        dispatchCommand((byte) 7, null);

        // The first item's count decides the follow-up: 1 reports the click, 2 stops the
        // countdown, and any other value does neither.
        if(adResponse.getFirstItem().count == 1){
            final ReportTask reportTask = new ReportTask(adResponse);
            reportTask.reportClick();
        }else if(adResponse.getFirstItem().count == 2){
            if (splashView != null) {
                splashView.cancelCountdown();
            }
        }
    }

    @Override
    public void onCountdownFinished() {
        Logger.info("onAdOverTime");
        dispatchCommand((byte) 9, null);//倒计时结束
    }

    @Override
    public int getSkipTime() {
        // The skip time, skip control and delay come from the adInfo fields rank, width and
        // height. Without adInfo the first two are 0 and the delay is 3.
        if (adInfo != null) {
            return adInfo.rank;
        }else{
            return 0;
        }
    }
    @Override
    public int getSkipControl() {
        if (adInfo != null) {
            return adInfo.width;
        }else{
            return 0;
        }
    }
    @Override
    public int getDelay() {

        if (adInfo != null) {
            return adInfo.height;
        }else{
            return 3;
        }
    }
    /**
     * 视图附加后 预加载下一条并标记为已展示
     */
    @Override
    public void onAttached() {

        // Attaching the view starts preloading the next response before this one is marked as
        // displayed.
        if(stateContext != null && stateContext instanceof SplashAd){
            ((SplashAd)stateContext).cacheNextAd();
        }

        onAdDisplayed();
    }

    @Override
    public void onDetached() {

    }

    /**
     * 下载失败
     */
    @Override
    public void onFailure(ResourceResult result) {
        // Status 100 marks an APK download, whose failure is only logged. An image failure goes to
        // the state as command 10, with the result.
        if(result.getStatus() == 100){//apk下载失败
            Logger.info("Download APK failed!");
        }else{//本地资源下载失败
            Logger.info("fail to nativeAd res");
            dispatchCommand((byte) 10, result);
        }
    }

    @Override
    public void onEvent(int code, Object msg) {

        Logger.info("onNotify -- + " + code);
        // Code 3 marks a finished install. Command 8 moves the state on, the install is reported
        // if the package matches, and the controller unregisters.
        if(code == 3){//安装完成
            dispatchCommand((byte) 8, msg);
            notifySkipped((String)msg);
            unregister();
        }

    }
    /**
     * 安装的包名与广告一致时 上报安装
     */
    private void notifySkipped(final String packageName){

        // The install is reported only when the installed package name equals the ad's
        // description.
        if(packageName.equals(adInfo.description)){
            final ReportTask reportTask = new ReportTask(adResponse);
            reportTask.reportInstall();
        }

    }
    /**
     * 下载成功
     */
    @Override
    public void onSuccess(ResourceResult result) {

        // For an APK, the installer is launched with the same path the click handlers check, and
        // the controller moves to the install state to wait for command 8.
        if(result.getStatus() == 100){//APK 下载资源
            //下载完成，获得安装包在手机中的地址
            if(getInstallFilePath() == null){
                Logger.error("StateDownloading can't deal COMMAND_DOWNLOAD_DONE event, because get path error.");
                return;
            }
            String installApkPath = getInstallFilePath();
            Logger.info("install apk " + installApkPath);
            installApk(installApkPath);
            setState(installState);
        }else{//本地资源下载
            // For an image, command 5 goes out before the image is set and the response is queued;
            // loadCachedAdResource does these steps in the opposite order.
            dispatchCommand((byte) 5, result);
            showCachedImage(adInfo.title);
            SplashCache.getInstance().addResponse(adResponse);
        }
    }

    @Override
    public void onCompleted() {

        // Completion releases the view and goes idle only from the display state. release also
        // clears the listener, so the onAdClosed call below fires only when release did not
        // already send it.
        if(currentState == displayState){
            finishSplash();
        }
        final ReportTask reportTask = new ReportTask(adResponse);
        reportTask.reportClose();

        if (listener != null) {
            listener.onAdClosed();
        }
    }

}
