/*
 * Plays one video in an ijkplayer view, either straight from an intent string in offline mode or
 * from a URL fetched by video id, and resumes from a position saved in SharedPreferences. onCreate
 * binds the views, setupViews wires listeners and the first hide timer, and playback then runs
 * through playVideo, or through startPlayback, fetchVideoUrl and then playVideo. Two Timers post
 * messages to uiHandler: the progress timer refreshes the seek bar and clock each second after
 * preparation, and the hide timer hides the bars five seconds after they were shown. playUrl is
 * the key for saved positions, and savePlaybackPosition clears it after writing, so each
 * assignment of playUrl is saved at most once.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import app.core.AppPrefs;
import app.core.HttpClient;
import app.core.ApiUrls;
import app.core.HttpResponseHandler;
import app.ad.core.util.Logger;
import com.teltaria.zhanqiAndroid.service.FloatWindowService;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.playerkit.IRenderView;
import tv.danmaku.ijk.media.playerkit.IjkVideoView;

public class SearchVideoPlayActivity extends Activity implements View.OnClickListener, IMediaPlayer.OnCompletionListener, 
	IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener {

	/**
	 * Null until onPrepared creates it and again after stopProgressTimer; onPrepared's null check
	 * keeps a second schedule from stacking on the first.
	 */
	private Timer progressTimer;
	/**
	 * A cancelled java.util.Timer rejects new tasks, so every place that reschedules the hide
	 * first assigns a fresh Timer here.
	 */
	private Timer hideTimer = new Timer();
	private String videoTitle;
	private Context context;
	
	private View videoFrame;
	private IjkVideoView videoView;
	private ImageView backView;
	private ImageView loadingProgress;
	private TextView loadingName;
	private View loadingLayout;
	private SeekBar progressSeekBar;
	private ImageView stopButton;
	private TextView curTimeView;
	private TextView totalTimeView;
	private ImageView fullscreenButton;
	private View topBar;
	private View bottomBar;
	private RelativeLayout rootLayout;
	
	/**
	 * True while the user drags the seek bar; uiHandler skips its progress updates meanwhile so
	 * they do not pull the thumb away from the finger.
	 */
	private boolean seeking = false;	
	private AnimationDrawable loadingAnimation;
	
	public boolean fullscreen = false;
	private int statusBarHeight;
	/**
	 * The 16:9 frame params built in setupViews, put back on the frame when leaving landscape.
	 */
	private RelativeLayout.LayoutParams portraitLayoutParams;

	private int videoId;
	private String resolvedUrl;
	/**
	 * Reset to 0 when the surface is destroyed, set to 1 in onResume and bumped from 0 by
	 * rendering or buffering info; setupViews shows the spinner only when it is 0.
	 */
	private int surfaceCount = 0;
	private int duration;
	private String playUrl;
	/**
	 * Set when playback completes; the next play/pause tap then hands the player the path again
	 * before starting.
	 */
	private boolean needsReload;
	/**
	 * True unless the "setting_wifi_remind" preference is 1; startPlayback fetches at once when it
	 * is true and asks first when it is false.
	 */
	private boolean warnMobileData;
	private boolean ready = false;
	private boolean paused = false;
	private final int stateIdle = 0;
	private final int stateBuffering = 1;
	private final int statePlaying = 2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_video_play_activity);
		
		context = this;
		// Falls back to id 0 when the intent has no "videoid" extra.
		videoId = this.getIntent().getIntExtra("videoid", 0);
		// The "videoUrl" extra lands in videoTitle; in offline mode it is used directly as the
		// playback path.
		videoTitle = this.getIntent().getStringExtra("videoUrl");
		// xml 内定义
		rootLayout=(RelativeLayout) findViewById(R.id.zq_search_video_layout);
		videoFrame = findViewById(R.id.zq_search_video_view);
		backView = (ImageView) findViewById(R.id.zq_search_VideoView_backView);
		videoView = (IjkVideoView) findViewById(R.id.zq_search_video_ijk);
		loadingProgress = (ImageView) findViewById(R.id.zq_search_VideoView_loadingProgress);
		loadingName = (TextView) findViewById(R.id.zq_search_VideoView_loading_name);
		loadingLayout = findViewById(R.id.zq_search_VideoView_loadingLinearLayout);
		progressSeekBar = (SeekBar) findViewById(R.id.zq_search_VideoView_progress_seekbar);
		stopButton = (ImageView) findViewById(R.id.zq_search_VideoView_stopView);
		totalTimeView = (TextView) findViewById(R.id.zq_search_VideoView_time);
		curTimeView = (TextView) findViewById(R.id.zq_search_VideoView_cur_time);
		fullscreenButton = (ImageView) findViewById(R.id.zq_search_VideoView_fullscreenView);
		topBar = findViewById(R.id.zq_search_VideoView_top);
		bottomBar = findViewById(R.id.zq_search_VideoView_bottom);
		setupViews();
		
		if(ZhanqiApplication.isOfflineMode()){
			// playUrl is still null during this call, so the save inside playVideo does nothing;
			// assigning it afterwards lets onPrepared look up a saved position for this path.
			playVideo(videoTitle);
			playUrl = videoTitle;
		}else{
			startPlayback();
		}
		stopFloatWindow();
		
	}
	private void setupViews(){
		if (surfaceCount == 0) {
			showLoading(true, false);
		}
		
		// 视频窗口大小
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		params.width = ZhanqiApplication.ScreenWidth;
		// The integer division runs before the 0.5 is added, so the result is truncated: a width
		// of 1080 gives 1080 * 9 / 16 = 607.
		params.height = (int) ((ZhanqiApplication.ScreenWidth * 9) / 16 + 0.5f);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		videoFrame.setLayoutParams(params);
		portraitLayoutParams = params;
		
		// Looked up by name from the platform's resources; if absent, statusBarHeight stays 0 and
		// the top bar slides by zero pixels.
		int resid = getResources().getIdentifier("status_bar_height", "dimen",
				"android");
		if (resid > 0) {
			statusBarHeight = getResources().getDimensionPixelSize(resid);
		}

		warnMobileData = AppPrefs.getInstance().getIntOrDefault("setting_wifi_remind") == 1 ? false : true;
					
		backView.setOnClickListener(this);
		fullscreenButton.setOnClickListener(this);
		stopButton.setOnClickListener(this);	
		progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			// 松开播放新进度
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Progress is treated as a percentage of duration: at 600000 ms, 99 gives 594000
				// and is sought directly, while 100 gives 600000, which is past duration - 5000,
				// so the seek lands at 595000.
				float progress = seekBar.getProgress();
				if (duration != 0) {
					int newCurrentPosition = (int) (progress / 100 * duration);
					if(newCurrentPosition > duration-5000){
						videoView.seekTo(newCurrentPosition-5000);
					}else{
						videoView.seekTo(newCurrentPosition);
					}
				}
				// The hide timer was cancelled when the drag began, so a new one is needed to hide
				// the bars five seconds after release.
				hideTimer = new Timer();
				hideTimer.schedule(new HideControlsTask(),5000);
				seeking = false;
			}

			// 显示当前快进进度文字
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				if (progress > startProgress){
				}
				// Shows the time under the thumb rather than the playing time: progress 50 of
				// 600000 ms shows 300000 ms, "0:05:00".
				int curTime = (int) (seekBar.getProgress() / 100.0F * duration);
				curTimeView.setText(formatTime(curTime));
			}

			// 开始拖动，取消隐藏计时
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				seeking = true;
				if (hideTimer != null)
					hideTimer.cancel();
				startProgress = seekBar.getProgress();
			}
			int startProgress;
		});
		
		// 5 MiB, that is 5242880 bytes.
		videoView.setBufferSize(1024L * 1024L * 5L);
		videoView.setVideoLayout(0);
		videoView.setOnPreparedListener(this);
		videoView.setOnCompletionListener(this);
		videoView.setOnErrorListener(this);
		videoView.setOnInfoListener(this);
		videoView.setSurfaceCallBack(new IRenderView.IRenderCallback() {
			// View创建
			@Override
			public void onSurfaceCreated(IRenderView.ISurfaceHolder holder, int width,int height) {
				surfaceCount++;
			}

			// View释放
			@Override
			public void onSurfaceDestroyed(IRenderView.ISurfaceHolder holder) {
				// When the surface goes away, the button is reset to the pause icon and any
				// spinner is removed.
				stopButton.setImageResource(R.drawable.movie_pause2x);
				if (surfaceCount != 0) {
					surfaceCount = 0;
				}
				showLoading(false,false);
			}

			@Override
			public void onSurfaceChanged(IRenderView.ISurfaceHolder holder, int format,
					int width, int height) {
			}
			
			
		});
		
		// Hardware or software decoding follows the app-wide preference.
		videoView.setHardwareDecoder(AppPrefs.getInstance().isHardDecode());
		videoView.setOnTouchListener(videoTouchListener);

		// The video view's own listener consumes its touches, so this one sees touches that reach
		// the root layout outside the video.
		rootLayout.setOnTouchListener(rootTouchListener);
		
		// Starts the first automatic hide, five seconds after the views are set up.
		hideTimer = new Timer();
		hideTimer.schedule(new HideControlsTask(),5000);
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zq_search_VideoView_backView:
			// In fullscreen, back only returns to portrait by reusing the fullscreen button's
			// handler.
			if (fullscreen) {
				fullscreenButton.performClick();
			} else {
				if (videoView != null) {
					// The position is saved before stopPlayback so that the player's current
					// position is still available.
					savePlaybackPosition();
					videoView.stopPlayback();
				}
				finish();
			}
			break;
			
		case R.id.zq_search_VideoView_stopView: 
			// After completion the path is set again from playUrl so that start plays from the
			// beginning.
			if (needsReload) {
				videoView.setVideoPath(playUrl.toString());
			}
			if (videoView == null) {
				return;
			}
			if (videoView.isPlaying()) {
				videoView.pause();
				stopButton.setImageResource(R.drawable.movie_play2x);
			} else {
				videoView.start();
				stopButton.setImageResource(R.drawable.movie_pause2x);
			}
			break;
			
		case R.id.zq_search_VideoView_fullscreenView:
			if (fullscreen) {
				fullscreen = false;
				switchOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else {
				fullscreen = true;
				switchOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
			break;
			
		}
	}
	// 手机返回物理键
	@Override
	public void onBackPressed() {
		// Same behaviour as the on-screen back button: leave fullscreen first, otherwise save the
		// position, stop and close.
		if (fullscreen) {
			fullscreenButton.performClick();
		} else {
			if (videoView != null) {
				savePlaybackPosition();
				videoView.stopPlayback();
			}
			this.finish();
		}
	}
	
	public void setImmersiveMode(boolean enable){
		// From Lollipop on, system UI flags hide the navigation bar with sticky immersion; older
		// releases only get window flags for fullscreen layout.
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
			if (enable){
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
			}else{
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
		} else {
			if (enable){
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}else{
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
			}
		}
	}

	// 切换横竖屏
	public void switchOrientation(int paramInt) {
		// Landscape stretches both the frame and the video view to fill the parent; portrait
		// restores only the frame's saved 16:9 params and hides the controls.
		if (paramInt == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			//横屏
			setImmersiveMode(true);
			setRequestedOrientation(paramInt);
			RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			videoView.setLayoutParams(localLayoutParams);
			Logger.debug("旋转屏幕");
			videoFrame.setLayoutParams(localLayoutParams);
			applyFullscreenLayout();
		} else {
			// 竖屏
			setImmersiveMode(false);
			setRequestedOrientation(paramInt);
			videoFrame.setLayoutParams(portraitLayoutParams);
			hideControls();
			applyPortraitLayout();
			Logger.debug("旋转屏幕");
		}
	}

	/**
	 * The fullscreen bottom bar is 60 dp tall, against 50 dp in portrait.
	 */
	private void applyFullscreenLayout() {
		layoutFullscreenControls();
		backView.setBackgroundResource(R.drawable.movie_back2x_full);
		topBar.setBackgroundColor(context.getResources().getColor(R.color.zqm_live_topbar_bg));
		// slideView moves the top bar with setY, so its offset is cleared before it is laid out
		// again.
		if (topBar.getY() != 0.0F) {
			topBar.setY(0.0F);
		}
		//设置底部的进度条
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ZhanqiApplication.dip2px(60.0F));
		params2.setMargins(0, 0, 0, 0);
		params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		
		bottomBar.setLayoutParams(params2);
		bottomBar.setBackgroundColor(context.getResources().getColor(R.color.base_black70));
		fullscreenButton.setImageResource(R.drawable.zq_live_not_fullscreen);
	}

	private void applyPortraitLayout() {
		if (topBar.getY() != 0.0F) {
			topBar.setY(0.0F);
		}
		layoutPortraitControls();
		backView.setBackgroundResource(R.drawable.zqm_movie_back);
		topBar.setBackgroundColor(context.getResources().getColor(R.color.transparent));
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(	RelativeLayout.LayoutParams.MATCH_PARENT, ZhanqiApplication.dip2px(50.0F));
		params2.setMargins(0, 0, 0, 0);
		params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		bottomBar.setLayoutParams(params2);
		bottomBar.setBackgroundColor(context.getResources().getColor(R.color.base_black70));
		fullscreenButton.setImageResource(R.drawable.zq_video_fullscreen);
	}

	/**
	 * Applies the same rules as layoutFullscreenControls: the seek bar stretches between the
	 * current-time and total-time labels, which sit beside the play button and the fullscreen
	 * button.
	 */
	private void layoutPortraitControls() {
		RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		localLayoutParams.addRule(RelativeLayout.RIGHT_OF,R.id.zq_search_VideoView_cur_time);
		localLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.zq_search_VideoView_time);
		localLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		progressSeekBar.setLayoutParams(localLayoutParams);

		RelativeLayout.LayoutParams localLayoutParams3 = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		localLayoutParams3.addRule(RelativeLayout.RIGHT_OF,
				R.id.zq_search_VideoView_stopView);
		localLayoutParams3.setMargins(0, 0, ZhanqiApplication.dip2px(5.0F), 0);
		localLayoutParams3.addRule(RelativeLayout.CENTER_VERTICAL);
		curTimeView.setLayoutParams(localLayoutParams3);

		RelativeLayout.LayoutParams localLayoutParams4 = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		localLayoutParams4.addRule(RelativeLayout.LEFT_OF,
				R.id.zq_search_VideoView_fullscreenView);
		localLayoutParams4.setMargins(ZhanqiApplication.dip2px(5.0F), 0, 0, 0);
		localLayoutParams4.addRule(RelativeLayout.CENTER_VERTICAL);
		totalTimeView.setLayoutParams(localLayoutParams4);
	}

	private void layoutFullscreenControls() {
		RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		localLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.zq_search_VideoView_stopView);
		localLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		localLayoutParams.setMargins(0, 0, ZhanqiApplication.dip2px(5.0F), 0);
		curTimeView.setLayoutParams(localLayoutParams);

		RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		localLayoutParams2.addRule(RelativeLayout.LEFT_OF,R.id.zq_search_VideoView_fullscreenView);
		localLayoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
		localLayoutParams2.setMargins(ZhanqiApplication.dip2px(5.0F), 0, 0, 0);
		totalTimeView.setLayoutParams(localLayoutParams2);

		RelativeLayout.LayoutParams localLayoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		localLayoutParams3.addRule(RelativeLayout.RIGHT_OF, R.id.zq_search_VideoView_cur_time);
		localLayoutParams3.addRule(RelativeLayout.LEFT_OF, R.id.zq_search_VideoView_time);
		localLayoutParams3.addRule(RelativeLayout.CENTER_VERTICAL);
		progressSeekBar.setLayoutParams(localLayoutParams3);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Saves while videoView is still set, since the save reads its position; nulling it
		// afterwards makes uiHandler's progress step and playVideo do nothing.
		savePlaybackPosition();
		stopProgressTimer();
		hideTimer.cancel();
		videoView = null;
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Pauses when the activity leaves the screen; onResume starts playback again.
		if (videoView != null) {
			videoView.pause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// In fullscreen, if the frame's width differs from the display's reported height, the
		// frame is reset to fill its parent.
		if (fullscreen) {
			WindowManager wm = (WindowManager) context.getSystemService("window");
			int screenWidth = wm.getDefaultDisplay().getHeight();
			if (this.videoFrame.getWidth() != screenWidth) {
				RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
				this.videoFrame.setLayoutParams(localLayoutParams);
			}
		}
		surfaceCount=1;
		// Runs on every resume, including the first one right after onCreate.
		videoView.start();
	}
	
	
	@Override
	public void onCompletion(IMediaPlayer mediaPlayer) {
		// Resets the clock and seek bar, removes the saved position so the next opening starts at
		// 0, shows the play icon and stops progress updates.
		curTimeView.setText("0:00:00");
		progressSeekBar.setEnabled(false);
		progressSeekBar.setProgress(0);
		needsReload = true;
		clearSavedPosition(playUrl.hashCode());
		stopButton.setImageResource(R.drawable.movie_play2x);
		stopProgressTimer();
	}

	// 播放出错
	@Override
	public boolean onError(IMediaPlayer mp, int what, int extra) {
		Logger.error("Ijkplayer error " + what + " (" + extra + ")");
		// -10000 shows the failure text; -110 and 200 show the spinner, 200 then falling through
		// to the empty default; other codes change nothing.
		switch (what) {
		case -10000:
			showLoading(false,true);
			break;
		case -110:
			showLoading(true,false);
			break;
		case 200:
			showLoading(true,false);
		default:

			break;
		}
		return false;
	}

	// 播放状态变化
	@Override
	public boolean onInfo(IMediaPlayer mediaPlayer, int what, int extra) {
		// Rendering start and buffering end both hide the spinner and mark that a surface is
		// showing.
		switch (what) {
		case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
			if (surfaceCount == 0) {
				surfaceCount++;
			}
			showLoading(false,false);
			break;
		case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
			// Loading hidden
			if (surfaceCount == 0) {
				surfaceCount++;
			}
			showLoading(false,false);
			break;
		}
		return false;
	}

	@Override
	public void onPrepared(IMediaPlayer mediaPlayer) {
		// Duration is in milliseconds and is the divisor for every percentage the seek bar shows.
		duration = videoView.getDuration();
		showControls();
		totalTimeView.setText(formatTime(duration));
		
		// Ticks start after one second and repeat every second.
		if (progressTimer == null) {
			progressTimer = new Timer();
			progressTimer.schedule(new ProgressTask(), 1000, 1000);
		}
		
		Logger.debug("mPlayUrl是否为null"+(playUrl==null));
		int videoPosition = playUrl == null ? 0 : getSavedPosition(playUrl.hashCode());
		if (videoPosition > 0) {
			if (duration != 0 && videoPosition > 0 && videoPosition <= duration) {
				//起始播放位置占总时长的百分比
				long seek = videoPosition * 100 / duration;
				videoView.seekTo(videoPosition);
				progressSeekBar.setProgress((int) seek);
			}
		}
	}
	
	// 获取视频播放的地址Url
	private void fetchVideoUrl(int vid) {
		// The play path is "VideoUrl/VideoID" from the response's flashvars; without flashvars,
		// playVideo runs with resolvedUrl as it stood.
		HttpClient.get(ApiUrls.videoUrl(vid), new HttpResponseHandler() {
			@Override
			public void onSuccess(JSONObject jsonObject, String sessionId) throws JSONException {
				if (jsonObject.has("flashvars")) {
					JSONObject data = jsonObject.getJSONObject("flashvars");
					resolvedUrl = data.optString("VideoUrl") + "/"
							+ data.optString("VideoID");
				}
				playVideo(resolvedUrl);
				playUrl = resolvedUrl;
			}
		});
	}
	
	// 当前URL播放
	private void playVideo(String url) {
		// Saves the position of any previous path before replacing it; does nothing once onDestroy
		// has cleared videoView.
		if (videoView != null) {
			savePlaybackPosition();
			videoView.setVideoPath(url);
			videoView.start();
		}
	}

	// Loading框显隐
	private void showLoading(boolean show,boolean isShowError) {
		// Each show rebuilds the 50 dp spinner and restarts its frame animation, with the text
		// hidden.
		if (show) {
			loadingLayout.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ZhanqiApplication.dip2px(50.0F),ZhanqiApplication.dip2px(50.0F));
			params.gravity = Gravity.CENTER;
			loadingProgress.setLayoutParams(params);
			loadingProgress.setBackgroundResource(R.anim.zq_frame_loading_round);
			loadingName.setText("正在加载中...");
			loadingName.setVisibility(View.GONE);
			
			loadingAnimation = (AnimationDrawable) loadingProgress.getBackground();
			if (null != loadingAnimation) {
				loadingAnimation.start();
			}
		} else {
			loadingLayout.setVisibility(View.GONE);
			if (loadingAnimation != null && loadingAnimation.isRunning()) {
				loadingAnimation.stop();
			}
		}
		// Applied after the hide branch, so showLoading(false, true) stops the spinner yet keeps
		// the layout visible with only the failure text.
		if(isShowError){
			loadingLayout.setVisibility(View.VISIBLE);
			loadingName.setText("视频加载失败");
			loadingProgress.setVisibility(View.GONE);
			loadingName.setVisibility(View.VISIBLE);
		}
	}
	
	private void showControls() {
		// In fullscreen the status bar comes back and the top bar slides down by its height.
		if (fullscreen) {
			setStatusBarHidden(false);
			slideView(topBar, 0, statusBarHeight);
		}
		topBar.setVisibility(View.VISIBLE);
		bottomBar.setVisibility(View.VISIBLE);
		// Cancelling and replacing the timer restarts the five-second countdown on every show.
		hideTimer.cancel();
		hideTimer = new Timer();
		hideTimer.schedule(new HideControlsTask(),5000);
	}
	
	private void hideControls() {
		// The fresh Timer stays idle so that later cancel calls have a live object to act on.
		hideTimer.cancel();
		hideTimer = new Timer();
		if (fullscreen) {
			setStatusBarHidden(true);
		}
		if (topBar != null && topBar.getVisibility() == View.VISIBLE) {
			// Portrait hides the top bar outright; fullscreen slides it up, and slideView hides it
			// when the move ends.
			if (!fullscreen) {
				topBar.setVisibility(View.GONE);
			} else {
				slideView(topBar, 0, -statusBarHeight);
			}
		}
		if (bottomBar != null && bottomBar.getVisibility() == View.VISIBLE) {
			bottomBar.setVisibility(View.GONE);
		}
	}
	
	public void toggleControls() {
		if (bottomBar != null && topBar != null) {
			// The bottom bar's visibility alone decides which way to toggle.
			if (bottomBar.getVisibility() != View.VISIBLE) {
				showControls();
			} else {
				hideControls();
			}
		}
	}
	
	//隐藏状态栏
	public void setStatusBarHidden(boolean hidden) {
		if (hidden) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}
	
	//时间格式
	protected CharSequence formatTime(int millis) {
		// Hours are not padded; minutes and seconds are: 3725000 ms gives 1 hour, 125000 ms left
		// is 2 minutes, 5000 ms left is 5 seconds, so "1:02:05".
		String shours=String.valueOf(millis/3600000);
		String sminutes = String.valueOf((millis - Integer.parseInt(shours)*3600000)/60000);
		String sseconds = String.valueOf((millis - Integer.parseInt(shours)*3600000 - Integer.parseInt(sminutes)*60000)/1000);
		return shours+":"+(Integer.parseInt(sminutes)<10?("0"+sminutes):sminutes)+ ":" + (Integer.parseInt(sseconds)<10?("0"+sseconds):sseconds);
	}
	
	// 根据视频id获取播放位置
	// videoId = playUrl.hashCode()
	private int getSavedPosition(int videoId){
		// The key is the hex form of the path's hash; the stored long is read back through a
		// string into an int, and 0 is returned when no record exists.
		String hexKey = Integer.toHexString(videoId);
		return Integer.parseInt(String.valueOf(context.getSharedPreferences("VideoPosRecord", Context.MODE_PRIVATE).getLong(hexKey, 0)));
	}
		
	// 保存当前播放位置
	private void savePlaybackPosition(){
		// Clearing playUrl after writing means repeated saves, as from back and then onDestroy,
		// store only the first position.
		if(playUrl != null){
			Logger.debug("保存后清除mPlayUrl");
			savePositionRecord(playUrl.hashCode(), videoView.getCurrentPosition());
			playUrl = null;
		} 
	}
	
	//停止播放时，删除当前保存的进度
	public void clearSavedPosition(int id) {
		String key = Integer.toHexString(id);
		SharedPreferences sp = context.getSharedPreferences("VideoPosRecord", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.remove(key);
		// commit writes synchronously, so the removal is done before the method returns.
		editor.commit();
	}
	
	// 根据video id 保存对应的视频播放位置
	private void savePositionRecord(int id, int position) {
		String key = Integer.toHexString(id);
		SharedPreferences sp = context.getSharedPreferences("VideoPosRecord", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// The int position is widened to a long by way of its string form.
		editor.putLong(key, Long.parseLong(String.valueOf(position)));
		editor.commit();
	}
	
	// 停止计时
	public void stopProgressTimer(){
		if(progressTimer!=null){
			progressTimer.cancel();
			// Nulling the field lets onPrepared create a new timer.
			progressTimer = null;
		}
	}
	
	/**
	 * Runs on the Timer's own thread, so it only posts a message and leaves view updates to
	 * uiHandler on the main thread.
	 */
	private class ProgressTask extends TimerTask {
		@Override
		public void run() {
			Message msg = new Message();
			msg.what = 2;
			uiHandler.sendMessage(msg);
		}
	}
	
	/**
	 * Also runs on a Timer thread; message 1 makes uiHandler hide the bars.
	 */
	private class HideControlsTask extends TimerTask {

		@Override
		public void run() {
			Message msg = new Message();
			msg.what = 1;
			uiHandler.sendMessage(msg);
		}
	}
	
	/**
	 * Created with the no-argument constructor during construction, so it is bound to the main
	 * thread's looper, where its view updates are allowed.
	 */
	private final Handler uiHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 2:
				if (videoView == null) {
					return;
				}
				boolean playState = videoView.isPlaying();
				// Skipped while dragging, when paused, or while the spinner shows: 150000 ms of
				// 600000 ms sets progress 25.
				if (!seeking && playState && loadingLayout.getVisibility() != View.VISIBLE) {
					int curTime = videoView.getCurrentPosition();
					if(duration != 0){
						progressSeekBar.setProgress(curTime * 100 /duration);
						curTimeView.setText(formatTime(curTime));
					}
				}
				break;
			case 1:
				// Hides only if the bottom bar is still visible, so a tick after a manual hide
				// does nothing.
				if (bottomBar.getVisibility() == View.VISIBLE){
					hideControls();
				}
				break;
			}
		}
	};


	// 横竖屏滑动效果
	public void slideView(View view, float y1, float y2) {
		// Duration is 0 in either direction, so the end listener applies the move at once.
		TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, y1, y2);
		animation.setInterpolator(new LinearInterpolator());
		// Moving down keeps the view visible; moving up, as hideControls's slide by minus
		// statusBarHeight does, hides it at the end.
		boolean condition = y1 > y2 ? false : true;
		animation.setDuration(condition ? 0 : 0);
		animation.setStartOffset(0);
		animation.setAnimationListener(new Animation.AnimationListener() {
			// 动画开始
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			// 动画结束
			@Override
			public void onAnimationEnd(Animation animation) {
				// 把视图移到动画结束的位置
				int left = view.getLeft();
				// The animation does not move the view itself, so the end listener shifts its top
				// by y2 - y1 and places it there with setY, or with layout below Honeycomb MR2.
				int top = view.getTop() + (int) (y2 - y1);
				int width = view.getWidth();
				int height = view.getHeight();
				
				view.clearAnimation();
				
				if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB_MR2) {
					view.layout(left, top, left + width, top + height);
				} else {
					view.setX(left);
					view.setY(top);
				}
				// 向上滑出时隐藏视图
				if (!condition) {
					view.setVisibility(View.GONE);
				}
			}
			// 动画重复
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		view.startAnimation(animation);
	}
	
	public void startPlayback() {
		// When warnMobileData is false, a confirm dialog runs first; its "no" button leaves
		// fullscreen or stops and closes without saving a position.
		if (warnMobileData) {
			fetchVideoUrl(videoId);
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("示例视频");
			builder.setMessage("您正在使用2G/3G网络，继续播放会产生流量费用，是否继续？");
			builder.setPositiveButton("是",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							fetchVideoUrl(videoId);
						}
					});
			builder.setNegativeButton("否",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							if (fullscreen) {
								fullscreenButton.performClick();
							} else {
								if (videoView != null) {
									videoView.stopPlayback();
								}
								finish();
							}
						}
					});
			AlertDialog dialog = builder.create();
			dialog.show();
		}
	}
	
	/**
	 * Acts on ACTION_UP and closes without saving a position; returning true consumes the gesture
	 * from its down event so that the up event arrives.
	 */
	private View.OnTouchListener rootTouchListener = new View.OnTouchListener() { //点击视频外区域，停止播放并退出
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if (videoView != null) {
					videoView.stopPlayback();
				}
				finish();
			}
			return true;
		}
	};
	
	/**
	 * Returning true claims the down event, which is what lets the later ACTION_UP reach this
	 * listener and toggle the bars.
	 */
	private View.OnTouchListener videoTouchListener = new View.OnTouchListener() { //点击区域，展示或者隐藏控制按钮
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				toggleControls();
			}
			return true;
		}
	};
	
	private void stopFloatWindow(){
		// Stops FloatWindowService when this player opens.
		Intent intent = new Intent(this, FloatWindowService.class);
		stopService(intent);
	}
}
