/*
 * Maps events during playback onto the presenter's video view, reporting and download-click calls,
 * and may move the machine to the enter-play-window or suspend state on events 22, 25, 26, 28 and
 * 34. Many branches use controller.videoView without a null check, so it must be set while this
 * state is current. Events 29, 30, 48 and 59 post downloadClickTask to mainHandler instead of
 * running it inline, while event 51 calls handleDownloadClick directly.
 */
package app.video.ad.ui;

import app.ad.core.util.Logger;
import com.nordaza.ads.video.widget.NoticeDialog;

public class PlayingState extends AbstractVideoState {

    private final StateMachine machine;

    public PlayingState(StateMachine machine) {
        this.machine = machine;
    }

    @Override
    public void handle(byte event, Object object) {
        VideoAdPresenter controller = machine.getController();
        if (controller == null) {
            Logger.error("StatePlaying VideoController is null.");
            return;
        }
        if (event == 22) {
            // Only video property 1 or 2 switches state and rewinds the video with the ad page
            // shown; for any other value playPending is still set to true and the value is logged.
            if (controller.getVideoProperty() == 1 || controller.getVideoProperty() == 2) {
                machine.toEnterPlayWindowState();
                controller.videoView.rewindVideo();
                // getCurrentAdBean() is called twice here and must return non-null both times.
                controller.videoView.showAdPage(controller.getCurrentAdBean().venderId, controller.getCurrentAdBean().deepUrl);
                controller.videoView.resumeVideo();
            }
            controller.playPending = true;
            Logger.info("getVideoProperty " + controller.getVideoProperty());
        } else if (event == 25) {
            // Switching first records this state as previousState, which SuspendState2 restores on
            // events 50, 54 and 55.
            machine.toSuspendState();
            if (controller.activity != null && controller.videoView != null) {
                controller.videoView.showVideoDialog(controller.activity, "", NoticeDialog.NoticeType.EXIT_NOTICE, controller);
                controller.videoView.disableSound();
            }
        } else if (event == 26) {
            // The end report and errorCode 402 are applied even without an activity; only closeAd
            // and the state switch depend on it.
            controller.reportVideoEnd();
            controller.errorCode = 402;
            if (controller.activity != null) {
                controller.closeAd(402);
                machine.toEnterPlayWindowState();
            }
        } else if (event == 28) {
            machine.toEnterPlayWindowState();
            controller.videoView.releaseWindow();
        } else if (event == 29) {
            // Events 29 and 30 run the same step.
            controller.mainHandler.post(controller.downloadClickTask);
        } else if (event == 30) {
            controller.mainHandler.post(controller.downloadClickTask);
        } else if (event == 36) {
            // user resume the app from background.
            controller.videoView.getmVideoPlayWindow().startVideo();
            controller.videoView.resumeSound();
            Logger.info("EVENT_FOREGROUND");
        } else if (event == 35) {
            //user trans the app to background.
            controller.videoView.getmVideoPlayWindow().pauseVideo();
            controller.videoView.disableSound();
            Logger.info("EVENT_BACKGROUND");
        } else if (event == 40) {
            controller.videoView.stopVideo();
        } else if (event == 31) {
            if (controller.activity != null && controller.videoView != null) {
                controller.videoView.showVideoDialog(controller.activity, "", NoticeDialog.NoticeType.ERROR_PLAYING, controller);
            }
        } else if (event == 42) {
            controller.videoView.getmVideoPlayWindow().muteSound();
        } else if (event == 43) {
            controller.videoView.getmVideoPlayWindow().unmuteSound();
        } else if (event == 44) {
            // Play start is always reported; the video-start report is skipped in full-video mode.
            controller.reportPlayStart();
            if (!controller.getFullVideoMode()) {
                controller.reportVideoStart();
            }
        } else if (event == 59) {
            if (controller.activity != null && controller.videoView != null) {
                // 59 unmutes and 48 resumes sound before posting the click task; both need
                // activity and view.
                controller.videoView.unmuteSound();
                controller.mainHandler.post(controller.downloadClickTask);
            }
        } else if (event == 48) {
            if (controller.activity != null && controller.videoView != null) {
                controller.videoView.resumeSound();
                controller.mainHandler.post(controller.downloadClickTask);
            }
        } else if (event == 51) {
            if (controller.activity != null) {
                // Uses the first tag of the current ad, so tags must be non-empty or get(0) throws
                // IndexOutOfBoundsException.
                controller.handleDownloadClick(controller.getCurrentAdBean().tags.get(0));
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
        } else if (event == 37){
            Logger.info("安装成功 " + object);
            // Only a String payload reaches onAppInstalled; null or any other type is just logged.
            if (object != null && object instanceof String) {
                controller.onAppInstalled((String) object);
            }
        } else if (event == 34 && controller.videoView != null) {
            controller.playVideoAd();
            controller.playVideoFromUrl();
            machine.toEnterPlayWindowState();
        }
    }
}
