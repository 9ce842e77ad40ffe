/*
 * Handles commands after the APK download has finished and the installer has been launched. A skip
 * or timeout ends the splash, and an install-done notice (8) returns to the display state. A
 * further click retries the install or the download.
 */
package app.ad.splash;

import app.ad.core.state.State;
import app.ad.core.util.AppUtils;
import app.ad.core.util.FileUtils2;
import app.ad.core.util.Logger;
import app.ad.core.util.NetworkUtils;
import app.download.DownloadManager2;

/**
 * 安装包下载完成后 等待安装
 */
public class InstallState implements State
{
    private SplashController controller = null;

    public InstallState(SplashController splashController) {
        controller = splashController;
    }

    @Override
    public void handle(byte command, Object msg) {


        if(command == 9){//触发跳过或者超时
            controller.finishSplash();
        }else if(command == 8) {//安装成功
            // msg is the installed package name that SplashController.onEvent sends with command
            // 8; it must be a String for this cast.
            Logger.info("install done " + (String) msg);
            controller.setState(controller.displayState);//转移至 展现状态
        }else if(command == 7){//点击广告


            String installApkPath = controller.getInstallFilePath();
            // Same path rule as DownloadingState: with no ad detail or no tags there is no target
            // file.
            if(installApkPath == null){
                Logger.error("StateDownloading can't deal COMMAND_CLICK_AD event, because get path error.");
                return;
            }

            String clickUrl = controller.getClickUrl();
            // Unlike DownloadingState, an in-progress download of this URL is checked before the
            // file, so a click during a download returns even if the file already exists.
            if(DownloadManager2.getInstance().isDownloading(clickUrl)) {
                Logger.info( clickUrl + " is downloading");
                return;
            }

            if (FileUtils2.fileExists(installApkPath)) {//该文件是否已经存在
                controller.installApk(installApkPath);
                return;
            }

            if(NetworkUtils.isNetworkAvailable(AppUtils.appContext)){
                controller.openClickUrl(clickUrl);
            }

            // register runs whether or not a download was started, including when the network is
            // down.
            controller.register();
        }
    }

    @Override
    public String toString(){
        return "StateInstall";
    }
}
