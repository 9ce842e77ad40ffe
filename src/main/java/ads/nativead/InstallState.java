/*
 * The state after a downloaded APK has been handed to the installer. Command 8 logs the installed
 * name and moves to display. Command 7 runs the download path again, which installs directly if
 * the file still exists. Command 9 hides the view.
 */
package ads.nativead;

import app.ad.core.state.State;
import app.ad.core.util.Logger;

/**
 * 安装包下载完毕，等待安装完成状态，外部点击重新处理下载，安装完成后直接进入展示状态
 *
 */
public class InstallState implements State {
    private NativeAdStateMachine machine;

    public InstallState(NativeAdStateMachine machine) {
        this.machine = machine;
    }

    @Override
    public void handle(byte cmd, Object param) {
        NativeAdController controller = machine.getController();

        if (null == controller) {
            Logger.error("stateIdle NativeAdController is null.");
            return;
        }

        if (cmd == 9) {
            controller.hideView();
        } else if (cmd == 8) {
            // param must be a String or the cast throws. The controller's onEvent passes its own
            // param through here.
            Logger.info("install done " + (String) param);
            machine.goDisplay();
        } else if (cmd == 7) {
            controller.startDownload();
        }
    }

    @Override
    public String toString() {
        return "StateInstall";
    }
}
