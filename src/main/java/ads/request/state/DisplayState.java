/*
 * Handles events while an interstitial ad is displayed: event 9 closes it and event 7 processes a
 * click. For a click with count 1 it launches the installed app named by the ad description,
 * installs an APK already saved at the controller's path, or starts a download, asking for
 * confirmation first when not on WiFi; with count 2 it opens the action URL. The controller moves
 * to installState or downloadingState as the path requires. A third-party click report is sent
 * unless the click is held by the confirmation dialog.
 */
package ads.request.state;

import android.app.AlertDialog;

import ad.video.AdDetail;
import ad.video.ReportTask;
import app.ad.core.state.State;
import app.ad.core.util.AppUtils;
import app.ad.core.util.Logger;
import app.ad.core.util.NetworkUtils;
import app.ad.core.util.FileUtils2;
import app.download.DownloadManager2;

public class DisplayState implements State {

    private InterstitialController controller = null;

    /**
     * True while a non-WiFi download waits for confirmation, after it is declined, or when the
     * dialog fails; it suppresses the third-party report at the end of handle.
     */
    public boolean cancelled = false;

    public DisplayState(InterstitialController controller) {
        this.controller = controller;
    }

    @Override
    public void handle(byte event, Object arg) {

        if (event == 9) {
            controller.closeAd();
        } else if (event == 7) {
            // Reset on each click so a dialog declined earlier does not block this click's report.
            cancelled = false;

            ReportTask reportTask = new ReportTask(controller.getAdResponse());
            final AdDetail adInfo = controller.getAdData();

            final String url = reportTask.buildPlayUrlsForAction(6).get(0);
            Logger.info("  debug " + url);
            if (adInfo.count == 1) {
                if (AppUtils.isAppInstalled(AppUtils.appContext, adInfo.description)) {
                    reportTask.reportStart();
                    AppUtils.launchApp(AppUtils.appContext, adInfo.description);
                } else {
                    String savePath = controller.getSaveFilePath();
                    if (savePath == null) {
                        Logger.error("StateDownloading can't deal COMMAND_DOWNLOAD_DONE event, because get path error.");
                        return;
                    }
                    // An ongoing download of the same URL ends the click with only a log line,
                    // without register or any report.
                    if (DownloadManager2.getInstance().isDownloading(url)) {
                        Logger.info(url + " is downloading.");
                        return;
                    }

                    final String savePathLast = savePath;
                    if (FileUtils2.fileExists(savePathLast)) {
                        controller.setState(controller.installState);
                        controller.installApk(savePathLast);

                        //报点
                        reportTask.reportClick();
                    } else {
                        if (NetworkUtils.isNetworkAvailable(AppUtils.appContext)) {
                            if (NetworkUtils.isWifi(AppUtils.appContext)) {
                                controller.openClickUrl(url);
                                controller.setState(controller.downloadingState);

                                //报点
                                reportTask.reportDownloadAndClick();
                            } else {
                                // Set before the dialog is shown because show returns at once; the
                                // check at the end of handle then skips the report, which the
                                // positive button sends itself.
                                cancelled = true;
                                try {
                                    new AlertDialog.Builder(controller.getContext())
                                            .setCancelable(false)
                                            .setMessage("非WiFi环境下是否需要继续下载")
                                            .setPositiveButton("确定",
                                                    (dialog, which) -> {
                                                        controller.openClickUrl(url);
                                                        controller.setState(controller.downloadingState);

                                                        //报点
                                                        reportTask.reportDownloadAndClick();
                                                        //第三方点击打点
                                                        new ReportTask(controller.getAdResponse()).reportThirdClick();
                                                    })
                                            .setNegativeButton("取消",
                                                    (dialog, which) -> {
                                                        cancelled = true;
                                                    }
                                            )
                                            .show();
                                } catch (Exception e) {
                                    // If the dialog cannot be built or shown, the failure is only
                                    // logged and cancelled stays true, so no click report is sent.
                                    e.printStackTrace();
                                    Logger.info(e.toString());
                                }
                            }
                        } else {
                            AppUtils.showToast(AppUtils.appContext, "当前网络异常");
                        }
                    }

                    // Reached on every count-1 path past the early returns where the app is not
                    // installed, including the offline toast case.
                    controller.register();
                }

            } else if (adInfo.count == 2) {
                AppUtils.openUrl(AppUtils.appContext, url);
            }

            // Counts other than 1 and 2 also reach this report, since cancelled stays false for
            // them.
            if (!cancelled) {
                //第三方点击打点
                new ReportTask(controller.getAdResponse()).reportThirdClick();
            }
        }
    }

    /**
     * Static accessor for the private controller of a given instance.
     */
    public static InterstitialController getController(DisplayState displayState) {
        return displayState.controller;
    }

    @Override
    public String toString() {
        return "StateDisplay";
    }

}
