/*
 * A FrameLayout that wraps a PLVideoView and adds its own loading, error, lock and free-flow
 * overlays, a top bar, a bottom bar with a seek bar and time labels, and a thin progress bar. It
 * can be used as one shared instance through getInstance or created with any of its constructors.
 * playVideo registers this view as the player's prepared, error, info and completion listener.
 * onPrepared then starts playback, records the duration and schedules a once-per-second timer; the
 * timer's messages are handled on the view's Handler, which refreshes the bars and forwards
 * progress to the PlayerListener. Taps and a five-second countdown show and hide the bars,
 * full-screen requests are posted on EventBus as BooleanHolder events, and release stops playback,
 * resets the UI and cancels both timers.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;

import com.teltaria.framework.widgets.FrescoImage;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.ScrollState;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.widget.PLVideoView;

import app.core.FrameAnimator;
import app.core.AppPrefs;
import app.prefs.cleanup.VideoUtils;
import app.live.model.BooleanHolder;
import app.live.model.PositionHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ZQVideoPlayerView extends FrameLayout implements PLOnPreparedListener, PLOnErrorListener, PLOnInfoListener, PLOnCompletionListener {

    /**
     * Shared instance that getInstance creates lazily from the application context; instances
     * built through the constructors are separate from it.
     */
    private static ZQVideoPlayerView instance;
    private TextView currentTimeText, totalTimeText, previewTimeText, titleText;
    private SeekBar progressSeekBar;
    private ProgressBar progressBar;
    private CountDownTimer countDownTimer;
    private ImageView fullScreenButton, backButton, freeFlowLogo;
    public ImageView playButton;

    /**
     * Style code for the loading overlay: 0 after an unknown style, 1 as the reset value, 2 for
     * the spinner, and 3 to 5 for the three failure messages. showLoadingState(true, -1) reuses
     * it, and case 701 in onInfo replays it.
     */
    public int loadingState;

    /**
     * Runs on the Timer's background thread, so it only posts message 1 and leaves the view
     * updates to the handler, which runs on the looper it was created with.
     */
    public class ProgressTask extends TimerTask {

        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }

    }

    private boolean isVerticalVideo;

    private boolean isFullScreen;
    /**
     * Non-zero once a surface has been created, or once onInfo has seen 702 or 10002. While it is
     * zero, 701 shows no loading overlay and the -2/-3 errors show style 3 instead of the spinner.
     */
    private int surfaceCreatedCount = 0;

    /**
     * Created in onPrepared only while null and nulled in release, so repeated prepares share one
     * progress timer.
     */
    private Timer progressTimer;

    private PLVideoView videoView;
    private View loadingLayout, freeFlowView, previewFrame;
    /**
     * loadingState is reset to this value when the surface is destroyed without a pending resume.
     */
    private final int defaultState = 1;
    /**
     * When set, the next surfaceDestroyed keeps the loading state and the surface count and only
     * clears this flag.
     */
    private boolean resumePending;
    private View errorView;
    private View lockView;
    private ImageView loadingImage;
    private TextView loadingText;
    private LinearLayout bottomBar, topBar;
    /**
     * These three flags record whether a control is enabled at all; the tap handler toggles only
     * the enabled ones, separately from each view's actual visibility.
     */
    private boolean bottomBarVisible = false;
    private boolean topBarVisible = false;
    private boolean playViewVisible = false;

    private FrescoImage previewImage;

    private boolean videoLoaded = false;
    private boolean prepared = false;
    private boolean autoPlay = true;
    /**
     * Copied from getDuration in onPrepared. It stays 0 until then, and the seek and progress code
     * skip their work while it is 0.
     */
    private long duration;
    private int currentVideoId = 0;

    private boolean hasPreviewFrame = false;
    private boolean seeking = false;
    private String currentPath;
    /**
     * True while the full-screen control set is applied; onFullScreenClick uses it to choose
     * between entering and leaving full screen.
     */
    private boolean fullScreenMode = false;

    private ScrollState scrollState = ScrollState.SCROLL_IDLE;

    private List<VisibilityListener> visibilityListeners = new ArrayList<>();

    public interface VisibilityListener {
        public void onVisibilityChanged(boolean visible);
    }

    /**
     * Passed as a callback to FrameAnimator.loadResourceFrames. It marks the loading image with
     * the repeat tag, which showLoadingState(false, …) sets back to false.
     */
    private void markLoadingRepeat() {
        loadingImage.setTag(R.id.frame_animation_repeat, true);
    }

    /**
     * Only posts a request; the controls change when a subscriber calls showFullScreenControls or
     * showPortraitControls.
     */
    private void onFullScreenClick(View view) {
        if (fullScreenMode) requestExitFullScreen();
        else {
            requestFullScreen();
        }
    }

    private void onBackClick(View view) {
        requestExitFullScreen();
    }

    /**
     * Field initializers run before the constructor body, so getContext() is already valid here
     * and the detector exists before init attaches touchListener to the video view and the bottom
     * bar.
     */
    private final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

        // The result becomes the touch listener's result for the down event, so while the bottom
        // bar is disabled the gesture is reported as unhandled.
        @Override
        public boolean onDown(MotionEvent event) {
            return bottomBarVisible;
        }

        // Each toggle reads bottomBar's visibility before the bottom-bar branch changes it.
        // Example with everything hidden: a tap shows the play button and the top bar, then the
        // bottom bar, hides the thin bar and starts the 5 s countdown. A second tap hides all
        // three, shows the thin bar and cancels the countdown.
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (playViewVisible) {
                if (playButton.getVisibility() == GONE && bottomBar.getVisibility() == GONE)
                    playButton.setVisibility(VISIBLE);
                else playButton.setVisibility(GONE);
            }
            if (topBarVisible) {
                if (topBar.getVisibility() == GONE && bottomBar.getVisibility() == GONE)
                    topBar.setVisibility(VISIBLE);
                else topBar.setVisibility(GONE);
            }
            if (bottomBarVisible) {
                if (bottomBar.getVisibility() == GONE) {
                    bottomBar.setVisibility(VISIBLE);
                    setProgressBarVisible(false);
                    setCountDownTimer(5);
                } else {
                    bottomBar.setVisibility(GONE);
                    setProgressBarVisible(true);
                    cancelCountDownTimer();
                }
                return true;
            }
            return false;
        }

    });

    /**
     * Double-checked locking on the class builds the instance once, using
     * ZhanqiApplication.mContext rather than an activity context.
     */
    public static ZQVideoPlayerView getInstance() {

        if (instance == null) {
            synchronized (ZQVideoPlayerView.class) {
                if (instance == null) {
                    instance = new ZQVideoPlayerView(ZhanqiApplication.mContext);
                }
            }
        }
        return instance;
    }

    private void setProgressBarVisible(boolean isShow) {
        if (isShow) {
            progressBar.setVisibility(VISIBLE);
        } else {
            progressBar.setVisibility(GONE);
        }
    }

    private boolean onVideoTouch(View view, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    private void onPlayClick(View view) {
        togglePlayback();
    }

    /**
     * Chooses the action from the player's live isPlaying state rather than from any stored flag.
     */
    private void togglePlayback() {
        if (isPlaying()) {
            pausePlayback();
            playButton.setBackgroundResource(R.drawable.ic_video_play);
        } else {
            startPlayback();
            playButton.setBackgroundResource(R.drawable.ic_video_pause);
        }
    }

    /**
     * Cancels any earlier countdown first, so only one hide timer runs at a time. The argument is
     * in seconds: 5 gives a 5000 ms timer with 1000 ms ticks, and the ticks do nothing. When it
     * finishes, all three controls hide and the thin progress bar returns.
     */
    private void setCountDownTimer(long time) {
        cancelCountDownTimer();
        countDownTimer = new CountDownTimer(time * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                bottomBar.setVisibility(GONE);
                topBar.setVisibility(GONE);
                playButton.setVisibility(GONE);
                setProgressBarVisible(true);
            }
        };
        countDownTimer.start();
    }

    /**
     * Needs loadingLayout to be assigned already, because the layout is handed to the player as
     * its buffering indicator; init looks it up before calling this method.
     */
    private void setupVideoView() {
        videoView = findViewById(R.id.zq_videoview_player_yf);
        videoView.setOnTouchListener(touchListener);
        videoView.setBufferingIndicator(loadingLayout);
        AVOptions avOptions = new AVOptions();
        // The option key and level value are passed to the player library as they stand.
        avOptions.setInteger("log-level", 5);
        videoView.setAVOptions(avOptions);
        // Each SurfaceHolder event is forwarded to the PlayerListener after the counter
        // bookkeeping. playerListener is read when each event fires, so a listener set later still
        // receives them.
        videoView.getSurfaceView().getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceCreatedCount++;
                if (playerListener != null) playerListener.surfaceCreated(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (playerListener != null) playerListener.surfaceChanged(holder, format, width, height);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // When the surface goes away with no resume pending, the overlay state falls back
                // to defaultState and the loading overlay is hidden, so the next surface starts
                // from a clean state.
                if (surfaceCreatedCount != 0) {
                    if (resumePending) {
                        resumePending = false;
                    } else {
                        surfaceCreatedCount = 0;
                        loadingState = defaultState;
                        showLoadingState(false, 0);
                    }
                }
                if (playerListener != null) playerListener.surfaceDestroyed(holder);
            }
        });
    }

    /**
     * Does nothing for video id 0, which is also the id before any playVideo call. Otherwise it
     * sends one counting event named video_user_count_play with the id as a string.
     */
    private void reportUserCount() {
        if (currentVideoId == 0) return;
        ZhanqiApplication.getCountData("video_user_count_play", new HashMap<String, String>(1) {{
            put("videoId", String.valueOf(currentVideoId));
        }});
    }

    private void cancelCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void showPreviewFrame(int seekTime) {
    }

    private void onVideoSet() {
    }

    public void onVideoReady() {
    }

    public void onSeekPreview(long progress) {
    }

    /**
     * Passing false hides the image and the whole loading layout and returns without touching
     * loadingState. Passing -1 as the style replays the stored loadingState. Styles 1 and 2 both
     * show the 50 dp spinner and store 2. Styles 3 to 5 show the failure image, sized 128x132 dp
     * in full screen and 90x92 dp otherwise, with their own message. Any other value leaves the
     * overlay visible unchanged and stores 0.
     */
    public void showLoadingState(boolean shouldShowAnim, int style) {
        LinearLayout.LayoutParams lp;
        if (!shouldShowAnim) {
            loadingImage.setTag(R.id.frame_animation_repeat, false);
            loadingImage.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            return;
        }
        if (style == -1) {
            style = loadingState;
        }

        loadingImage.setVisibility(View.VISIBLE);
        loadingText.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        switch (style) {
            case 1:
            case 2:
                //start loading
                lp = new LinearLayout.LayoutParams(ZhanqiApplication.dip2px(50), ZhanqiApplication.dip2px(50));
                lp.gravity = Gravity.CENTER;
                loadingImage.setLayoutParams(lp);
                // The first callback tags the image for repeating; the second is an empty
                // callback.
                FrameAnimator.loadResourceFrames(R.drawable.zq_frame_loading_round, loadingImage, () -> markLoadingRepeat(), () -> {
                });
                loadingText.setText("正在加载中...");
                // The spinner style hides the text right after setting it, so only the animation
                // shows.
                loadingText.setVisibility(View.GONE);
                loadingState = 2;
                break;

            case 3:
                //error can be solved by switching the source
                if (isFullScreen) {
                    lp = new LinearLayout.LayoutParams(ZhanqiApplication.dip2px(128), ZhanqiApplication.dip2px(132));
                } else {
                    lp = new LinearLayout.LayoutParams(ZhanqiApplication.dip2px(90), ZhanqiApplication.dip2px(92));
                }
                lp.gravity = Gravity.CENTER;
                loadingImage.setLayoutParams(lp);
                loadingImage.setBackgroundResource(R.drawable.zq_video_loading_fail);

                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER;
                loadingText.setLayoutParams(lp);
                loadingText.setText("加载视频失败，请切换线路重试");
                loadingText.setVisibility(View.VISIBLE);
                loadingState = 3;
                break;

            case 4:
                //network error
                if (isFullScreen) {
                    lp = new LinearLayout.LayoutParams(ZhanqiApplication.dip2px(128), ZhanqiApplication.dip2px(132));
                } else {
                    lp = new LinearLayout.LayoutParams(ZhanqiApplication.dip2px(90), ZhanqiApplication.dip2px(92));
                }
                lp.gravity = Gravity.CENTER;
                loadingImage.setLayoutParams(lp);
                loadingImage.setBackgroundResource(R.drawable.zq_video_loading_fail);

                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER;
                loadingText.setLayoutParams(lp);
                loadingText.setText("网络不给力，请检查网络连接状态");
                loadingText.setVisibility(View.VISIBLE);
                loadingState = 4;
                break;

            case 5:
                //stream not started
                if (isFullScreen) {
                    lp = new LinearLayout.LayoutParams(ZhanqiApplication.dip2px(128), ZhanqiApplication.dip2px(132));
                } else {
                    lp = new LinearLayout.LayoutParams(ZhanqiApplication.dip2px(90), ZhanqiApplication.dip2px(92));
                }
                lp.gravity = Gravity.CENTER;
                loadingImage.setLayoutParams(lp);
                loadingImage.setBackgroundResource(R.drawable.zq_video_loading_fail);

                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER;
                loadingText.setLayoutParams(lp);
                loadingText.setText("主播未开播");
                loadingText.setVisibility(View.VISIBLE);
                loadingState = 5;
                break;

            default:
                loadingState = 0;
                break;
        }
    }

    public void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    public void hideLockView() {
        if (lockView != null) {
            lockView.setVisibility(View.GONE);
        }
    }

    /**
     * Called by every constructor once the field initializers have run. Inflating the layout into
     * this view must come before any findViewById. The call order also matters for the surface
     * callbacks: setupVideoView attaches touchListener and needs loadingLayout, which is looked up
     * just before it.
     */
    public void init(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.zq_video_player_view, this);
        loadingLayout = findViewById(R.id.zqm_loadingLinearLayout);
        setupVideoView();
        loadingImage = (ImageView) findViewById(R.id.zqm_loadingProgress);
        loadingText = (TextView) findViewById(R.id.zqm_loading_name);
        bottomBar = (LinearLayout) findViewById(R.id.zq_videoview_bottom_bar);
        currentTimeText = (TextView) findViewById(R.id.zq_videoview_time_current);
        totalTimeText = (TextView) findViewById(R.id.zq_videoview_time_total);
        progressSeekBar = (SeekBar) findViewById(R.id.zq_videoview_progress_seekbar);
        fullScreenButton = (ImageView) findViewById(R.id.zq_videoview_full_screen_view);
        topBar = (LinearLayout) findViewById(R.id.zqm_topToolbar_top);
        backButton = (ImageView) findViewById(R.id.zqm_backView_image);
        titleText = (TextView) findViewById(R.id.zq_videoview_titleTextView);
        playButton = (ImageView) findViewById(R.id.zq_videoview_play_button);
        freeFlowLogo = (ImageView) findViewById(R.id.zq_freeflow_logo);

        //hide topbar and bottombar
        setCountDownTimer(5);
        previewFrame = findViewById(R.id.zq_video_preview_frame);
        previewImage = findViewById(R.id.zq_video_preview_image);
        previewTimeText = findViewById(R.id.zq_video_preview_time);
        progressBar = findViewById(R.id.zq_video_progress);
        // Seek-bar progress is treated as a percentage of duration. Example: duration 200000 and
        // progress 50 give 50 * 200000 / 100 = 100000. The int-times-long product is computed in
        // long arithmetic.
        progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                long sprog = progress * duration / 100;
                currentTimeText.setText(VideoUtils.formatDuration(sprog));
                onSeekPreview(sprog);
            }

            // Dragging stops the auto-hide countdown and shows the preview frame until the touch
            // ends.
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                cancelCountDownTimer();
                setControlsVisible(true);
            }

            // The target is held at least 5000 below the end, and never below 0. Example: duration
            // 60000 and progress 100 give 60000, which is clamped to 55000; with duration 3000 the
            // result is max(0, -2000) = 0. No seek happens while the duration is still unknown.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                setCountDownTimer(5);
                int progress = seekBar.getProgress();
                progressBar.setProgress(progress);
                if (duration != 0) {
                    long sprog = progress * duration / 100;
                    if (sprog > duration - 5000) {
                        sprog = Math.max(0, duration - 5000);
                    }
                    seekTo(sprog);
                }
                setControlsVisible(false);
            }
        });
        fullScreenButton.setOnClickListener(this::onFullScreenClick);
        backButton.setOnClickListener(this::onBackClick);
        playButton.setOnClickListener(this::onPlayClick);
        bottomBar.setOnTouchListener(touchListener);
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isCurrentVideo(int videoId) {
        return currentVideoId == videoId;
    }

    public boolean isVideoLoaded() {
        return videoLoaded;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isSeeking() {
        return seeking;
    }

    /**
     * While a swipe seek is in progress the progress handler leaves the bars alone.
     */
    public void setSeeking(boolean seeking) {
        this.seeking = seeking;
    }

    /**
     * Plays the current path again from the current position.
     */
    public void reload() {
        if (currentPath != null) {
            playVideo(currentPath, currentVideoId, getCurrentPosition(), hasPreviewFrame);
        }
    }

    /**
     * The free-flow view shows off Wi-Fi and hides on Wi-Fi.
     */
    public void updateFreeFlowVisibility() {
        getFreeFlowView().setVisibility(ZhanqiApplication.isWifi() ? GONE : VISIBLE);
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public boolean isPreviewShowing() {
        return previewFrame.getVisibility() == View.VISIBLE;
    }

    public void pausePlayback() {
        videoView.pause();
        playButton.setBackgroundResource(R.drawable.ic_video_play);
    }

    public void removeVisibilityListener(VisibilityListener listener) {
        visibilityListeners.remove(listener);
    }

    public void seekTo(long pos) {
        videoView.seekTo(pos);
    }

    /**
     * Vertical videos always fit the parent. Otherwise the stored preference picks the ratio: 0
     * gives 16:9, 1 fits the parent and 2 paves it. Any other value leaves the current ratio in
     * place.
     */
    public void updateAspectRatio() {
        if (isVerticalVideo) {
            videoView.setDisplayAspectRatio(PLVideoView.ASPECT_RATIO_FIT_PARENT);
        } else {
            if (AppPrefs.getInstance().getAspectRatio() == 0) {
                videoView.setDisplayAspectRatio(PLVideoView.ASPECT_RATIO_16_9);
            }
            if (AppPrefs.getInstance().getAspectRatio() == 1) {
                videoView.setDisplayAspectRatio(PLVideoView.ASPECT_RATIO_FIT_PARENT);
            }
            if (AppPrefs.getInstance().getAspectRatio() == 2) {
                videoView.setDisplayAspectRatio(PLVideoView.ASPECT_RATIO_PAVED_PARENT);
            }
        }
    }

    /**
     * Switches off every control flag and marks non-full-screen.
     */
    public void resetControls() {
        setScreenState(false);
        setBottomBar(false);
        setTopBarAndBack(false, false);
        setPlayView(false);
        fullScreenMode = false;
    }

    public void setTopBarAndBack(boolean isShow, boolean isShowBack) {
        setTopBar(isShow);
        if (isShowBack) {
            backButton.setVisibility(VISIBLE);
        } else {
            backButton.setVisibility(GONE);
        }
    }

    /**
     * The full-screen preset enables all controls, including the back button. The portrait preset
     * below is the same except that the back button is hidden.
     */
    public void showFullScreenControls() {
        setScreenState(true);
        setBottomBar(true);
        setTopBarAndBack(true, true);
        setPlayView(true);
        fullScreenMode = true;
    }

    public void showPortraitControls() {
        setScreenState(false);
        setBottomBar(true);
        setTopBarAndBack(true, false);
        setPlayView(true);
        fullScreenMode = false;
    }

    public long getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public long getDuration() {
        return videoView.getDuration();
    }

    /**
     * Inflates the ViewStub once and caches the result; later calls return the cached view.
     */
    public View getFreeFlowView() {
        if (freeFlowView == null) {
            freeFlowView = ((ViewStub) findViewById(R.id.zqm_freeFlowView)).inflate();
        }
        return freeFlowView;
    }

    public int getLoadingViewVisibility() {
        return loadingLayout.getVisibility();
    }

    public void playVideo(String path, int videoId) {
        playVideo(path, videoId, 0, false);
    }

    /**
     * The player listeners are set again on every call, so each new path reports to this view. A
     * seekTime of 0 or less plays from the start. With hasPreviewFrame, the preview image tag and
     * previewCache are cleared so no values from the previous video remain.
     */
    public void playVideo(String path, int videoId, long seekTime, boolean hasPreviewFrame) {
        videoView.setOnPreparedListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setVideoPath(path);
        currentPath = path;


        if (seekTime > 0) {
            videoView.seekTo(seekTime);
        }

        videoLoaded = true;
        autoPlay = true;
        currentVideoId = videoId;
        progressSeekBar.setEnabled(true);

        this.hasPreviewFrame = hasPreviewFrame;
        if (hasPreviewFrame) {
            previewImage.setTag(null);
            previewCache.clear();
            showPreviewFrame(1);
        }

        onVideoSet();

        // Only hides an already inflated free-flow view on Wi-Fi; it never shows it or inflates it
        // here.
        if (freeFlowView != null && ZhanqiApplication.isWifi()) {
            freeFlowView.setVisibility(GONE);
        }
    }

    /**
     * The error stub is inflated on first use and reused afterwards. Codes 2, 0 and -1 each set
     * their own title, icon and detail strings. Any other code keeps whatever text the view
     * already has and still makes it visible.
     */
    public void showError(int error, String errorDetailMsg) {
        if (errorView == null) {
            errorView = ((ViewStub) findViewById(R.id.zqm_error_layout)).inflate();
        }

        TextView errView = (TextView) errorView.findViewById(R.id.error_view);
        TextView errDetailView = (TextView) errorView.findViewById(R.id.error_detail_view);
        switch (error) {
            case 2:
                errView.setText(R.string.video_status_failed);
                errView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_video_status_failed, 0, 0);

                errDetailView.setText(R.string.video_status_failed_detail);
                break;
            case 0:
                errView.setText(R.string.video_status_review);
                errView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_video_status_review, 0, 0);

                errDetailView.setText(R.string.video_status_review_detail);
                break;
            case -1:
                errView.setText(R.string.video_status_not_found);
                errView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_video_status_not_found, 0, 0);

                errDetailView.setText(R.string.video_status_not_found_detail);
                break;

        }

        errorView.setVisibility(View.VISIBLE);
    }

    /**
     * The charge link and the locked text are mutually exclusive, chosen by the flag. Each call
     * sets a new click listener, replacing the old one, and each click posts a fresh
     * PositionHolder on the default EventBus.
     */
    public void showLock(boolean isVideoResourceSetStatus) {
        if (lockView == null) {
            lockView = ((ViewStub) findViewById(R.id.zqm_lock_layout)).inflate();
        }
        TextView tv_charge = lockView.findViewById(R.id.tv_charge);
        tv_charge.setVisibility(isVideoResourceSetStatus ? VISIBLE : GONE);
        tv_charge.setOnClickListener((View v) -> {
            PositionHolder j = new PositionHolder();
            EventBus.getDefault().post(j);
        });
        TextView tv_locked = lockView.findViewById(R.id.tv_locked);
        tv_locked.setVisibility(isVideoResourceSetStatus ? GONE : VISIBLE);
        lockView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns early when the preview frame is already in the requested state. The preview image
     * appears only when the video has preview frames and the view is full screen. While the play
     * view is enabled and the bottom bar is showing, the play button is hidden whenever the
     * preview is shown, and the reverse.
     */
    public void setControlsVisible(boolean visible) {
        if (previewFrame.getVisibility() == View.VISIBLE && visible) return;
        if (previewFrame.getVisibility() == View.GONE && !visible) return;

        previewFrame.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            previewImage.setVisibility(hasPreviewFrame && isFullScreen ? View.VISIBLE : View.GONE);
        }
        if (playViewVisible && bottomBar.getVisibility() == VISIBLE) {
            playButton.setVisibility(visible ? GONE : VISIBLE);
        }
    }

    public void startPlayback() {
        videoView.start();
        playButton.setBackgroundResource(R.drawable.ic_video_pause);
    }

    /**
     * Clearing videoLoaded makes a later onPrepared return before it starts playback.
     */
    public void stopVideo() {
        videoLoaded = false;
        videoView.stopPlayback();
        playButton.setBackgroundResource(R.drawable.ic_video_play);
    }

    /**
     * The seek bar stays disabled until the next playVideo enables it. Clearing prepared makes
     * setPlayView keep the play button hidden.
     */
    @Override
    public void onCompletion() {
        currentTimeText.setText("00:00");
        progressSeekBar.setEnabled(false);
        progressSeekBar.setProgress(0);
        progressBar.setProgress(0);
        prepared = false;
        playButton.setBackgroundResource(R.drawable.ic_video_play);
        if (playerListener != null) {
            playerListener.onCompletion(videoView);
        }
    }

    /**
     * Only codes -3 and -2 change the overlay: style 3 before any surface or first-frame event has
     * been counted, otherwise the spinner. Every error is forwarded with 0 as the type, and the
     * player receives false.
     */
    @Override
    public boolean onError(int errorCode) {
        if (errorCode == -3 || errorCode == -2) {
            if (surfaceCreatedCount == 0) {
                showLoadingState(true, 3);
            } else {
                showLoadingState(true, 2);
            }
        }
        if (playerListener != null) {
            playerListener.onError(videoView, errorCode, 0);
        }
        return false;
    }

    /**
     * For 702 and 10002 the overlay is hidden. If the counter is already non-zero, loadingState is
     * set back to 2 so the next show uses the spinner; otherwise the counter is bumped, which
     * allows later 701 events to show the overlay. 701 replays the last loadingState only once the
     * counter is non-zero.
     */
    @Override
    public void onInfo(int info, int value) {
        switch (info) {
            case 702:
            case 10002:
                //hide loading
                if (surfaceCreatedCount != 0) {
                    loadingState = 2;
                } else {
                    surfaceCreatedCount++;
                }
                showLoadingState(false, 0);
                break;
            case 701:
                //show loading
                if (surfaceCreatedCount != 0) {
                    showLoadingState(true, loadingState);
                }
                break;
        }
        if (playerListener != null) {
            playerListener.onInfo(videoView, info, value);
        }
    }

    /**
     * Orientation and aspect ratio are set before the early returns, so they apply even when
     * playback does not start. A square view counts as vertical because the test is width <=
     * height. The duration is read after playback starts, and the listener then gets an initial
     * progress of 0.
     */
    @Override
    public void onPrepared(int preparedTime) {
        isVerticalVideo = videoView.getWidth() <= videoView.getHeight();
        updateAspectRatio();
        if (!isVideoLoaded()) return;
        if (!isAutoPlay()) return;
        showLoadingState(false, 0);
        startPlayback();
        reportUserCount();
        prepared = true;

        if(progressTimer==null) {
            progressTimer = new Timer();
            progressTimer.schedule(new ProgressTask(), 0, 1000);
        }

        duration = getDuration();
        totalTimeText.setText(VideoUtils.formatDuration(duration));
        if (playerListener!=null){
            playerListener.onPrepared(videoView);
            playerListener.onProgress(duration, 0);
        }
        onVideoReady();
    }

    public void stopPlayback() {
        videoView.stopPlayback();
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Showing the bar hides the thin bar and starts the 5 s hide countdown. Hiding it leaves the
     * thin bar and any running countdown as they are.
     */
    public void setBottomBar(boolean isShow) {
        bottomBarVisible = isShow;
        if (isShow) {
            bottomBar.setVisibility(VISIBLE);
            setProgressBarVisible(false);
            setCountDownTimer(5);
        } else {
            bottomBar.setVisibility(GONE);
        }
    }

    /**
     * The flag is always stored, but the button appears only after onPrepared has set prepared.
     */
    public void setPlayView(boolean isShow) {
        playViewVisible = isShow;
        if (isShow && prepared) {
            playButton.setVisibility(VISIBLE);
        } else {
            playButton.setVisibility(GONE);
        }
    }

    public void setScreenState(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
    }

    public void setSeekBarThumb(int resId) {
        progressSeekBar.setThumb(ContextCompat.getDrawable(getContext(), resId));
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setTopBar(boolean isShow) {
        topBarVisible = isShow;
        if (isShow) {
            topBar.setVisibility(VISIBLE);
        } else {
            topBar.setVisibility(GONE);
        }
    }

    public void setZQVideoPlayerListener(PlayerListener zqVideoPlayerListener) {
        playerListener = zqVideoPlayerListener;
    }

    public void addVisibilityListener(VisibilityListener listener) {
        visibilityListeners.add(listener);
    }

    /**
     * Only posts a BooleanHolder event (true to enter, false in requestExitFullScreen to leave);
     * the subscriber decides how to change layout and controls.
     */
    public void requestFullScreen(){
        BooleanHolder booleanHolder = new BooleanHolder();
        booleanHolder.flag = true;
        EventBus.getDefault().post(booleanHolder);
    }

    public void requestExitFullScreen(){
        BooleanHolder booleanHolder = new BooleanHolder();
        booleanHolder.flag = false;
        EventBus.getDefault().post(booleanHolder);
    }

    /**
     * Resets the UI to zero and clears videoLoaded, autoPlay and prepared. Both timers are
     * cancelled and nulled, so the next onPrepared creates a fresh progress timer. The
     * PlayerListener is dropped and must be set again before any more callbacks reach a caller.
     * currentPath and visibilityListeners are kept.
     */
    public void release(){
        stopPlayback();
        currentTimeText.setText("00:00");
        totalTimeText.setText("00:00");
        progressSeekBar.setEnabled(false);
        progressSeekBar.setProgress(0);
        progressBar.setProgress(0);
        videoLoaded = false;
        autoPlay = true;
        prepared = false;
        if (countDownTimer!=null) {
            countDownTimer.cancel();
            countDownTimer=null;
        }
        if(progressTimer!=null) {
            progressTimer.cancel();
            progressTimer=null;
        }
        if(playerListener!=null) {
            playerListener = null;
        }
    }

    /**
     * Receives the player's callbacks as this view forwards them. onError always gets 0 as the
     * type, and onProgress gets the duration and position read on each handler message.
     */
    public interface PlayerListener {

        void onError(PLVideoView videoView, int error, int type);

        void onPrepared(PLVideoView videoView);

        void onProgress(long duration, long currentPosition);

        void onCompletion(PLVideoView videoView);

        void onInfo(PLVideoView plVideoView, int info, int value);

        void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height);

        void surfaceCreated(SurfaceHolder surfaceHolder);

        void surfaceDestroyed(SurfaceHolder surfaceHolder);

    }

    private PlayerListener playerListener;

    /**
     * A field so the same listener object is attached to both the video view and the bottom bar,
     * and both feed the one gesture detector.
     */
    private final View.OnTouchListener touchListener = this::onVideoTouch;

    /**
     * Created without an explicit Looper, so messages run on the thread that constructed the view.
     * ProgressTask's background posts therefore land there.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    boolean isPlay = isPlaying();
                    // The bars update only while not scrolling, not swipe-seeking, playing, and
                    // with the loading layout hidden. Example: position 30000 and duration 120000
                    // give 30000 * 100 / 120000 = 25.
                    if (!scrollState.isScrolling() && !seeking && isPlay && getLoadingViewVisibility() != View.VISIBLE) {
                        long position = getCurrentPosition();
                        //skip until the duration is known
                        if (duration == 0) {
                            return;
                        }
                        // A position of 0 leaves the bars and the time text unchanged, but the
                        // listener still gets onProgress with 0.
                        if (position != 0) {
                            progressSeekBar.setProgress((int) (position * 100 / duration));
                            progressBar.setProgress((int) (position * 100 / duration));
                            currentTimeText.setText(VideoUtils.formatDuration(position));
                        }
                        if (playerListener != null) {
                            playerListener.onProgress(duration, position);
                        }
                    }
                    break;
            }
        }
    };

    public ZQVideoPlayerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ZQVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZQVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ZQVideoPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Keyed ints for preview frames; playVideo clears it whenever the new video has preview
     * frames.
     */
    private SparseIntArray previewCache = new SparseIntArray();

}
