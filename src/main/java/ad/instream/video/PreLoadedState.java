/*
 * Handles events once in-stream ad material is preloaded. Each event first passes an expiry check
 * that discards the response and requests a new ad. Event 1 becomes command 26, which starts
 * playback when ready and moves the state machine to ready, and event 25 reports an error.
 */
package ad.instream.video;

import app.ad.core.util.FileUtils2;
import app.ad.core.util.Logger;

public class PreLoadedState extends BaseBannerAd {
    private final AdStateMachine controller;

    public PreLoadedState(final AdStateMachine controller) {
        this.controller = controller;
    }

    @Override
    public void handle(byte event, Object arg) {
        Logger.info( "statePreLoaded 预加载完成状态 : " + event);
        InStreamAdController videoController = controller.getController();

        if (videoController == null) {
            Logger.error("StatePreLoaded VideoController is null.");
            return;
        }

        // 超时时间
        if (videoController.expireMillis > 0 && (System.currentTimeMillis() - videoController.responseTime >= videoController.expireMillis)) {
          // Example: responseTime 10000, expireMillis 5000 and now 15000 give 5000 >= 5000, so the
          // ad is reloaded; an expireMillis of 0 or less turns the check off.
          Logger.info( "statePreLoaded 物料过期，重新请求ad");
            controller.switchToLoading();
            videoController.adResponse = null;
            videoController.requestAd();
            return;
        }

        if (event == 1) {
            videoController.executeCommand((byte) 26);
        } else if (event == 26) {
            String videoFilePath = videoController.getCurrentVideoAdBean().name;

            if (videoController.isReadyToPlay()) {
                // A missing local file routes to event 25 and returns early, so switchToReady is
                // skipped and the state stays preloaded.
                if (videoFilePath.startsWith("file://")
                        && !FileUtils2.fileExists(videoFilePath.replace("file://", ""))) {
                    Logger.error( "视频文件:" + videoFilePath + "不存在!");
                    handle((byte) 25, null);
                    return;
                }
                videoController.adView.playVideo(videoFilePath);
            }

            controller.switchToReady();
        } else if (event == 25) {
            videoController.notifyError();
        }
    }

    public String toString() {
        return "StatePreLoaded.";
    }
}
