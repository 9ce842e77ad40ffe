/*
 * Handles commands while the ad is loading. Command 4 requests an ad or, if one is already held,
 * starts the resource downloads through command 27. Command 5 ends loading once the unpacked files
 * are ready.
 */
package ad.instream.video;

import ad.video.ReportTask;
import app.ad.core.util.Logger;

public class LoadingState extends BaseBannerAd {

    private final AdStateMachine controller;

    public LoadingState(AdStateMachine controller) {
        this.controller = controller;
    }

    @Override
    public void handle(byte cmd, Object data) {
        InStreamAdController videoController = controller.getController();
        if (videoController == null) {
            Logger.error("StateLoading VideoController is null.");
            return;
        }

        if (cmd == 5) {
            // Switching first means the command 1 that follows reaches the next state, not this
            // one. Command 1 is sent only when a view is bound; then the end time is stamped and
            // the listener is told.
            controller.switchToFinished();
            // 解压完成，准备播放
            if (videoController.adView != null) {
                videoController.executeCommand((byte) 1);
            }
            ReportTask.playEndTime = System.currentTimeMillis();
            videoController.notifyComplete();
        }

        if (cmd == 4) {
            if (videoController.adResponse == null) {
                Logger.info("stateLoading 还没有广告先请求广告");
                videoController.requestAd();
                videoController.destroy();
            } else {
                Logger.info("stateLoading 已经有广告直接下载");
                // Re-enters this handler with command 27, so starting the downloads goes through a
                // single path.
                handle((byte) 27, videoController.adResponse);
            }

        } else if (cmd == 27) {
            videoController.startDownloadResources();
        }
    }

    @Override
    public String toString() {
        return "StateLoading";
    }
}
