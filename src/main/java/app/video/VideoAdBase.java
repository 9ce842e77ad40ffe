/*
 * Shared base for video ads. It holds the ad unit id, the VideoAdPresenter that loads and plays
 * the ad, and the VideoContainerView it draws into. Several entry points create the presenter
 * lazily, each after clearing the EventBus listeners, so releaseVideo can drop both objects and a
 * later call rebuilds them. start asks the presenter to preload and showVideo plays a prepared ad.
 * openVideoActivity moves the view between its in-app parent and VideoActivity, and
 * isVideoInAppWindow records which way the next call goes. It also answers StateContext queries
 * with the ad unit id and fixed values.
 */
package app.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nordaza.ads.commonlib.type.AdType;
import com.nordaza.ads.video.core.VideoActivity;

import app.ad.core.state.EventBus;
import app.ad.core.state.StateContext;
import app.ad.core.util.AppUtils;
import app.ad.core.util.Logger;
import app.ad.core.util.NetworkUtils;
import app.video.ad.ui.VideoAdPresenter;
import app.video.ad.ui.VideoContainerView;

/**
 * 视频广告基类
 * <p/>
 */
public class VideoAdBase implements StateContext {

    private int orientation = 0;
    /**
     * Sent to VideoActivity as the placeid extra.
     */
    private int placeId = 1;
    private boolean full = true;
    /**
     * True while the view has been taken out of parentGroup for full-screen play;
     * openVideoActivity uses it to choose between leaving and entering full screen.
     */
    private boolean isVideoInAppWindow = false;
    public VideoContainerView videoView = null;
    public VideoAdPresenter videoController = null;
    public String adUnitId = "";
    public VideoAdListener listener = null;
    public RelativeLayout containerLayout = null;  //RelativeLayout VideoContainerView 父视图
    public ViewGroup parentGroup = null;  //控件树中的ViewGroup
    public Activity activity = null;
    public RelativeLayout embeddedLayout = null;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Defaults to true, so start preloads on any network until setPrecache(false) limits
     * preloading to Wi-Fi.
     */
    private boolean canPrecache = true;
    /**
     * Activity from the constructor, used when start or setListener must rebuild the presenter.
     */
    private final Activity act;

    public VideoAdBase(Activity context, String adUnitID, boolean full) {
        this.act = context;
        adUnitId = adUnitID;
        this.full = full;

        if (context != null) {
            // The application context is kept in AppUtils for the Wi-Fi check in start.
            AppUtils.appContext = context.getApplicationContext();
        }

        if (videoController == null) {
            EventBus.getInstance().clearListeners();
            videoController = new VideoAdPresenter(context, this);
            videoController.setFullVideoMode(isFullScreen());
        }
    }

    private void removeVideoFromParentViews(ViewGroup parentView) {
        if (parentView != null) {
            // The parentView null check decides whether the view counts as moved; if it is null
            // the flag stays false.
            videoView.getmVideoPlayWindow().pauseVideo();
            parentView.removeView(videoView);
            isVideoInAppWindow = true;
        }
    }

    /**
     * 关闭全屏视频广告后恢复视频广告承载的view
     */
    public static void restoreVideoView(VideoAdBase baseVideoAd) {
        baseVideoAd.restoreVideoView();
    }

    private RelativeLayout prepareVideoView(Activity context, ViewGroup parentGroup) {
        createVideoView(context, parentGroup);
        videoController.setVideoProperty(1);
        if (videoController.getVideoListener() == null) {
            videoController.setVideoListener(listener);
        }
        videoController.executeCommand((byte) 21);
        return videoView;
    }

    /**
     * Needs videoView and parentGroup to be non-null. Moves the view from the full-screen
     * containerLayout back to parentGroup.
     */
    private void restoreVideoView() {
        videoView.getmVideoPlayWindow().pauseVideo();
        if (containerLayout != null) {
            containerLayout.removeView(videoView);
        }
        parentGroup.addView(videoView);
        isVideoInAppWindow = false;
        Logger.info("recoverVideoView");
    }

    public RelativeLayout createVideoView(Activity context, final ViewGroup parentGroup) {
        Logger.info("VideoFactory.createVideoView");
        // Remembered as the in-app parent that restoreVideoView returns the view to and that
        // releaseVideo removes it from.
        this.parentGroup = parentGroup;
        isVideoInAppWindow = false;

        if (videoController == null) {
            EventBus.getInstance().clearListeners();
            videoController = new VideoAdPresenter(context, this);
            videoController.setFullVideoMode(isFullScreen());
        }

        // A new view is built on every call, replacing any earlier one.
        videoView = new VideoContainerView(context, videoController);
        videoController.setVideoView(videoView);
        videoController.setActivity(context);

        return videoView;
    }

    /**
     * 广告拉取
     *
     * 该函数用来预拉取广告，需要先拉取完之后，才可调用播放。
     */
    @Override
    public void start() {
        // A presenter that already holds a valid ad is not asked to preload again.
        if (videoController != null && isVideoPlaying()) {
            Logger.info("video ad is already.");
            return;
        }

        if (videoController == null) {
            EventBus.getInstance().clearListeners();
            videoController = new VideoAdPresenter(act, this);
            videoController.setFullVideoMode(isFullScreen());
            // A rebuilt presenter gets the listener stored by setListener, if there is one.
            if (listener != null) {
                videoController.setVideoListener(listener);
            }
        }

        videoController.setActivity(act);
        // 网络判断：
        if (canPrecache || NetworkUtils.isWifi(AppUtils.appContext)) {
            videoController.executeCommand((byte) 46);
        } else {
            Logger.info("未连接Wi-Fi, 不进行预加载");
        }
    }

