/*
 * Reacts to commands sent to a banner ad while it is displayed. Command 9 tears down the
 * controller. Command 7 handles a click: it opens an installed app, installs an already downloaded
 * APK, starts a download (asking first when not on WiFi), or opens a URL. Reports go through
 * ReportTask objects built from the controller's ad response. The cancelled flag decides whether
 * the closing third-party click report is sent.
 */
package app.ad.flow.state;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.ad.core.state.State;
import app.ad.core.util.AppUtils;
import app.ad.core.util.FileUtils2;
import app.ad.core.util.Logger;
import app.ad.core.util.NetworkUtils;
import ad.video.AdDetail;
import ad.video.ReportTask;
import app.download.DownloadManager2;

/**
 * 展示状态！
 * **/
public class DisplayState implements State {
    /**
     * Supplies the ad data, context and download actions used by every click; the dialog listener
     * reads it through getController.
     */
    private BannerController controller = null;
    /**
     * Reset at the start of each click and set while the mobile-data dialog is shown; when true,
     * the closing third-party click report is skipped.
     */
    public boolean cancelled = false;

    public DisplayState(BannerController controller){
        this.controller = controller;
    }


    @Override
    public void handle(byte command, Object param) {
        if (command == 9) {
            controller.destroy();
        }else if(command == 7){
            //单独处理点击操作
            cancelled = false;
            // One report task per click, shared with the dialog's confirm listener.
            final ReportTask reportTask = new ReportTask(controller.getAdResponse());

            final AdDetail adInfo = controller.getAdInfo();
            // This single URL is both the download or browse target and the key for the
            // isDownloading check.
            final String url = reportTask.buildPlayUrlsForAction(6).get(0);
            Logger.info("  debug " + url);
            // A count of 1 selects the app path and 2 the web path; any other value only reaches
            // the closing report.
            if (adInfo.count == 1) {
                //如果应用已经安装，则直接打开app
                if (AppUtils.isAppInstalled(AppUtils.appContext, adInfo.description)) {
                    reportTask.reportStart();
                    AppUtils.launchApp(AppUtils.appContext, adInfo.description);

                } else {

                    // A null install path ends the click with no report and no register call.
                    String path = controller.getInstallPath();
                    //下载点击事件
                    if (path == null) {
                        Logger.error("StateDownloading can't deal COMMAND_DOWNLOAD_DONE event, because get path error.");
                        return;
                    }
                    //是否已经下载
                    if (DownloadManager2.getInstance().isDownloading(url)) {
                        Logger.info(url + " is downloading.");
                        return;
                    }
                    // An existing file is installed directly, whatever the network state.
                    if (FileUtils2.fileExists(path)) {

                        //安装App
                        controller.installApk(path);
                        reportTask.reportClick();
                    } else if (NetworkUtils.isNetworkAvailable(AppUtils.appContext)) {
                        // On WiFi the download starts at once with no confirmation.
                        if (NetworkUtils.isWifi(AppUtils.appContext)) {
                            controller.handleClick(url);
                            reportTask.reportDownloadAndClick();
                        } else {
                            try{
                                // Set before the dialog is built, so the closing report is skipped
                                // even if showing the dialog throws; the confirm button sends that
                                // report itself.
                                cancelled = true;
                                new AlertDialog.Builder(controller.getContext()).setCancelable(false).setMessage("非WiFi环境下是否需要继续下载")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            //确定按钮的实现
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Runs later, when the user confirms, and reaches
                                                // the controller through the static accessor.
                                                getController(DisplayState.this).handleClick(url);
                                                reportTask.reportDownloadAndClick();
                                                new ReportTask(getController(DisplayState.this).getAdResponse()).reportThirdClick();
                                            }
                                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        cancelled = true;
                                    }

                                }).show();
                            }catch(Exception e){
                                e.printStackTrace();
                                Logger.info(e.toString());

                            }

                        }
                    } else {
                        AppUtils.showToast(AppUtils.appContext, "当前网络异常");
                    }
                    // Reached after the install, download, dialog and no-network branches alike.
                    controller.register();

                }
            } else if (adInfo.count == 2) {
                //跳转网页
                AppUtils.openUrl(AppUtils.appContext, url);

            }

            // For example, a WiFi download leaves cancelled false and reports here, but a
            // mobile-data click reports only if the user confirms.
            if (!cancelled) {
                new ReportTask(controller.getAdResponse()).reportThirdClick();
            }
        }
    }

    @Override
    public String toString() {
        return "StateDisplay";
    }

    public static BannerController getController(DisplayState displayState) {
        return displayState.controller;
    }

}
