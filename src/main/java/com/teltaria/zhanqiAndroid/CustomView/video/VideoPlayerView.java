/*
 * Wraps the shared ZQVideoPlayerView singleton in a player screen with full-screen and half-screen
 * control sets, a danmaku overlay, a hotword list and swipe gestures for seeking, brightness and
 * volume. init inflates the layout, moves the singleton into the video container and wires the
 * listeners; setVideoSource then picks a play URL, starts or reuses playback and loads the danmaku
 * file. Player callbacks drive the progress bars, time labels and next-video hint, and on
 * completion they switch to the queued video. Most user actions are posted as VideoPlayActivity
 * events on the default EventBus rather than handled here. initLayoutParams must run before
 * setScreenOrientation, and setVideoSource before any action that reads currentVideo.
 */
package com.teltaria.zhanqiAndroid.CustomView.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.teltaria.zhanqiAndroid.Activty.VideoPlayActivity;
import com.teltaria.zhanqiAndroid.Bean.VideoRateInfo;
import com.teltaria.zhanqiAndroid.Bean.video.Comment;
import com.teltaria.zhanqiAndroid.Bean.video.Video;
import com.teltaria.zhanqiAndroid.CustomView.CommentEditText;
import com.teltaria.zhanqiAndroid.CustomView.VideoChooseRateView;
import com.teltaria.zhanqiAndroid.CustomView.ZQVideoPlayerView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.ScrollState;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pili.pldroid.player.widget.PLVideoView;

import app.util.DisplayUtil;
import app.util.MainThreadPoster;
import app.net.mapper.ApiSubscriber;
import app.live.popup.LiveScreenSettingPopup;
import app.core.HttpResponseHandler;
import app.prefs.cleanup.JsonDanmakuParser;
import app.prefs.cleanup.VideoUtils;
import app.core.AppPrefs;
import app.core.HttpClient;
import app.core.ApiUrls;
import app.esport.api.EsportApiProvider;

