/*
 * Handles commands while the ad is idle: on command 1 or 2 it checks that external storage is
 * mounted and, if the controller holds no ad response yet, starts an ad request. Other commands
 * are ignored.
 */
package ad.instream.video;

import app.ad.core.util.AppUtils;
import app.ad.core.util.Logger;

public class IdleState extends BaseBannerAd {

    private AdStateMachine controller;

    public IdleState(AdStateMachine controller) {
        this.controller = controller;
    }

    @Override
    public void handle(byte cmd, Object param) {
        InStreamAdController videoController = controller.getController();
        if (videoController == null) {
            Logger.error("stateIdle VideoController is null.");
            return;
        }

        // If no SD card is mounted, it shows a toast and stops before any request. If a response
        // is already held, it does nothing more here.
        if (cmd == 2 || cmd == 1) {
            Logger.info("stateIdle COMMAND_LOAD_AD");
            if (!AppUtils.isExternalStorageMounted()) {
                AppUtils.showToast(videoController.getContext(), "No SDCard!");
                return;
            }

            if (videoController.adResponse == null) {
                Logger.info("请求广告");
                videoController.requestAd();
                // destroy runs after the request has started and resends earlier failed reports.
                videoController.destroy();
            }
        }
    }

    @Override
    public String toString() {
        return "StateIdle";
    }
}
