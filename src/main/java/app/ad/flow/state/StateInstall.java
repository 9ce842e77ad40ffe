/*
 * Install-phase state: command 8 logs its path payload and moves to displayState, command 9
 * destroys the controller, and command 7, a click, installs an existing package or starts its
 * download as the downloading state does.
 */
package app.ad.flow.state;

import app.ad.core.state.State;
import app.ad.core.util.AppUtils;
import app.ad.core.util.FileUtils2;
import app.ad.core.util.Logger;
import app.ad.core.util.NetworkUtils;
import app.download.DownloadManager2;

public class StateInstall implements State {

    private BannerController controller = null;

    public StateInstall(BannerController controller) {
        this.controller = controller;
    }

    @Override
    public void handle(byte command, Object o) {
        if (command == 9) {
            controller.destroy();
        } else if (command == 8) {
            // The payload must be a String or null, otherwise the cast throws ClassCastException.
            String path = (String) o;
            Logger.info("install done " + path);
            controller.setState(controller.displayState);
        } else if (command == 7) {
            // COMMAND_CLICK_AD

            // 获取安装包
            String path = controller.getInstallPath();
            if (null == path) {
                Logger.error("StateDownloading can't deal COMMAND_CLICK_AD event, because get path error.");
                return;
            }

            // A missing install path or a running download for the click URL stops the click after
            // logging.
            String url = controller.getClickUrl();
            // 处于下载中
            if (DownloadManager2.getInstance().isDownloading(url)) {
                Logger.info(url + " is downloading.");
                return;
            }

            // 存在需要安装 install
            if (FileUtils2.fileExists(path)) {
                // Returns after installing and stays in this state; only command 8 moves on to
                // displayState.
                controller.installApk(path);
                return;
            } else {
                // 去下载
                if (NetworkUtils.isNetworkAvailable(AppUtils.appContext))
                    controller.handleClick(url);

                // 监听安装
                controller.register();
            }
        }
    }

    @Override
    public String toString() {
        return "StateInstall";
    }
}