import java.io.InputStream;
import java.net.URL;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoPlayerView extends RelativeLayout implements View.OnClickListener {
    /**
     * Danmaku position codes read by setDanmakuPosition. They are final instance fields with
     * constant initializers, so Java treats them as constant variables and they can serve as
     * switch case labels.
     */
    public final int stateTwo = 2;
    public final int stateOne = 1;
    public final int stateZero = 0;
    public final int stateOneAlt = stateOne;
    public final int stateZeroAlt = stateZero;
    public final int stateTwoAlt = stateTwo;

    /**
     * scheduleHide flag: FLAG_MODE_TWO hides only the lock icon when the timer fires, and
     * FLAG_MODE_ONE hides every control bar. FLAG_MODE_ONE is also sent as the PlayerStateEvent
     * state that asks for full screen.
     */
    public static final int FLAG_MODE_TWO = 2;

    public static final int FLAG_MODE_ONE = 1;

    /**
     * Level flags serve several roles. ONE selects the landscape full-screen layout in
     * setScreenOrientation and is the loading-state level passed to the player. TWO selects the
     * portrait layout and is the back event from full screen. THREE is the back event from the
     * half-screen bar.
     */
    public static final int FLAG_LEVEL_TWO = 2;

    public static final int FLAG_LEVEL_THREE = 3;

    public static final int FLAG_LEVEL_ONE = 1;

    /**
     * Rate name that getPlayUrl prefers when no rate has been saved, and that getRateName returns
     * when a suffix matches no entry in rateList.
     */
    private final String defaultQuality = "高清"; // Default quality


    /**
     * True only while setScreenOrientation has applied the landscape layout. It gates vertical
     * swipes, the settings popup and the status-bar slide of the top toolbar.
     */
    private boolean fullScreen;

    private boolean isInitFlag = false;

    private boolean isPausedFlag = false;

    /**
     * Flipped by toggleLock. While true, a tap on the video only shows or hides the lock icon, and
     * every other tap and seek handling in touchListener is skipped.
     */
    private boolean locked = false;

    /**
     * Set when the decode mode changes from the settings popup, just before the current URL is
     * replayed.
     */
    private boolean sourceSwitched;

    /**
     * Set in onCompletion so that the play button reloads the whole video instead of resuming.
     * setVideoSource clears it again.
     */
    private boolean needsReload;

    private Context context;

    /**
     * Stops onProgress from calling showNextVideoHint again once the hint is on screen.
     * playNextVideo resets it.
     */
    private boolean nextShown = false;

    /**
     * Set by the danmaku prepared callback. The first of the player's onPrepared, onProgress or
     * onVideoPrepared that sees it calls startDanmaku, which clears it, so the overlay starts only
     * once the video is running.
     */
    private boolean pendingDanmakuStart = false;

    private final int sizeModeTwo = 2;
    private final int sizeModeThree = 3;
    private final int sizeModeFour = 4;

    /**
     * System status bar height in pixels, read in initLayoutParams. It is the distance the
     * full-screen top toolbar slides down or up. It stays 0 if the dimension resource is missing.
     */
    private int statusBarHeight;

    /**
     * Playlist index and queued flag for the next video. They are set together by setPendingNext
     * and consumed by playNextVideo.
     */
    private int nextPosition = 0;

    private boolean nextPending = false;

    private TextView zanView;

    private TextView timePastFull;

    private TextView timeAllFull;

    private TextView timePastHalf;

    private TextView timeLeftHalf;

    private SeekBar progressSeekFull;

    private SeekBar progressSeekHalf;

    private ImageView barrageToggleHalf;

    private ImageView fullScreenViewHalf;

    private ImageView stopFull;

    private ImageView stopHalf;

    private ImageView shareView;

    private ImageView setupView;

    private RelativeLayout fullscreenLayout;

    private RelativeLayout halfscreenLayout;

    private ListView hotwordsList;

    private DanmakuView danmakuView;

    private DanmakuContext danmakuContext;

    private BaseDanmakuParser danmakuParser;

    private FrameLayout videoContainer;

    private ImageView barrageToggleFull;

    private View inputBarLayout;

    private TextView editButton;

    private View editLayout;

    private CommentEditText commentEditText;

    private Button sendButton;

    private TextView hotwordsView;

    public ImageView lockView;
    private Video pendingVideo;

    private View nextView;

    private View nextViewHalf;

    /**
     * Queues the video to play after this one. Its title shows in the hint during the last ten
     * seconds, and its index is sent when playback ends or the hint is tapped.
     */
    public void setPendingNext(Video video, int position) {
        pendingVideo = video;
        nextPosition = position;
        nextPending = true;
    }

    private TextView nextNameView;

    private ImageView postToTvView;

    private TextView nextNameHalf;

    private ImageView nextCloseHalf;

    private TextView nextCloseView;

    private TextView titleFull;

    private TextView titleHalf;

    private TextView plusOneView;
    /**
     * Fallback hotwords from resources, appended to hotwordItems when the server returns none or
     * the request fails.
     */
    private String[] defaultHotwords;
    private HotwordAdapter hotwordAdapter;
    private List<String> hotwordItems = new ArrayList<>();
    /**
     * Page number sent with each hotword request, alongside a page size of 10.
     */
    private int hotwordPage = 1;
    private AudioManager audioManager;
    private TextView voiceText;
    private ImageView voiceImage;
    private View voiceLayout;

    private String playUrl;
    private ImageView backViewHalf;
    private RelativeLayout verticalTopBar;
    private TextView rateChooseView;
    /**
     * Stream maximum from AudioManager, which is 100 only when no AudioManager is available.
     * currentVolume holds the volume multiplied by 10, so a swipe can move in steps finer than one
     * stream level.
     */
    private float maxVolume;
    private float currentVolume;
    /**
     * Window brightness on a 0 to 255 scale. It is seeded from the system setting, or -1 when that
     * setting is absent, and then changed by left-half vertical swipes.
     */
    private int screenBrightness;
    private int maxBrightness;
    /**
     * Scratch value shared by the brightness and volume branches of handleVerticalSwipe before it
     * is clamped and stored.
     */
    private float scrollDelta;
    /**
     * The only pending auto-hide timer. scheduleHide cancels it before creating a new one.
     */
    private CountDownTimer hideTimer;
    public RelativeLayout backViewFull;
    private TextView followFull;
    private RelativeLayout topToolbarFull;
    private RelativeLayout fullBottomBar;
    private LinearLayout bottomBarHalf;
    private Video currentVideo;
    /**
     * Quality choices of the current video. getPlayUrl reads index 0 as its fallback, so the list
     * must not be empty when multi-rate is present.
     */
    private List<VideoRateInfo> rateList = new ArrayList<>();
    private VideoChooseRateView rateDialog;
    /**
     * Rate suffix last built into playUrl. The rate dialog highlights it when it is first created.
     */
    private String currentSubfix;
    private View rootView;
    /**
     * Portrait layout is 16:9 at full screen width. Landscape swaps the real screen height and
     * width. initLayoutParams builds both, and setScreenOrientation switches between them.
     */
    private ViewGroup.LayoutParams portraitLayoutParams;
    private ViewGroup.LayoutParams landscapeLayoutParams;
    /**
     * Duration in milliseconds. It is refreshed on every progress callback and in onVideoPrepared,
     * and it turns 0 to 100 seek percentages into times.
     */
    private long videoDuration;
    /**
     * Which axis the current swipe has locked onto. It is reset to idle on finger up, and
     * onProgress skips bar updates while it reports scrolling.
     */
    private ScrollState scrollState = ScrollState.SCROLL_IDLE;
    /**
     * Display width captured once in init. setDanmakuPosition uses half of it as the height of the
     * half-screen danmaku area.
     */
    private int screenWidth;
    private float danmakuTextSize;
    /**
     * Full-screen settings popup. It is created on first use and reports choices through
     * popupListener.
     */
    private LiveScreenSettingPopup preferencePopup;

    /**
     * Installed on the video container. On DOWN it asks the parent not to intercept, so swipes are
     * not taken by a scrolling ancestor. On UP it closes overlays and commits any seek the swipe
     * previewed. Every other path forwards the event to gestureDetector.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    // While locked, the tap only toggles the lock icon. Showing the icon schedules
                    // it to hide after 2 seconds, and the early return skips the gesture detector.
                    if (locked) {
                        if (lockView.getVisibility() == VISIBLE) {
                            lockView.setVisibility(GONE);
                            cancelHideTimer();
                        } else {
                            lockView.setVisibility(VISIBLE);
                            scheduleHide(2, FLAG_MODE_TWO);
                        }
                        return true;
                    }
                    if (voiceLayout.getVisibility() == VISIBLE) {
                        hideVoiceLayout();
                    }
                    if (hotwordsList.getVisibility() == VISIBLE) {
                        showControls();
                    }
                    if (editLayout.getVisibility() == VISIBLE) {
                        editLayout.setVisibility(GONE);
                    }
                    // The seek is committed only on finger up; during the swipe the player just
                    // previews. Example: duration 60000 ms and progress 99 give 59400, which is
                    // past 55000, so the seek is clamped to 5 seconds before the end.
                    if (ZQVideoPlayerView.getInstance().isSeeking()) {
                        if (currentVideo != null) {
                            long seekTo = progressSeekHalf.getProgress() * videoDuration / 100;
                            if (seekTo > videoDuration - 5 * 1000) {
                                seekTo = videoDuration - 5 * 1000;
                            }
                            ZQVideoPlayerView.getInstance().seekTo(seekTo);
                            // The danmaku timeline is moved only when the overlay is shown and
                            // prepared. Otherwise it stays where it was.
                            if (danmakuView != null && danmakuView.isShown()) {
                                if (danmakuView.isPrepared()) {
                                    danmakuView.seekTo(seekTo);
                                }
                            }
                        }
                        ZQVideoPlayerView.getInstance().setSeeking(false);
                    }
                    // Returns to idle so the next gesture can choose a new axis and onProgress
                    // resumes updating the bars.
                    scrollState = ScrollState.SCROLL_IDLE;
                    break;
            }
            return gestureDetector.onTouchEvent(event);
        }
    };

    /**
     * Handlers for touchscreen swipes
     */
    private final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

        // Seek bar progress at finger down. Horizontal swipes are measured from this value, not
        // from the last move.
        private int lastProgress;
        private int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        // Returning true from onDown is what makes GestureDetector deliver the later scroll and
        // tap callbacks for this gesture.
        @Override
        public boolean onDown(MotionEvent e) {
            lastProgress = progressSeekHalf.getProgress();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // seek when swiping horizontally, adjust brightness or volume when swiping vertically
            float diffX = e2.getX() - e1.getX();
            // diffX and diffY are totals since finger down. distanceX and distanceY are only the
            // step since the previous move, and that step decides the axis of this event.
            float diffY = e2.getY() - e1.getY();
            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                if (Math.abs(diffX) > touchSlop && scrollState.canScrollHorizontal()) {
                    scrollState = ScrollState.SCROLL_HORIZONTAL;
                    // A swipe across the whole screen moves 10 percent. The cast applies to diffX
                    // before the multiply. Example: width 1080 and diffX 540 give 540 * 10 / 1080
                    // = 5 points added to lastProgress, clamped to 0 to 100.
                    int newProgress = lastProgress + (int) diffX * 10 /
                            DisplayUtil.getScreenWidth();
                    if (newProgress < 0) {
                        newProgress = 0;
                    }
                    if (newProgress > 100) {
                        newProgress = 100;
                    }
                    progressSeekHalf.setProgress(newProgress);
                    progressSeekFull.setProgress(newProgress);
                    // Both bars and the player get the same percentage, so the half-screen and
                    // full-screen layouts stay in step during the swipe.
                    ZQVideoPlayerView.getInstance().setProgress(newProgress);
                    if (videoDuration != 0) {
                        if (currentVideo != null) {
                            // Stops progress bar updates until user swipe is finished
                            ZQVideoPlayerView.getInstance().setSeeking(true);
                        }
                        // Preview only. Example: videoDuration 60000 at 50 percent previews 30000
                        // ms. The real seek happens on finger up in touchListener.
                        final long seekTo = videoDuration * newProgress / 100;
                        ZQVideoPlayerView.getInstance().onSeekPreview(seekTo);
                    }
                    return false;
                }
            } else { // Avoid vertical scrolling in half mode
                // Vertical swipes act only in full screen and only after the touch slop, so a
                // half-screen page can still scroll vertically.
                if (fullScreen && Math.abs(diffY) > touchSlop && scrollState.canScrollVertical()) {
                    scrollState = ScrollState.SCROLL_VERTICAL;
                    handleVerticalSwipe(e2.getX(), distanceY);
                    return true;
                }
            }
            return false;
        }

        // A single tap toggles the control bars, but only when the full-screen bars exist.
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (fullBottomBar != null && topToolbarFull != null) {
                toggleControls();
                return true;
            }
            return false;
        }
    });
    /**
     * Created without a Looper, so it runs on the thread that constructs the view. Code 2 hides
     * the volume or brightness panel. Code 3 applies the volume. Code 4 applies the brightness.
     * HideControlsTask posts code 2 from a timer thread.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    hideVoiceLayout();
                    break;
                case 3:
                    if (audioManager != null) {
                        // Undoes the times-10 scaling. The cast binds before the division, so a
                        // currentVolume of 73.4 becomes 73 / 10 = stream level 7.
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) currentVolume / 10, 0);
                    }
                    break;
                case 4:
                    setScreenBrightness(screenBrightness);
                    break;
                default:
                    break;
            }
        }
    };

    private void onLayoutEmpty() {

    }

    /**
     * Receives settings popup choices: 1 text size, 2 transparency percent, 3 danmaku position, 4
     * decode mode, 5 leave the player, and 6 to 8 reload. Values 1 to 3 are saved only when they
     * differ from the stored value. It always returns true.
     */
    private LiveScreenSettingPopup.OptionListener popupListener = new LiveScreenSettingPopup.OptionListener() {
        @Override
        public boolean onOptionSelected(final int what, int arg) {
            switch (what) {
                case 2:
                    if (arg != AppPrefs.getInstance().getChatAlpha()) {
                        AppPrefs.getInstance().setChatAlpha(arg);
                        // The popup gives transparency as a percentage. Example: 80 is stored as
                        // is and applied as 0.8.
                        setDanmakutransparency(arg / 100.0f);
                    }
                    break;

                case 1:
                    if (arg != AppPrefs.getInstance().getChatSize()) {
                        AppPrefs.getInstance().setChatSize(arg);
                        setDanmakuTextSize(arg);
                    }
                    break;

                case 3:
                    if (arg != AppPrefs.getInstance().getChatLocation()) {
                        // Layout parameters may only be changed on the UI thread, so the new
                        // position is posted there.
                        AppPrefs.getInstance().setChatLocation(arg);
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setDanmakuPosition(AppPrefs.getInstance().getChatLocation());
                            }
                        });
                    }
                    break;

                case 4:
                    // Maps the stored hardware flag to the popup's codes, 2 for hardware and 1
                    // otherwise. Example: hardware is on (2) and the user picks 1, so the flag
                    // flips off, the change is marked as user-made, and the same URL restarts at
                    // the current position.
                    boolean oldMode = AppPrefs.getInstance().isHardDecode();
                    int newMode = oldMode ? 2 : 1;
                    if (newMode != arg) {
                        AppPrefs.getInstance().setDecodeMode(!oldMode);
                        AppPrefs.getInstance().setUserChangeDecode(true);
                        sourceSwitched = true;
                        ZQVideoPlayerView.getInstance().playVideo(playUrl,
                                currentVideo.getId(), ZQVideoPlayerView.getInstance().getCurrentPosition(),
                                currentVideo.hasPreviewFrame());
                    }
                    break;

                case 6:
                    ZQVideoPlayerView.getInstance().reload();
                    break;
                case 7:
                    ZQVideoPlayerView.getInstance().reload();
                    break;
                case 8:
                    ZQVideoPlayerView.getInstance().reload();
                    break;

                case 5:
                    // From full screen it first triggers the full-screen back button, which asks
                    // for the portrait layout. It then closes the popup and triggers the
                    // half-screen back button.
                    if (fullScreen) {
                        backViewFull.performClick();
                    }
                    dismissPopup();
                    backViewHalf.performClick();
                    break;
            }
            return true;
        }
    };

    /**
     * When the danmaku cache frees an item whose text is a Spanned, the text is replaced with an
     * empty string so the span is no longer held. Nothing extra is done before drawing.
     */
    private BaseCacheStuffer.Proxy danmakuCacheProxy = new BaseCacheStuffer.Proxy() {
        @Override
        public void releaseResource(BaseDanmaku danmaku) {
            if (danmaku.text instanceof Spanned) {
                danmaku.text = "";
            }
        }

        @Override
        public void prepareDrawing(final BaseDanmaku danmaku, boolean fromWorkerThread) {
        }
    };

    /**
     * Every constructor ends in init, so views and listeners are ready however the view is
     * inflated.
     */
    public VideoPlayerView(Context context) {
        super(context);
        init(context);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @RequiresApi(api = 21)
    public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = 21)
    public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Sets the video to play, reusing the player when it already holds this video
     */
    public void setVideoSource(final Video video, boolean resumeImmediately, long startPosition) {
        // Assigned first because getPlayUrl and buildPlayUrl read currentVideo's multi-rate data.
        currentVideo = video;
        // Multi-rate videos build the URL from the saved or default quality and show the quality
        // picker. Single-rate videos use their own URL and hide the picker.
        if (video.getMultiRate() != null) {
            rateList = video.getRateList();
            playUrl = getPlayUrl();  // Gets play url and sets rate tv
            rateChooseView.setVisibility(View.VISIBLE);
        } else {
            playUrl = video.getPlayUrl();
            rateChooseView.setVisibility(View.GONE);
        }

        // Restarts the player when a restart is forced, when it is not prepared, or when it holds
        // a different video id. Otherwise the prepared player is reused through onVideoPrepared
        // without reloading.
        if (resumeImmediately || !ZQVideoPlayerView.getInstance().isPrepared() || !ZQVideoPlayerView.getInstance().isCurrentVideo(video.getId())) {
            ZQVideoPlayerView.getInstance().playVideo(playUrl, video.getId(), startPosition, video.hasPreviewFrame());
            ZQVideoPlayerView.getInstance().showLoadingState(true, FLAG_LEVEL_ONE);
        } else {
            // The same video is already loaded
            onVideoPrepared();
        }

        // The access check comes after playback is started. onNeedCharge shows the lock, where
        // lock status 2 means a paid video, and stops the player.
        if (!VideoUtils.canWatchVideo(getContext(), video)) {
            onNeedCharge(video.getLockStatus() == 2);

            // For a logged-in user the video authorization is requested with type 3 on an IO
            // thread. On success the video is marked unlocked and set again with a forced restart
            // from position 0.
            if (!AppPrefs.getInstance().isUserTokenInvalid()) {
                final int vid = video.getId();
                EsportApiProvider.getApi().getVideoAuth(3, vid)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ApiSubscriber<JSONObject>() {
                            @Override
                            public void onNext(JSONObject jsonObject) {
                                super.onNext(jsonObject);
                                video.setLockStatus(0);
                                setVideoSource(video, true, 0);
                            }
                        });
            }
        }

        titleFull.setText(video.getTitle());
        titleHalf.setText(video.getTitle());
        // A like count of 0 or less shows as empty text. showPlusOne relies on this when it turns
        // empty text into 1.
        zanView.setText(video.getZanCnt() > 0 ? String.valueOf(video.getZanCnt()) : "");
        zanView.setSelected(false);

        // Hide next video view as we are now playing something
        nextView.setVisibility(View.GONE);
        nextViewHalf.setVisibility(View.GONE);

        stopFull.setImageResource(R.drawable.live_screen_pause);
        stopHalf.setImageResource(R.drawable.live_screen_pause);

        // onCompletion disabled the seek bars and set needsReload, so both are restored for the
        // new source.
        needsReload = false;
        progressSeekFull.setEnabled(true);
        progressSeekHalf.setEnabled(true);

        // Danmaku is downloaded only when comments are allowed. Otherwise the comment bar and both
        // barrage toggles are hidden.
        if (currentVideo.isAllowComment()) {
            inputBarLayout.setVisibility(View.VISIBLE);
            barrageToggleFull.setVisibility(View.VISIBLE);
            barrageToggleHalf.setVisibility(View.VISIBLE);
            loadBarrage(video.getBarrageUrl());
        } else {
            inputBarLayout.setVisibility(View.GONE);
            barrageToggleFull.setVisibility(View.GONE);
            barrageToggleHalf.setVisibility(View.GONE);
        }

        // Three seconds after every call, including the repeat call after authorization, a
        // PlayNextEvent is posted on the default EventBus. The Handler uses the calling thread's
        // looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                VideoPlayActivity.PlayNextEvent nextVideoEvent = new VideoPlayActivity.PlayNextEvent();
                EventBus.getDefault().post(nextVideoEvent);
            }
        }, 3000);
    }

    /**
     * Shows the player's error state, turns off auto play, clears the loading indicator and stops
     * playback. The stop only acts if the player is playing.
     */
    public void onPlayError(int code, String msg) {
        ZQVideoPlayerView.getInstance().showError(code, msg);
        ZQVideoPlayerView.getInstance().setAutoPlay(false);
        ZQVideoPlayerView.getInstance().showLoadingState(false, 0);
        stopPlayback();
    }

    /**
     * Called when the video cannot be watched. It shows the player's lock overlay, with paidVideo
     * choosing which one, and then stops the same way onPlayError does.
     */
    public void onNeedCharge(boolean paidVideo) {
        ZQVideoPlayerView.getInstance().showLock(paidVideo);
        ZQVideoPlayerView.getInstance().setAutoPlay(false);
        ZQVideoPlayerView.getInstance().showLoadingState(false, 0);
        stopPlayback();
    }

    /**
     * Ignored when no context is held.
     */
    public void showToast(String msg) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns early only when both the full-screen pair and the half-screen pair are missing.
     * Controls count as shown only when both bottom bars are visible; any other state shows
     * everything.
     */
    public void toggleControls() {
        if ((fullBottomBar == null || topToolbarFull == null) && (bottomBarHalf == null || verticalTopBar == null)) {
            return;
        }
        if (fullBottomBar.getVisibility() == View.VISIBLE && bottomBarHalf.getVisibility() == View.VISIBLE) {
            hideControls();
        } else {
            showAllControls();
        }
    }

    /**
     * Shows both control sets and the lock icon. In full screen it posts FullScreenEvent with
     * false and slides the top toolbar down by the status bar height. All controls hide again
     * after 5 seconds.
     */
    public void showAllControls() {
        topToolbarFull.setVisibility(View.VISIBLE);
        verticalTopBar.setVisibility(View.VISIBLE);
        bottomBarHalf.setVisibility(View.VISIBLE);
        fullBottomBar.setVisibility(View.VISIBLE);
        lockView.setVisibility(View.VISIBLE);
        progressSeekFull.setVisibility(View.VISIBLE);

        if (fullScreen) {
            VideoPlayActivity.FullScreenEvent event = new VideoPlayActivity.FullScreenEvent();
            event.fullScreen = false;
            EventBus.getDefault().post(event);
            slideView(topToolbarFull, 0, statusBarHeight);
        }
        scheduleHide(5, FLAG_MODE_ONE);
    }

    /**
     * Closes the hotword list and brings back only the full-screen bars. The toolbar slide and the
     * 5 second auto-hide work as in showAllControls.
     */
    public void showControls() {
        hotwordsList.setVisibility(GONE);
        VideoPlayActivity.FullScreenEvent event = new VideoPlayActivity.FullScreenEvent();
        event.fullScreen = false;
        EventBus.getDefault().post(event);
        topToolbarFull.setVisibility(View.VISIBLE);
        fullBottomBar.setVisibility(View.VISIBLE);
        lockView.setVisibility(View.VISIBLE);
        slideView(topToolbarFull, 0, statusBarHeight);
        scheduleHide(5, FLAG_MODE_ONE);
    }

    // Moves a bar vertically; a bar moved upwards is hidden afterwards
    public void slideView(final View barView, final float fromTop, final float toTop) {

        // Duration and start offset are 0, so the move finishes at once and onAnimationEnd makes
        // the offset permanent.
        TranslateAnimation transAnim = new TranslateAnimation(
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, fromTop, Animation.ABSOLUTE, toTop);

        transAnim.setInterpolator(new LinearInterpolator());

        final boolean touchable;
        // A move to a smaller top is upward, so the bar is hidden when the move ends. A downward
        // move leaves it visible.
        if (fromTop > toTop) {
            touchable = false;
            transAnim.setDuration(0);
            transAnim.setStartOffset(0);

        } else {
            touchable = true;
            transAnim.setDuration(0);
            transAnim.setStartOffset(0);

        }

        transAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                int left = barView.getLeft();
                // Since setX and setY leave getTop unchanged, Y ends at layout top plus the delta.
                // Example: statusBarHeight 60 moves a bar at top 0 to Y 60, and a second downward
                // call still gives 60, not 120.
                int top = barView.getTop() + (int) (toTop - fromTop);
                int width = barView.getWidth();
                int height = barView.getHeight();

                barView.clearAnimation();
                // Platforms below HONEYCOMB_MR2 get new layout bounds directly. Newer ones get the
                // position through setX and setY.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
                    barView.layout(left, top, width + left, height + top);
                } else {
                    barView.setX(left);
                    barView.setY(top);
                }

                if (!touchable) {
                    barView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });

        barView.startAnimation(transAnim);
    }

    /**
     * Reverse of showAllControls. In full screen it posts FullScreenEvent with true and slides the
     * top toolbar up by the status bar height.
     */
    public void hideControls() {
        topToolbarFull.setVisibility(GONE);
        verticalTopBar.setVisibility(GONE);
        bottomBarHalf.setVisibility(GONE);
        fullBottomBar.setVisibility(GONE);
        lockView.setVisibility(GONE);
        progressSeekFull.setVisibility(GONE);

        if (fullScreen) {
            VideoPlayActivity.FullScreenEvent event = new VideoPlayActivity.FullScreenEvent();
            event.fullScreen = true;
            EventBus.getDefault().post(event);
            slideView(topToolbarFull, 0, -statusBarHeight);
        }
    }

    private void hideVoiceLayout() {
        voiceLayout.setVisibility(View.GONE);
    }

    private void showVolumeLayout() {
        voiceLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Only pushes rates into a dialog that already exists.
     */
    private void updateRateList(List<VideoRateInfo> rates) {
        if (rateDialog != null) {
            rateDialog.setRates(rates);
        }
    }

    /**
     * The dialog is built once and gets the rate list and selected suffix only then. Later changes
     * reach it through buildPlayUrl's selectRate.
     */
    private void showRateChooser() {
        if (rateDialog == null) {
            rateDialog = new VideoChooseRateView(context);
            updateRateList(rateList);
            rateDialog.selectRate(currentSubfix);
        }
        rateDialog.showAtLocation(rootView, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0);
    }

    public void dismissPopup() {
        if (preferencePopup != null) {
            preferencePopup.dismiss();
        }
    }

    /**
     * Acts only in full screen. It toggles the controls first, which hides them if they are
     * showing, and then anchors the popup to the right edge, offset by the navigation bar height.
     */
    public void showPopup() {
        if (!fullScreen) {
            return;
        }
        toggleControls();
        if (preferencePopup == null) {
            preferencePopup = new LiveScreenSettingPopup(context, popupListener);
        }
        preferencePopup.showAtLocation(rootView, Gravity.RIGHT | Gravity.CENTER_VERTICAL,
                ZhanqiApplication.getNavigationBarHeight(context), 0);
    }

    /**
     * A swipe left of the display's middle changes brightness, and any other swipe changes volume.
     * The value is applied through the handler message. distanceY is positive when the finger
     * moves up, so upward swipes raise the value.
     */
    private void handleVerticalSwipe(float x, float distanceY) {
        Message msg = new Message();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        if (width / 2 - x > 0) {
            if (voiceLayout != null) {
                showVolumeLayout();
            }
            if (0 > distanceY) {
                // Each pixel of movement adds or removes a third of a brightness step. Example:
                // brightness 100 and distanceY 30 give 110. The result is clamped to 0 to 255.
                this.scrollDelta = this.screenBrightness + (distanceY / 3);
                if (this.scrollDelta <= 0) {
                    this.scrollDelta = 0;
                }
            } else {
                this.scrollDelta = this.screenBrightness + (distanceY / 3);
                if (this.scrollDelta >= this.maxBrightness) {
                    this.scrollDelta = this.maxBrightness;
                }
            }
            this.screenBrightness = (int) this.scrollDelta;
            if (voiceLayout != null) {
                // Capped at 255 again before display, since the initial value comes from the
                // system setting and may be outside the swipe's clamp.
                if (this.screenBrightness > 255) {
                    this.screenBrightness = 255;
                }
                updateVolumeDisplay(this.screenBrightness, 255, false);
            }
            msg.what = 4;
            this.handler.sendMessage(msg);
        } else {
            showVolumeLayout();
            if (audioManager.isWiredHeadsetOn()) {
                if (0 > distanceY) {
                    // Volume is handled in tenths of a level. Example: maxVolume 15 gives a range
                    // of 0 to 150, and distanceY 30 adds 10, which is exactly one stream level.
                    // The wired-headset branch and the other branch apply the same rule.
                    this.scrollDelta = this.currentVolume + (distanceY / 3);
                    if (this.scrollDelta <= 0) {
                        this.scrollDelta = 0;
                    }
                } else {
                    this.scrollDelta = this.currentVolume + (distanceY / 3);
                    if (this.scrollDelta >= this.maxVolume * 10) {
                        this.scrollDelta = this.maxVolume * 10;
                    }
                }
                this.currentVolume = this.scrollDelta;
                if (voiceLayout != null) {
                    if (this.currentVolume > this.maxVolume * 10) {
                        this.currentVolume = this.maxVolume * 10;
                    }
                    updateVolumeDisplay(this.currentVolume, (int) this.maxVolume * 10, true);
                }
            } else {
                if (0 > distanceY) {
                    scrollDelta = currentVolume + (distanceY / 3);
                    if (scrollDelta <= 0) {
                        scrollDelta = 0;
                    }
                } else {
                    scrollDelta = currentVolume + (distanceY / 3);
                    if (scrollDelta >= maxVolume * 10) {
                        scrollDelta = maxVolume * 10;
                    }
                }
                currentVolume = scrollDelta;
                if (voiceLayout != null) {
                    if (currentVolume > maxVolume * 10) {
                        currentVolume = maxVolume * 10;
                    }
                    updateVolumeDisplay(currentVolume, (int) maxVolume * 10, true);
                }
            }
            msg.what = 3;
            this.handler.sendMessage(msg);
        }
    }

    /**
     * Shows value divided by max as a whole percent and picks an icon from the percent. Volume
     * uses 0, under 50, under 100 and full. Brightness uses 0, under 25, under 50, under 100 and
     * full. Example: 75 of 150 shows 50% and the third volume icon.
     */
    private void updateVolumeDisplay(float currentVolume, int maxVolume, boolean isVolumeMode) {
        NumberFormat format = NumberFormat.getPercentInstance();
        format.setMaximumFractionDigits(0);
        format.format(currentVolume / maxVolume);
        voiceText.setText(format.format(currentVolume / maxVolume));
        // Truncated rather than rounded, so the icon can sit one step below the rounded text near
        // a boundary.
        int percent = (int) (currentVolume / maxVolume * 100);
        if (isVolumeMode) {
            if (percent == 0) {
                voiceImage.setBackgroundResource(R.drawable.zq_voice_0);
            } else if (percent > 0 && percent < 50) {
                voiceImage.setBackgroundResource(R.drawable.zq_voice_1);
            } else if (percent >= 50 && percent < 100) {
                voiceImage.setBackgroundResource(R.drawable.zq_voice_2);
            } else {
                voiceImage.setBackgroundResource(R.drawable.zq_voice_3);
            }
        } else {
            if (percent == 0) {
                voiceImage.setBackgroundResource(R.drawable.zq_light_0);
            } else if (percent > 0 && percent < 25) {
                voiceImage.setBackgroundResource(R.drawable.zq_light_1);
            } else if (percent >= 25 && percent < 50) {
                voiceImage.setBackgroundResource(R.drawable.zq_light_2);
            } else if (percent >= 50 && percent < 100) {
                voiceImage.setBackgroundResource(R.drawable.zq_light_3);
            } else {
                voiceImage.setBackgroundResource(R.drawable.zq_light_4);
            }
        }
    }

    public void initVideoView() {
        // A view can have only one parent, and addView throws if the singleton is still attached
        // elsewhere, so it is detached from its old container first.
        videoContainer = (FrameLayout) rootView.findViewById(R.id.video_view);
        // RemoveView before add
        if (ZQVideoPlayerView.getInstance().getParent() != null) {
            ((ViewGroup) ZQVideoPlayerView.getInstance().getParent()).removeView(ZQVideoPlayerView.getInstance());
        }
        videoContainer.addView(ZQVideoPlayerView.getInstance());
        videoContainer.setOnTouchListener(touchListener);

        // The singleton's own bars and play button are hidden because this view draws its own
        // controls.
        ZQVideoPlayerView.getInstance().setBottomBar(false);
        ZQVideoPlayerView.getInstance().setTopBar(false);
        ZQVideoPlayerView.getInstance().setPlayView(false);

        ZQVideoPlayerView.getInstance().setZQVideoPlayerListener(new ZQVideoPlayerView.PlayerListener() {
            @Override
            public void onPrepared(PLVideoView videoView) {
                // Starts danmaku that was prepared before the video.
                if (pendingDanmakuStart) {
                    startDanmaku();
                }
            }

            @Override
            public void onCompletion(PLVideoView videoView) {
                // At the end, both bars are reset and disabled, the icons show resume, and
                // needsReload makes the next press reload. The danmaku is released, and the queued
                // video is requested if there is one.
                timePastFull.setText("00:00");
                timePastHalf.setText("00:00");
                progressSeekFull.setEnabled(false);
                progressSeekFull.setProgress(0);
                progressSeekHalf.setEnabled(false);
                progressSeekHalf.setProgress(0);
                needsReload = true;
                stopFull.setImageResource(R.drawable.live_screen_resume);
                stopHalf.setImageResource(R.drawable.live_screen_resume);
                danmakuView.stop();
                danmakuView.clear();
                danmakuView.release();
                playNextVideo();
            }

            @Override
            public void onProgress(long duration, long progress) {
                // During a swipe the bars show the user's preview position, so player progress
                // must not overwrite it.
                if (scrollState.isScrolling()) { // Disable progress bar update when user is swiping
                    return;
                }

                videoDuration = duration;
                timeAllFull.setText(VideoUtils.formatDuration(duration));
                timeLeftHalf.setText(VideoUtils.formatDuration(duration));

                // Progress is in milliseconds and becomes a percentage of duration. Example: 30000
                // of 120000 sets both bars to 25.
                if (progress != 0) {
                    progressSeekFull.setProgress((int) (progress * 100 / duration));
                    progressSeekHalf.setProgress((int) (progress * 100 / duration));
                    timePastFull.setText(VideoUtils.formatDuration(progress));
                    timePastHalf.setText(VideoUtils.formatDuration(progress));
                    if (!nextShown) {
                        showNextVideoHint(progress);
                    }
                }

                if (pendingDanmakuStart) {
                    startDanmaku();
                }
            }

            @Override
            public void onError(PLVideoView videoView, int what, int extra) {
            }

            @Override
            public void onInfo(PLVideoView videoView, int what, int extra) {

            }

            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {

            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

            }

            // Restores the pause icons when the player's surface goes away.
            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                stopFull.setImageResource(R.drawable.live_screen_pause);
                stopHalf.setImageResource(R.drawable.live_screen_pause);
            }
        });
    }

    /**
     * A user whose token is invalid is not logged in. With showDialog set, a LoginRequiredEvent
     * asks the activity to prompt for login.
     */
    private boolean checkLogin(boolean showDialog) {
        if (AppPrefs.getInstance().isUserTokenInvalid()) {
            if (showDialog) {
                VideoPlayActivity.LoginRequiredEvent event = new VideoPlayActivity.LoginRequiredEvent();
                EventBus.getDefault().post(event);
            }
            return false;
        }
        return true;
    }

    /**
     * Takes the singleton out of this layout and releases it. initVideoView has to run again
     * before it can be shown here.
     */
    public void removeVideoView() {
        videoContainer.removeView(ZQVideoPlayerView.getInstance());
        ZQVideoPlayerView.getInstance().release();
    }

    /**
     * With no saved rate, it uses the entry named defaultQuality, or the first entry. A saved rate
     * that is still in rateList wins; a saved rate that is gone falls back to the first entry. The
     * picker label is set in every case.
     */
    private String getPlayUrl() {

        String rateFinal;
        if (TextUtils.isEmpty(AppPrefs.getInstance().getVideoRate())) {
            rateFinal = rateList.get(0).getSubfix();
            for (int i = 0; i < rateList.size(); i++) {
                if (rateList.get(i).getName().equals(defaultQuality)) { // Prefer the default quality
                    rateFinal = rateList.get(i).getSubfix();
                    break;
                }
            }
        } else {
            String currentPreferredRate = AppPrefs.getInstance().getVideoRate();
            for (int i = 0; i < rateList.size(); i++) {
                if (rateList.get(i).getSubfix().equals(currentPreferredRate)) {
                    rateChooseView.setText(getRateName(currentPreferredRate));
                    return buildPlayUrl(currentPreferredRate);
                }
            }
            rateFinal = rateList.get(0).getSubfix();
        }
        rateChooseView.setText(getRateName(rateFinal));
        return buildPlayUrl(rateFinal);
    }

    /**
     * The URL is the multi-rate base URL, then the rate suffix, then the multi-rate suffix. It
     * also records currentSubfix and moves the dialog's selection to match.
     */
    private String buildPlayUrl(String rate) {
        if (rateDialog != null) {
            rateDialog.selectRate(rate);
        }
        currentSubfix = rate;
        return currentVideo.getMultiRate().getPlayUrl() + rate + currentVideo.getMultiRate().getSuffix();
    }

    private String getRateName(String rate) {
        for (int i = 0; i < rateList.size(); i++) {
            if (rateList.get(i).getSubfix().equals(rate)) {
                return rateList.get(i).getName();
            }
        }
        return defaultQuality;
    }

    /**
     * The download and parse run in the task handed to MainThreadPoster.execute. Any failure is
     * only printed, and the overlay is then never prepared for this video.
     */
    private void loadBarrage(final String barrageUrl) {
        Runnable cachedThreadRun = new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream inputStream = new URL(barrageUrl).openConnection().getInputStream();
                    setDanmu(inputStream);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        MainThreadPoster.execute(cachedThreadRun);
    }

    /**
     * The old danmaku are cleared and released before the new parser is prepared, so entries from
     * the previous video do not carry over. Preparing ends in the prepared callback registered in
     * init.
     */
    public void setDanmu(InputStream stream) {
        danmakuView.clear();
        danmakuView.release();
        danmakuParser = parseDanmaku(stream);
        danmakuView.prepare(danmakuParser, danmakuContext);
    }

    /**
     * A null stream yields a parser with no entries. Otherwise the acfun-format loader reads the
     * stream, and a JsonDanmakuParser is built over its data source even if loading threw
     * IllegalDataException.
     */
    private BaseDanmakuParser parseDanmaku(InputStream stream) {
        if (stream == null) {
            return new BaseDanmakuParser() {

                @Override
                public Danmakus parse() {
                    return new Danmakus();
                }
            };
        }
        ILoader loader = DanmakuLoaderFactory.create(DanmakuLoaderFactory.TAG_ACFUN);

        try {
            loader.load(stream);
        } catch (IllegalDataException e) {
            e.printStackTrace();
        }

        BaseDanmakuParser parser = new JsonDanmakuParser();
        parser.load(loader.getDataSource());
        return parser;

    }

    /**
     * The event carries the state from before the flip. Example: unlocked (false) posts
     * locked=false and leaves locked true.
     */
    private void toggleLock() {
        VideoPlayActivity.LockScreenEvent event = new VideoPlayActivity.LockScreenEvent();
        event.locked = locked;
        locked = !locked;
        EventBus.getDefault().post(event);
    }

    /**
     * Runs the hide action for the given flag after the given number of seconds
     */
    private void scheduleHide(long sec, final int flag) {
        cancelHideTimer();
        hideTimer = new CountDownTimer(sec * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (flag == FLAG_MODE_ONE) {
                    hideControls();
                } else if (flag == FLAG_MODE_TWO) {
                    lockView.setVisibility(GONE);
                }
            }
        }.start();
    }

    private void cancelHideTimer() {
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
    }

    /**
     * Fills the comment from saved user data. Integer.valueOf throws NumberFormatException if the
     * stored uid is not numeric. Empty content only posts a toast event; otherwise a
     * PostCommentEvent hands the comment to the activity. The edit box and keyboard close either
     * way.
     */
    private void sendComment(String comment) {
        Comment comment2 = new Comment();
        comment2.setContent(comment);
        comment2.setUid(Integer.valueOf(AppPrefs.getInstance().getUserUid()));
        comment2.setNickName(AppPrefs.getInstance().getString("user_nickname"));
        comment2.setAvatar(AppPrefs.getInstance().getString("user_avatar"));

        comment2.setCreatedAt(System.currentTimeMillis());

        if (TextUtils.isEmpty(comment2.getContent())) {
            VideoPlayActivity.ToastEvent toastEvent = new VideoPlayActivity.ToastEvent();
            toastEvent.resId = R.string.video_play_comment_empty;
            EventBus.getDefault().post(toastEvent);
        } else {
            VideoPlayActivity.PostCommentEvent commentEvent = new VideoPlayActivity.PostCommentEvent();
            commentEvent.comment = comment2;
            EventBus.getDefault().post(commentEvent);
        }
        editLayout.setVisibility(View.GONE);
        VideoUtils.hideKeyboard(commentEditText);
    }

    /**
     * Asks the activity to switch to full screen
     */
    private void sendFullscreenEvent() {
        VideoPlayActivity.PlayerStateEvent orientationEvent = new VideoPlayActivity.PlayerStateEvent();
        orientationEvent.state = FLAG_MODE_ONE;
        EventBus.getDefault().post(orientationEvent);
    }

    /**
     * Toggles danmaku visibility and stores the choice
     */
    private void toggleBarrage() {
        // The stored chat-closed flag is the source of truth. Each call inverts it, updates both
        // toggle icons and posts a toast event.
        if (AppPrefs.getInstance().isChatStateClosed()) {
            danmakuView.setVisibility(View.VISIBLE);
            AppPrefs.getInstance().setChatState(false);
            barrageToggleFull.setImageResource(R.drawable.live_screen_barrage_on);
            barrageToggleHalf.setImageResource(R.drawable.live_screen_barrage_on);
            VideoPlayActivity.ToastEvent toastEvent = new VideoPlayActivity.ToastEvent();
            toastEvent.resId = R.string.video_play_danmu_on;
            EventBus.getDefault().post(toastEvent);
        } else {
            danmakuView.setVisibility(View.GONE);
            AppPrefs.getInstance().setChatState(true);
            barrageToggleFull.setImageResource(R.drawable.live_screen_barrage_off);
            barrageToggleHalf.setImageResource(R.drawable.live_screen_barrage_off);
            VideoPlayActivity.ToastEvent toastEvent = new VideoPlayActivity.ToastEvent();
            toastEvent.resId = R.string.video_play_danmu_off;
            EventBus.getDefault().post(toastEvent);
        }
    }

    /**
     * The flag tells the activity which back button was pressed: FLAG_LEVEL_THREE from the
     * half-screen bar, FLAG_LEVEL_TWO from full screen.
     */
    private void sendBackEvent(int flag) {
        VideoPlayActivity.PlayerStateEvent orientationEvent = new VideoPlayActivity.PlayerStateEvent();
        orientationEvent.state = flag;
        EventBus.getDefault().post(orientationEvent);
    }

    /**
     * Path for a player already holding this video. It reads the duration right away, because no
     * new prepare callback will come, and starts playback if it is paused.
     */
    private void onVideoPrepared() {
        videoDuration = ZQVideoPlayerView.getInstance().getDuration();
        timeAllFull.setText(VideoUtils.formatDuration(videoDuration));
        timeLeftHalf.setText(VideoUtils.formatDuration(videoDuration));
        if (!ZQVideoPlayerView.getInstance().isPlaying()) {
            ZQVideoPlayerView.getInstance().startPlayback();
            ZQVideoPlayerView.getInstance().playButton.setBackgroundResource(R.drawable.ic_video_pause);
        }
        if (pendingDanmakuStart) {
            startDanmaku();
        }
    }

    /**
     * Only for logged-in users. It posts the activity event and records a statistics count with
     * the video id.
     */
    private void supportVideo() {
        if (checkLogin(true)) {
            VideoPlayActivity.SendCommentEvent refreshInfoEvent = new VideoPlayActivity.SendCommentEvent();
            EventBus.getDefault().post(refreshInfoEvent);

            ZhanqiApplication.getCountData("video_detail_support", new HashMap<String, String>(1) {
                {
                    put("videoId", String.valueOf(currentVideo.getId()));
                }
            });
        }
    }

    /**
     * Changes only this window's brightness, not the system setting. A value of 0 or less becomes
     * 10 so the screen never goes black. Example: 128 becomes 128 / 255, about 0.50.
     */
    private void setScreenBrightness(int brightness) {
        WindowManager.LayoutParams wmParams = ((Activity) context).getWindow().getAttributes();
        if (brightness <= 0) {
            brightness = 10;
        }
        float light = (float) brightness / 255;
        wmParams.screenBrightness = light;
        ((Activity) context).getWindow().setAttributes(wmParams);
        ZhanqiApplication.getCountData("live_sound_onChange", null);
    }

    /**
     * Does nothing while already playing. It repeats the access check before starting playback and
     * resuming the danmaku, then posts AppBarEvent with expanded false.
     */
    public void resumePlayback() {
        if (ZQVideoPlayerView.getInstance() == null || ZQVideoPlayerView.getInstance().isPlaying()) {
            return;
        }
        if (!VideoUtils.canWatchVideo(getContext(), currentVideo)) {
            onNeedCharge(currentVideo.getLockStatus() == 2);
            return;
        }

        ZQVideoPlayerView.getInstance().startPlayback();
        danmakuView.resume();
        stopFull.setImageResource(R.drawable.live_screen_pause);
        stopHalf.setImageResource(R.drawable.live_screen_pause);
        VideoPlayActivity.AppBarEvent collapseEvent = new VideoPlayActivity.AppBarEvent();
        collapseEvent.expanded = false;
        EventBus.getDefault().post(collapseEvent);
    }

    /**
     * Acts only while playing. It pauses player and danmaku together and posts AppBarEvent with
     * expanded true.
     */
    public void pausePlayback() {
        if (ZQVideoPlayerView.getInstance() != null && ZQVideoPlayerView.getInstance().isPlaying()) {
            ZQVideoPlayerView.getInstance().pausePlayback();
            danmakuView.pause();
            stopFull.setImageResource(R.drawable.live_screen_resume);
            stopHalf.setImageResource(R.drawable.live_screen_resume);
            VideoPlayActivity.AppBarEvent collapseEvent = new VideoPlayActivity.AppBarEvent();
            collapseEvent.expanded = true;
            EventBus.getDefault().post(collapseEvent);
        }
    }

    /**
     * Acts only while playing. Unlike pause, it releases the danmaku, so a new setDanmu is needed
     * before danmaku can show again.
     */
    public void stopPlayback() {
        if (ZQVideoPlayerView.getInstance() != null && ZQVideoPlayerView.getInstance().isPlaying()) {
            ZQVideoPlayerView.getInstance().stopPlayback();
            danmakuView.stop();
            danmakuView.clear();
            danmakuView.release();
            stopFull.setImageResource(R.drawable.live_screen_resume);
            stopHalf.setImageResource(R.drawable.live_screen_resume);
        }
    }

    /**
     * Handles the play/pause button, reloading the video after it has finished
     */
    private void togglePlayPause() {
        // After completion the video is set again from position 0.
        if (needsReload) {
            setVideoPath(currentVideo);
            return;
        }
        if (ZQVideoPlayerView.getInstance() != null) {
            if (ZQVideoPlayerView.getInstance().isPlaying()) {
                pausePlayback();
            } else if (ZQVideoPlayerView.getInstance().isPrepared()) {
                resumePlayback();
            }
        }
    }

    /**
     * Asks the activity to play the queued next video
     */
    private void playNextVideo() {
        // Does nothing without a queued video. After posting the index it clears the queue and
        // hint flags, so the switch is requested once.
        if (nextPending) {
            VideoPlayActivity.VideoSwitchEvent videoEvent = new VideoPlayActivity.VideoSwitchEvent();
            videoEvent.index = nextPosition;
            EventBus.getDefault().post(videoEvent);
            nextShown = false;
            nextPending = false;
        }
    }

    private void followVideo() {
        if (checkLogin(true)) {
            VideoPlayActivity.FollowEvent followEvent = new VideoPlayActivity.FollowEvent();
            EventBus.getDefault().post(followEvent);
        }
    }

    /**
     * Clears the pending flag, so later player callbacks do not start the danmaku again.
     */
    public void startDanmaku() {
        danmakuView.start();
        danmakuView.setVisibility(View.VISIBLE);
        pendingDanmakuStart = false;
    }

    /**
     * Saves the chosen suffix as the preferred rate and restarts the same video at its current
     * position on the new URL, showing the loading state.
     */
    public void changeRate(String name, String subfix) {
        rateChooseView.setText(name);
        playUrl = buildPlayUrl(subfix);
        AppPrefs.getInstance().setVideoRate(subfix);
        ZQVideoPlayerView.getInstance().playVideo(playUrl, currentVideo.getId(),
                ZQVideoPlayerView.getInstance().getCurrentPosition(), currentVideo.hasPreviewFrame());
        ZQVideoPlayerView.getInstance().showLoadingState(true, FLAG_LEVEL_ONE);
    }

    /**
     * Marks the like view as selected. For a new like it adds 1 to the shown number, turning empty
     * text into 1, and plays the plus-one animation, which shows the label only while it runs.
     */
    public void showPlusOne(boolean isPlus) {
        zanView.setSelected(true);
        if (isPlus) {
            if (TextUtils.isEmpty(zanView.getText())) {
                zanView.setText(String.valueOf(1));
            } else {
                zanView.setText(String.valueOf(Integer.valueOf(zanView.getText().toString()) + 1));
            }

            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.video_zan_plus_one);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    plusOneView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    plusOneView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            plusOneView.startAnimation(anim);
        }
    }

    public void addDanmaku(String content) {
        // Local danmaku are added only when the overlay is shown and prepared. Otherwise the text
        // is dropped.
        if (danmakuView.isShown() && danmakuView.isPrepared() && danmakuView != null) {
            BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
            if (danmaku != null && danmakuView != null) {
                // Text longer than 20 characters is cut. Example: a 25-character message shows its
                // first 20 characters followed by "...".
                danmaku.text = content.length() > 20 ? content.substring(0, 20) + "..." : content;
                danmaku.padding = 5;
                danmaku.priority = 1;
                danmaku.isLive = true;
                // Scheduled 1200 ms after the overlay's current time. The size follows the same
                // density formula as text-size level 1; example: density 3.0 gives (3.0 - 0.6) *
                // 25 = 60.
                danmaku.setTime(danmakuView.getCurrentTime() + 1200);
                danmaku.textSize = (context.getResources().getDisplayMetrics().density - 0.6f) * 25;
                danmaku.textColor = Color.WHITE;
                danmaku.textShadowColor = Color.BLACK;
                danmakuView.addDanmaku(danmaku);
            }
        }
    }

    /**
     * Requests page hotwordPage with 10 items. When the pagination total is 0 or the request
     * fails, the resource defaults are used instead. Each call appends to hotwordItems and
     * refreshes the list.
     */
    private void getHotWords() {
        String url = ApiUrls.videoHotwordsPageUrl();
        Map<String, Object> param = new HashMap<>();
        param.put("page", hotwordPage);
        param.put("pageSize", 10);
        HttpClient.fetchWithParams(url, param, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject json, String message) throws JSONException {
                if (json.optJSONObject("pagination").optInt("total") == 0) {
                    if (defaultHotwords.length > 0) {
                        for (int i = 0; i < defaultHotwords.length; i++) {
                            hotwordItems.add(defaultHotwords[i]);
                        }
                    }
                    hotwordAdapter.notifyDataSetChanged();
                    return;
                }

                JSONArray list = json.optJSONArray("list");
                for (int i = 0; i < list.length(); i++) {
                    String hotword = list.optJSONObject(i).optString("content");
                    hotwordItems.add(hotword);
                }
                hotwordAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFail(int statusCode, String message) {
                super.onFail(statusCode, message);
                showToast(message);
                if (defaultHotwords.length > 0) {
                    for (int i = 0; i < defaultHotwords.length; i++) {
                        hotwordItems.add(defaultHotwords[i]);
                    }
                    hotwordAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Shows the hotword list over the video. It hides the full-screen bars and lock icon, slides
     * the top toolbar up and posts FullScreenEvent with true.
     */
    private void showHotwordList() {
        hotwordsList.setVisibility(VISIBLE);
        VideoPlayActivity.FullScreenEvent event = new VideoPlayActivity.FullScreenEvent();
        event.fullScreen = true;
        EventBus.getDefault().post(event);
        topToolbarFull.setVisibility(View.GONE);
        fullBottomBar.setVisibility(View.GONE);
        lockView.setVisibility(View.GONE);
        slideView(topToolbarFull, 0, -statusBarHeight);
    }

    private void init(Context context) {
        // Order matters: the layout is inflated into this view, then initVideoView attaches the
        // player, then views are looked up, and finally listeners are attached.
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_video_player, this, true);
        initVideoView();

        fullscreenLayout = (RelativeLayout) rootView.findViewById(R.id.zq_video_player_view_fullscreen);
        topToolbarFull = (RelativeLayout) rootView.findViewById(R.id.zqm_topToolbar_full);
        backViewFull = (RelativeLayout) rootView.findViewById(R.id.zqm_backView_full);
        titleFull = (TextView) rootView.findViewById(R.id.zqm_titleTextView_full);
        followFull = (TextView) rootView.findViewById(R.id.zq_video_follow_full);
        postToTvView = (ImageView) rootView.findViewById(R.id.iv_live_screen_post_tv);
        shareView = (ImageView) rootView.findViewById(R.id.iv_video_share);
        setupView = (ImageView) rootView.findViewById(R.id.zqm_setupView);
        editLayout = rootView.findViewById(R.id.zq_edit_layout);
        commentEditText = (CommentEditText) rootView.findViewById(R.id.zq_live_editText);
        sendButton = (Button) rootView.findViewById(R.id.zq_live_send);

        fullBottomBar = (RelativeLayout) rootView.findViewById(R.id.view_full_screen_bottom_bar);
        progressSeekFull = (SeekBar) rootView.findViewById(R.id.zq_progress_seekbar_full);
        stopFull = (ImageView) rootView.findViewById(R.id.zqm_stopView_full);
        timePastFull = (TextView) rootView.findViewById(R.id.tv_time_past_full);
        timeAllFull = (TextView) rootView.findViewById(R.id.tv_time_all_full);
        barrageToggleFull = (ImageView) rootView.findViewById(R.id.zqm_marqueeSetView);
        zanView = (TextView) rootView.findViewById(R.id.zqm_video_zan);
        inputBarLayout = rootView.findViewById(R.id.ll_bottom_toolbar_input);
        hotwordsView = (TextView) rootView.findViewById(R.id.zq_live_hotwords);
        editButton = (TextView) rootView.findViewById(R.id.zq_live_editButton);
        lockView = (ImageView) rootView.findViewById(R.id.zq_live_lock);
        nextView = rootView.findViewById(R.id.zq_video_next_view);
        nextNameView = (TextView) rootView.findViewById(R.id.zq_video_next_name);
        nextCloseView = (TextView) rootView.findViewById(R.id.zq_video_next_close);
        voiceText = (TextView) rootView.findViewById(R.id.zq_voiceText);
        voiceImage = (ImageView) rootView.findViewById(R.id.zq_voiceImageView);
        voiceLayout = rootView.findViewById(R.id.zq_voiceLinearLayout);
        hotwordsList = (ListView) rootView.findViewById(R.id.zq_hotwords_listview);
        plusOneView = (TextView) rootView.findViewById(R.id.tv_plus_one);
        rateChooseView = (TextView) rootView.findViewById(R.id.tv_choose_rate);

        halfscreenLayout = (RelativeLayout) rootView.findViewById(R.id.zq_video_player_view_halfscreen);
        verticalTopBar = (RelativeLayout) rootView.findViewById(R.id.rl_vertical_top_bar);
        titleHalf = (TextView) rootView.findViewById(R.id.zqm_titleTextView_half);
        backViewHalf = (ImageView) rootView.findViewById(R.id.zqm_backView_half);
        nextViewHalf = rootView.findViewById(R.id.zq_video_next_view_half);
        nextNameHalf = (TextView) rootView.findViewById(R.id.zq_video_next_name_half);
        nextCloseHalf = (ImageView) rootView.findViewById(R.id.zq_video_next_close_half);
        bottomBarHalf = (LinearLayout) rootView.findViewById(R.id.view_half_screen_bottom_bar);
        stopHalf = (ImageView) rootView.findViewById(R.id.zqm_stopView_half);
        timePastHalf = (TextView) rootView.findViewById(R.id.zq_video_time_past);
        timeLeftHalf = (TextView) rootView.findViewById(R.id.zq_video_time_left);
        progressSeekHalf = (SeekBar) rootView.findViewById(R.id.zq_progress_seekbar_half);
        barrageToggleHalf = (ImageView) rootView.findViewById(R.id.zqm_marqueeSetView_half);
        fullScreenViewHalf = (ImageView) rootView.findViewById(R.id.zqm_full_screen_view);

        commentEditText.setOnImeEventListener(new CommentEditText.ImeEventListener() {
            @Override
            public boolean onImeBackPressed(TextView textView) {
                editLayout.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onImeTargetTouched(TextView textView) {
                return false;
            }

            @Override
            public boolean onImeTouchUp(TextView textView) {
                return false;
            }
        });

        // Starts the first 5 second auto-hide of the controls.
        scheduleHide(5, FLAG_MODE_ONE);

        // One listener serves both bars. onProgressChanged does not check fromUser, so
        // programmatic updates from onProgress also refresh the time labels and the preview.
        SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                final long seekTo = videoDuration * progress / 100;
                timePastFull.setText(VideoUtils.formatDuration(seekTo));
                timePastHalf.setText(VideoUtils.formatDuration(seekTo));
                if (currentVideo != null) {
                    ZQVideoPlayerView.getInstance().onSeekPreview(seekTo);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                cancelHideTimer();
                if (currentVideo != null) {
                    // Stops progress bar updates until user drag is finished
                    ZQVideoPlayerView.getInstance().setSeeking(true);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                scheduleHide(5, FLAG_MODE_ONE);
                int progress = seekBar.getProgress();

                // Same commit rule as finger-up in touchListener: clamped to 5 seconds before the
                // end and skipped while the duration is still 0. Seeking mode is cleared either
                // way.
                if (videoDuration != 0) {
                    long seekTo = progress * videoDuration / 100;
                    if (seekTo > videoDuration - 5 * 1000) {
                        seekTo = videoDuration - 5 * 1000;
                    }
                    ZQVideoPlayerView.getInstance().seekTo(seekTo);
                    if (danmakuView != null && danmakuView.isShown()) {
                        if (danmakuView.isPrepared()) {
                            danmakuView.seekTo(seekTo);
                        }
                    }
                }
                ZQVideoPlayerView.getInstance().setSeeking(false);
            }
        };
        progressSeekFull.setOnSeekBarChangeListener(seekBarListener);
        progressSeekHalf.setOnSeekBarChangeListener(seekBarListener);

        danmakuView = (DanmakuView) rootView.findViewById(R.id.zq_video_danmaku);
        danmakuContext = DanmakuContext.create();
        HashMap<Integer, Boolean> maxLinesPair = new HashMap<>();
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        // Duplicate merging is off, scrolling runs at 1.2 times speed, and right-to-left items may
        // not overlap. Spanned text is drawn by SpannedCacheStuffer, with danmakuCacheProxy
        // releasing it.
        danmakuContext.setDanmakuStyle(2, 3)
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)
                .preventOverlapping(maxLinesPair).
                setCacheStuffer(new SpannedCacheStuffer(), danmakuCacheProxy);

        if (danmakuView != null) {
            danmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void updateTimer(DanmakuTimer timer) {
                }

                @Override
                public void drawingFinished() {
                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {
                }

                @Override
                public void prepared() {
                    // When danmaku finish preparing for a video that allows comments, the start is
                    // marked pending and the saved size and transparency are applied. The position
                    // change is posted to the UI thread because it edits layout parameters.
                    if (currentVideo.isAllowComment()) {
                        pendingDanmakuStart = true;
                        setDanmakuTextSize(AppPrefs.getInstance().getChatSize());
                        setDanmakutransparency(AppPrefs.getInstance().getChatAlpha() / 100f);
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setDanmakuPosition(AppPrefs.getInstance().getChatLocation());
                            }
                        });
                    }
                }
            });
            danmakuView.showFPS(false);
            danmakuView.enableDanmakuDrawingCache(true);
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        commentEditText.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean isFocus) {
                // Focus shows the soft keyboard and losing focus hides it, so the keyboard follows
                // the comment box.
                if (isFocus) {
                    ((InputMethodManager) context.getSystemService(
                            Context.INPUT_METHOD_SERVICE)).showSoftInput(commentEditText, InputMethodManager.SHOW_FORCED);
                } else {
                    ((InputMethodManager) context.getSystemService(
                            Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            commentEditText.getWindowToken(), 0);
                }
            }
        });

        commentEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // The keyboard's send action goes through the same path as the send button, then
                // clears the box.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String comment = commentEditText.getText().toString();
                    // Push send comment event to Activity
                    sendComment(comment);
                    commentEditText.setText("");
                }
                return false;
            }
        });

        // Starting brightness comes from the system setting, or -1 when it is absent. Volume
        // starts at the current stream level times 10.
        screenBrightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
        maxVolume = 100f;
        maxBrightness = 255;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 10.0f;
        }

        defaultHotwords = getResources().getStringArray(R.array.default_hotwords);
        hotwordAdapter = new HotwordAdapter();
        hotwordsList.setAdapter(hotwordAdapter);
        hotwordsList.setDivider(null);
        hotwordsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Tapping a hotword sends it as a comment and hides the list and all controls.
                sendComment(hotwordItems.get(position));
                hotwordsList.setVisibility(GONE);
                hideControls();
            }
        });
        // Hotwords are requested once, while the view is constructed.
        getHotWords();

        fullScreenViewHalf.setOnClickListener(this);
        backViewHalf.setOnClickListener(this);
        backViewFull.setOnClickListener(this);
        followFull.setOnClickListener(this);
        lockView.setOnClickListener(this);
        stopFull.setOnClickListener(this);
        stopHalf.setOnClickListener(this);
        shareView.setOnClickListener(this);
        setupView.setOnClickListener(this);
        zanView.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        hotwordsView.setOnClickListener(this);
        barrageToggleFull.setOnClickListener(this);
        postToTvView.setOnClickListener(this);
        barrageToggleHalf.setOnClickListener(this);
        nextCloseView.setOnClickListener(this);
        nextCloseHalf.setOnClickListener(this);
        nextNameHalf.setOnClickListener(this);
        nextNameView.setOnClickListener(this);
        rateChooseView.setOnClickListener(this);
    }

    /**
     * Share video externally
     */
    private void shareVideo() {
        // Hides the controls before the activity opens sharing, then records a count with the
        // video id.
        hideControls();
        VideoPlayActivity.ShareEvent shareEvent = new VideoPlayActivity.ShareEvent();
        EventBus.getDefault().post(shareEvent);

        ZhanqiApplication.getCountData("video_detail_share", new HashMap<String, String>(1) {
            {
                put("videoId", String.valueOf(currentVideo.getId()));
            }
        });
    }

    /**
     * Posts an event that asks VideoPlayActivity to send the video to a TV
     */
    private void postToTv() {
        VideoPlayActivity.CastScreenEvent loadVideoUrlEvent = new VideoPlayActivity.CastScreenEvent();
        EventBus.getDefault().post(loadVideoUrlEvent);

        ZhanqiApplication.getCountData("video_detail_tv", new HashMap<String, String>(1) {
            {
                if (currentVideo != null) {
                    put("videoId", String.valueOf(currentVideo.getId()));
                }
            }
        });
    }

    /**
     * Cancels the auto-hide timer, releases the danmaku and releases the shared player when this
     * view leaves the window.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
        if (danmakuView != null) {
            danmakuView.stop();
            danmakuView.clear();
            danmakuView.release();
        }
        ZQVideoPlayerView.getInstance().release();
    }

    /**
     * Player position in milliseconds converted to seconds.
     */
    public double getVideoTime() {
        return ZQVideoPlayerView.getInstance().getCurrentPosition() / 1000.0;
    }

    /**
     * Portrait height is 9/16 of the real screen width. Example: 1080 gives 9720 / 16 = 607 by
     * integer division, and adding 0.5f before the cast still gives 607. The landscape params swap
     * the real height and width. The portrait layout is applied before the status bar height is
     * read.
     */
    public void initLayoutParams() {
        portraitLayoutParams = rootView.getLayoutParams();
        portraitLayoutParams.width = ZhanqiApplication.getRealScreenWidth();
        portraitLayoutParams.height = (int) (ZhanqiApplication.getRealScreenWidth() * 9 / 16 + 0.5f);
        rootView.setLayoutParams(portraitLayoutParams);
        ZQVideoPlayerView.getInstance().setLayoutParams(portraitLayoutParams);
        landscapeLayoutParams = new CollapsingToolbarLayout.LayoutParams(ZhanqiApplication.getRealScreenHeight(), ZhanqiApplication.getRealScreenWidth());
        setScreenOrientation(FLAG_LEVEL_TWO);
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
    }

    /**
     * Mode values other than FLAG_LEVEL_ONE and FLAG_LEVEL_TWO are ignored. Landscape also slides
     * the top toolbar down and schedules the auto-hide. Both modes tell the singleton which state
     * it is in.
     */
    public void setScreenOrientation(int mode) { // Set player orientation, and hide or show layout as needed
        switch (mode) {
            case FLAG_LEVEL_ONE:
                // 改变player的大小
                rootView.setLayoutParams(landscapeLayoutParams);
                ZQVideoPlayerView.getInstance().setLayoutParams(landscapeLayoutParams);
                slideView(topToolbarFull, 0, statusBarHeight);

                fullscreenLayout.setVisibility(View.VISIBLE);
                halfscreenLayout.setVisibility(View.GONE);
                fullScreen = true;
                ZQVideoPlayerView.getInstance().setScreenState(fullScreen);
                scheduleHide(5, FLAG_MODE_ONE);
                break;
            case FLAG_LEVEL_TWO:
                rootView.setLayoutParams(portraitLayoutParams);
                ZQVideoPlayerView.getInstance().setLayoutParams(portraitLayoutParams);
                fullscreenLayout.setVisibility(View.GONE);
                halfscreenLayout.setVisibility(View.VISIBLE);
                fullScreen = false;
                ZQVideoPlayerView.getInstance().setScreenState(fullScreen);
                break;
        }
    }

    /**
     * Resizes the root view, the player and the video container together. FLAG_LEVEL_ONE uses a
     * 16:9 box at full width, for example 1080 by 607. FLAG_LEVEL_TWO fills the real screen.
     */
    public void setLayoutForOrientation(int orientation) {
        RelativeLayout.LayoutParams layoutParams;
        switch (orientation) {
            case FLAG_LEVEL_ONE:
                portraitLayoutParams = rootView.getLayoutParams();
                portraitLayoutParams.width = ZhanqiApplication.getRealScreenWidth();
                portraitLayoutParams.height = portraitLayoutParams.width * 9 / 16;
                rootView.setLayoutParams(portraitLayoutParams);
                ZQVideoPlayerView.getInstance().setLayoutParams(portraitLayoutParams);
                layoutParams = new RelativeLayout.LayoutParams(portraitLayoutParams.width, portraitLayoutParams.height);
                videoContainer.setLayoutParams(layoutParams);
                break;
            case FLAG_LEVEL_TWO:
                portraitLayoutParams = rootView.getLayoutParams();
                portraitLayoutParams.width = ZhanqiApplication.getRealScreenWidth();
                portraitLayoutParams.height = ZhanqiApplication.getRealScreenHeight();
                rootView.setLayoutParams(portraitLayoutParams);
                ZQVideoPlayerView.getInstance().setLayoutParams(portraitLayoutParams);
                layoutParams = new RelativeLayout.LayoutParams(portraitLayoutParams.width, portraitLayoutParams.height);
                videoContainer.setLayoutParams(layoutParams);
                break;
        }
    }

    /**
     * Size levels 0, 1 and 2 scale density minus 0.6 by 20, 25 and 35. Example: density 3.0 at
     * level 2 gives 2.4 * 35 = 84. Other levels keep the previous value, and the stored value is
     * returned.
     */
    public float setDanmakuTextSize(int size) {
        switch (size) {
            case 2:
                danmakuTextSize = (context.getResources().getDisplayMetrics().density - 0.6f) * 35;
                break;
            case 1:
                danmakuTextSize = (context.getResources().getDisplayMetrics().density - 0.6f) * 25;
                break;
            case 0:
                danmakuTextSize = (context.getResources().getDisplayMetrics().density - 0.6f) * 20;
                break;
            default:
                break;
        }
        return danmakuTextSize;
    }

    //布局位置：0：全屏 1：上二分之一 2：下二分之一
    public void setDanmakuPosition(int location) {
        // Position 0 fills the view below a 50 dp top margin. Position 1 is half the screen width
        // tall below the same margin. Position 2 is half the screen width tall, starting half a
        // screen width down. Example: screenWidth 1080 gives areas 540 px tall.
        MarginLayoutParams marginLayoutParams;
        switch (location) {
            case stateZeroAlt:
                marginLayoutParams = (MarginLayoutParams) danmakuView.getLayoutParams();
                marginLayoutParams.width = LayoutParams.MATCH_PARENT;
                marginLayoutParams.height = LayoutParams.MATCH_PARENT;
                marginLayoutParams.setMargins(0, ZhanqiApplication.dip2px(50), 0, 0);//（单位为pix）
                danmakuView.setLayoutParams(marginLayoutParams);
                break;
            case stateOne:
                marginLayoutParams = (MarginLayoutParams) danmakuView.getLayoutParams();
                marginLayoutParams.width = LayoutParams.MATCH_PARENT;
                marginLayoutParams.height = screenWidth / 2;
                marginLayoutParams.setMargins(0, ZhanqiApplication.dip2px(50), 0, screenWidth / 2);
                danmakuView.setLayoutParams(marginLayoutParams);
                break;
            case stateTwo:
                marginLayoutParams = (MarginLayoutParams) danmakuView.getLayoutParams();
                marginLayoutParams.width = LayoutParams.MATCH_PARENT;
                marginLayoutParams.height = screenWidth / 2;
                marginLayoutParams.setMargins(0, screenWidth / 2, 0, 0);
                danmakuView.setLayoutParams(marginLayoutParams);
                break;
            default:
                break;
        }
    }

    /**
     * Takes a fraction from 0 to 1; the popup converts its percentage before calling.
     */
    public void setDanmakutransparency(float alpha) {
        danmakuContext.setDanmakuTransparency(alpha);
    }


    /**
     * Plays the video from the start without forcing a restart, so a prepared player holding the
     * same video is reused.
     */
    public void setVideoPath(Video video) {
        setVideoSource(video, false, 0);
    }

    // Shows the "next video" hint during the last ten seconds
    private void showNextVideoHint(long currentTime) {
        // Shows the hint once less than ten seconds remain and a video is queued. Example:
        // duration 120000 and position 112000 leave 8000 ms, so both hint views appear.
        if (videoDuration - currentTime <= 10000 && nextPending) {
            nextView.setVisibility(View.VISIBLE);
            nextViewHalf.setVisibility(View.VISIBLE);
            nextNameView.setText(pendingVideo.getTitle());
            nextNameHalf.setText(pendingVideo.getTitle());
            nextShown = true;
        }
    }

    /**
     * Runs on a timer thread, so it only posts code 2 to the handler, which hides the volume and
     * brightness panel on the handler's thread.
     */
    public class HideControlsTask extends TimerTask {

        private HideControlsTask() {
        }

        @Override
        public void run() {
            Message message = new Message();
            message.what = 2;
            handler.sendMessage(message);
        }

    }

    @Override
    public void onClick(View v) {
        // Routes clicks by view id; both layouts' copies of a control share one case. Comment,
        // hotword and follow actions first require login, and the hotword list opens only when a
        // phone number is saved.
        switch (v.getId()) {
            case R.id.zqm_setupView:
                showPopup();
                break;
            case R.id.iv_video_share:
                shareVideo();
                break;
            case R.id.tv_choose_rate:
                showRateChooser();
                break;
            case R.id.iv_live_screen_post_tv:
                postToTv();
                break;
            case R.id.zq_live_lock:
                toggleLock();
                break;
            case R.id.zqm_video_zan:
                supportVideo();
                break;
            case R.id.zq_live_editButton:
                if (checkLogin(true)) {
                    if (hotwordsList.getVisibility() == VISIBLE) {
                        hotwordsList.setVisibility(GONE);
                    }
                    hideControls(); // Hide all controls if user taps on edit button
                    editLayout.setVisibility(VISIBLE); // Unhide comment box
                    commentEditText.setFocusable(true);
                    commentEditText.requestFocus();
                }
                break;
            case R.id.zq_live_hotwords:
                if (checkLogin(true)) {
                    if (hotwordsList.getVisibility() == VISIBLE) {
                        showControls();
                    } else {
                        final String phone = AppPrefs.getInstance().getUserPhone();
                        if (!phone.isEmpty()) {
                            showHotwordList();
                        }
                    }
                }
                break;
            case R.id.zq_live_send:
                String comment = commentEditText.getText().toString();
                sendComment(comment);
                commentEditText.setText("");
                break;
            case R.id.zqm_backView_half:
                sendBackEvent(FLAG_LEVEL_THREE);
                break;
            case R.id.zqm_backView_full:
                sendBackEvent(FLAG_LEVEL_TWO);
                break;
            case R.id.zq_video_follow_full:
                followVideo();
                break;
            case R.id.zqm_full_screen_view:
                sendFullscreenEvent();
                ZhanqiApplication.getCountData("android_video_click_count_inner_full", null);
                break;
            case R.id.zq_video_next_name_half:
            case R.id.zq_video_next_name:
                // Directly play next video when user taps on the "next video" button
                playNextVideo();
                break;
            case R.id.zq_video_next_close_half:
            case R.id.zq_video_next_close:
                nextView.setVisibility(View.GONE);
                nextViewHalf.setVisibility(View.GONE);
                break;
            case R.id.zqm_stopView_full:
            case R.id.zqm_stopView_half:
                togglePlayPause();
                break;
            case R.id.zqm_marqueeSetView:
            case R.id.zqm_marqueeSetView_half:
                toggleBarrage();
                ZhanqiApplication.getCountData("android_video_click_count_inner_shield", null);
                break;
        }
    }

    /**
     * Feeds hotwordItems to the hotword ListView and reuses recycled rows through the holder
     * stored in each row's tag.
     */
    public class HotwordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return hotwordItems.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            HotwordViewHolder viewHolder;
            View view;
            if (convertView == null) {
                viewHolder = new HotwordViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.zq_hotword, null);
                viewHolder.label = (TextView) view.findViewById(R.id.zq_hotword_item);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (HotwordViewHolder) view.getTag();
            }
            viewHolder.label.setText(hotwordItems.get(position));
            return view;
        }
    }

    /**
     * Holds a row's label so a recycled row skips findViewById.
     */
    public static class HotwordViewHolder {
        private TextView label;

        private HotwordViewHolder() {
        }
    }

}
