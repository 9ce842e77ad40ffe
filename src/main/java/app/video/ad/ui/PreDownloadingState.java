/*
 * Drives the preload path: once a response exists it starts the picture and video downloads, and
 * on success moves to PreLoadedState and calls onAdStart. It shares the paused flag with
 * LoadingState: event 31 sets it, event 22 clears it, and event 45 forwards 58 to LoadingState so
 * a failed preload is requested again there. In full-video mode event 33 switches straight to
 * LoadingState and event 22 sends 45 on to PreLoadedState. Events 61 and 62 are relayed through
 * the machine to this state's own 33 and 31 branches.
 */
package app.video.ad.ui;

import android.view.View;
import app.ad.core.util.Logger;
import app.ad.core.util.NetworkUtils;
import app.ad.core.util.AppUtils;
import ad.video.VideoAd;
import app.video.VideoAdListener;

public class PreDownloadingState extends AbstractVideoState {

    private final StateMachine machine;

    public PreDownloadingState(StateMachine machine) {
        this.machine = machine;
    }

    @Override
    public void handle(byte event, Object object) {
        VideoAdPresenter controller = machine.getController();
        if (controller == null) {
            Logger.error("StatePreDownloading VideoController is null.");
            return;
        }
        if (event == 33) {
            Logger.info("预下载广告资源");
            controller.startDownloadPicture(controller.curAdResponse);
            // Both downloads take curAdResponse, unlike LoadingState's 47 branch, which reads the
            // video response from the event data.
            controller.startDownload(controller.curAdResponse);
            if (controller.getFullVideoMode()) {
                // Without a view or activity the downloads still start but the state stays here.
                if (controller.videoView == null || controller.activity == null) {
                    return;
                }
                controller.videoView.showProgress();
                machine.toLoadingState();
                Logger.info("预加载中进入了全屏模式");
            }
        } else if (event == 22) {
            Logger.info("预加载视频成功");
            controller.paused = false;
            VideoAdListener videoListener = controller.videoListener;
            if (videoListener != null) {
                videoListener.onAdStart(controller.adSlot);
            }
            // The switch comes before 45 is sent, so PreLoadedState's 45 branch plays and pauses
            // the video and moves to PlayingState.
            machine.toPreLoadedState();
            if (controller.getFullVideoMode()) {
                if (controller.videoView == null) {
                    return;
                }
                machine.sendEvent((byte) 45);
            }
        } else if (event == 45) {
            // videoView must be non-null; after the switch event 58 reaches LoadingState, which
            // acts only if finishOnEnd is also set.
            controller.videoView.showProgress();
            machine.toLoadingState();
            Logger.info("预加载中点击了播放按钮");
            if (controller.paused) {
                machine.sendEvent((byte) 58);
            }
        } else if (event == 21) {
            controller.refreshVideoPicture();
            if (controller.videoView != null) {
                controller.videoView.getmVideoPlayWindow().setVideoAdBean(controller.getCurrentAdBean());
            }
            // Picture refresh and bean assignment always run; readyToPlay and onAdClose
            // additionally need a property other than 1 and a VISIBLE view.
            if (controller.getVideoProperty() != 1
                    && controller.videoView != null && controller.videoView.getVisibility() == View.VISIBLE) {
                controller.readyToPlay = true;
                VideoAdListener videoListener = controller.videoListener;
                if (videoListener != null) {
                    videoListener.onAdClose(controller.adSlot);
                }
            }
        } else if (event == 31) {
            Logger.info("预加载时下载资源遇到错误");
            controller.paused = true;
            VideoAdListener videoListener = controller.videoListener;
            if (videoListener != null) {
                // The listener receives code 400 through onAdReward; the follow-up 56 is handled
                // by this same state.
                videoListener.onAdReward(controller.adSlot, 400);
            }
            machine.sendEvent((byte) 56);
        } else if (event == 56) {
            if (controller.activity == null || controller.videoView == null) {
                return;
            }
            // Acts only outside full-video mode with an auto-play pending; the listener then gets
            // onAdError twice, 404 before showRetry and 204 after it.
            if (!controller.getFullVideoMode() && controller.getAutoPlayPending()) {
                Logger.info("手动加载播放遇到网络错误");
                VideoAdListener videoListener = controller.videoListener;
                if (videoListener != null) {
                    videoListener.onAdError(controller.adSlot, 404);
                }
                controller.videoView.showRetry();
                VideoAdListener videoListener2 = controller.videoListener;
                if (videoListener2 != null) {
                    videoListener2.onAdError(controller.adSlot, 204);
                }
            }
        } else if (event == 57) {
            // As in LoadingState, idle is set first, so the 45 sent below is handled by the idle
            // state.
            machine.toIdleState();
            boolean netStat = NetworkUtils.isNetworkAvailable(AppUtils.appContext);
            if (netStat) {
                if (controller.videoView != null) {
                    VideoAd adBean = controller.getCurrentAdBean();
                    if (adBean != null) {
                        controller.videoView.setVideoPicture(adBean.bitmap);
                        controller.videoView.getmVideoPlayWindow().setVideoAdBean(adBean);
                    }
                    controller.videoView.showVideo();
                    machine.sendEvent((byte) 45);
                }
            } else{
                Logger.info("当前网络不可用，重试请求失败");
            }
        } else if (event == 61) {
            Logger.info("成功请求到广告");
            // Sent back to this state, so 61 runs the 33 download branch and 62 runs the 31 error
            // branch.
            machine.sendEvent((byte) 33);
        } else if (event == 62) {
            Logger.info("广告预请求失败，重新请求广告");
            machine.sendEvent((byte) 31);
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
        return "StatePreDownloading";
    }
}
