/*
 * Lays out an ad video player: an SFVideoView with id 10000502 fills the layout, and optional
 * overlays align to its edges. These are a detail label at the bottom right when
 * AdConfig.videoEnabled, a round countdown at the top right when AdConfig.adsEnabled, and a logo
 * at a chosen corner. playVideo starts playback, and onPrepared then starts the countdown from the
 * current position and duration. pauseVideo saves the position and stops the countdown,
 * resumeVideo seeks back, and onSeekComplete restarts both. The click listener must be set before
 * the video is prepared, since onPrepared does nothing without it.
 */
package com.nordaza.ads.instreamad.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ad.video.ReportTask;
import ad.video.VideoAd;
import app.ad.core.util.AppUtils;
import app.ad.core.util.BitmapUtils;
import app.ad.core.util.FileUtils2;
import app.ad.core.util.Logger;
import app.video.callback.WebViewListener;
import sdk.ads.AdConfig;
import com.nordaza.ads.video.widget.BiddingXImageView;

public class VideoPlayView extends RelativeLayout implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnSeekCompleteListener, View.OnTouchListener {
	private Context context = null;
	private int seekPosition = 0;
	private boolean resumeOnSeek = false;
	private SFVideoView videoView = null;
	private TextView detailButton = null;
	private RoundProgressBar progressBar = null;
	private BiddingXImageView adImage = null;
	private WebViewListener clickListener = null;
	/**
	 * In dp; the logo may be at most twice this wide.
	 */
	private final float defaultSize = 23;

	public VideoPlayView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	private void bindAdImage(Context context, VideoAd videoShow) {
		if (videoShow == null)
			return;
		// logo position 9 means no logo is shown
		if (videoShow.logoPosition != 9 && !TextUtils.isEmpty(videoShow.logoUrl)) {
			if (adImage != null) {
				// An existing logo view only gets a new bitmap, read from the video root directory
				// under the URL's hashCode plus .png, and keeps the corner from its first binding.
				String logoName = videoShow.logoUrl.hashCode() + ".png";
				adImage.setImageBitmap(BitmapUtils.loadBitmapFromDir(this.context, FileUtils2.getVideoRootPath(),
						logoName));
				adImage.setVisibility(VISIBLE);
				return;
			}
			adImage = new BiddingXImageView(context);
			int maxWidth = AppUtils.dpToPx(context, defaultSize * 2);
			int maxHeight = AppUtils.dpToPx(context, 16);
			LayoutParams adImageLp = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			// These params are replaced by adImageLp when the view is added below.
			adImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			adImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			adImage.setMaxWidth(maxWidth);
			adImage.setMaxHeight(maxHeight);
			adImage.setAdjustViewBounds(true);
			// align the logo to a corner of the video view
			if (videoShow.logoPosition == 2) {
				// Positions: 0 top right, 1 bottom right, 2 bottom left, 3 top left; any other
				// value adds no rule, leaving the logo at the layout's top left.
				adImageLp.addRule(RelativeLayout.ALIGN_BOTTOM, 10000502);
				adImageLp.addRule(RelativeLayout.ALIGN_LEFT, 10000502);
			} else if (videoShow.logoPosition == 3) {
				adImageLp.addRule(RelativeLayout.ALIGN_TOP, 10000502);
				adImageLp.addRule(RelativeLayout.ALIGN_LEFT, 10000502);
			} else if (videoShow.logoPosition == 0) {
				adImageLp.addRule(RelativeLayout.ALIGN_TOP, 10000502);
				adImageLp.addRule(RelativeLayout.ALIGN_RIGHT, 10000502);
			} else if (videoShow.logoPosition == 1) {
				adImageLp.addRule(RelativeLayout.ALIGN_BOTTOM, 10000502);
				adImageLp.addRule(RelativeLayout.ALIGN_RIGHT, 10000502);
			}
			adImageLp.leftMargin = 0;
			adImageLp.bottomMargin = 0;
			String logoName = videoShow.logoUrl.hashCode() + ".png";
			adImage.setImageBitmap(BitmapUtils.loadBitmapFromDir(this.context, FileUtils2.getVideoRootPath(), logoName));
			this.addView(adImage, adImageLp);
			if (videoShow.logoPosition != 9) {
				adImage.setVisibility(VISIBLE);
			}
		}
	}

	private int getVideoDuration() {
		return videoView.getDuration();
	}

