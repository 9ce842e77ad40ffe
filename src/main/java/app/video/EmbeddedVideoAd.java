/*
 * Embedded video ad that plays inside a RelativeLayout supplied by the app. addVideoToLayout
 * records the activity and layout, builds the container view and presenter if none exists,
 * detaches the view from earlier parents and adds it to the layout. Closing releases the view and
 * presenter. recreateVideoWindow then posts a rebuild into the remembered layout on the main
 * thread, so the layout gets a fresh video window.
 */
package app.video;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.ad.core.util.Logger;

/**
 * 嵌入式视频广告
 * <p/>
 */
public class EmbeddedVideoAd extends VideoAdBase {
    public EmbeddedVideoAd(Activity context, String adUnitID) {
        super(context, adUnitID, false);
    }

    /**
     * Separate from the private base method of the same name; it uses property 2.
     */
    private RelativeLayout prepareVideoView(Activity context, ViewGroup parentViewContainer) {
        createVideoView(context, parentViewContainer);
        videoController.setVideoProperty(2);
        if (videoController.getVideoListener() == null) {
            // A presenter rebuilt after releaseVideo gets the listener stored by setListener.
            videoController.setVideoListener(listener);
        }
        // Command 21 is issued only after the view, the property and the listener are set on the
        // presenter.
        videoController.executeCommand((byte) 21);
        return videoView;
    }

    /**
     * 在指定的布局上展示一个视频广告
     */
    public static void showVideoInLayout(final EmbeddedVideoAd embeddedVideoAd, Activity context, RelativeLayout container) {
        embeddedVideoAd.addVideoToLayout(context, container);
    }

    private void addVideoToLayout(Activity context, RelativeLayout container) {
        activity = context;
        embeddedLayout = container;
        RelativeLayout videoContainer = prepareVideoLayout(context, container);
        // addView rejects a view that still has a parent, so the view is removed from
        // containerLayout and parentGroup first.
        removeVideoViews();
        container.addView(videoContainer);
    }

    private RelativeLayout prepareVideoLayout(Activity context, RelativeLayout videoContainerLayout) {
        // An existing view is reused; only a missing one is built.
        if (videoView == null) {
            prepareVideoView(context, videoContainerLayout);
        }
        if (videoController != null) {
            videoController.setActivity(context);
        }
        return videoView;
    }

    /**
     * 暂停 视频广告窗口
     */
    public void pauseVideo() {
        // Does nothing once the presenter has been released.
        if (videoController != null) {
            videoController.setSoundState(35);
        }
    }

    /**
     * 恢复视频广告窗口
     */
    public void resumeVideo() {
        if (videoController != null) {
            videoController.setSoundState(36);
        }
    }

    public void playEmbeddedVideo(Activity context, RelativeLayout container) {
        if (context == null) {
            Logger.error("context is null");
            return;
        }
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Logger.error("暂时不支持android4.0以下机型");
            return;
        }

        // A presenter that still holds a view means a video is already on screen. After
        // releaseVideo both are null and the call goes through.
        if (videoController != null && videoController.videoView != null) {
            Logger.info("当前视频广告处于展示中，不能重复 showVideo ");
            return;
        }

        addVideoToLayout(context, container);
    }

    /**
     * 关闭当前布局内的视频广告播放
     */
    public void recoverVideoView() {
        releaseVideo();
        Logger.info("clickCloseVideo");
        recreateVideoWindow();
    }


    public void dismissFullScreenVideo(Activity context) {
        if (context == null) {
            return;
        }
        // The activity is finished before the release and the rebuild.
        context.finish();
        releaseVideo();
        Logger.info("clickCloseVideoInFullActivity");
        recreateVideoWindow();
    }

    public void recreateVideoWindow() {
        // Posting holds the rebuild until the current main-thread work finishes. It needs activity
        // and embeddedLayout from an earlier addVideoToLayout, and it skips the duplicate check in
        // playEmbeddedVideo.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showVideoInLayout(EmbeddedVideoAd.this, activity, embeddedLayout);
                Logger.info("createNewVideoAdWindows");
            }
        });
    }
}
