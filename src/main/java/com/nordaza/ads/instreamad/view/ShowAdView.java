/*
 * Fills its parent with two stacked children: a VideoPlayView that starts invisible and a
 * VideoShot picture that starts gone, added second so it draws on top once shown. playVideo shows
 * the video and hides the picture. The other playback, progress and listener calls pass straight
 * to the VideoPlayView, and the last picture set is kept for getVideoPicture.
 */
package com.nordaza.ads.instreamad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.RelativeLayout;

import app.ad.core.util.Logger;
import app.video.callback.WebViewListener;
import ad.instream.video.InStreamAdController;
import com.nordaza.ads.video.widget.VideoShot;

public class ShowAdView extends RelativeLayout {
	private Context context = null;
	private VideoPlayView videoPlayView = null;
	private VideoShot videoShot = null;
	private Bitmap videoPicture = null;

	public ShowAdView(Context context) {
		super(context);
		this.context = context;
		this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		initViews();
	}

	private void initViews() {
		videoPlayView = new VideoPlayView(context);
		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.addView(videoPlayView, layoutParams2);
		// INVISIBLE, unlike GONE, keeps the video laid out at full size while hidden.
		videoPlayView.setVisibility(View.INVISIBLE);

		videoShot = new VideoShot(context);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// The same as the one-argument addRule above.
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		this.addView(videoShot, layoutParams);
		videoShot.setVisibility(View.GONE);
	}

	public void resetVideo() {
		videoPlayView.resetProgress();
	}

	public void playVideo(String url) {
		Logger.info("开始播放视频" + url);
		videoPlayView.playVideo(url);
		videoPlayView.setVisibility(View.VISIBLE);
		videoShot.setVisibility(View.GONE);
	}

	public void resumeVideo() {
		videoPlayView.resumeVideo();
	}

	public void pauseVideo() {
		videoPlayView.pauseVideo();
	}

	/**
	 * Passing 0 makes VideoPlayView read the current playback position itself.
	 */
	public void recordPlayTime() {
		videoPlayView.recordPlayTime(0);
	}

	public Bitmap getVideoPicture() {
		return videoPicture;
	}

	public VideoPlayView getVideoPlayView() {
		return videoPlayView;
	}

	/**
	 * The same controller receives both playback errors and completion.
	 */
	public void setListeners(InStreamAdController listener) {
		videoPlayView.setOnErrorListener(listener);
		videoPlayView.setOnCompleteListener(listener);
	}

	public void setVideoPicture(Bitmap videoPicture) {
		// A null bitmap is ignored, so the previous picture and drawable stay in place.
		if (videoPicture != null) {
			this.videoPicture = videoPicture;
			BitmapDrawable bd = new BitmapDrawable(context.getResources(), this.videoPicture);
			videoShot.setImageDrawable(bd);
		}
	}

	public void setVideoViewClickListener(WebViewListener listener) {
		videoPlayView.setVideoViewClickListener(listener);
	}
}
