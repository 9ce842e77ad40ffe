/*
 * Handles commands for a native ad while it is on screen: command 9 hides the view, and command 7
 * acts on a click using the controller's ad data. For a click, the ad's count field picks the
 * path. When count is 1, it launches the app if installed, installs an APK already on disk, or
 * downloads one and moves the machine to its downloading state. When count is 2, it opens the
 * action URL. Reports are sent through ReportTask instances built from the controller's ad
 * response.
 */
package ads.nativead;

import android.text.TextUtils;

import app.ad.core.state.State;
import app.ad.core.util.AppUtils;
import app.ad.core.util.FileUtils2;
import app.ad.core.util.Logger;
import app.ad.core.util.NetworkUtils;
import ad.video.AdDetail;
import ad.video.ReportTask;
import app.download.DownloadManager2;
import com.nordaza.ads.download.ApkDownloader;

/**
 * 展示状态，可接受外部关闭命令，隐藏视图，
 * 可接受外部点击命令，打开已安装应用、安装或下载安装包，或者打开链接
 *
 */
public class DisplayState implements State {
    private NativeAdStateMachine machine;

    /**
     * Checked before the third-party click report; while it stays false, each click sends that
     * report.
     */
    public boolean reported = false;

    public DisplayState(NativeAdStateMachine machine) {
        this.machine = machine;
    }

    private void downloadApk(String url) {
        ApkDownloader.ApkDownloaderBuilder builder = new ApkDownloader.ApkDownloaderBuilder(AppUtils.appContext);
        builder.setNamePrefix(url);
        // The controller is set as the downloader's listener, so download events reach it.
        builder.setListener(machine.getController());
        builder.build().start();
    }

    @Override
    public void handle(byte cmd, Object param) {
        NativeAdController controller = machine.getController();

        // Without a controller no command is handled, and the state does not change.
        if (null == controller) {
            Logger.error("StateReceiveAd NativeAdController is null.");
            return;
        }

        if (cmd == 9) {
            controller.hideView();
        } else if (cmd == 7) {
            ReportTask task = new ReportTask(controller.adResponse);
            AdDetail ad = controller.getAdData();
            // Takes the first URL built for action 6; get(0) throws if that list is empty.
            String url = task.buildPlayUrlsForAction(6).get(0);

            Logger.info("  debug " + url);

            if (ad.count == 1) {
                // The ad's description is passed as the app identifier for the installed check and
                // the launch.
                boolean isInstalled = AppUtils.isAppInstalled(AppUtils.appContext, ad.description);

                if (isInstalled) {
                    task.reportStart();
                    AppUtils.launchApp(AppUtils.appContext, ad.description);
                } else {
                    // A missing APK path ends the click before any download, install or report.
                    if (controller.getApkFilePath() == null) {
                        Logger.error("StateDownloading can't deal COMMAND_DOWNLOAD_DONE event, because get path error.");
                        return;
                    }

                    //安装包 URL 或者 下载包 URL 为空
                    if (TextUtils.isEmpty(url)) {
                        Logger.error("download apk url is empty.");
                        return;
                    }

                    // A repeated click while this URL is still downloading only shows a toast, so
                    // no second download starts.
                    if (DownloadManager2.getInstance().isDownloading(url)) {
                        AppUtils.showToast(AppUtils.appContext, "正在下载中");
                        return;
                    }
                    String value = controller.getApkFilePath();

                    boolean isExisted = FileUtils2.fileExists(value);

                    if (isExisted) {
                        controller.installApk(value);
                        task.reportClick();
                    } else {
                        // Online, this downloads, switches to downloading and sends the
                        // download-and-click report; offline, only a toast shows.
                        if (NetworkUtils.isNetworkAvailable(AppUtils.appContext)) {
                            downloadApk(url);
                            machine.goDownloading();
                            task.reportDownloadAndClick();
                        } else {
                            AppUtils.showToast(AppUtils.appContext, "当前网络异常");
                        }
                    }
                    // Runs after the install or download attempt, including when offline.
                    controller.register();
                }
            } else if (ad.count == 2) {
                AppUtils.openUrl(AppUtils.appContext, url);
            }
            // Runs for every count value, after whichever action was taken.
            if (!reported) {
                new ReportTask(controller.getAdResponse()).reportThirdClick();
            }

        }
    }

    @Override
    public String toString() {
        return "StateDisplay";
    }

}
