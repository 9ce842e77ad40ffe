/*
 * Video ad embedded in a caller-supplied RelativeLayout. Attaching records the host activity and
 * container in inherited fields, builds the player view on first use, detaches it from any earlier
 * parent and adds it to the container. Both close paths release the video and then post a
 * re-attach that reuses the stored activity and container, so an attach must have happened first.
 * Pause and resume forward fixed volume modes to the controller.
 */
package ad.video;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.ad.core.util.Logger;

public class InlineVideoAd extends VideoAd {

	public InlineVideoAd(Activity activity, String adUnitID) {
		super(activity, adUnitID, false);
	}
	
	public static void showInlineVideo(InlineVideoAd videoAd, Activity activity, RelativeLayout containerLayout) {
		videoAd.attachInlineVideo(activity, containerLayout);
	}

	/**
	 * 内联窗口展示，在指定的 containerLayout 中插入视频窗口
	 */
	private void attachInlineVideo(Activity activity, RelativeLayout containerLayout) {
		hostActivity = activity;
		this.containerLayout = containerLayout;
		RelativeLayout videoLayout = prepareLayout(activity, containerLayout);
		// The player view is reused across attaches, and Android rejects adding a view that still
		// has a parent.
		removeFromParent();
		containerLayout.addView(videoLayout);
	}
	
	private RelativeLayout prepareLayout(Activity activity, RelativeLayout containerLayout) {
		// The player view is built only once; later attaches only refresh the controller's
		// activity.
		if(videoPlayerView == null) {
			initInlineVideoView(activity, containerLayout);
		}
        if (videoController != null) {
            videoController.setActivity(activity);
        }
        return videoPlayerView;
	}

	/**
	 * 如果采用此方法展示视频广告，会在 containerLayout 中插入一个视频窗口
	 */
	public void showVideoInLayout(Activity ac, RelativeLayout containerLayout) {

		if(ac == null) {
			Logger.error("context is null");
            return;
        }
		if(Build.VERSION.SDK_INT < 14) {
        	Logger.error("暂时不支持android4.0以下机型");
        	return;
        }
		// A live videoView means the ad is already being shown, so a second show is refused.
		if(videoController != null && videoController.videoView != null) {
			Logger.debug("当前视频广告处于展示中，不能重复 showVideo ");
			return;
		}
		attachInlineVideo(ac, containerLayout);
	}

	public void closeAndRecreateVideo() {
		releaseVideo();
		Logger.debug("clickCloseVideo");
		recreateVideoWindow();
	}
	public void recreateVideoWindow() {
		// 稍后在主线程重新创建视频窗口
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				InlineVideoAd.showInlineVideo(InlineVideoAd.this, hostActivity, containerLayout);
				Logger.debug("createNewVideoAdWindows");
			}
		});
    }
	/**
	 * 暂停播放，需开发人员在 Activity 生命周期中手动调用
	 */
	public void pauseVideoAd() {
		if(null != videoController) {			
			videoController.setVolumeMode(35);
		}
	}

    /**
	 * 恢复播放，需开发人员在 Activity 生命周期中手动调用
	 */
	public void resumeVideoAd() {
		if(videoController != null) {			
			videoController.setVolumeMode(36);
		}
	}
		
	public void closeFullScreenVideo(Activity activity) {
        if(activity == null) {
            return;
        }
        // The full-screen activity is finished before the video is released and re-attached
        // inline.
        activity.finish();
        releaseVideo();
        Logger.debug("clickCloseVideoInFullActivity");
        recreateVideoWindow();
    }
	
	private RelativeLayout initInlineVideoView(Activity activity, ViewGroup containerGroup) {
		createVideoView(activity, containerGroup);
		videoController.setVideoProperty(2);
		videoController.executeCommandOnly((byte) 21);
		return videoPlayerView;
	}
}
