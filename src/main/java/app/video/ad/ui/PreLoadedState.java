/*
 * Handles events once ad media is ready, starting with an expiry check that can drop the response
 * and send the machine back to loading or pre-downloading. Every event except 40 passes through
 * that check, and when the material has expired the check replaces the event's usual branch. The
 * other branches notify the listener, mark the ad ready to play, or start playback and move to
 * PlayingState. Event 36 in full-video mode switches to LoadingState, then calls this object's
 * handle directly for 45 but routes 47 through the machine to LoadingState.
 */
package app.video.ad.ui;

import android.view.View;
import app.ad.core.util.Logger;
import app.video.VideoAdListener;

public class PreLoadedState extends AbstractVideoState {

    private final StateMachine machine;

    public PreLoadedState(StateMachine machine) {
        this.machine = machine;
    }

    @Override
    public void handle(byte event, Object object) {
        Logger.info("statePreLoaded 预加载完成状态 : " + event);
        VideoAdPresenter controller = machine.getController();
        if (controller == null) {
            Logger.error("StatePreLoaded VideoController is null.");
            return;
        }

        // Returns before the expiry check, so event 40 never triggers a reload.
        if (event == 40) {
            return;
        }
        // the loaded ad material has expired: drop it and request a new one
        if (controller.qualityDuration > 0 && System.currentTimeMillis() - controller.adReceivedTime >= controller.qualityDuration) {
            Logger.info("statePreLoaded 物料过期，重新请求ad");
            controller.curAdResponse = null;
            // 21 and 45 show progress and go to LoadingState; any other event, such as 61 or 36,
            // goes to PreDownloadingState. loadAd runs after the switch, so events sent afterwards
            // reach the new state.
            if (event == 21
                    || event == 45) {
                if (controller.videoView != null) {
                    controller.videoView.showProgress();
                }
                machine.toLoadingState();
            } else {
                machine.toPreDownloadingState();
            }
            controller.loadAd();
        }else if (event == 61) {
            VideoAdListener videoListener = controller.videoListener;
            if (videoListener != null) {
                videoListener.onAdStart(controller.adSlot);
            }
        } else if (event == 21) {
            controller.refreshVideoPicture();
            if (controller.videoView != null) {
                controller.videoView.getmVideoPlayWindow().setVideoAdBean(controller.getCurrentAdBean());
            }
            // readyToPlay needs a listener, a property other than 1 and a VISIBLE view;
            // getVideoListener() is then used for onAdClose.
            if (controller.videoListener != null && controller.getVideoProperty() != 1
                    && controller.videoView != null && controller.videoView.getVisibility() == View.VISIBLE) {
                controller.readyToPlay = true;
                controller.getVideoListener().onAdClose(controller.adSlot);
            }
        } else if (event == 36) {
            // Outside full-video mode event 36 does nothing.
            if (controller.getFullVideoMode()) {
                if (controller.videoView == null) {
                    return;
                }
                controller.videoView.showProgress();
                machine.toLoadingState();
                // Same response test as LoadingState's 33 branch, made after switching there.
                if (controller.curAdResponse == null) {
                    Logger.info("EVENT_FOREGROUND 还没有广告先请求广告");
                    controller.loadAd();
                    controller.releaseResources();
                } else {
                    if (controller.hasValidAd()) {
                        Logger.info("EVENT_FOREGROUND 已经有广告资源直接播放");
                        if (controller.fullScreen) {
                            // Direct call: this object's 45 branch runs although LoadingState is
                            // current, and it ends by switching to PlayingState.
                            handle((byte) 45, null);
                        } else {
                            if (controller.videoListener != null && controller.getVideoProperty() != 1 && controller.videoView != null && controller.videoView.getVisibility() == View.VISIBLE) {
                                controller.readyToPlay = true;
                                controller.getVideoListener().onAdClose(controller.adSlot);
                            }
                        }
                    } else {
                        Logger.info("EVENT_FOREGROUND 有广告直接下载");
                        // Goes through the machine, so LoadingState's 47 branch starts the
                        // downloads with this response.
                        machine.dispatchEvent((byte) 47, controller.curAdResponse);
                    }
                    // videoView is known non-null from the check at the top of this branch.
                    controller.videoView.getmVideoPlayWindow().setVideoAdBean(controller.getCurrentAdBean());
                }
            }
        } else if (event == 45) {
            // Without a view or a current ad bean nothing happens and the state stays.
            if (controller.videoView == null || controller.getCurrentAdBean() == null) {
                return;
            }
            // Starting then pausing positions the video before PlayingState takes over, as
            // LoadingState's audio-enabled path does but without refreshVideoPicture.
            controller.videoView.playVideo(controller.getCurrentAdBean().name);
            controller.videoView.pauseVideo();
            Logger.info("setStatePreLoaded enterPlayWindow");
            machine.toPlayingState();
        } else if (event == 56) {
            // Full-video mode or a missing view ignores the event; the retry view also needs
            // autoPlayPending, while onAdError 400 is sent either way.
            if (controller.videoView == null || controller.getFullVideoMode()) {
                return;
            }
            if (controller.getAutoPlayPending()) {
                controller.videoView.showRetry();
            }
            VideoAdListener videoListener = controller.videoListener;
            if (videoListener != null) {
                videoListener.onAdError(controller.adSlot, 400);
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
        } else if (event == 46) {
            // A repeated load request only fires onAdStart again.
            VideoAdListener videoListener = controller.videoListener;
            if (videoListener != null) {
                videoListener.onAdStart(controller.adSlot);
            }
            Logger.info("视频广告资源加载已完成，不处理重复请求。");
        }
    }

    @Override
    public String toString() {
        return "StatePreLoaded.";
    }
}