    @Override
    public String getUrl() {
        return adUnitId;
    }

    /**
     * 获取videoView并记录其容器，如果此时videoView对象为空，则进行创建
     */
    public RelativeLayout attachVideoView(Activity activity, RelativeLayout relativeLayout) {
        if (videoView == null) {
            // When the view is first built here, relativeLayout also becomes parentGroup.
            prepareVideoView(activity, relativeLayout);
        }
        if (videoController != null) {
            videoController.setActivity(activity);
        }
        // restoreVideoView, removeVideoView and releaseVideo remove the view from this layout.
        containerLayout = relativeLayout;
        return videoView;
    }

    /**
     * 关闭当前的视频activity，并恢复视频窗体
     */
    public void closeActivityAndRecover(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.finish();
        // Both steps are posted to the main thread. The inner post runs cancelVideo and the
        // activity reset on a later turn than the re-add, after which the presenter points at the
        // activity that now holds the view.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                restoreVideoView(VideoAdBase.this);

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        videoView.cancelVideo();
                        Context context = videoView.getContext();
                        if (context instanceof Activity) {
                            videoController.setActivity((Activity) context);
                        }
                    }
                });
            }
        });
    }

    public void removeVideoView(Context context) {
        if (containerLayout != null) {
            containerLayout.removeView(videoView);
        }
    }

    /**
     * 获取视频播放对象
     */
    public VideoAdPresenter getVideoController() {
        return videoController;
    }

    /**
     * 跳转到全屏视频播放界面
     */
    public void openVideoActivity(Activity context) {
        // Example: the first call removes the view from parentGroup, sets the flag and opens
        // VideoActivity. The next call finishes the given activity and posts the restore, which
        // clears the flag.
        if (isVideoInAppWindow) {
            closeActivityAndRecover(context);
        } else {
            Logger.info("ScaleActivity pauseVideo ()");
            removeVideoFromParentViews(parentGroup);
            // VideoActivity reads the ad from this static field.
            VideoActivity.curVideoAd = this;
            Intent intent = new Intent(context, VideoActivity.class);

            intent.putExtra("placeid", placeId);
            context.startActivity(intent);
        }
    }

    /**
     * 关闭视频广告播放
     */
    public void closeVideo() {
        releaseVideo();
        Logger.info("clickCloseVideo");
    }


    /**
     * 关闭全屏视频广告播放
     */
    public void closeFullScreenVideo(Activity context) {
        if (context == null) {
            return;
        }
        context.finish();
        releaseVideo();
        Logger.info("clickCloseVideoInFullActivity");
    }


    /**
     * 关闭视频窗体，释放视频广告对象
     */
    public void releaseVideo() {

        // The view may sit in any of the three recorded parents, so removal is tried on each one.
        if (containerLayout != null) {
            containerLayout.removeView(videoView);
        }

        if (embeddedLayout != null) {
            embeddedLayout.removeView(videoView);
        }

        if (parentGroup != null) {
            parentGroup.removeView(videoView);
        }

        AppUtils.resetCounter();
        // With both nulled, isVideoPlaying returns false and the next start, setListener or
        // createVideoView builds a new presenter.
        videoController = null;
        videoView = null;
    }

    public boolean isFullScreen() {
        return full;
    }

    public void removeVideoViews() {
        if (containerLayout != null) {
            containerLayout.removeView(videoView);
        }
        if (parentGroup != null) {
            parentGroup.removeView(videoView);
        }
    }

    public boolean isVideoPlaying() {
        if (videoController != null) {
            return videoController.hasValidAd();
        }
        return false;
    }

    /**
     * 展示广告
     */
    public void showVideo() {
        if (videoController != null) {
            // When the ad is not ready, the presenter's listener gets ERROR_VIDEO_NOT_READY (403).
            if (videoController.isReadyPlay()) {
                videoController.autoPlayPreparedVideo();
            } else {
                Logger.error("Ad video not ready to play");
                VideoAdListener videoListener = videoController.getVideoListener();
                if (videoListener != null) {
                    videoListener.onAdError(this,
                            VideoAdManager.ERROR_VIDEO_NOT_READY);
                }
            }
        } else {
            Logger.info("mVideoController is null 请在播放窗口准备完成后调用");
        }
    }

    /**
     * 设置 canPrecache 标识 允许预缓存
     */
    public void setPrecache(boolean preCache) {
        canPrecache = preCache;
    }

    public void setListener(VideoAdListener listener) {
        this.listener = listener;
        if (videoController == null) {
            EventBus.getInstance().clearListeners();
            videoController = new VideoAdPresenter(act, this);
            videoController.setFullVideoMode(isFullScreen());
        }
        videoController.setVideoListener(listener);
    }

    @Override
    public int getState() {
        // StateContext answers: the state and the retry count are fixed at 0, and the ad type is
        // always video.
        return 0;
    }

    @Override
    public AdType getAd() {
        return AdType.VIDEO_AD;
    }

    @Override
    public int getMaxRetries() {
        return 0;
    }

    @Override
    public void setDownloadPath(String path) {
        adUnitId = path;
    }

}
