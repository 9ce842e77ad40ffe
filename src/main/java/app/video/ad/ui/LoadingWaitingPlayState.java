/*
 * Parks the machine after LoadingState received event 22 without audioEnabled; events 36 and 22
 * lead back toward loading, and 52 or 53 reset the view and set enabled.
 */
package app.video.ad.ui;

import app.ad.core.util.Logger;

public class LoadingWaitingPlayState extends AbstractVideoState {

    private final StateMachine machine;

    public LoadingWaitingPlayState(StateMachine machine) {
        this.machine = machine;
    }

    @Override
    public void handle(byte event, Object object) {
        VideoAdPresenter controller = machine.getController();
        if (controller == null) {
            Logger.error("StateLoadingWaitingPlay VideoController is null.");
            return;
        }
        if (event == 36) {
            // Idle is set before 22 is sent, so the follow-up is handled by the idle state rather
            // than by this one.
            machine.toIdleState();
            machine.sendEvent((byte) 22);
        } else if (event == 22) {
            // videoView must be non-null here; progress is shown before switching back to
            // LoadingState.
            controller.videoView.showProgress();
            machine.toLoadingState();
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
        return "StateLoadingWaitingPlay";
    }
}
