/*
 * Handles events while no ad is playing, mostly by calling the presenter and re-sending events to
 * the machine. Event 21 shows the cover and play button and may pre-request an ad. Event 45 starts
 * loading and moves to the loading state. Request results arrive as 61 or 62 and are turned into
 * 33 or 31. Failures report reward code 400 and error 204 to the listener and can lead to the
 * retry view through 56. Event 57 retries by re-sending 45.
 */
package app.video.ad.ui;

import android.view.View;

import app.ad.core.util.AppUtils;
import app.ad.core.util.Logger;
import app.ad.core.util.NetworkUtils;
import ad.video.VideoAd;

/**
 * 空闲状态.
 */

public class IdleState extends AbstractVideoState {

    private StateMachine controller;



    public IdleState(StateMachine controller) {
        this.controller = controller;
    }

    @Override
    public void handle(byte event, Object extraData) {
        VideoAdPresenter presenter = this.controller.getController();
        if (presenter == null) {
            Logger.error("stateIdle VideoController is null.");
            return;
        }

        if (event == 21) {
            Logger.info("stateIdle EVENT_ENTER");

            // Without mounted external storage, the toast is shown and everything else is skipped,
            // including the auto-play send below.
            if (!AppUtils.isExternalStorageMounted()) {
                AppUtils.showToast(presenter.getContext(), "No SDCard!");
                return;
            }
            if (presenter.videoView != null) {
                VideoAd videoAd = presenter.getCurrentAdBean();
                if (videoAd != null) {
                    presenter.videoView.setVideoPicture(videoAd.bitmap);
                    presenter.videoView.getmVideoPlayWindow().setVideoAdBean(videoAd);
                }
                presenter.videoView.showPlayButton();
            }
            // 非自动播放时预先请求广告资源
            if (!presenter.finishOnEnd && presenter.getVideoProperty() != 1 && presenter.curAdResponse == null
                    && NetworkUtils.isWifi(AppUtils.appContext)) {
                Logger.info("为准备自动播放预先请求广告");
                // All four conditions must hold: finishOnEnd is off, the video property is not 1,
                // no response is cached, and the device is on Wi-Fi. Resources are released right
                // after the request starts.
                presenter.loadAd();
                presenter.releaseResources();
            }
            // Property 1 makes entering behave like a click: event 45 is sent at once.
            if (presenter.getVideoProperty() == 1) {
                controller.sendEvent((byte) 45);
            }
        } else if (event == 45) {
            // 点击播放按钮
            presenter.videoView.showProgress();
            // The machine leaves idle before the cached response is dispatched as event 47.
            this.controller.toLoadingState();
            if (presenter.curAdResponse == null) {
                Logger.info("EVENT_CLICK_PLAY 还没有广告先请求广告");
                presenter.loadAd();
                presenter.releaseResources();
            }else {
                Logger.info("EVENT_CLICK_PLAY 已经有广告直接下载");
                this.controller.dispatchEvent((byte) 47, presenter.curAdResponse);
                presenter.videoView.getmVideoPlayWindow().setVideoAdBean(presenter.getCurrentAdBean());
            }
        } else if (event == 60) {
            // Unlike events 21 and 45, resources are released before the new request rather than
            // after it.
            this.controller.getController().releaseResources();
            this.controller.getController().loadAd();
        } else if (event == 46) {
            Logger.info("预加载广告资源");
            // Marks preloading, so a later success (61) moves to the pre-downloading state.
            this.controller.getController().finishOnEnd = true;
            this.controller.sendEvent((byte) 60);
        } else if (event == 33) {
            presenter.startDownloadPicture(presenter.curAdResponse);
            // The close callback fires only when there is a listener and the view is visible and
            // not full screen; it also marks the presenter ready to play.
            if (presenter.videoListener != null && presenter.videoView != null && !presenter.getFullVideoMode()
                    && presenter.videoView.getVisibility() == View.VISIBLE) {
                presenter.readyToPlay = true;
                presenter.videoListener.onAdClose(presenter.adSlot);
            }

        } else if (event == 31) {
            Logger.error("stateIdle 广告资源请求失败");
            // Reward code 400 is reported first whenever a listener exists. With finishOnEnd,
            // error 204 goes straight to the listener. Otherwise the inline-view path closes the
            // ad and sends 56, which may show the retry view and also reports 204.
            this.controller.getController().onVideoClosed();
            if (presenter.videoListener != null) {
                presenter.videoListener.onAdReward(presenter.adSlot, 400);
            }
            if (presenter.finishOnEnd) {
                if (presenter.videoListener != null) {
                    presenter.videoListener.onAdError(presenter.adSlot, 204);
                }
            } else if (presenter.videoListener != null && presenter.videoView != null && !presenter.getFullVideoMode()
                    && presenter.videoView.getVisibility() == View.VISIBLE) {
                presenter.readyToPlay = true;
                presenter.videoListener.onAdClose(presenter.adSlot);
                controller.sendEvent((byte) 56);
            }
        } else if (event == 56) {
            if (presenter.activity != null && presenter.videoView != null && !presenter.getFullVideoMode()) {
                // The retry view appears only when an auto-play was pending. Error 204 is reported
                // either way, as long as the activity and view exist and the view is not full
                // screen.
                if (presenter.getAutoPlayPending()){
                    presenter.videoView.showRetry();
                }
                if (presenter.videoListener != null){
                    presenter.videoListener.onAdError(presenter.adSlot, 204);
                }
            }

        } else if (event == 57) {
            // Without a network, only the log line runs. With a network but no video view, nothing
            // is sent.
            if (NetworkUtils.isNetworkAvailable(AppUtils.appContext)) {
                if (presenter.videoView != null) {
                    VideoAd videoAd = presenter.getCurrentAdBean();
                    if (videoAd != null) {
                        presenter.videoView.setVideoPicture(videoAd.bitmap);
                        presenter.videoView.getmVideoPlayWindow().setVideoAdBean(videoAd);
                    }
                    presenter.videoView.showVideo();
                    controller.sendEvent((byte) 45);
                }
            } else {
                Logger.info("当前网络不可用，重试请求失败");
            }
        } else if (event == 61) {
            Logger.info("成功请求到广告");
            // Event 33 is sent in both cases; with finishOnEnd it follows the switch to the
            // pre-downloading state.
            if (presenter.finishOnEnd) {
                this.controller.toPreDownloadingState();
                Logger.info("切换到预加载状态");
            }
            this.controller.sendEvent((byte) 33);
        } else if (event == 62) {
            Logger.info("广告预请求失败，重新请求广告");
            // A failed pre-request is handled exactly like a request failure.
            this.controller.sendEvent((byte) 31);
        } else if (event == 52) {
            // Same handling of 52 and 53 as in the other states: reset the view and set enabled to
            // true or false.
            if (presenter.videoView != null) {
                presenter.videoView.resetAd();
                presenter.enabled = true;
            }
        } else if (event == 53) {
            if (presenter.videoView != null) {
                presenter.videoView.resetAd();
                presenter.enabled = false;
            }
        }

    }

    @Override
    public String toString() {

        return "StateIdle";
    }

}
