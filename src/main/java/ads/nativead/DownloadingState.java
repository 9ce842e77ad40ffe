/*
 * The state for a downloaded ad. Command 9 hides the ad view and command 7 starts the APK download
 * through the controller. Neither command changes the state, and other commands are ignored.
 */
package ads.nativead;

import app.ad.core.state.State;
import app.ad.core.util.Logger;

/**
 * 下载状态，可接受外部关闭命令，隐藏视图，
 * 可接受外部点击命令，开始下载安装包
 *
 */
public class DownloadingState implements State {
    private NativeAdStateMachine machine;

    public DownloadingState(NativeAdStateMachine machine) {
        this.machine = machine;
    }

    @Override
    public void handle(byte cmd, Object param) {
        NativeAdController controller = machine.getController();

        // Without a controller there is nothing to act on, so the command is dropped after
        // logging.
        if (null == controller) {
            Logger.error("stateIdle NativeAdController is null.");
            return;
        }

        if (cmd == 9) {
            controller.hideView();
        } else if (cmd == 7) {
            controller.startDownload();
        }
    }

    @Override
    public String toString() {
        return "StateDownloading";
    }
}
