/*
 * Handles the splash screen's display-phase commands for a SplashController. Command 9 ends the
 * splash, and command 7 handles an ad click. A click builds a ReportTask from the controller's ad
 * response and takes the first action-6 URL. For an ad with count 1, it launches the installed
 * app, installs an APK that is already on disk, or starts a download, asking first when not on
 * WiFi. For count 2, it opens the URL in BrowserAdActivity. The cancelled flag is shared with the
 * dialog listeners and decides whether the third-party click report is sent at the end of handle.
 */
package app.ad.splash;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import app.ad.core.state.State;
import app.ad.core.util.AppUtils;
import app.ad.core.util.FileUtils2;
import app.ad.core.util.Logger;
import app.ad.core.util.NetworkUtils;
import app.download.DownloadManager2;
import ad.video.AdDetail;
import ad.video.ReportTask;
import com.nordaza.ads.commonlib.activity.BrowserAdActivity;

/**
 * 展示状态 处理跳过和点击
 */
public class DisplayState implements State
{
    /**
     * Set once by the constructor; every action in handle goes through it.
     */
    private SplashController controller = null;
    /**
     * True while a non-WiFi download prompt is open or after it was declined; each click starts by
     * resetting it.
     */
    public boolean cancelled = false;

    public DisplayState(SplashController splashController) {
        controller = splashController;
    }
    /**
     * Lets the anonymous dialog listener reach the controller through DisplayState.this.
     */
    public static SplashController getController(DisplayState state)
    {
        return state.controller;
    }

    @Override
    public void handle(byte command, Object msg) {

        if (command == 9) {//跳过或者超时
            controller.finishSplash();

        } else if (command == 7){//点击广告
            // Clears any earlier declined prompt so it cannot suppress this click's report.
            cancelled = false;
            final ReportTask reportTask = new ReportTask(controller.getAdResponse());
            final AdDetail ad = controller.getAdInfo();

            // get(0) throws if the action-6 URL list is empty.
            final String url = reportTask.buildPlayUrlsForAction(6).get(0);
            Logger.info("  debug " + url);

            if(ad.count == 1){
                // The ad's description field is used as the package name to check and launch.
                if (AppUtils.isAppInstalled(AppUtils.appContext,ad.description)){
                    reportTask.reportStart();
                    AppUtils.launchApp(AppUtils.appContext, ad.description);
                }else{
                    // Returning here skips both register() and the third-party click report at the
                    // end.
                    if (controller.getInstallFilePath() == null) {
                        Logger.error("StateDownloading can't deal COMMAND_DOWNLOAD_DONE event, because get path error.");
                        return;
                    }
                    // A download already running for the same URL also returns early, so repeated
                    // clicks send no reports.
                    if(DownloadManager2.getInstance().isDownloading(url)) {
                        Logger.info(url + " is downloading");
                        return;
                    }

                    String path = controller.getInstallFilePath();
                    if (FileUtils2.fileExists(path)) {//该文件是否已经存在
                        controller.installApk(path);//安装
                        reportTask.reportClick();
                    } else {
                        if(NetworkUtils.isNetworkAvailable(AppUtils.appContext)){
                            if (NetworkUtils.isWifi(AppUtils.appContext)) {
                                controller.openClickUrl(url);//下载安装包
                                reportTask.reportDownloadAndClick();
                            }else {
                                // Set before show(), which returns without waiting for a button.
                                // This keeps the check at the end of handle from reporting,
                                // because the positive button sends its own third-party click
                                // report.
                                cancelled = true;
                                try {
                                    new AlertDialog.Builder(controller.getContext())
                                            .setCancelable(false)
                                            .setMessage("非WiFi环境下是否需要继续下载")
                                            .setPositiveButton("确定",
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            getController(DisplayState.this).openClickUrl(url);//下载安装包
                                                            // Only this path moves the controller to
                                                            // downloadingState; the WiFi branch leaves the state
                                                            // as it is.
                                                            getController(DisplayState.this).setState(getController(DisplayState.this).downloadingState);//切换到下载状态
                                                            reportTask.reportDownloadAndClick();
                                                            cancelled = false;
                                                            (new ReportTask(getController(DisplayState.this).getAdResponse())).reportThirdClick();
                                                        }
                                                    }).setNegativeButton("取消",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    cancelled  = true;
                                                }
                                            }).show();
                                } catch (Exception localException) {
                                    localException.printStackTrace();
                                    Logger.info(localException.toString());
                                }
                            }
                        }else{
                            AppUtils.showToast(AppUtils.appContext, "当前网络异常");
                        }
                    }
                    // Runs for every not-installed outcome except the two early returns, including
                    // the no-network case.
                    controller.register();
                }
            }else if(ad.count == 2){
                if (NetworkUtils.isNetworkAvailable(AppUtils.appContext)) {
                    Intent intent = new Intent(AppUtils.appContext, BrowserAdActivity.class);
                    // The URL and listener reach the activity through static fields, since the
                    // intent carries no extras.
                    BrowserAdActivity.url = url;
                    BrowserAdActivity.downloader = controller.getAdListener();
                    // NEW_TASK is needed because the activity is started from the application
                    // context, not from an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppUtils.appContext.startActivity(intent);
                } else {
                    AppUtils.showToast(AppUtils.appContext, "当前网络异常");
                }
            }
            // Sent for the installed-app, existing-file, WiFi, no-network and count-2 cases, and
            // also for any other count value; skipped while a non-WiFi prompt is pending.
            if(!cancelled) {
                (new ReportTask(controller.getAdResponse())).reportThirdClick();
            }

        }
    }



    @Override
    public String toString(){
        return "StateDisplay";
    }
}
