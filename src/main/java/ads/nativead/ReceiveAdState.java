/*
 * The state after a non-empty response, while images preload. Command 5 reports preload success,
 * command 10 reports failure, and command 1 shows the view and moves to display. Other commands
 * are ignored.
 */
package ads.nativead;

import app.ad.core.state.State;
import app.ad.core.util.Logger;
import app.download.ResourceResult;

/**
 * 接收广告状态，可接收预下载完成命令、预下载失败命令，
 * 接收展示命令后显示视图并转入展示状态
 */
public class ReceiveAdState implements State {
    private NativeAdStateMachine machine;

    public ReceiveAdState(NativeAdStateMachine machine) {
        this.machine = machine;
    }

    @Override
    public void handle(byte cmd, Object param) {

        NativeAdController controller = machine.getController();

        if (null == controller) {
            Logger.error("StateReceiveAd NativeAdController is null.");
            return;
        }

        if (cmd == 5) {
            // A ResourceResult from the downloader lets the controller read each image's local
            // path. Without one, onPreloadDone rebuilds the paths from the cache directory
            // instead.
            if (param != null && param instanceof ResourceResult) {
                controller.onPreloadCompleted(((ResourceResult) param));
            } else {
                controller.onPreloadDone();
            }

        } else if (cmd == 1) {
            controller.showView();
            machine.goDisplay();
        } else if (cmd == 10) {
            controller.onPreloadFailed();
        }
    }

    @Override
    public String toString() {
        return "StateReceiveAd";
    }
}