	private void init() {
		initVideoView();
		if (AdConfig.videoEnabled)
			initDetailButton();
		if (AdConfig.adsEnabled)
			initProgressBar();
		this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	private void initVideoView() {
		videoView = new SFVideoView(context);
		// Every overlay's alignment rules refer to this id, so it must match them.
		videoView.setId(10000502);
		LayoutParams videoViewlp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		videoViewlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		videoViewlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		videoViewlp.addRule(RelativeLayout.CENTER_IN_PARENT);
		// These margins and the label's padding are raw pixels, not dp.
		videoViewlp.setMargins(16, 16, 16, 16);
		this.addView(videoView, videoViewlp);
		// Touches on the video reach onTouch, as do touches on the progress bar.
		videoView.setOnTouchListener(this);
		videoView.setOnPreparedListener(this);
		videoView.setZOrderMediaOverlay(true);
	}

	private void initDetailButton() {
		detailButton = new TextView(context);
		detailButton.setText("查看详情");
		detailButton.setTextColor(Color.WHITE);
		detailButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		detailButton.setPadding(16, 16, 16, 16);
		detailButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		LayoutParams buttonLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		buttonLp.addRule(RelativeLayout.ALIGN_RIGHT, 10000502);
		buttonLp.addRule(RelativeLayout.ALIGN_BOTTOM, 10000502);
		buttonLp.rightMargin = buttonLp.bottomMargin = AppUtils.dpToPx(context, 8);

		this.addView(detailButton, buttonLp);
	}

	private void initProgressBar() {
		progressBar = new RoundProgressBar(context);
		// A 28dp square, which RoundProgressBar needs because it centres on half its width.
		LayoutParams progressLp = new LayoutParams(AppUtils.dpToPx(context, 28), AppUtils.dpToPx(context, 28));
		progressLp.addRule(RelativeLayout.ALIGN_RIGHT, 10000502);
		progressLp.addRule(RelativeLayout.ALIGN_TOP, 10000502);
		progressLp.topMargin = progressLp.rightMargin = AppUtils.dpToPx(context, 8);
		this.addView(progressBar, progressLp);
		progressBar.setOnTouchListener(this);
	}

	public void updateProgress() {
		if (progressBar != null) {
			// Both values are milliseconds, and startAnimation first cancels any earlier
			// countdown: position 3000 of 15000 shows 12 and counts down once a second.
			progressBar.startAnimation(videoView.getCurrentPosition(), getVideoDuration());
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	public void recordPlayTime(int time) {
		int playTime = time;
		// Zero is taken as a request to read the current position.
		if (time == 0)
			playTime = videoView.getCurrentPosition();

		Logger.info("Duration : " + videoView.getDuration());
		// Stores whole seconds: 12345 ms becomes 12.
		ReportTask.sessionId = playTime / 1000;
		Logger.info("gPlayTime : " + ReportTask.sessionId);
	}

	public void playVideo(String url) {
		videoView.setVideoPath(url);
		seekPosition = 0;
		videoView.start();
		// Set to 15 on each new play, until recordPlayTime replaces it with seconds played.
		ReportTask.sessionId = 15;
	}

	public void stopProgressBar() {
		if (progressBar != null) {
			progressBar.stop();
		}
	}

	public void resumeVideo() {
		Logger.info("startVideo " + seekPosition);
		videoView.seekTo(seekPosition);
	}

	public void pauseVideo() {
		try {
			int temp = videoView.getCurrentPosition();
			Logger.info("pauseVideo temp" + temp);
			// If nothing has played yet, no position is saved and resumeOnSeek stays false, so a
			// later resumeVideo seek does not restart playback.
			if (temp <= 0)
				return;
			seekPosition = videoView.getCurrentPosition();
			Logger.info("pauseVideo " + seekPosition);
			videoView.pause();
			if (progressBar != null)
				progressBar.setVisibility(View.INVISIBLE);
			stopProgressBar();
			// Tells onSeekComplete that the next finished seek, from resumeVideo, should restart
			// playback and the countdown.
			resumeOnSeek = true;
		} catch (Exception e) {
			Logger.info(e.toString());
		}

	}

	public void resetProgress() {
		// progressBar is null when AdConfig.adsEnabled is off; the catch then only logs the
		// exception.
		try {
			progressBar.setVisibility(View.INVISIBLE);
			stopProgressBar();
		} catch (Exception e) {
			Logger.info(e.toString());
		}
	}

	public void onHide() {
		stopProgressBar();
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Without a click listener no seek-complete listener is registered, so resumeVideo cannot
		// restart playback.
		if (clickListener != null) {
			mp.setOnSeekCompleteListener(this);
			Logger.info("onPrepared ");
			clickListener.onWebViewHidden();
			updateProgress();
		}
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		Logger.info("onSeekComplete ");
		if (resumeOnSeek) {
			// Cleared first so only one seek per pause restarts playback.
			resumeOnSeek = false;
			videoView.start();
			updateProgress();
		}
	}

	@Override
	public boolean onTouch(View source, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (clickListener != null)
				clickListener.onWebViewShown();
		}
		// Returning false leaves the event unconsumed, so the views' own touch handling still
		// runs.
		return false;
	}

	public void setOnCompleteListener(MediaPlayer.OnCompletionListener listener) {
		videoView.setOnCompletionListener(listener);
	}

	public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
		videoView.setOnErrorListener(listener);
	}

	public void setVideoAdBean(VideoAd videoShow) {
		bindAdImage(context, videoShow);
	}

	public void setVideoViewClickListener(final WebViewListener listener) {
		this.clickListener = listener;
	}

}
