/*
 * Drives one video ad from request to close. It loads an ad through AdLoader, downloads its
 * resource zip, logo and preview picture, and turns player, dialog, download, install and bus
 * callbacks into byte commands for a StateMachine that holds the current state. executeCommand and
 * dispatchCommand are the only routes into that machine. Shared flags such as playPending,
 * finishPending, closed, readyToPlay and autoPlayPending decide which listener callback and which
 * report fire when the ad ends or resumes. fullVideoMode separates the activity-hosted ad, whose
 * activity is finished on close, from the embedded one, whose view is restored instead.
 */
package app.video.ad.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.nordaza.ads.commonlib.receiver.InstallReceiver;
import com.nordaza.ads.video.core.AudioReceiver;
import com.nordaza.ads.video.core.VideoActivity;
import com.nordaza.ads.video.widget.NoticeDialog;

import com.nordaza.ads.core.AdLoader;
import com.nordaza.ads.core.AdSdkContext;
import com.nordaza.ads.commonlib.type.AdType;
import com.nordaza.ads.download.ApkDownloader;

import app.ad.core.state.BaseAdState;
import app.ad.core.state.EventBus;
import app.ad.core.util.AppUtils;
import app.ad.core.util.FileUtils2;
import app.ad.core.util.Logger;
import app.ad.core.util.NetworkUtils;
import app.download.DownloadCallback;
import app.download.DownloadManager2;
import app.download.ImageLoader;
import app.download.ImageResult;
import app.download.MediaCallback;
import app.download.ResourceDownloader;
import app.download.ResourceResult;
import app.video.EmbeddedVideoAd;
import app.video.VideoAdBase;
import app.video.VideoAdListener;
import ad.video.AdListener;
import ad.video.AdResponse;
import ad.video.AdResponse3;
import ad.video.ReportCache;
import ad.video.ReportCallback;
import ad.video.ReportTask;
import ad.video.VideoAd;
import ad.video.VideoAdLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VideoAdPresenter extends BaseAdState
        implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        View.OnClickListener, DownloadCallback, MediaCallback, AdListener, AdActionListener {
    public VideoContainerView videoView = null;
    public boolean enabled = true;
    public long qualityDuration = 0;//物料质量保质期
    public long adReceivedTime = 0;//收到广告物料时间
    public boolean readyToPlay = false;

    public boolean fullScreen;//主要记录当前是全屏video，还是耳侧video
    private boolean rotateScreen = false;//是否自动旋屏

    public boolean finishOnEnd = true;
    private String responseKey = null;//响应值
    public VideoAdBase adSlot = null;
    public Activity activity = null;
    public VideoAdListener videoListener = null;
    /**
     * Set by playVideoAd; while set, finishAd reports the end through onAdPlayback with the given
     * reason, and resumePlayback sends the video-and-image report.
     */
    public boolean playPending = false;//当前是否处于一次playVideo状态
    /**
     * Set by onAdTextClick; finishAd then reports 212 through onAdPlayback, and resumePlayback
     * sends a skip report and nothing else.
     */
    private boolean finishPending = false;//当前是否处于一次skipVideo播放状态
    /**
     * Set by playEndCard; afterwards resumePlayback sends nothing unless finishPending is also
     * set.
     */
    private boolean closed = false;
    /**
     * The default value 1 makes downloadClickTask unmute the sound and release the play window
     * when it switches to full screen.
     */
    private int videoProperty = 1;
    /**
     * Reason handed to closeWithCode when a dialog is cancelled: onAdError sets 204, a MediaPlayer
     * error sets 401 and a failed resource download sets 400.
     */
    public int errorCode = 400;
    public boolean paused = false;
    private AdLoader adRequester = null;

    /**
     * 点击显示界面Runnable
     */
    public Runnable downloadClickTask = new Runnable() {
        @Override
        public void run() {
            if (videoView != null) {
                videoView.setFullScreen(true);
                //视频画面切换成全屏时，播放音频
                if (videoProperty == 1) {
                    videoView.unmuteSound();
                    videoView.releaseWindow();
                }
                String downloadClickUrl = getCurrentAdBean().tags.get(0);
                if (!TextUtils.isEmpty(downloadClickUrl)) {
                    if (downloadClickUrl.indexOf("download://") != 0) {
                        videoView.hidePlayer();
                    } else {
                        videoView.showPlayer();
                    }
                } else {
                    videoView.hidePlayer();
                    Logger.info("downloadClickUrl is null");
                }
                if (videoProperty == 1) {
                    videoView.releaseWindow();
                }
            }
        }
    };

    /**
     * Takes the container out of full screen.
     */
    private Runnable pauseTask = new Runnable() {
        @Override
        public void run() {
            if (videoView != null) {
                videoView.setFullScreen(false);
            }
        }
    };
    /**
     * Bound to the main looper, so work posted by autoPlayPreparedVideo and playEndCard reaches
     * the views on the UI thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * onStatClick checks and sets it, so only its first call sends a click report for this
     * presenter.
     */
    private boolean statReported = false;//防止重复统计数据
    /**
     * reportInstallStart sends its report only while this is false, then sets it.
     */
    private boolean installStarted = false;
    public AdResponse3 curAdResponse = null;
    /**
     * Local apk path, remembered by onApkDownloaded and by handleDownloadClick when an already
     * complete apk is installed.
     */
    private String apkPath = "";
    public boolean audioEnabled = true;
    private boolean fullVideoMode = false;
    /**
     * Set when autoPlayPreparedVideo is asked to play. Cleared when the posted play command runs,
     * or when finishAd ends an embedded ad.
     */
    private boolean autoPlayPending = false;
    public Context appContext;
    /**
     * Holds currentState; every command sent from the callbacks below goes through it.
     */
    private StateMachine stateMachine;

    /**
     * Registers this presenter on the EventBus for keys 3, 4, 13 and 5, the keys onEvent handles.
     * Each receiver's registration is skipped when it already reports itself as registered.
     */
    public VideoAdPresenter(Context context, VideoAdBase adSlot) {
        super(adSlot);
        setContext(context);
        appContext = context.getApplicationContext();
        stateMachine = new StateMachine(this);
        this.adSlot = adSlot;
        EventBus.getInstance().register(this, 3);
        EventBus.getInstance().register(this, 4);
        EventBus.getInstance().register(this, 13);
        EventBus.getInstance().register(this, 5);
        if (!InstallReceiver.isRegistered()) {
            InstallReceiver.register(context);
        }
        if (!AudioReceiver.isRegistered()) {
            AudioReceiver.register(context);
        }
    }

    private void showDownloadNotice() {
        // Shows the download notice used for non-Wi-Fi downloads and silences the video. The
        // dialog's buttons come back to onClick(View) with this presenter as listener. Nothing
        // happens unless both an activity and a view are attached.
        if (activity != null && videoView != null) {
            videoView.showVideoDialog(activity, "", NoticeDialog.NoticeType.DOWNLOAD_APP_NOTICE, this);
            videoView.disableSound();
        }
    }

    /**
     * 上报点击
     */
    private void reportClick() {
        new ReportTask(curAdResponse).reportClick();
    }

    private void cancelDialogWithError() {
        // Cancels any open dialog and closes with the stored errorCode. Without an activity
        // nothing happens, not even the close.
        if (activity != null) {
            Logger.info("VideoDialog cancel and finish");
            Dialog videoDialog = videoView.getVideoDialog();
            if (videoDialog != null) {
                videoDialog.cancel();
            }
            closeWithCode(errorCode);
        }
    }

    /**
     * 统计手段获取 position
     */
    private String getStatParam() {
        // Encodes the presentation mode and whether the machine is in playingState as tp: full
        // video mode gives 1 when playing and 2 otherwise, embedded full screen gives 5 or 6, and
        // embedded small gives 3 or 4. For example, an embedded ad in full screen that is not in
        // playingState yields "&tp=6".
        int tp = 0;
        if (getFullVideoMode()) {
            if (stateMachine.currentState == stateMachine.playingState) {
                tp = 1;
            } else {
                tp = 2;
            }
        } else if (isFullScreen()) {
            if (stateMachine.currentState == stateMachine.playingState) {
                tp = 5;
            } else {
                tp = 6;
            }
        } else {
            if (stateMachine.currentState == stateMachine.playingState) {
                tp = 3;
            } else {
                tp = 4;
            }
        }
        return "&tp=" + tp;
    }

    private void reportInstallStart() {
        if (installStarted) {
            return;
        }
        installStarted = true;
        new ReportTask(curAdResponse).reportInstall();
    }

    /**
     * 删除缓存的资源
     */
    private void deleteCachedResources() {
        // Paths sit under the video root, in a FULL or SCALE folder chosen by mode. Each name is
        // the hashCode of a resource URL joined with responseKey, and the web path joins the
        // template hash and the resource hash with an underscore. Any exception is printed and
        // ignored, so a close never fails here.
        try {
            VideoAd videoAd = getCurrentAdBean();
            if (videoAd != null) {
                String webSalt = (videoAd.webTemplate + responseKey).hashCode() + "_" + (videoAd.webRes + responseKey).hashCode();
                String webPath = null;
                String videoPath = null;
                if (getFullVideoMode()) {
                    webPath = FileUtils2.getVideoRootPath() + File.separator + "FULL" + File.separator + webSalt;
                    videoPath = FileUtils2.getVideoRootPath() + File.separator + "FULL" + File.separator + (videoAd.videoFile + responseKey).hashCode();
                } else {
                    webPath = FileUtils2.getVideoRootPath() + File.separator + "SCALE" + File.separator + webSalt;
                    videoPath = FileUtils2.getVideoRootPath() + File.separator + "SCALE" + File.separator + (videoAd.videoFile + responseKey).hashCode();
                }
                FileUtils2.deleteFile(webPath);
                FileUtils2.deleteFile(videoPath);
                Logger.info("删除了本次的资源 " + webPath + " 视频" + videoPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求的广告是否有过期
     */
    private boolean isAdExpired() {
        if (curAdResponse != null) {
            VideoAd ad = (VideoAd) curAdResponse.getFirstItem();
            if (ad != null) {
                Logger.info(" ad.expired  " + ad.expired + "  adResponse.createTime " + curAdResponse.timestamp);
                // expired is in minutes, and 0 or less means no limit. With expired 5, a response
                // older than 5*60*1000 = 300000 ms since its timestamp is expired. A missing
                // response or first item counts as not expired.
                if (ad.expired > 0 && (System.currentTimeMillis() - curAdResponse.timestamp) > (ad.expired * 60 * 1000)) {
                    Logger.info("广告过期了");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 预展示图片缓存成功
     */
    private void setPrePicture(Bitmap bmp) {
        // The bitmap is kept on the ad bean so that refreshVideoPicture can apply it again later.
        // A null bitmap, such as a failed decode gives, is ignored.
        VideoAd videoAd = getCurrentAdBean();
        if (videoAd == null) {
            Logger.error("setPrePicture getCurrentVideoAdBean is null.");
            return;
        }
        if (bmp != null) {
            videoAd.bitmap = bmp;
            if (videoView != null) {
                videoView.setVideoPicture(bmp);
            }
        }
    }

    /**
     * 解压视频广告资源
     */
    private void unzipAdResource(ResourceResult resourceResult) {
        Logger.info("下载视频广告资源 zip 成功 ");
        if (getCurrentAdBean() != null) {
            new VideoAdLoader.Builder()
                    .setAdItem(getCurrentAdBean())//视频广告item
                    .setCacheStore(resourceResult)//更新广告cache里的参数
                    .setAdType(AdType.VIDEO_AD)
                    .setSalt(curAdResponse.getCacheKey())
                    .setFullScreen(getFullVideoMode())//参数为true 则是全屏视频
                    .setCallback(new ReportCallback() {//回调
                        @Override
                        public void onReportEvent(ResourceResult result) {
                            Logger.error("dealReceiveAdResourceZip onUnzipAdResFail ");
                            executeCommand((byte) 31);
                        }

                        @Override
                        public void onReportFailed(ResourceResult resourceResult) {
                            Logger.info("dealReceiveAdResourceZip onUnzipAdResSuccess ");
                            //视频广告 资源文件存在
                            getCurrentAdBean().venderId = "file://" + resourceResult.getValue(getCurrentAdBean().webRes);
                            getCurrentAdBean().name = "file://" + resourceResult.getValue(getCurrentAdBean().videoFile);
                            executeCommand((byte) 22);
                        }
                    }).build().start();
            Logger.info("start unzipAdResRequest");
        }
    }

    /**
     * 获取下载任务 url List
     */
    private List<String> getDownloadZipUrls(AdResponse adResponse) {
        // URLs are collected in the order video, webRes, webTemplate, skipping empty ones. With no
        // ad items it sends command 31 and returns an empty list, which makes startDownload stop.
        List<String> zipResUrls = new ArrayList<>();
        if (adResponse.getAdItems().size() > 0) {
            VideoAd videoAd = (VideoAd) adResponse.getAdItems().get(0);
            if (!TextUtils.isEmpty(videoAd.videoFile)) {
                zipResUrls.add(videoAd.videoFile);
            }
            if (!TextUtils.isEmpty(videoAd.webRes)) {
                zipResUrls.add(videoAd.webRes);
            }
            if (!TextUtils.isEmpty(videoAd.webTemplate)) {
                zipResUrls.add(videoAd.webTemplate);
            }
        } else {
            Logger.info("startDownloadZip no videoAds!! ");
            executeCommand((byte) 31);
        }
        return zipResUrls;
    }

    /**
     * apk下载完成回调
     */
    private void onApkDownloaded(ResourceResult resourceResult) {
        String downloadClickUrl = getCurrentAdBean().tags.get(0).replace("download://", "");
        if (!resourceResult.isSuccess()) {
            ReportTask reportTask = new ReportTask(curAdResponse);
            reportTask.reportDownload();
            Logger.info("报告下载成功 " + downloadClickUrl);
        }
        apkPath = resourceResult.getValue(downloadClickUrl);
        installApk(apkPath);
        executeCommand((byte) 34);
    }

    private void applyOrientation(boolean autoRotate) {
        // Acts only for a full-screen presenter hosted in a VideoActivity. With autoRotate the
        // activity follows the sensor, and the machine is told the current orientation: 53 for
        // portrait, 52 otherwise. Without autoRotate the activity is locked to landscape.
        if (isFullScreen() && activity != null && activity instanceof VideoActivity) {
            if (autoRotate) {//需要旋屏
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    Logger.info("需要自动旋屏 changedToPortrait");
                    requestPortrait();
                } else {
                    Logger.info("需要自动旋屏 changedToLandScape");
                    requestLandscape();
                }
                Logger.info("需要自动旋屏");
            } else {//不需要旋屏 强制横屏
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                Logger.info("不需要自动旋屏");
            }
        }
    }

    /**
     * 获取 logo url List
     */
    private List<String> getLogoUrls(AdResponse adResponse) {
        List<String> picList = new ArrayList<>();
        // A logoPosition of 9 skips the logo; otherwise a non-empty logoUrl is the only entry.
        // With no ad items this also sends command 31.
        if (adResponse.getAdItems().size() > 0) {
            VideoAd videoAd = (VideoAd) adResponse.getAdItems().get(0);
            if (videoAd.logoPosition != 9) {
                if (!TextUtils.isEmpty(videoAd.logoUrl)) {
                    picList.add(videoAd.logoUrl);//广告标识icon
                }
            } else {
                Logger.info("无需下载logo ");
            }
        } else {
            Logger.info("startDownloadZip no videoAds!! ");
            executeCommand((byte) 31);
        }
        return picList;
    }

    private void finishAd(int reason) {
        Logger.info("finish " + reason + " isFullVideoMode " + getFullVideoMode() + " gVideoAdListener " + videoListener);
        // Picks one listener callback. playPending gives onAdPlayback with the reason; otherwise
        // finishPending gives onAdPlayback with 212; otherwise reason 402 gives onAdPlayback with
        // 402; any other reason goes to onAdError. For example, dismissVideoDialog before play
        // sends onAdPlayback(adSlot, 402).
        if (videoListener != null) {
            if (playPending) {
                videoListener.onAdPlayback(adSlot, reason);
            } else if (finishPending) {
                videoListener.onAdPlayback(adSlot, 212);
            } else if (reason == 402) {
                videoListener.onAdPlayback(adSlot, reason);
            } else {
                videoListener.onAdError(adSlot, reason);
            }
            playPending = false;
        }
        if (!getFullVideoMode()) {
            readyToPlay = false;
            autoPlayPending = false;
        }
        finishPending = false;
        // In full video mode the hosting activity is finished. An embedded ad instead has
        // playPending, readyToPlay and autoPlayPending cleared.
        if (getFullVideoMode()) {
            if (activity != null) {
                activity.finish();
            }
        } else {
            playPending = false;
            readyToPlay = false;
            autoPlayPending = false;
        }
    }

    private String getPictureUrl(AdResponse adResponse) {
        String pictureUrl = null;
        // Returns the first ad's videoImage, or null when there are no items, which
        // startDownloadPicture treats as nothing to fetch.
        if (adResponse.getAdItems().size() > 0) {
            VideoAd videoAd = (VideoAd) adResponse.getAdItems().get(0);
            pictureUrl = videoAd.videoImage;//预展示的广告图片
        } else {
            Logger.error("startDownloadPicture no videoAds!! ");
        }
        return pictureUrl;
    }

    private void closeWithCode(int code) {
        //上报广告关闭事件
        finishAd(code);
        // Differs from closeAd only in how an embedded ad's view is restored. It acts only when
        // adSlot is an EmbeddedVideoAd, either dismissing the full-screen video or recovering the
        // inline view. Both methods then release the video and delete the cached files.
        if (!getFullVideoMode()) {
            if (adSlot instanceof EmbeddedVideoAd) {
                if (isFullScreen()) {
                    ((EmbeddedVideoAd)adSlot).dismissFullScreenVideo(activity);
                } else {
                    ((EmbeddedVideoAd)adSlot).recoverVideoView();
                }
            }
        }
        adSlot.releaseVideo();
        deleteCachedResources();
    }

    /**
     * 请求应用下载
     */
    private void requestAppDownload(String fileName) {
        // The apk URL is the ad's productName, while fileName only sets the saved file's name
        // prefix. Results come back to onSuccess and onFailure, which treat any status other than
        // 102 as an apk download. Starting the download also counts as a click, reported through
        // onStatClick with the tp suffix.
        String downloadUrl = getCurrentAdBean().productName;
        ApkDownloader.ApkDownloaderBuilder builder = new ApkDownloader.ApkDownloaderBuilder(appContext)
                .setNamePrefix(fileName)
                .setUrl(downloadUrl)
                .setListener(this);
        ApkDownloader downloader = builder.build();
        downloader.start();
        onStatClick(null);
    }

    /**
     * 广告播放开始-曝光-上报
     */
    public void reportPlayStart() {
        new ReportTask(curAdResponse).reportStart();
    }

    public void loadAd() {
        // Stops quietly when parseAdSlotId gives -1. createRequestConfig reads
        // activity.getApplication(), so setActivity must be called first. The answer arrives in
        // onAdResponse or onAdError.
        int adType = parseAdSlotId();
        if (adType == -1) {
            return;
        }
        adRequester = new AdLoader.AdLoaderBuilder(context)
                .setAdUnitIndex(adType)
                .setListener(this)
                .setSdkContext(createRequestConfig())
                .build();
        adRequester.load();
    }

    /**
     * 播放完成-事件-上报
     */
    public void reportVideoEnd() {
        new ReportTask(curAdResponse).reportVideoEnd();
    }

    public AdSdkContext createRequestConfig() {
        AdSdkContext config = new AdSdkContext(activity.getApplication());
        config.setAdType(AdType.VIDEO_AD);
        return config;
    }

    /**
     * 解析广告请求slotId
     */
    public int parseAdSlotId() {
        // The slot URL must split on '-' into exactly three parts, and the third part must be an
        // integer: "a-b-7" gives 7, while "a-b" and "a-b-x" give -1.
        String url = adSlot.getUrl();
        if (TextUtils.isEmpty(url)) {
            Logger.error("adUnitID or appSecret is null");
            return -1;
        }
        String[] parts = url.split("-");
        if (parts.length != 3) {
            Logger.error("AdUnitID maybe not right");
            return -1;
        }
        int adType = -1;
        try {
            adType = Integer.parseInt(parts[2]);
        } catch (NumberFormatException e) {
            Logger.error("AdUnitID maybe not right");
        }
        return adType;
    }

    public void dismissVideoDialog() {
        // Unlike cancelDialogWithError, this closes with 402 through closeAd, which finishAd turns
        // into onAdPlayback rather than onAdError. Nothing happens without an activity.
        if (activity != null) {
            Logger.info("VideoDialog cancel and finish");
            Dialog videoDialog = videoView.getVideoDialog();
            if (videoDialog != null) {
                videoDialog.cancel();
            }
            closeAd(402);
        }
    }

    public VideoAd getCurrentAdBean() {
        // onAdResponse only stores a response with at least one item, so get(0) finds the ad once
        // a response is set. Before that, null is returned and logged.
        if (curAdResponse == null) {
            Logger.error("getCurrentVideoAdBean mCurAdResponse is null");
            return null;
        }
        return (VideoAd) curAdResponse.getAdItems().get(0);
    }

    public boolean getFullVideoMode() {
        return fullVideoMode;
    }

    public void requestLandscape() {
        // applyOrientation sends this for a landscape screen, and requestPortrait's command for a
        // portrait one.
        executeCommand((byte) 52);
    }

    public void requestPortrait() {
        executeCommand((byte) 53);
    }

    public void refreshVideoPicture() {
        if (videoView != null) {
            VideoAd videoAd = getCurrentAdBean();
            if (videoAd != null) {
                videoView.setVideoPicture(videoAd.bitmap);
            }
        }
    }

    /**
     * 自动播放已准备好的视频，仅在wifi网络下执行
     */
    public void autoPlayPreparedVideo() {
        // Play only happens on Wi-Fi. Off Wi-Fi the flag stays true, so getAutoPlayPending reports
        // the request as still open. On Wi-Fi the play command 45, the same one onClick sends, is
        // posted to the main thread and clears the flag when it runs.
        autoPlayPending = true;
        Logger.info("auto playAlreadyPreparedVideo mCurState: " + stateMachine.currentState);
        if (!NetworkUtils.isWifi(AppUtils.appContext)) {
            Logger.info("wifi网络下才能自动播放");
            return;
        }

        if (autoPlayPending) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    autoPlayPending = false;
                    executeCommand((byte) 45);
                }
            });
        }
    }

    public boolean getAutoPlayPending() {
        return autoPlayPending;
    }

    /**
     * 是否可以播放
     */
    public boolean isReadyPlay() {
        // All four must hold: readyToPlay is set, a view and an activity are attached, and the
        // view is visible. For example, a ready ad whose view is GONE reports false.
        if (readyToPlay && videoView != null && activity != null
                && videoView.getVisibility() == View.VISIBLE) {
            Logger.info("is ReadyPlay!");
            return true;
        }
        Logger.info("is not ReadyPlay!");
        return false;
    }

    public boolean isScreenRotatable() {
        // Reads autoRotate from the current ad; false when no ad has been received.
        if (getCurrentAdBean() != null) {
            Logger.info("全屏模式下，视频播放是否支持屏幕旋转 " + getCurrentAdBean().autoRotate);
            return getCurrentAdBean().autoRotate;
        } else {
            Logger.info("getCurrentVideoAdBean is null");
            return false;
        }
    }

    public void onVideoClosed() {
        // The listener always gets onAdReward with 400 first. With finishOnEnd set, it then gets
        // onAdError with 204. Otherwise an embedded, visible ad is marked ready again, the
        // listener gets onAdClose, and command 56 is sent.
        if (videoListener != null) {
            videoListener.onAdReward(adSlot, 400);
        }
        if (finishOnEnd) {
            if (videoListener != null) {
                videoListener.onAdError(adSlot, 204);
            }
        } else if (videoListener != null && videoView != null && !getFullVideoMode() &&
                videoView.getVisibility() == View.VISIBLE) {
            readyToPlay = true;
            videoListener.onAdClose(adSlot);
            executeCommand((byte) 56);
        }
    }

    public boolean hasValidAd() {
        // An expired ad counts as invalid even though a response exists; with no response the
        // result is false.
        if (isAdExpired()) {
            return false;
        } else {
            return curAdResponse != null;
        }
    }

    public void executeCommand(byte command) {
        // Logs the current state and sends an event without payload; dispatchCommand does the same
        // with a payload.
        Logger.info(stateMachine.currentState.toString() + " executeCommand " + command);
        stateMachine.sendEvent(command);
    }

    public void setVideoProperty(int videoProperty) {
        this.videoProperty = videoProperty;
        Logger.info("setVideoProperty " + videoProperty);
    }

    //接受资源下载结果
    @Override
    public void onSuccess(ResourceResult resourceResult) {
        // Status 102 marks the resource zip download started by startDownload; any other status is
        // handled as the apk download.
        if (resourceResult.getStatus() == 102) {
            unzipAdResource(resourceResult);
        } else {//apk下载结果
            onApkDownloaded(resourceResult);
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void onAppInstalled(String packageName) {
        if (packageName.equals(getCurrentAdBean().deepUrl.replace("open://", ""))) {
            ReportTask reportTask = new ReportTask(curAdResponse);
            reportTask.reportInstall();
            if (activity != null) {
                Toast.makeText(activity.getApplicationContext(), "安装成功", Toast.LENGTH_SHORT).show();
                closeAd(211);
            }
        }
    }

    public void setPrePictureListener(VideoAdListener listener) {
        // Sets the same videoListener field as setVideoListener.
        this.videoListener = listener;
    }

    @Override
    public void onAdError(AdLoader adRequest, int error) {
        Logger.info("AdRequest error " + error);
        // A failed request is recorded as 204, so a later cancelDialogWithError closes with that
        // code, and command 31 goes to the machine.
        errorCode = 204;
        executeCommand((byte) 31);
    }

    //请求广告返回
    @Override
    public void onAdResponse(AdResponse adResponse) {
        AdResponse3 response = (AdResponse3) adResponse;
        // An empty result maps the server code to a listener error: 1 gives 201, 2 gives 202, and
        // 0 or any other code keeps 204. For example, code 2 calls onAdReward(adSlot, 202) and
        // then sends command 62; curAdResponse is left unchanged.
        if (response.getAdItems().size() <= 0) {
            Logger.info("接收到广告内容为空");
            int error = 204;
            switch (response.getErrorCode()) {
                case 0:
                    Logger.info("response result code is 0, request resources success.");
                    break;
                case 1:
                    Logger.info("response result code is 1, bidding fail and return blank resources.");
                    error = 201;
                    break;
                case 2:
                    Logger.info("response result code is 2, bidding fail and back amount.");
                    error = 202;
                    break;
                default:
                    Logger.info("response result unknown.");
                    break;
            }
            if (videoListener != null) {
                videoListener.onAdReward(adSlot, error);
            }
            executeCommand((byte) 62);
        } else {
            // From here on getCurrentAdBean is non-null, which the orientation, window and expiry
            // steps below rely on.
            curAdResponse = response;
            responseKey = response.getCacheKey();
            rotateScreen = getCurrentAdBean().autoRotate;
            Logger.info("全屏是否旋转屏幕 " + rotateScreen);
            if (rotateScreen) {
                //此处判断屏幕方向设置显示方向
                applyOrientation(true);
            } else {
                applyOrientation(false);
            }
            // The play start time is recorded on ReportTask before command 61 hands the response
            // to the machine.
            ReportTask.playStartTime = System.currentTimeMillis();
            dispatchCommand((byte) 61, response);
            if (videoView != null) {
                videoView.getmVideoPlayWindow().setVideoAdBean(getCurrentAdBean());
            }
            // expired is in minutes: a value of 30 gives 30*60*1000 = 1800000 ms.
            qualityDuration = getCurrentAdBean().expired * 60 * 1000;
            adReceivedTime = System.currentTimeMillis();
            Logger.info("成功接收到广告，开始计算物料保质期 ：" + qualityDuration);
        }
    }

    public void setVideoView(VideoContainerView videoView) {
        // Registers this presenter with the view through both setters, so the view's callbacks
        // land here.
        this.videoView = videoView;
        videoView.setListeners(this);
        videoView.setVideoViewClicListener(this);
    }

    @Override
    public void onCloseClick() {
        executeCommand((byte) 25);
    }

    public void setFullVideoMode(boolean fullVideoMode) {
        this.fullVideoMode = fullVideoMode;
    }

    @Override
    public void onDownloadClick() {
        executeCommand((byte) 51);
    }

    /**
     * 当前是自动播放模式，但是执行播放失败
     */
    @Override
    public void onRetry() {
        Logger.info("自动播放失败，点击重试 mCurState:" + stateMachine.currentState);
        executeCommand((byte) 57);
    }

    public void closeAd(int reason) {
        // 上报广告关闭事件
        finishAd(reason);
        // Ends the ad through finishAd. For an embedded ad it then asks adSlot to close the
        // full-screen or the inline video, according to the fullScreen flag. In every mode the
        // video is released and the cached files are deleted.
        if (!getFullVideoMode()) {
            if (isFullScreen()) {
                adSlot.closeFullScreenVideo(activity);
            } else {
                adSlot.closeVideo();
            }
        }
        adSlot.releaseVideo();
        deleteCachedResources();
    }

    /**
     * 预展示图片下载返回
     */
    @Override
    public void onReady(ImageResult imageResult) {
        // decodeFile returns null when the file cannot be decoded, and setPrePicture ignores a
        // null bitmap.
        Logger.info("预展示缩略图path " + imageResult.getPath());
        setPrePicture(BitmapFactory.decodeFile(imageResult.getPath()));
    }

    /**
     * 下载zip资源和logo
     */
    public void startDownload(AdResponse adResponse) {
        Logger.info("startDownload ");
        // The zip resources go in as videos and the logo as a picture, all in one
        // ResourceDownloader under the video root. Its results reach onSuccess and onFailure.
        List<String> zipResUrls = getDownloadZipUrls(adResponse);
        if (zipResUrls.isEmpty()) {
            Logger.info("startDownloadZip no resource.");
            return;
        }
        ResourceDownloader downloader = new ResourceDownloader.ResourceDownloaderBuilder()
                .addVideos(zipResUrls)
                .addPictures(getLogoUrls(adResponse))
                .setCacheDir(FileUtils2.getVideoRootPath())
                .setCallback(this)
                .build();
        downloader.execute();
    }

    @Override
    public void onError(ImageLoader loader) {
        Logger.error("视频预展示缩略图下载失败 " + loader.getUrl());
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    @Override
    public void onClick() {
        executeCommand((byte) 45);
    }

    public void notifyClick(int reason) {
        // Forwards the reason to onAdStatus; handleDownloadClick sends 209 through it.
        Logger.info("notifyClick " + reason + " isFullVideoMode " + getFullVideoMode() + " gVideoAdListener " + videoListener);
        if (videoListener != null) {
            videoListener.onAdStatus(reason);
        }
    }

    @Override
    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isLandscape() {
        // True only when the fullScreen flag is set and the activity's current configuration is
        // landscape, so an embedded small view never counts as landscape.
        if (activity != null && fullScreen
                && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 下载预展示图片
     */
    public void startDownloadPicture(AdResponse adResponse) {
        // Fetches the preview picture into the video root; onReady and onError receive the result.
        String url = getPictureUrl(adResponse);
        if (TextUtils.isEmpty(url)) {
            Logger.error("startDownloadPicture no pictureUrl!! ");
            return;
        }
        ImageLoader downloader = new ImageLoader.ImageLoaderBuilder()
                .setUrl(url)
                .setCacheDir(FileUtils2.getVideoRootPath())
                .setCallback(this)
                .build();
        downloader.execute();
    }

    @Override
    public JSONObject getExtraJson() {
        // putOpt skips null values, so missing parts are left out. With no response an empty
        // object is returned; on any exception the result is null.
        JSONObject object = new JSONObject();
        try {
            if (curAdResponse != null) {
                object.putOpt("adsInfo", curAdResponse.getExtraArray());
                object.putOpt("deviceInfo", curAdResponse.getResponseJson());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info("getJSData " + e.toString());
            return null;
        }
        return object;
    }

    public void onPlayToggle(boolean isPlay) {
        // true sends command 59 and false sends 48.
        if (isPlay) {
            executeCommand((byte) 59);
        } else {
            executeCommand((byte) 48);
        }
    }

    public void setSoundState(int state) {
        // Only 35 (sound off) and 36 (sound on) are accepted. The state value doubles as the
        // command sent, and audioEnabled follows it. Any other value changes nothing.
        if (state == 35) {
            audioEnabled = false;
            executeCommand((byte) 35);
        } else if (state == 36) {
            audioEnabled = true;
            executeCommand((byte) 36);
        }
    }

    @Override
    public void onClick(View v) {
        // Each known dialog button id maps to one command. Any unknown id takes the same path as
        // the cancel button and closes with errorCode.
        switch (v.getId()) {
            case 1049005: {
                //取消 直接退出当前界面
                cancelDialogWithError();
                break;
            }

            case 1050797: {
                Logger.info("VideoDialog确定下载");
                // Confirms the download offered by showDownloadNotice.
                executeCommand((byte) 55);
                break;
            }

            case 1049773: {
                //退出当前播放
                Logger.info("VideoDialog退出播放");
                executeCommand((byte) 26);
                break;
            }

            case 1050029: {
                //继续播放
                Logger.info("VideoDialog继续播放");
                executeCommand((byte) 50);
                break;
            }

            case 1050541: {
                Logger.info("VideoDialog取消下载");
                executeCommand((byte) 54);
                break;
            }

            default: {
                cancelDialogWithError();
                break;
            }
        }
    }

    /**
     * 视频播放完成
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // The end of playback sends 22, the same command the unzip callback sends after it sets
        // the local file paths.
        executeCommand((byte) 22);
    }

    /**
     * 视频无法播放时，以错误码401结束
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        errorCode = 401;
        executeCommand((byte) 31);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    public void resumePlayback() {
        // Chooses at most one report: a skip report while finishPending is set, nothing once
        // closed, and otherwise the video-and-image report only while playPending is set.
        if (finishPending) {
            new ReportTask(curAdResponse).reportSkip();
            return;
        }
        if (closed) {
            return;
        }
        if (playPending) {
            new ReportTask(curAdResponse).reportVideoAndImage();
        }
    }

    public void reportEvent(String url) {
        new ReportTask(curAdResponse).reportScalePicture(url);
    }

    //视频开始
    public void reportVideoStart() {
        new ReportTask(curAdResponse).reportThirdVideoImpression();
    }

    @Override
    public void onAdTextClick() {
        // finishPending is set before anything else, so finishAd and resumePlayback treat this as
        // a skip even when no ad is loaded and the page is not shown.
        finishPending = true;
        videoView.startVideo();
        if (getCurrentAdBean() == null) {
            Logger.error("skip video getCurrentVideoAdBean is null.");
            return;
        }
        videoView.showAdPage(getCurrentAdBean().venderId, getCurrentAdBean().deepUrl);
    }

    public void playVideoAd() {
        // Expects a current ad with at least one tag; the first tag goes with command 32 as its
        // payload.
        videoView.startVideo();
        playPending = true;
        Logger.info("getVideoProperty " + getVideoProperty());
        dispatchCommand((byte) 32, getCurrentAdBean().tags.get(0));
    }

    public void playVideoFromUrl() {
        videoView.showAdPage(getCurrentAdBean().venderId, getCurrentAdBean().deepUrl);
    }

    /**
     * 自建界面下载操作
     */
    public void handleDownloadClick(String downloadClickUrl) {
        notifyClick(209);
        String packageName = getCurrentAdBean().deepUrl.replace("open://", "");
        if (AppUtils.isAppInstalled(AppUtils.appContext, packageName)) {//已安装直接打开
            AppUtils.showToast(context, "应用已存在");
            if (videoView != null) {
                videoView.rewindVideo();
            }
            onStatClick(null);
            reportInstallStart();
            AppUtils.launchApp(AppUtils.appContext, packageName);
        } else {
            String realDownloadUrl = downloadClickUrl.replace("download://", "");
            String apkPath = FileUtils2.getApkPath(realDownloadUrl);
            if (DownloadManager2.getInstance().isDownloading(realDownloadUrl)) { //下载中
                AppUtils.showToast(AppUtils.appContext, "正在下载中");
                reportClick();//统计
                return;
            }
            if (apkPath == null) {//无apk文件-需要下载
                if (NetworkUtils.isNetworkAvailable(AppUtils.appContext)) {//网络可用
                    if (NetworkUtils.isWifi(AppUtils.appContext)) {//wifi 环境-直接下载
                        requestAppDownload(realDownloadUrl);
                    } else {//非wifi 环境-提醒下载
                        // The machine is suspended while the notice is open; the dialog's confirm
                        // and cancel buttons send 55 and 54 through onClick.
                        stateMachine.toSuspendState();
                        showDownloadNotice();
                    }
                } else {//网络不可用
                    AppUtils.showToast(AppUtils.appContext, "当前网络不可用，请检查网络");
                }
            } else {
                // apk文件存在
                if (!AppUtils.isApkFile(AppUtils.appContext, apkPath)) {
                    //apk文件存在 但是文件不完整 已经在下载中了
                    Logger.info("已经存在安装文件，但是文件并不完整，apk正在下载中");
                    AppUtils.showToast(AppUtils.appContext, "正在下载中");
                } else {
                    //apk文件完整
                    reportClick();//统计
                    this.apkPath = apkPath;
                    AppUtils.installApk(activity, apkPath);
                    executeCommand((byte) 34);
                }
            }
        }
    }

    public void cancelVideoDialog() {
        Dialog videoDialog = videoView.getVideoDialog();
        if (videoDialog != null) {
            videoDialog.cancel();
        }
    }

    public void playEndCard() {
        // closed is set, so resumePlayback afterwards sends only a skip report. The local video
        // held in the ad's name is played. downloadClickTask is posted, so it runs on the main
        // thread after the current message. The machine is then moved to playingState and the
        // video is paused.
        AppUtils.counter++;
        closed = true;
        videoView.playVideo(getCurrentAdBean().name);
        mainHandler.post(downloadClickTask);
        stateMachine.toPlayingState();
        videoView.pauseVideo();
    }

    public void releaseResources() {
        // Reloads from ReportCache the reports that failed earlier and sends them again; the task
        // is built without a response.
        ReportCache.getInstance().loadFailedReports();
        new ReportTask(null).reportFailedRecords();
    }

    public int getVideoProperty() {
        return videoProperty;
    }

    public void setVideoListener(VideoAdListener videoListener) {
        this.videoListener = videoListener;
    }

    public VideoAdListener getVideoListener() {
        return videoListener;
    }

    public void onStatClick(Object param) {
        // One click is reported per presenter: a null param adds the tp suffix from getStatParam,
        // and any other param sends the plain click. Later calls only log.
        if (!statReported) {
            ReportTask reportTask = new ReportTask(curAdResponse);
            if (null != param) {
                reportTask.reportClick();
            } else {
                reportTask.reportClickWithSuffix(getStatParam());
            }
            statReported = true;
        }
        Logger.info("COMMAND_STAT_CLICK");
    }

    public void onDownloadClick(Object param) {
        ReportTask reportTask = new ReportTask(curAdResponse);
        // Builds the report URLs for action 6. When there is at least one, the first is opened
        // through AppUtils.openUrl and command 38 is dispatched with param. An empty or null list
        // does nothing.
        List<String> reportUrlList = reportTask.buildPlayUrlsForAction(6);
        if (reportUrlList != null && reportUrlList.size() > 0) {
            AppUtils.openUrl(AppUtils.appContext, reportUrlList.get(0));
            dispatchCommand((byte) 38, param);
        }
    }

    @Override
    public void onRetry(Object extraData) {
        String filePath = getCurrentAdBean().name.replace("file://", "");
        if (!FileUtils2.fileExists(filePath)) {
            Logger.info("重播视频时，文件资源不存在！ " + filePath);
            if (activity != null && videoView != null && videoView.getVisibility() == View.VISIBLE) {
                videoView.showVideoDialog(activity, "", NoticeDialog.NoticeType.ERROR_PLAYING, this);
                return;
            }
        }
        executeCommand((byte) 27);
    }

    @Override
    public void dispatchCommand(byte command, Object params) {
        Logger.info(stateMachine.currentState.toString() + " executeCommand " + command);
        stateMachine.dispatchEvent(command, params);
    }

    @Override
    public void onEnter(Object params) {
        // Dispatches 41 with params before the web view is shown, so the machine sees the page
        // entry first.
        dispatchCommand((byte) 41, params);
        if (videoView != null) {
            videoView.showWebView();
        }
    }

    @Override
    public void onVideoTouched() {
        executeCommand((byte) 30);
    }

    @Override
    public void onHide() {
        executeCommand((byte) 29);
    }

    public void onVideoReplay() {
        executeCommand((byte) 24);
    }

    /**
     * 接收通知
     */
    @Override
    public void onEvent(int key, Object event) {
        // Handles the four keys registered in the constructor: 3 dispatches 37 with the event as
        // payload, 4 sends 40, 13 sends 42 and 5 sends 43. Any other key is ignored.
        if (key == 3) {
            Logger.info("mCurState" + stateMachine.currentState + " onNotify NOTIFICATION_APP_INSTALL_DONE: " + event);
            dispatchCommand((byte) 37, event);
            Logger.info("COMMAND_LAUNCH_APP");
        } else if (key == 4) {
            executeCommand((byte) 40);
        } else if(key == 13) {
            executeCommand((byte) 42);
        } else if (key == 5) {
            executeCommand((byte) 43);
        }
    }

    @Override
    public void onFailure(ResourceResult resourceResult) {
        // A failed resource zip (status 102) sets errorCode to 400 and sends command 31; a failed
        // apk download is only logged.
        if (resourceResult.getStatus() == 102) {
            Logger.info("下载视频资源失败");
            errorCode = 400;
            executeCommand((byte) 31);
        } else {//apk下载结果
            Logger.info("下载apk失败");
        }
    }

    @Override
    public void onStateChanged(Object command) {
        // Sends command 32 with its argument, the same command playVideoAd uses with the first
        // tag.
        dispatchCommand((byte) 32, command);
    }

    @Override
    public void onEventString(String command) {
        dispatchCommand((byte) 49, command);
    }

    @Override
    public void onShow() {
        // Command 28 is sent only while the play window is playing.
        if (videoView.getmVideoPlayWindow().isPlaying()) {
            executeCommand((byte) 28);
        }
    }

    @Override
    public void onVideoPrepared() {
        executeCommand((byte) 44);
    }

    @Override
    public void onEventObject(Object params) {
        // Reports the install start, at most once, before dispatching 39.
        reportInstallStart();
        dispatchCommand((byte) 39, params);
        Logger.info("COMMAND_LAUNCH_APP");
    }

    /** The ad page asks to leave: the playing ad ends as its close does. */
    @Override
    public void onExit(Object extraData) {
        dispatchCommand((byte) 26, extraData);
    }

    @Override
    public boolean isPlaying() {
        // False without a view instead of failing on a null view.
        return videoView != null && videoView.getmVideoPlayWindow().isPlaying();
    }

    /** The window's scale button: the ad goes to, or comes back from, its full-screen page. */
    @Override
    public void onScaleClick() {
        adSlot.openVideoActivity(activity);
    }
}
