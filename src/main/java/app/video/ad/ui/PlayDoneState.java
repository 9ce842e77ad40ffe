/*
 * Handles events once playback has finished: event 22 closes the full-screen slot when fullScreen
 * is set and shows the play button, 45 plays the end card, and 52 or 53 reset the view and set
 * enabled. No branch here changes the machine's state.
 */
package app.video.ad.ui;

import app.ad.core.util.Logger;

public class PlayDoneState extends AbstractVideoState {

    private final StateMachine machine;

    public PlayDoneState(StateMachine machine) {
        this.machine = machine;
    }

    @Override
    public void handle(byte event, Object object) {
        VideoAdPresenter controller = machine.getController();
        if (controller == null) {
            Logger.error("StatePlayDone VideoController is null.");
            return;
        }
        if (event == 22) {
            if (controller.fullScreen) {
                controller.adSlot.closeFullScreenVideo(controller.activity);
            }
            // Runs whether or not fullScreen is set; videoView is not checked, so it must exist.
            controller.videoView.showPlayButton();
        } else if (event == 45) {
            controller.playEndCard();
        } else if (event == 52) {
            VideoContainerView videoView = controller.videoView;
            if (videoView != null) {
                videoView.resetAd();
                controller.enabled = true;
            }
        } else if (event == 53) {
            VideoContainerView videoView = controller.videoView;
            if (videoView != null) {
                videoView.resetAd();
                controller.enabled = false;
            }
        }
    }

    @Override
    public String toString() {
        return "StatePlayDone";
    }
}
