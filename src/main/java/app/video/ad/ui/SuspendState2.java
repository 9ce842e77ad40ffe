/*
 * Serves as the machine's suspendState, which PlayingState enters on event 25 while showing an
 * exit dialog. Events 50, 54 and 55 cancel the dialog and the video and restore previousState, the
 * state that switched here; 26 reports the end, sets errorCode 402 and goes idle. Events 29, 37,
 * 52 and 53 act on the presenter without changing state.
 */
package app.video.ad.ui;

import app.ad.core.util.Logger;

public class SuspendState2 extends AbstractVideoState {

    private final StateMachine machine;

    public SuspendState2(StateMachine machine) {
        this.machine = machine;
    }

    @Override
    public void handle(byte event, Object object) {
        VideoAdPresenter controller = machine.getController();
        if (controller == null) {
            Logger.error("StateSuspend VideoController is null.");
            return;
        }
        // The end report and errorCode always apply; dismissing the dialog and going idle need
        // both activity and view.
        if (event == 26) {
            controller.reportVideoEnd();
            controller.errorCode = 402;
            if (controller.activity != null && controller.videoView != null) {
                controller.dismissVideoDialog();
                machine.toIdleState();
            }
        } else if (event == 50) {
            // Events 50 and 54 run identical steps and need only a view, not an activity.
            if (controller.videoView != null) {
                controller.cancelVideoDialog();
                controller.videoView.cancelVideo();
                machine.toPreviousState();
            }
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
        } else if (event == 54) {
            if (controller.videoView != null) {
                controller.cancelVideoDialog();
                controller.videoView.cancelVideo();
                machine.toPreviousState();
            }
        } else if (event == 55) {
            if (controller.activity != null && controller.videoView != null) {
                controller.cancelVideoDialog();
                controller.videoView.cancelVideo();
                // The previous state is restored before the download click, which uses the first
                // tag of the current ad, so tags must be non-empty.
                machine.toPreviousState();
                controller.handleDownloadClick(controller.getCurrentAdBean().tags.get(0));
            }
        } else if (event == 29) {
            // The video window is released only when both activity and view exist; the machine
            // stays suspended.
            if (controller.activity != null) {
                VideoContainerView videoView = controller.videoView;
                if (videoView != null) {
                    videoView.releaseVideoWindow();
                }
            }
        } else if (event == 37){
            Logger.info("安装成功 " + object);
            if (object != null && object instanceof String) {
                controller.onAppInstalled((String) object);
            }
        }
    }

    @Override
    public String toString() {
        return "StateSuspend.";
    }
}
