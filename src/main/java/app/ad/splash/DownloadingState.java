/*
 * Handles commands while the ad's APK is being downloaded. A skip or timeout ends the splash. A
 * click does one of three things: it installs an APK already on disk, it ignores the click while
 * the same URL is still downloading, or it starts a new download and registers the controller.
 */
package app.ad.splash;

import app.ad.core.state.State;
import app.ad.core.util.AppUtils;
import app.ad.core.util.FileUtils2;
import app.ad.core.util.Logger;
import app.ad.core.util.NetworkUtils;
import app.download.DownloadManager2;

/**
 * 下载状态
 */
public class DownloadingState implements State
{
    private SplashController controller = null;
    public DownloadingState(SplashController splashController) {
        controller = splashController;
    }

    @Override
    public void handle(byte command, Object msg) {

        if(command == 9){//触发跳过或者超时
            controller.finishSplash();
        }else if(command == 7) { //后续点击

            // A null path means the controller has no ad detail or its tags are empty, so there is
            // nothing to install or download.
            if (controller.getInstallFilePath() == null) {
                Logger.error("StateDownloading can't deal COMMAND_CLICK_AD event, because get path error.");
                return;
            }

            String path = controller.getInstallFilePath();
            // The file check comes before the download-status check, so an APK already saved is
            // installed without asking DownloadManager2.
            if (FileUtils2.fileExists(path)) {//该文件是否已经存在
                controller.installApk(path);//安装应用
                return;
            }

            String clickUrl = controller.getClickUrl();//安装包的链接
            if(DownloadManager2.getInstance().isDownloading(clickUrl)) {
                Logger.info(clickUrl + " is downloading.");
                return;
            }

            // Without a network the download is skipped, but register below still runs.
            if(NetworkUtils.isNetworkAvailable(AppUtils.appContext)) {
                controller.openClickUrl(clickUrl);//下载安装包
            }

            controller.register();
        }
    }

    @Override
    public String toString(){
        return "StateDownloading";
    }
}
