/*
 * Handles events while an in-stream video ad is playing, taking the InStreamAdController from the
 * AdStateMachine on each call and doing nothing when none is set. Lifecycle events release, resume
 * or pause the video, and record play time on pause. Event 7 acts on the current VideoAd by its
 * count: with count 1 it launches the app named by deepUrl if installed, otherwise installs an
 * already saved APK or starts a download through the state machine; with count 2 it opens the
 * action URL in BrowserAdActivity.
 */
package ad.instream.video;

import android.content.Intent;
import android.text.TextUtils;

import com.nordaza.ads.commonlib.activity.BrowserAdActivity;

import ad.video.ReportTask;
import ad.video.VideoAd;
import app.ad.core.util.AppUtils;
import app.ad.core.util.FileUtils2;
import app.ad.core.util.Logger;
import app.ad.core.util.NetworkUtils;
import app.download.DownloadManager2;

/**
 * 事   件：播放视频
 */
public class PlayingState extends BaseBannerAd {
    private final AdStateMachine controller;
    /**
     * Set false after the first install from a saved file, so reportClick is sent at most once per
     * state instance; the download branch reports on every click.
     */
    private boolean firstRun = true;

    public PlayingState(AdStateMachine controller) {
        this.controller = controller;
    }

    @Override
    public void handle(byte event, Object arg) {

        InStreamAdController videoController = controller.getController();
        if (videoController == null) {
            Logger.error( "StatePlaying VideoController is null.");
            return;
        }
        if (event == 22) {
            videoController.releaseVideo();
        } else if (event == 24) {
            videoController.adView.resumeVideo();
            Logger.info("EVENT_FOREGROUND");
        } else if (event == 23) {
            videoController.adView.getVideoPlayView().pauseVideo();
            videoController.adView.recordPlayTime();
            Logger.info( "EVENT_BACKGROUND");
        } else if (event == 28) {
            if (videoController.activity != null) {
                // Only the first tag of the current ad is passed to onAdClick, and only when an
                // activity is attached.
                videoController.onAdClick(videoController.getCurrentVideoAdBean().tags.get(0));
                videoController.register();
            }
        } else if (event == 8) {
            Logger.info("安装成功 " + arg);
            if (arg != null && (arg instanceof String)) {
                videoController.onApkInstalled((String)arg);
            }
        } else if (event == 7) {
            ReportTask reportTask = new ReportTask(videoController.adResponse);
            VideoAd videoAd = videoController.getCurrentVideoAdBean();
            // The first URL built for action 6 is the APK download URL for count 1 and the page
            // URL for count 2.
            String url = reportTask.buildPlayUrlsForAction(6).get(0);
            if (videoAd.count == 1) {
                if (AppUtils.isAppInstalled(AppUtils.appContext, videoAd.deepUrl)) {
                    reportTask.reportStart();
                    AppUtils.launchApp(AppUtils.appContext, videoAd.deepUrl);
                } else {
                    if (videoController.getClickUrlSavePath() == null) {
                        Logger.error("StateDownloading can't deal COMMAND_DOWNLOAD_DONE event, because get path error.");
                        return;
                    }
                    if (TextUtils.isEmpty(url)) {
                        Logger.error( "download apk url is empty.");
                        return;
                    }
                    // A repeated click while that URL is still downloading only shows a toast, so
                    // no second download or report starts.
                    if (DownloadManager2.getInstance().isDownloading(url)) {
                        AppUtils.showToast(AppUtils.appContext, "正在下载中");
                        return;
                    }
                    String savePath = videoController.getClickUrlSavePath();
                    if (FileUtils2.fileExists(savePath)) {
                        videoController.installApk(savePath);
                        if (firstRun) {
                            firstRun = false;
                            reportTask.reportClick();
                        }
                    } else {
                        // With no saved file and a network, the download-and-click report is sent
                        // before command 28 goes to the state machine; offline, only a toast
                        // appears.
                        if (NetworkUtils.isNetworkAvailable(AppUtils.appContext)) {
                            reportTask.reportDownloadAndClick();
                            controller.executeCommand((byte) 28);
                        } else {
                            AppUtils.showToast(AppUtils.appContext, "当前网络异常");
                        }
                    }
                }
            } else if (videoAd.count == 2) {
                if (NetworkUtils.isNetworkAvailable(AppUtils.appContext)) {
                    Intent browserIntent = new Intent(AppUtils.appContext, BrowserAdActivity.class);
                    // The URL and download listener are handed over through static fields of
                    // BrowserAdActivity rather than intent extras, so they are set before the
                    // activity starts.
                    BrowserAdActivity.url = url;
                    BrowserAdActivity.downloader = videoController.asViewListener();
                    // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                    // context that is not an Activity.
                    browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppUtils.appContext.startActivity(browserIntent);
                } else {
                    AppUtils.showToast(AppUtils.appContext, "当前网络异常");
                }
            }
        }
    }

}
