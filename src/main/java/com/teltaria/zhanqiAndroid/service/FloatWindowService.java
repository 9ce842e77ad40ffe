/*
 * Runs a small floating video player in a system overlay window. onCreate builds and adds the
 * window. Each onStartCommand reads the stream path, room data and audio flag from the intent,
 * then starts playback on Wi‑Fi or when a mobile-data allowance permits it. Player callbacks drive
 * the loading spinner and reshape the window for portrait streams. Network changes either stop
 * playback behind a continue prompt on mobile data or restart it on Wi‑Fi. Touches drag the
 * window, a tap without a drag opens the live room, and releaseView (shared by onDestroy and
 * openRoom) saves the window position, unmutes music if this window muted it, and unregisters the
 * network listener.
 */
package com.teltaria.zhanqiAndroid.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.core.AppLog;
import app.core.AppPrefs;
import app.core.FrameAnimator;
import app.core.FreeFlowManager;
import app.util3.RomUtils;
import app.core.system.AppContext;
import app.util.NetworkMonitor;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.playerkit.IRenderView;
import tv.danmaku.ijk.media.playerkit.IjkVideoView;

/**
 * Registers itself as the player, click and touch listener, so this one instance owns the overlay
 * view, the player and the window layout params.
 */
public class FloatWindowService extends Service implements IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnCompletionListener,
        View.OnClickListener,
        View.OnTouchListener {
    private static final String TAG = "FloatWindowService";

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private AnimationDrawable frameAnimation;
    private ImageView loadingView;
    private ImageView closeView;
    private ImageView soundView;
    private ImageView hintView;
    private ImageView audioCoverView;
    private TextView continueView;
    private FrameLayout continueLayout;
    private AudioManager audioManager;
    private LinearLayout rootView;
    /**
     * 0 means no room was given, and openRoom then ignores taps.
     */
    private int roomId = 0;
    private String path;
    private boolean audioMode = false;
    private int gameId = 0;
    private int roomType;
    /**
     * Holds the IjkVideoView from the layout as an Object, cast at each use; releaseView sets it
     * to null, and onInfo checks that before touching the spinner.
     */
    private Object player = null;
    /**
     * rawX/rawY are the finger's screen position with the status bar height taken off Y;
     * downX/downY are the touch offset inside the view, so raw minus down gives the window's
     * top-left.
     */
    private float rawX, rawY, downX, downY;
    /**
     * Set by updatePosition once a move reaches 1dp and reset on every ACTION_DOWN; a tap only
     * opens the room while this is false.
     */
    private boolean dragged = false;
    /**
     * Marks that a first press has been seen; nothing in this class resets it.
     */
    private boolean touchStarted = false;
    /**
     * False while this window has muted STREAM_MUSIC; releaseView unmutes, so closing the window
     * doesn't leave music muted.
     */
    private boolean soundOn = true;
    private boolean portrait = false;
    private int windowWidth, windowHeight;
    /**
     * Base window size in dp before scaling by the saved float-window ratio; 225 by 127 is close
     * to 16:9.
     */
    private int windowWidthDp = 225, windowHeightDp = 127;
    private CountDownTimer hideTimer;
    private int statusBarHeight;
    /**
     * Gates playback on mobile data; it becomes true when the Wi‑Fi reminder setting is not 1,
     * when the global allowance is set, or when the user taps continue, and nothing sets it back
     * to false.
     */
    private boolean playAllowed = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Builds the layout params, sizes and places the overlay, inflates the layout, wires the
     * player listeners and adds the view to the window manager. onCreate calls it before any
     * intent arrives, so path is still unset here.
     */
    private void initView() {
        layoutParams = new WindowManager.LayoutParams();
        windowManager = (WindowManager) getApplication().getSystemService(getApplication().WINDOW_SERVICE);

        // pick an overlay window type that the running Android version allows
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Versions after N fall back to TYPE_PHONE here, and O and later are overridden just
            // below.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
        } else {
            layoutParams.type =       WindowManager.LayoutParams.TYPE_PHONE;
        }

        // Overrides the choice above, because from Android O apps must use
        // TYPE_APPLICATION_OVERLAY for overlay windows.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }

        // Checked last, so on MIUI this replaces every version-based choice above.
        if (RomUtils.isMiui()) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        layoutParams.format = PixelFormat.RGBA_8888;
        // FLAG_NOT_FOCUSABLE sends key input to the app underneath while the overlay still
        // receives touches.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // LEFT|TOP makes x and y offsets from the top-left corner, which the drag math and the
        // saved positions assume.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        //获取statusBarHeight
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is missing, which leaves statusBarHeight at 0.
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        float floatWindowRatio = AppPrefs.getInstance().getFloatWindow();
        //父及布局宽高加5dp,边距各2.5；高加10dp，边距5dp
        windowWidth = ZhanqiApplication.dip2px(windowWidthDp * floatWindowRatio) + ZhanqiApplication.dip2px(5);
        // The extra 54dp instead of 10dp leaves room for the first-time hint. With ratio 1 on a 2x
        // screen that is 254+108=362px instead of 254+20=274px. showHintTimer clears this
        // preference right afterwards, so later windows use the shorter height.
        if (AppPrefs.getInstance().getShowFloatWindowHint()) {
            windowHeight = ZhanqiApplication.dip2px(windowHeightDp * floatWindowRatio) + ZhanqiApplication.dip2px(54);
        } else {
            windowHeight = ZhanqiApplication.dip2px(windowHeightDp * floatWindowRatio) + ZhanqiApplication.dip2px(10);
        }

        layoutParams.width = windowWidth;
        layoutParams.height = windowHeight;

        // -1 in either saved coordinate means there is no saved position, so both must be set
        // before the saved spot is reused.
        if (AppPrefs.getInstance().getFloatX() != -1 && AppPrefs.getInstance().getFloatY() != -1) {
            layoutParams.x = (int) AppPrefs.getInstance().getFloatX();
            layoutParams.y = (int) AppPrefs.getInstance().getFloatY();
        } else {
            // Default spot is 7dp from the right edge and 60dp plus the status bar height above
            // the bottom.
            layoutParams.x = ZhanqiApplication.ScreenWidth - windowWidth - ZhanqiApplication.dip2px(7);
            layoutParams.y = ZhanqiApplication.ScreenHeight - windowHeight - ZhanqiApplication.dip2px(60) - statusBarHeight;
        }

        // Inflated with a null parent, so the XML root's layout params are ignored and the window
        // size comes only from layoutParams.
        rootView = (LinearLayout) LayoutInflater.from(getApplication()).inflate(R.layout.zq_float_window_layout, null);
        rootView.setOnTouchListener(this);

        loadingView = rootView.findViewById(R.id.zqm_loadingProgress_floatwindow);
        closeView = rootView.findViewById(R.id.zqm_floatwindow_close);
        audioCoverView = rootView.findViewById(R.id.zqm_iv_audio_cover);
        closeView.setOnClickListener(this);
        soundView = rootView.findViewById(R.id.zqm_floatwindow_sound);
        soundView.setOnClickListener(this);
        hintView = rootView.findViewById(R.id.zqm_floatwindow_hint);
        continueView = rootView.findViewById(R.id.tv_continue);
        continueView.setOnClickListener(this);
        continueLayout = rootView.findViewById(R.id.fl_continue);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        player = rootView.findViewById(R.id.zqm_roomVideoView_ijk_floatwindow);
        ((IjkVideoView) player).setVideoLayout(0);
        ((IjkVideoView) player).setOnPreparedListener(this);
        ((IjkVideoView) player).setOnErrorListener(this);
        ((IjkVideoView) player).setOnInfoListener(this);
        ((IjkVideoView) player).setSurfaceCallBack(new IRenderView.IRenderCallback() {
            @Override
            public void onSurfaceCreated(IRenderView.ISurfaceHolder holder, int width, int height) {
            }

            @Override
            public void onSurfaceChanged(IRenderView.ISurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void onSurfaceDestroyed(IRenderView.ISurfaceHolder holder) {

            }
        });

        if (rootView.getParent() != null) {
            windowManager.removeView(rootView);
        }
        // The overlay shows from here until releaseView removes the view.
        windowManager.addView(rootView, layoutParams);
        setLoading(true);
        showHintTimer();
        // releaseView removes this listener again.
        registerListener();
    }

    /**
     * View changes are posted through continueLayout so they run on the UI thread, whichever
     * thread reports the network change.
     */
    private NetworkMonitor.NetworkListener networkListener = new NetworkMonitor.NetworkListener() {
        @Override
        public void onMobileConnected() {
            // On mobile data with no allowance, playback stops and the continue prompt appears;
            // tapping it grants the allowance and restarts the stream.
            if (!playAllowed && !FreeFlowManager.flowPlayAllowed) {
                //切换为流量播放
                continueLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        stopPlayback();
                        continueLayout.setVisibility(View.VISIBLE);
                    }
                });
            }
        }

        // startVideo ignores a null path and skips restarting a player that is already playing, so
        // repeated Wi‑Fi events don't restart a running stream.
        @Override
        public void onWifiConnected() {
            //切换为wifi播放器
            startVideo(path);
        }

        @Override
        public void onDisconnected() {

        }
    };

    /**
     * true shows a 50dp spinner centred in its RelativeLayout parent and starts the frame
     * animation from a freshly set background, so frameAnimation always refers to the current
     * drawable. false hides the spinner and stops the animation if it is running.
     */
    private void setLoading(boolean isAnimation) {
        if (isAnimation) {
            loadingView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams loadingParams = new RelativeLayout.LayoutParams(ZhanqiApplication.dip2px(50), ZhanqiApplication.dip2px(50));
            loadingParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            loadingView.setLayoutParams(loadingParams);
            loadingView.setBackgroundResource(R.drawable.zq_frame_loading_round);
            frameAnimation = (AnimationDrawable) loadingView.getBackground();
            if (frameAnimation != null) {
                frameAnimation.start();
            }
        } else {
            loadingView.setVisibility(View.GONE);
            if (frameAnimation != null && frameAnimation.isRunning()) {
                frameAnimation.stop();
            }
        }
    }

    /**
     * Returns without doing anything when url is null or empty. The posted step sets the path and
     * starts the player only when it isn't already playing, and it hides the continue prompt in
     * every case.
     */
    private void startVideo(String url) {
        if (url == null || TextUtils.isEmpty(url)) {
            return;
        }
        continueLayout.post(new Runnable() {
            @Override
            public void run() {
                if (player != null && !((IjkVideoView) player).isPlaying()) {
                    ((IjkVideoView) player).setVideoPath(url);
                    ((IjkVideoView) player).start();
                }

                if (continueLayout != null && continueLayout.getVisibility() == View.VISIBLE) {
                    continueLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void registerListener() {
        NetworkMonitor.getInstance().addNetworkListener(networkListener);
    }

    /**
     * Shows the drag hint only once. The preference is cleared right away, so later windows skip
     * the hint even if this one closes before the timer fires. The hint turns INVISIBLE after
     * 2000ms; onTick is empty, so only onFinish matters.
     */
    private void showHintTimer() {
        if (!AppPrefs.getInstance().getShowFloatWindowHint()) {
            return;
        }
        hintView.setVisibility(View.VISIBLE);
        AppPrefs.getInstance().setShowFloatWindowHint(false);
        // Cancelling the earlier timer means a second call restarts the 2 s countdown instead of
        // running two timers.
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
        if (hideTimer == null) {
            hideTimer = new CountDownTimer(2000, 2000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    hintView.setVisibility(View.INVISIBLE);
                }
            };
        }
        hideTimer.start();
    }

    /**
     * Each start intent replaces the room fields and restarts playback with the new path; a null
     * intent leaves the previous state untouched.
     */
    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            path = intent.getStringExtra("path");
            roomId = intent.getIntExtra("roomId", 0);
            roomType = intent.getIntExtra("roomType", 0);
            audioMode = intent.getBooleanExtra("isAudioMode", false); //是否音频模式
            // gameId keeps its previous value when the extra is missing, while the other fields
            // fall back to their defaults.
            if (intent.hasExtra("gameId")) {
                gameId = intent.getIntExtra("gameId", 0);
            }
            // Example: a reminder setting of 1 with no global allowance leaves playAllowed
            // unchanged; any other setting value, or an allowance that is already set, turns it
            // on.
            if (AppPrefs.getInstance().getIntOrDefault("setting_wifi_remind") != 1 || FreeFlowManager.flowPlayAllowed) {
                playAllowed = true;
            }
            // Sets the cover for audio or video mode, then starts the stream.
            startAudioPlayback(path);
        }
        return super.onStartCommand(intent, 3, startId);
    }

    /**
     * The rootView check stops a second window from being built. The EventBus registration lets a
     * posted CloseEvent reach onCloseFloatingWindow on the main thread until onDestroy unregisters
     * it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        if (rootView == null) {
            initView();
        }
        EventBus.getDefault().register(this);
    }

    /**
     * If openRoom already ran releaseView, the null checks in that method skip the player and
     * window work here.
     */
    @Override
    public void onDestroy() {
        releaseView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on every ACTION_UP but does nothing after a drag or when no room id was given. Opens
     * the room with the same audio mode, logs a stat event, then releases the window; the service
     * itself keeps running.
     */
    private void openRoom() {
        if (roomId != 0 && !dragged) {
            Intent paramIntent = new Intent();
            // Room types 1 and 4 open QupaiLiveActivity, which also gets room_type. Every other type
            // opens QupaiLiveActivity.
            if (roomType == 1 || roomType == 4) {
                paramIntent.setClass(this, QupaiLiveActivity.class);
                paramIntent.putExtra("isAudioMode", audioMode);
                paramIntent.putExtra("room_type", roomType);
            } else {
                paramIntent.setClass(this, QupaiLiveActivity.class);
                paramIntent.putExtra("isAudioMode", audioMode);
            }
            paramIntent.putExtra("roomId", roomId);
            if (gameId != 0) {
                paramIntent.putExtra("gameId", gameId);
            }
            // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a Service context.
            paramIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(paramIntent);
            ZhanqiApplication.getCountData("goto_liveroom", new HashMap<String, Object>() {
                {
                    put("from", "小窗播放");
                    // type is 1 for room type 0 and 2 for every other type.
                    put("type", roomType == 0 ? 1 : 2);
                }
            });
            releaseView();
        }
    }

    /**
     * The player is stopped before its reference is cleared, because stopPlayback reads the field.
     * This method can run twice (openRoom, then onDestroy); on the second pass the null checks
     * skip the player and the window.
     */
    private void releaseView() {
        if (audioCoverView != null) {
            // Sets to false the same repeat tag that the callback in startAudioPlayback sets to
            // true.
            audioCoverView.setTag(R.id.frame_animation_repeat, false);
        }
        if (player != null) {
            stopPlayback();
        }
        player = null;
        // Unmutes only if this window muted, and resets soundOn so a second pass won't unmute
        // again.
        if (!soundOn && audioManager != null) {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            soundOn = true;
        }
        // Saved on every release, so the next window and the portrait resize reopen at the last
        // dragged spot.
        AppPrefs.getInstance().setFloatX(layoutParams.x);
        AppPrefs.getInstance().setFloatY(layoutParams.y);
        if (frameAnimation != null) {
            frameAnimation.stop();
        }
        if (rootView != null) {
            windowManager.removeView(rootView);
            rootView = null;
        }
        NetworkMonitor.getInstance().removeNetworkListener(networkListener);
    }

    private void stopPlayback() {
        ((IjkVideoView) player).stopPlayback();
    }

    /**
     * The new top-left is the raw finger position minus the press offset inside the view. Example:
     * pressing 40px into the view at screen x 500 puts the window at x 460; moving to 502 gives a
     * delta of 2, and on a 2x screen 1dp is 2px, so this counts as a drag.
     */
    private void updatePosition() {
        int deltaX = (int) (rawX - downX) - layoutParams.x;
        int deltaY = (int) (rawY - downY) - layoutParams.y;
        // Moves under 1dp on both axes keep dragged false, so a slightly shaky tap still opens the
        // room.
        if (deltaX >= ZhanqiApplication.dip2px(1) || deltaX <= -ZhanqiApplication.dip2px(1) || deltaY >= ZhanqiApplication.dip2px(1) || deltaY <= -ZhanqiApplication.dip2px(1)) {
            dragged = true;
        }
        layoutParams.x = (int) (rawX - downX);
        layoutParams.y = (int) (rawY - downY);
        if (rootView != null) {
            windowManager.updateViewLayout(rootView, layoutParams);
        }
    }

    /**
     * Audio mode shows the animated cover, and its load callback sets the repeat tag; otherwise
     * the cover is hidden and the tag cleared. Playback starts on Wi‑Fi or when either allowance
     * is set; otherwise nothing starts here, and the network listener or the continue tap can
     * start it later.
     */
    public void startAudioPlayback(String path) {
        if (audioMode) {
            audioCoverView.setVisibility(View.VISIBLE);
            FrameAnimator.loadResourceFrames(R.drawable.audio_mode_anim, audioCoverView, new Runnable() {
                @Override
                public void run() {
                    audioCoverView.setTag(R.id.frame_animation_repeat, true);
                }
            }, null);
        } else {
            audioCoverView.setVisibility(View.GONE);
            audioCoverView.setTag(R.id.frame_animation_repeat, false);
        }

        if (ZhanqiApplication.isWifi() || playAllowed || FreeFlowManager.flowPlayAllowed) {
            startVideo(path);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zqm_floatwindow_close:  //关闭
                audioCoverView.setTag(R.id.frame_animation_repeat, false);
                // stopSelf leads to onDestroy, which releases the window.
                stopSelf();
                break;
            case R.id.zqm_floatwindow_sound: //声音
                if (soundOn) {
                    // setStreamMute mutes the music stream for the whole device, not just this
                    // player, which is why releaseView restores it.
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);//静音
                    soundView.setImageResource(R.drawable.zq_floatwindow_sound_close);
                    soundOn = false;
                } else {
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);//开启声音
                    soundView.setImageResource(R.drawable.zq_floatwindow_sound_open);
                    soundOn = true;
                }
                break;
            case R.id.tv_continue:
                // Setting the static allowance as well means later windows and network callbacks
                // skip the mobile-data prompt.
                FreeFlowManager.flowPlayAllowed = true;
                playAllowed = true;
                startVideo(path);
                Toast.makeText(AppContext.getContext(), R.string.flow_play_tip, Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {

    }

    /**
     * Every error is logged, the two listed codes bring the spinner back, and false is returned
     * for all codes.
     */
    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        AppLog.warn("Ijkplayer error " + what + " (" + extra + ")");
        switch (what) {
            case -110:
                setLoading(true);
                break;
            case 200:
                setLoading(true);
                break;
        }
        return false;
    }

    /**
     * The spinner shows while buffering and hides when buffering ends or the first video frame
     * renders; the null check skips this after releaseView.
     */
    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                if (player != null) {
                    setLoading(true);
                }
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                if (player != null) {
                    setLoading(false);
                }
                break;
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                if (player != null) {
                    setLoading(false);
                }
                break;
        }
        return false;
    }

    /**
     * Portrait streams change the window to 220dp tall and 9/16 of the landscape width. Example:
     * ratio 1 on a 2x screen gives (450+10)*9/16 = 258px wide by 440px tall. Landscape streams
     * keep the size set in initView. Without a saved position, the window sits 9dp from the right.
     */
    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        portrait = iMediaPlayer.getVideoWidth() < iMediaPlayer.getVideoHeight() ? true : false;
        if (portrait) {
            windowHeight = ZhanqiApplication.dip2px(220);
            windowWidth = (ZhanqiApplication.dip2px(windowWidthDp * AppPrefs.getInstance().getFloatWindow()) + ZhanqiApplication.dip2px(5)) * 9 / 16;
            layoutParams.width = windowWidth;
            layoutParams.height = windowHeight;
            if (AppPrefs.getInstance().getFloatX() != -1 && AppPrefs.getInstance().getFloatY() != -1) {
                layoutParams.x = (int) AppPrefs.getInstance().getFloatX();
                layoutParams.y = (int) AppPrefs.getInstance().getFloatY();
            } else {
                layoutParams.x = ZhanqiApplication.ScreenWidth - windowWidth - ZhanqiApplication.dip2px(9);
                layoutParams.y = ZhanqiApplication.ScreenHeight - windowHeight - ZhanqiApplication.dip2px(60) - statusBarHeight;
            }
            windowManager.updateViewLayout(rootView, layoutParams);
        }
    }

    /**
     * Other code can close the window by posting a CloseEvent; it goes through the close button so
     * the same cleanup runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseFloatingWindow(CloseEvent closeEvent) {
        closeView.performClick();
    }

    /**
     * Always consumes the event, so the views underneath never see these touches.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // After release the view is gone, so touches are swallowed.
        if (rootView == null) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragged = false;
                // Only that first press seeds rawX/rawY; later presses keep the last move's values
                // and take only the new in-view offset.
                if (!touchStarted) {
                    touchStarted = true;
                    downX = event.getX();
                    downY = event.getY();
                    rawX = event.getRawX();
                    rawY = event.getRawY() - statusBarHeight;
                } else {
                    downX = event.getX();
                    downY = event.getY();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                rawX = event.getRawX();
                rawY = event.getRawY() - statusBarHeight;
                updatePosition();
                break;
            case MotionEvent.ACTION_UP:
                // openRoom itself ignores a release that ended a drag.
                openRoom();
                break;
        }
        return true;
    }

    /**
     * Empty marker event; posting it to the default EventBus closes the window.
     */
    public static class CloseEvent {
    }
}
