/*
 * Handles events while an ad response is fetched or its media downloaded, turning byte event codes
 * into calls on the presenter taken from the machine and into state switches. Only events 22 and
 * 57 switch the machine to another state; the others act on the presenter and leave this state
 * current. Some branches send follow-up events through the machine or call handle directly, so the
 * state current at that moment decides which class handles the follow-up. A null presenter turns
 * every event into a logged no-op.
 */
package app.video.ad.ui;

import app.ad.core.util.Logger;
import app.ad.core.util.NetworkUtils;
import app.ad.core.util.AppUtils;
import ad.video.VideoAd;
import ad.video.AdResponse;
import ad.video.AdResponse3;
import ad.video.ReportTask;
import app.video.VideoAdListener;
import com.nordaza.ads.video.widget.NoticeDialog;

public class LoadingState extends AbstractVideoState {

    /**
     * Machine this state belongs to; it supplies the presenter on every event rather than caching
     * it, and it performs the state switches.
     */
    private final StateMachine machine;

    public LoadingState(StateMachine machine) {
        this.machine = machine;
    }

    @Override
    public void handle(byte event, Object object) {
        VideoAdPresenter controller = machine.getController();
        if (controller == null) {
            Logger.error("StateLoading VideoController is null.");
            return;
        }
        // Two if chains run one after the other, but their event codes (58, 22, 31, 24 here; 33 to
        // 62 below) do not overlap, so each event matches at most one branch.
        if (event == 58) {
            // Acts only when finishOnEnd and paused are both set; PreDownloadingState sets paused
            // on its event 31, clears it on event 22, and forwards 58 here from its event 45 after
            // switching to this state.
            if (controller.finishOnEnd && controller.paused) {
                //从预加载模式失败切换过来，重新请求广告
                Logger.info("从预加载模式失败切换过来，重新请求广告");
                AdResponse3 ad = controller.curAdResponse;
                if (ad == null) {
                    controller.loadAd();
                    controller.releaseResources();
                } else {
                    // Calls this object's own handle, so branch 47 runs here whatever state the
                    // machine holds; the response travels as the data argument.
                    handle((byte) 47, ad);
                    controller.videoView.getmVideoPlayWindow().setVideoAdBean(controller.getCurrentAdBean());
                }
            }
        } else if (event == 22) {
            // With audioEnabled the video is started, its picture refreshed and then paused before
            // PlayingState takes over; otherwise the machine waits in LoadingWaitingPlayState,
            // whose event 22 switches back to this state.
            if (controller.audioEnabled) {
                // getCurrentAdBean() is dereferenced here, so a current ad bean must exist when
                // event 22 arrives.
                controller.videoView.playVideo(controller.getCurrentAdBean().name);
                controller.refreshVideoPicture();
                controller.videoView.pauseVideo();
                Logger.info("enterPlayWindow");
                machine.toPlayingState();
            } else {
                machine.toLoadingWaitingPlayState();
            }
            // The timestamp is recorded on both paths, after the state switch.
            ReportTask.playEndTime = System.currentTimeMillis();
        } else if (event == 31) {
            Logger.error("stateLoading 广告请求失败");
            if (controller.activity != null && controller.videoView != null) {

                // Full-video mode shows the load-error dialog; otherwise 56 is sent, and since the
                // state has not changed it reaches this class's 56 branch (retry view and
                // onAdError 404).
                if (controller.getFullVideoMode()) {
                    controller.videoView.showVideoDialog(controller.activity, "", NoticeDialog.NoticeType.ERROR_LOAD_VIDEO, controller);
                } else {
                    machine.sendEvent((byte) 56);
                }
            }
        } else if (event == 24) {
            if (controller.activity != null && controller.videoView != null) {
                controller.videoView.showVideoDialog(controller.activity, "", NoticeDialog.NoticeType.EXIT_NOTICE, controller);
            }
        }

        if (event == 33) {
            // Same split as event 58: with no response loadAd and releaseResources run; with one,
            // the 47 download path runs directly.
            if (controller.curAdResponse == null) {
                Logger.info("stateLoading 还没有广告先请求广告");
                controller.loadAd();
                controller.releaseResources();
            } else {
                Logger.info("stateLoading 已经有广告直接下载");
                handle((byte) 47, controller.curAdResponse);
                controller.videoView.getmVideoPlayWindow().setVideoAdBean(controller.getCurrentAdBean());
            }
        } else if (event == 47) {
            // The picture download reads curAdResponse while the video download uses the data
            // argument, which must be an AdResponse or the cast throws ClassCastException; callers
            // in this class pass curAdResponse as that argument.
            controller.startDownloadPicture(controller.curAdResponse);
            controller.startDownload((AdResponse) object);
        } else if (event == 52) {
            VideoContainerView videoView = controller.videoView;
            if (videoView != null) {
                videoView.resetAd();
                // Events 52 and 53 differ only in the enabled value; with no view nothing changes,
                // not even the flag.
                controller.enabled = true;
            }
        } else if (event == 53) {
            VideoContainerView videoView = controller.videoView;
            if (videoView != null) {
                videoView.resetAd();
                controller.enabled = false;
            }
        } else if (event == 56) {
            Logger.info("stateLoading EVENT_ERROR_NET");
            if (controller.activity != null && controller.videoView != null) {
                controller.videoView.showRetry();

                VideoAdListener videoListener = controller.videoListener;
                if (videoListener != null) {
                    videoListener.onAdError(controller.adSlot, 404);
                }
            }
        } else if (event == 57) {
            // Idle is set before the network check, so the machine is idle even when the network
            // is down; event 45 sent below is handled by the idle state, not by this one.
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
            // sendEvent reaches this same state, so 61 runs the 33 branch above and 62 runs the 31
            // branch.
            machine.sendEvent((byte) 33);
        } else if (event == 62) {
            Logger.info("广告预请求失败，重新请求广告");
            machine.sendEvent((byte) 31);
        }
    }

    @Override
    public String toString() {
        return "StateLoading";
    }
}
