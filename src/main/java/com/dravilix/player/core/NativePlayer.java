/*
 * Plays media through a native library, with two paths chosen by the static mCodecMode: 0 hands
 * playback, pause and seek to HardCodecManager, and other values drive the native player directly
 * and feed its PCM to an AudioTrackPlayer. Native code reports events through postEventFromNative,
 * which re-posts them to EventHandler on a looper thread, where they update state and reach the
 * IMediaPlayer listeners. Timing fields record buffering, pause and seek moments for
 * PlaybackReporter. When closing in mode 0, a 10 ms poll waits up to about a second for the hard
 * decoder to go idle before it signals closed-complete. A failed hard open can restart the same
 * path in soft mode.
 */
package com.dravilix.player.core;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;

import com.dravilix.player.impls.AudioRenderSource;
import com.dravilix.player.impls.HardCodecListener;
import com.dravilix.player.utils.LibNameProvider;
import com.dravilix.player.utils.Log;
import com.dravilix.player.utils.PlaybackReporter;
import com.dravilix.player.widget.IMediaPlayer;
import com.dravilix.player.widget.MediaInfo;
import com.dravilix.player.widget.YfPlayerKit;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Besides IMediaPlayer, it is the AudioRenderSource handed to AudioTrackPlayer in start() and the
 * HardCodecListener that HardCodecManager calls back when queued tasks run.
 */
public class NativePlayer implements AudioRenderSource, HardCodecListener, IMediaPlayer {
    /**
     * Task codes passed to mHardCodecManager.addTask; this class queues only READY_TO_SEEK (with
     * the target ms) and READY_TO_PAUSE.
     */
    public final static int READY_TO_SEEK = 0;
    public final static int READY_TO_PAUSE = 1;
    public final static int READY_TO_COMPLETE = 2;
    public final static int READY_TO_END = 3;

    /**
     * Keys for yf_getInteger and yf_getLong, paired with a track index; getVideoWidth and
     * getVideoHeight pass the literals 1 and 2, which match KEY_WIDTH and KEY_HEIGHT.
     */
    public final static int KEY_MIME = 0;
    //宽度
    public final static int KEY_WIDTH = 1;
    //高度
    public final static int KEY_HEIGHT = 2;
    //采样率，
    public final static int KEY_SAMPLE_RATE = 3;
    //码率
    public final static int KEY_BIT_RATE = 4;
    //视频帧率
    public final static int KEY_VIDEO_FPS = 5;
    public final static int KEY_PUBLISH_TIME = 6;
    public final static int KEY_CURRENT_TIME = 7;


    /**
     * Arrive through postEventFromNative like the native codes; handleMessage has no case for 29
     * or 30, so those messages have no effect.
     */
    public final static int ON_HARD_DECODE_ERROR = 25;
    public final static int ON_HARD_NO_VIDEO_TRACK = 27;
    public final static int ON_HARD_NO_AUDIO_TRACK = 28;
    public final static int ON_HARD_TIME_TO_START_AUDIO_THREAD = 29;
    public final static int ON_HARD_DECODE_END = 30;
    public final static int ON_HARD_AUDIO_TRACK_INIT_FAIL = 31;

    /**
     * Info codes delivered to OnInfoListener through onInfo.
     */
    public final static int INFO_CODE_NO_AUDIO_TRACK = -201;
    //没视频基本流，只有音频流
    public final static int INFO_CODE_NO_VIDEO_TRACK = -202;
    public final static int INFO_CODE_START_DISPLAY = -203;

    /**
     * Values of `what` that native code posts; EventHandler switches on them.
     */
    private final static int ON_OPENED = 1;
    private final static int ON_CLOSED_FINISH = 2;
    //内部收到EOF消息
    public final static int ON_PLAYBACK_COMPLETION = 3;
    private final static int ON_BEGIN_BUFFERING = 4;
    private final static int ON_END_BUFFERING = 5;
    private final static int ON_BUFFERING = 6;
    private final static int ON_VIDEO_SIZE_CHANGED = 7;

    private final static int ON_ENCOUNTER_ERROR = 13;
    private final static int ON_SEEK_COMPLETED = 14;

    private final static int ON_DISPLAY_START = 15;

    public final static int ERROR_CODE_BADSTREAM = -5;
    public final static int ERROR_CODE_IO_ERROR = -4; // IO错误
    public final static int ERROR_CODE_DISCONNECTED = -9;

    /**
     * The -10x codes are raised from Java in this class, not read from native arguments.
     */
    public final static int ERROR_CODE_AUDIO_TRACK_INIT_FAIL = -101;//音频线程启动失败
    public final static int ERROR_CODE_BUFFER_TIME_OUT = -102;//加载超时
    public final static int ERROR_CODE_HARD_DECODE_FAIL = -100;//硬解应用层出问题需要软解

    private final static String TAG = "YfVIDEOVIEW_Nativeplayer";
    /**
     * Shared instance kept by getInstance; initTrackIndex queries tracks through this field rather
     * than through `this`.
     */
    private static NativePlayer nativePlayer;
    private final EventHandler mEventHandler;
    /**
     * Static, so getInstance can change the mode of the shared instance; setDataSource forces it
     * to 1 after a hard-to-soft fallback.
     */
    public static int mCodecMode = -1;
    HardCodecManager mHardCodecManager;
    private SurfaceView mSurfaceView;
    private boolean mStayAwake;
    private final PowerManager.WakeLock mWakeLock = null;
    /**
     * When true, onClosed also calls yf_release before marking the player closed.
     */
    private boolean mRelease = false;
    private AudioTrackPlayer mAudioTrackPlayer;
    /**
     * Default indices, restored at the start of each initTrackIndex and replaced by the scan when
     * tracks are available.
     */
    private int videoTrack = 0;
    private int audioTrack = 1;
    private String tracksMime = "";
    private String mPath;

    /**
     * -1 until the first open; onVideoOpened sets 0 for an existing local file, 1 for a source
     * longer than 1000 ms, 2 otherwise.
     */
    private int mMediaType = -1;
    private IMediaPlayer.OnPreparedListener mOnPreparedListener;
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private IMediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;
    private IMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private IMediaPlayer.OnErrorListener mOnErrorListener;
    private IMediaPlayer.OnInfoListener mOninfoListener;
    private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
    private IMediaPlayer.OnClosedCompleteListener mOnClosedCompleteListener;
    private IMediaPlayer.OnBufferTimeOutListener mOnBufferTimeOutListener;
    private IMediaPlayer.OnFrameUpdateListener mOnFrameUpdateListener;

    /**
     * 在native中赋值
     */
    private long mNativePlayerContext;
    private long mNativeSurfaceContext;
    private int PLAYER_STATE = -1;
    private boolean isPaused = false;
    /**
     * Cleared by setDataSource and reset, set again only by onClosed; isReady and getMediaInfo
     * read it.
     */
    private boolean isClosed = true;
    private YfPlayerKit yfPlayerKit;
    //打点数据
    private boolean mAutoSwitchDecodeMode = true;
    /**
     * Statistics for PlaybackReporter; times are SystemClock.elapsedRealtime milliseconds, and
     * stop() zeroes them all through resetCounters.
     */
    private int seekCount = 0;
    private long bufferStartTime = 0;
    private long bufferEndTime = 0;
    private long pauseTime = 0;
    private long startTime = 0;
    private long pauseDuration = 0;
    private int bufferStartCount = 0;
    private int bufferEndCount = 0;
    private long seekCompletedTime = 0;

    /**
     * Set by hardToSoftPlayerAuto and consumed once by the next setDataSource, which switches
     * mCodecMode to 1.
     */
    boolean forceToSoftDecode = false;


    /**
     * Static, so at most one close-wait poll exists; onClosed creates it, and the task, stop or
     * reset shut it down and null it.
     */
    private static ScheduledExecutorService queuePlayTaskTimer;
    private int queueTaskTimeCounter = 0;
    //每10ms检查一次硬解是否已结束，超过约1秒不再等待
    private final Runnable queuePlayerTask = new Runnable() {
        @Override
        public void run() {
            // A post queued before shutdown can still run afterwards; this check makes it do
            // nothing.
            if (queuePlayTaskTimer == null) {
                return;
            }
            Log.d(TAG, "进来看看任务可以开始没~" + DecodeThread.state + "___" + ReadThread.state);
            // Each run counts as 10 ms, matching the schedule delay; the 101st run reaches 1010
            // and ends the wait even if the decoder is still busy.
            queueTaskTimeCounter += 10;
            if ((mHardCodecManager != null && mHardCodecManager.isIdle()) || (queueTaskTimeCounter > 1000)) {
                if (queueTaskTimeCounter > 1000) {
                    Log.d(TAG, "任务等待超时啦!!!");
                }
                Log.d(TAG, "任务可以开始啦");
                queueTaskTimeCounter = 0;
                // Fires once per wait, on idle or on timeout, and the timer is dropped right after
                // so no further runs report again.
                if (mOnClosedCompleteListener != null) {
                    mOnClosedCompleteListener.onClosedComplete();
                }
                if (queuePlayTaskTimer != null) {
                    queuePlayTaskTimer.shutdown();
                    queuePlayTaskTimer = null;
                }
            }
        }
    };
    private int waitForEndTime = 0;

    public static String getFFmpegLibName() {
        return LibNameProvider.getLibName();
    }

    /**
     * A native init result of 1 turns on debug logging; any other value leaves logging as it is.
     */
    private void init() {
        switch (yf_native_init()) {
            case 1:
                Log.setDebug(true);
                Log.d(TAG, "打开Log");
                break;
            default:
                break;
        }
    }

    private void setup() {
        yf_native_setup();
    }

    /**
     * The native library must load before init and setup call into it; a null provider name, or
     * one without the "player" prefix, falls back to a fixed default name. The handler binds to
     * the caller's looper when it has one, else the main looper, and native events are only
     * delivered when a handler exists. HardCodecManager is created last, with this instance passed
     * for both arguments.
     */
    public NativePlayer(int decodeMode) {

        mCodecMode = decodeMode;
        String libName = getFFmpegLibName();
        if(libName == null || !libName.startsWith("player"))
            libName ="player-7neon";
        Log.d(TAG, "JNILibName:" + libName);
        System.loadLibrary(libName);

        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }
        Log.d(TAG, "Start init NativePlayer");
        init();
        Log.d(TAG, "Start setup NativePlayer");
        setup();
        Log.d(TAG, "Setup NativePlayer end");
        mHardCodecManager = HardCodecManager.create(this, this);
    }

    /**
     * The constructor argument matters only on the first call; later calls reuse the instance and
     * just overwrite the static mode.
     */
    public synchronized static NativePlayer getInstance(int codecMode) {
        if (nativePlayer == null) {
            Log.d(TAG, "来init了吧哈哈。。。");
            nativePlayer = new NativePlayer(codecMode);
        }
        NativePlayer.mCodecMode = codecMode;
        return nativePlayer;
    }

    /**
     * May be invoked on a native thread (the log prints its name); the message carries the two
     * arguments unchanged to handleMessage on the looper thread.
     */
    public void postEventFromNative(int what, int arg1, int arg2) {
        Log.d(TAG, "postEventFromNative what: " + what + " arg1:" + arg1 + " arg2: " + arg2 + " mEventHandler:  thread name: " + Thread.currentThread().getName());
        if (mEventHandler != null) {
            Message m = mEventHandler.obtainMessage(what, arg1, arg2);
            mEventHandler.sendMessage(m);
        }
    }

    private class EventHandler extends Handler {
        private final NativePlayer owner;

        public EventHandler(NativePlayer p, Looper looper) {
            super(looper);
            owner = p;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ON_OPENED:
                    // arg1 of 1 means the open succeeded; onVideoOpened uses a failure only in
                    // mode 0.
                    onVideoOpened(msg.arg1 == 1);
                    break;
                case ON_BEGIN_BUFFERING:
                    onBeginBuffer();
                    break;
                case ON_END_BUFFERING:
                    onEndBuffer();
                    break;
                case ON_BUFFERING:
                    onBuffering(msg.arg1);
                    break;
                case ON_VIDEO_SIZE_CHANGED:
                    onVideoSizeChange(msg.arg1, msg.arg2);
                    break;
                case ON_ENCOUNTER_ERROR:
                    onError(msg.arg1, msg.arg2);
                    break;
                case ON_PLAYBACK_COMPLETION:
                    // true marks a native-side completion, which onCompleted honours only in mode
                    // 1.
                    onCompleted(true);
                    break;
                case ON_CLOSED_FINISH:
                    onClosed();
                    break;
                case ON_SEEK_COMPLETED:
                    onSeekCompleted();
                    break;
                case ON_HARD_DECODE_ERROR:
                    onHardDecodeError();
                    break;
                case ON_HARD_NO_VIDEO_TRACK:
                    onInfo(INFO_CODE_NO_VIDEO_TRACK, 0);
                    break;
                case ON_HARD_NO_AUDIO_TRACK:
                    onInfo(INFO_CODE_NO_AUDIO_TRACK, 0);
                    break;
                case ON_DISPLAY_START:
                    onFirstFrameDisplay();
                    break;
                case ON_HARD_AUDIO_TRACK_INIT_FAIL:
                    onAudioTrackInitFail();
                    break;
            }
        }

    }

    /**
     * In mode 0 a failed open, or API level below 16, goes to hard-decode error handling instead
     * of preparing. Otherwise tracks are indexed first so getMediaInfo works inside onPrepared.
     * Example: a path that is not a local file with duration 600 ms gives type 2, so
     * onHardTaskComplete will not report completion for it.
     */
    private void onVideoOpened(boolean result) {
        Log.d(TAG, "mPath: " + mPath + "可以硬解：" + result + "__" + Build.VERSION.SDK_INT);
        if ((!result || Build.VERSION.SDK_INT < 16) && mCodecMode == 0) {
            onHardDecodeError();
            return;
        }
        initTrackIndex();
        File file = new File(mPath);

        if (file.exists()) {
            mMediaType = 0;
        } else {
            if (yf_getDuration() > 1000) {
                mMediaType = 1;
            } else {
                mMediaType = 2;
            }
        }


        if (mOnPreparedListener != null) {
            mOnPreparedListener.onPrepared(this);
        }

    }

    /**
     * Synchronized and ignored outside mode 0. With auto switch it restarts the source in soft
     * mode; without it, the player is reset and -100 is reported to the error listener.
     */
    private synchronized void onHardDecodeError() {
        if (mCodecMode != 0) return;
        if (mAutoSwitchDecodeMode) {
            hardToSoftPlayerAuto();
        } else {
            Log.d(TAG, "onHardDecodeError,and not set AutoSwitchDecodeMode");
            reset();
            onError(ERROR_CODE_HARD_DECODE_FAIL, 0);
        }

    }

    /**
     * Hides, re-attaches and shows the surface, then reset, setDataSource, surface attach and
     * prepareAsync in that order; setDataSource must follow reset because it consumes
     * forceToSoftDecode and switches the mode to 1, and a fresh ON_OPENED later drives onPrepared
     * again. Assumes setDisplay supplied a surface.
     */
    private void hardToSoftPlayerAuto() {

        forceToSoftDecode = true;

        mSurfaceView.setVisibility(View.GONE);
        setSurfaceView(mSurfaceView);
        mSurfaceView.setVisibility(View.VISIBLE);

        if (forceToSoftDecode) {
            Log.d(TAG, "确保切换软解");
            reset();
            setDataSource(mPath);
            setSurfaceView(mSurfaceView);
            prepareAsync();
        }


    }

    private void onVideoSizeChange(int width, int height) {
        Log.d(TAG, "onVideoSizeChange width: " + width + " height:" + height);

        if (mSurfaceView != null) {
            // Sizes the surface buffer to the decoded frame so the view scales the video.
            mSurfaceView.getHolder().setFixedSize(width, height);
        }

        if (mOnVideoSizeChangedListener != null) {
            mOnVideoSizeChangedListener.onVideoSizeChanged(this, width, height);
        }
    }


    private void onBeginBuffer() {
        bufferStartTime = SystemClock.elapsedRealtime();
        // Reports play time since the last buffer end, excluding pauses, in seconds. Example:
        // bufferEndTime 10000, bufferStartTime 40000, pauseDuration 5000 gives (40000 - 10000 -
        // 5000) / 1000 = 25.
        PlaybackReporter.reportBufferStart(++bufferStartCount, getCurrentPosition() / 1000, (bufferStartTime - bufferEndTime - pauseDuration) / 1000, mPath);
        //直接开启buffer状态
        Log.d(TAG, "onBeginBuffer");
        if (mOnBufferingUpdateListener != null) {
            mOnBufferingUpdateListener.onBufferStart(this);
        }
    }

    @Override
    public String getPlayingVideoPath() {
        return mPath;
    }

    /**
     * Only the log line depends on the mode; the listener gets the same percent either way.
     */
    private void onBuffering(int percent) {

        if (0 == mCodecMode && null != mHardCodecManager) {
            Log.d(TAG, "hard playing onBuffering percent:" + percent);
        } else {
            Log.d(TAG, "soft playing onBuffering percent:" + percent);
        }

        if (mOnBufferingUpdateListener != null) {
            mOnBufferingUpdateListener.onBufferingUpdate(this, percent);
        }
    }

    public int getBufferPercent() {
        return yf_getBufferPercent();
    }

    private void onEndBuffer() {

        bufferEndTime = SystemClock.elapsedRealtime();
        bufferEndCount++;
        // Zeroed so pause time is counted only within the next gap between buffer end and buffer
        // start.
        pauseDuration = 0;
        // 1 when buffering began within 1 s of the last seek completion, else 2. Example: seek
        // done at 50000, buffer start at 50400 gives 400 < 1000, type 1; with no seek yet,
        // seekCompletedTime 0 gives type 2.
        int bufferType = (bufferStartTime - seekCompletedTime < 1000) ? 1 : 2;
        PlaybackReporter.reportBufferEnd(bufferEndCount, getCurrentPosition() / 1000, bufferType, (bufferEndTime - bufferStartTime) / 1000, mPath);
        Log.d(TAG, "onEndBuffer");
        if (mOnBufferingUpdateListener != null) {
            mOnBufferingUpdateListener.onBufferEnd(this);
        }
    }

    /**
     * Each mode takes completion from one source only: mode 1 from the native EOF event (true),
     * mode 0 from onHardTaskComplete (false); other combinations are ignored.
     */
    private void onCompleted(boolean fromCWrap) {
        Log.d(TAG, "onCompleted:" + mPath);
        if (mCodecMode == 1 && fromCWrap) {

            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(this);
            }
            stayAwake(false);
        } else if (mCodecMode == 0 && !fromCWrap) {

            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(this);
            }
            stayAwake(false);
        }

    }

    private void onSeekCompleted() {
        // Read by onEndBuffer to tell seek-caused buffering from other buffering.
        seekCompletedTime = SystemClock.elapsedRealtime();
        Log.d(TAG, "onSeekCompleted");
        //硬解码，重新激活解码器
        if (mCodecMode == 0) {
            // In mode 0 the manager must be told before the listener runs, so the decoder resumes
            // after the native seek.
            mHardCodecManager.onSeekComplete();
        }

        if (mOnSeekCompleteListener != null) {
            mOnSeekCompleteListener.onSeekComplete();
        }
    }

    /**
     * Signals closed-complete at once in soft mode or when the hard decoder is already idle.
     * Otherwise it starts the 10 ms poll, which posts queuePlayerTask to the handler so the check
     * and the callback run on the looper thread. In mode 0 with no manager the poll can only end
     * by timeout.
     */
    private void onClosed() {
        Log.d(TAG, "onClosed mRelease: " + mRelease);
        if (mRelease) {
            yf_release();
        }
        isClosed = true;
        if (mCodecMode == 1 || (mHardCodecManager != null && mHardCodecManager.isIdle())) {

            Log.d(TAG, "直接完事，非常OK" + (mCodecMode == 1) + "___" + ((mHardCodecManager == null) ? false : true));
            if (mOnClosedCompleteListener != null) {
                mOnClosedCompleteListener.onClosedComplete();
            }
            return;
        }
        if (queuePlayTaskTimer == null) {
            queuePlayTaskTimer = Executors.newScheduledThreadPool(1);
            queuePlayTaskTimer.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    mEventHandler.post(queuePlayerTask);
                }
            }, 0, 10, TimeUnit.MILLISECONDS);
        }
    }

    private void onError(int errorCode, int extra) {
        Log.d(TAG, "onError errorCode:" + errorCode);
        // Reported before the listener runs, and keep-screen-on is then dropped whatever the
        // listener does.
        PlaybackReporter.reportError("", mPath, errorCode, "", 4);
        if (mOnErrorListener != null) {
            mOnErrorListener.onError(this, errorCode, extra);
        }

        stayAwake(false);
    }

    private void onInfo(int infoCode, int extra) {
        Log.d(TAG, "onInfo infoCode:" + infoCode);
        if (mOninfoListener != null) {
            mOninfoListener.onInfo(infoCode, extra);
        }
    }

    @Override
    public int getAudioSampleRate() {
        return yf_getAudioSampleRate();
    }


    @Override
    public int getAudioChannelCount() {
        return yf_getAudioChannelCount();
    }

    @Override
    public int getAudioBytesPerSample() {
        return yf_getAudioBytesPerSample();
    }

    /**
     * Fills buffer with up to len bytes of decoded audio and returns the native count unchanged.
     */
    @Override
    public int getAudioRenderData(byte[] buffer, int len) {
        int length = yf_getAudioRenderData(buffer, len);
        return length;
    }


    private native int yf_getAudioRenderData(byte[] buffer, int len);

    private native int yf_getAudioBytesPerSample();

    private native int yf_getAudioChannelCount();

    /**
     * 返回1  打开Log
     *
     * @return
     */
    private native int yf_native_init();

    private native int yf_native_setup();

    private native int yf_getCurrentPosition();

    public native int yf_getBufferPercent();

    private native int yf_getVideoWidth();

    private native int yf_getVideoHeight();

    private native void yf_reset();

    private native int yf_start();

    private native int yf_getDuration();

    private native int yf_setVolume(int v);

    /**
     * playing
     *
     * @return
     */
    private native int yf_isPlaying();

    private native int yf_setVideoSurface(Surface surface);

    private native int yf_setDataSource(String path, int type);

    private native int yf_prepareAsync();

    private native int yf_stop();

    private native void yf_release();

    public native int yf_getAudioSampleRate();

    private native int yf_getVideoKeyFrameCount();

    private native int yf_getKeyFramePtsArray(int startNumber, long[] arr);

    private native int yf_getKeyFramePosArray(int startNumber, long[] arr);

    public native int yf_getTrackCount();

    public native String yf_getTrackMime(int index);

    /**
     * key is one of the KEY_* constants; index is a track index such as videoTrack or audioTrack.
     */
    public native int yf_getInteger(int key, int index);

    public native long yf_getLong(int key, int index);

    public native String yf_getString(int key, int index);

    public native static void traceLogInfo(int index, int info1, int info2);

    public native static String getVersionInfo();

    public native void yf_exEncrypt(byte[] targetbuffer, int length, byte[] key);

    private native int yf_setVideoFlipType(int index);

    private native int yf_setVideoCropType(int mode, int top, int bottom, int offset);

    private native void yf_native_finalize();


    /**
     * pauseTime feeds start()'s pauseDuration. In mode 0 the pause is only queued;
     * HardCodecManager later calls onHardTaskPauseBegin, which pauses natively. The soft path
     * pauses native playback and the audio track at once.
     */
    @Override
    public void pause() {
        pauseTime = SystemClock.elapsedRealtime();
        PlaybackReporter.reportPause(getCurrentPosition() / 1000, mPath);
        Log.d(TAG, "准备暂停啦11111111");
        if (mCodecMode == 0) {
            Log.d(TAG, "准备暂停啦");
            mHardCodecManager.addTask(READY_TO_PAUSE, 0);
        } else {
            yf_pause();
            isPaused = true;
            if (mAudioTrackPlayer != null) {
                mAudioTrackPlayer.pause();
            }

            stayAwake(false);
        }
        Log.d(TAG, "pause()");

    }

    @Override
    public void stop() {
        PlaybackReporter.reportStop(getCurrentPosition() / 1000, mPath);
        // Unlike reset, stop clears every statistics counter.
        resetCounters();
        //TODO 最好每个地方都判断下空。 但是比较多，后面这么干
        if (mHardCodecManager != null) {
            mHardCodecManager.stopRender();
            mHardCodecManager.resetDecoder();
        }
        if (mAudioTrackPlayer != null) {
            mAudioTrackPlayer.release();
        }

        // A pending close wait is cancelled and its listener is fired now, so a caller waiting for
        // closed-complete still gets it.
        if (queuePlayTaskTimer != null) {
            queuePlayTaskTimer.shutdown();
            queuePlayTaskTimer = null;
            queueTaskTimeCounter = 0;
            if (mOnClosedCompleteListener != null) {
                mOnClosedCompleteListener.onClosedComplete();
            }
        }

        yf_stop();
        stayAwake(false);

        Log.d(TAG, "stop()");
    }

    @Override
    public int getVideoWidth() {

        // Mode 0 reads width from track 0's metadata; soft mode asks the native decoder.
        return mCodecMode == 0 ? yf_getInteger(1, 0) : yf_getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mCodecMode == 0 ? yf_getInteger(2, 0) : yf_getVideoHeight();
    }

    /**
     * Clamps to the duration but not below zero. While playing in mode 0 the seek is queued and
     * performed later through onHardTaskSeekBegin; mode 1, or mode 0 while paused, seeks natively
     * at once. The reported position is read right after the request, so it may not yet reflect
     * the target.
     */
    @Override
    public void seekTo(int msec) {
        if (msec > getDuration()) {
            msec = getDuration();
        }

        if (isPlaying() && mCodecMode != 1) {
            if (0 == mCodecMode) {
                //等待回调的复杂
                Log.d(TAG, "等待回调的复杂seek" + msec);
                mHardCodecManager.addTask(READY_TO_SEEK, msec);
            }
        } else {
            //普通的简单seek
            Log.d(TAG, "普通的简单seek" + msec);
            yf_seekTo(msec);
        }
        PlaybackReporter.reportSeek(getCurrentPosition() / 1000, ++seekCount, mPath);
    }

    @Override
    public int getCurrentPosition() {
        int currentPosition = yf_getCurrentPosition();
        // Negative or zero native positions become 0, so callers never see negatives.
        if (currentPosition <= 0) {
            currentPosition = 0;
        }
        return currentPosition;
    }

    @Override
    public int getDuration() {
        int duration = yf_getDuration();
        if (duration < 0) {
            duration = 0;
        }
        return duration;
    }

    @Override
    public boolean isPlaying() {
        boolean playing = true;
        // Mode 0 trusts the manager's state, soft mode the native flag of 1.
        if (mCodecMode == 0) {
            playing = mHardCodecManager.isPlaying();
        } else {
            playing = yf_isPlaying() == 1;
        }
        return playing;
    }

    @Override
    public void setVolume(int volume) {
        yf_setVolume(volume);
    }

    @Override
    public void setDisplay(SurfaceView sh) {
        mSurfaceView = sh;
        // In mode 0 the view is only stored for getSurface and later fallback; only soft mode
        // hands it to native code now.
        if (mCodecMode == 1) {
            setSurfaceView(sh);
        }
    }


    /**
     * Passing null detaches any surface from native rendering.
     */
    private void setSurfaceView(SurfaceView surfaceView) {
        this.mSurfaceView = surfaceView;
        Surface holder;
        if (surfaceView != null) {
            holder = surfaceView.getHolder().getSurface();
            yf_setVideoSurface(holder);
        } else {
            yf_setVideoSurface(null);
        }
        Log.d(TAG, "setVideoSurface surface: " + surfaceView);
    }


    /**
     * Tears down hard rendering, audio and any close-wait poll before the native reset; statistics
     * counters are kept, unlike stop().
     */
    @Override
    public void reset() {
        Log.d(TAG, "Nativeplayer reset,mHardCodecManager:" + mHardCodecManager + "__:" + mCodecMode);

        // Stays false until the native side posts ON_CLOSED_FINISH and onClosed sets it.
        isClosed = false;
        if (mHardCodecManager != null) {
            mHardCodecManager.stopRender();
            mHardCodecManager.resetDecoder();

        }
        if (mAudioTrackPlayer != null) {
            mAudioTrackPlayer.release();
        }
        if (queuePlayTaskTimer != null) {
            queuePlayTaskTimer.shutdown();
            queuePlayTaskTimer = null;
            queueTaskTimeCounter = 0;
            if (mOnClosedCompleteListener != null) {
                mOnClosedCompleteListener.onClosedComplete();
            }
        }

        yf_reset();

        Log.d(TAG, yf_getCurrentPosition() + "______");
        stayAwake(false);
    }

    @Override
    public void stopHWRender() {
        if (mHardCodecManager != null) {
            mHardCodecManager.stopRender();
        }

    }

    /**
     * Resets the decoder before starting it; requires a manager, unlike stopHWRender.
     */
    @Override
    public void startHWRender() {
        mHardCodecManager.resetDecoder();
        mHardCodecManager.start();
    }

    /**
     * Called by HardCodecManager when a queued READY_TO_SEEK task runs, with the ms given to
     * addTask.
     */
    @Override
    public void onHardTaskSeekBegin(int msec) {
        yf_seekTo(msec);
    }

    /**
     * The deferred half of pause() for mode 0; it also records the paused state there.
     */
    @Override
    public void onHardTaskPauseBegin() {
        yf_pause();
        setIsPaused(true);
        stayAwake(false);
    }

    public HardCodecListener getHardCodecListener() {
        return this;
    }

    private void resetCounters() {
        seekCount = 0;
        bufferStartTime = 0;
        bufferEndTime = 0;
        pauseTime = 0;
        startTime = 0;
        pauseDuration = 0;
        bufferStartCount = 0;
        bufferEndCount = 0;
        seekCompletedTime = 0;
    }


    @Override
    public int getMediaType() {
        return mMediaType;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnBufferTimeOutListener(OnBufferTimeOutListener listener) {
        mOnBufferTimeOutListener = listener;
    }

    @Override
    public void setOnClosedCompleteListener(OnClosedCompleteListener listener) {
        mOnClosedCompleteListener = listener;
    }

    @Override
    public void setOnSeekCompletionListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    @Override
    public void setOnFrameUpdateListener(OnFrameUpdateListener listener) {
        mOnFrameUpdateListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;

    }

    @Override
    public void setonInfoListener(OnInfoListener listener) {
        mOninfoListener = listener;
    }

    @Override
    public void setVideoFlipType(int index) {
        yf_setVideoFlipType(index);
    }

    @Override
    public void setVideoCropType(int mode, int top, int bottom, int offset) {
        yf_setVideoCropType(mode, top, bottom, offset);
    }

    /**
     * The first argument pair is the length of the last buffering spell in ms; bitrate comes from
     * the video track, duration in seconds; the info extra carries the decode mode.
     */
    public void onFirstFrameDisplay() {
        PlaybackReporter.reportFirstFrame(mPath, bufferEndTime - bufferStartTime, yf_getInteger(KEY_BIT_RATE, videoTrack), getDuration() / 1000, yf_getAudioSampleRate(), 4);

        onInfo(INFO_CODE_START_DISPLAY, mCodecMode);
    }

    public void onFramUpdate(int renderSeconds) {
        if (mOnFrameUpdateListener != null) {
            mOnFrameUpdateListener.OnFrameUpdate(renderSeconds);
        }
    }

    /**
     * Resets defaults first, and returns with them when nothing is open. The scan keeps the last
     * video and last audio track seen and joins mimes with newlines. Example: "video/avc",
     * "audio/mp4a-latm" give videoTrack 0, audioTrack 1 and tracksMime
     * "video/avc\naudio/mp4a-latm".
     */
    private void initTrackIndex() {
        tracksMime = "";
        videoTrack = 0;
        audioTrack = 1;
        if (!isPlaying() && isClosed)
            return;
        for (int i = 0; i < nativePlayer.yf_getTrackCount(); i++) {
            String mime = nativePlayer.yf_getTrackMime(i);
            if (mime.startsWith("video/")) {
                videoTrack = i;
            }
            if (mime.startsWith("audio/")) {
                audioTrack = i;
            }

            tracksMime += "".equals(tracksMime) ? mime : "\n" + mime;
        }
    }

    /**
     * Returns a blank MediaInfo when closed and not playing. Mode 0 takes dimensions, fps and
     * sample rate from track metadata; soft mode from the native decoder. The name is the text
     * after the last '/', so "/sdcard/a.mp4" gives "a.mp4" and a path without '/' is used whole.
     */
    @Override
    public MediaInfo getMediaInfo() {
        Log.d(TAG, "来获取信息了" + isClosed + "_" + isPlaying());
        MediaInfo info = new MediaInfo();
        if (!isPlaying() && isClosed) {
            Log.d(TAG, "MediaInfo:" + info.toString());
            return info;
        }
        if (mCodecMode == 0) {
            info.setHeight(yf_getInteger(KEY_HEIGHT, videoTrack));
            info.setWidth(yf_getInteger(KEY_WIDTH, videoTrack));
            info.setVideoFPS(yf_getInteger(KEY_VIDEO_FPS, videoTrack));
            info.setSampleRate(yf_getInteger(KEY_SAMPLE_RATE, audioTrack));
        } else {
            info.setHeight(yf_getVideoHeight());
            info.setWidth(yf_getVideoWidth());
            //TODO 这里要注意
            info.setSampleRate(yf_getAudioSampleRate());
        }
        info.setTracks(tracksMime);
        info.setBitRate(yf_getInteger(KEY_BIT_RATE, videoTrack));
        info.setFrom(mMediaType);
        info.setDuration(getDuration());
        info.setDecodeMode(mCodecMode);
        info.setName(mPath.substring(mPath.lastIndexOf("/") + 1));
        info.setPublishTime(yf_getLong(KEY_PUBLISH_TIME, videoTrack));
        info.setCurrentTime(yf_getLong(KEY_CURRENT_TIME, videoTrack));
        Log.d(TAG, "MediaInfo:" + info.toString());
        return info;
    }


    @Override
    public void bindPlayerKit(YfPlayerKit yfPlayerKit) {
        this.yfPlayerKit = yfPlayerKit;
    }

    @Override
    public YfPlayerKit getBindedPlayerKit() {
        return this.yfPlayerKit;
    }

    /**
     * The mode is passed to native code as the source type, so it must be settled, including the
     * one-shot soft fallback, before this call.
     */
    @Override
    public void setDataSource(String path) {
        Log.d(TAG, yf_getCurrentPosition() + "______");
        seekCount = 0;

        if (forceToSoftDecode) {
            mCodecMode = 1;
            forceToSoftDecode = false;
        }
        Log.d(TAG, "准备情况如何" + DecodeThread.state + "__" + ReadThread.state);
        Log.d(TAG, "setDataSource path: " + path + "____当前模式是:" + mCodecMode);
        mPath = path;
        isClosed = false;
        yf_setDataSource(path, mCodecMode);
    }

    /**
     * True only when closed and, in mode 0 with a manager, also idle; the same test the close-wait
     * poll uses.
     */
    @Override
    public boolean isReady() {
        boolean sameStateAsBefore = false;
        Log.d(TAG, "看看你OK不OK咯" + (mCodecMode == 1) + "___" + ((mHardCodecManager == null) ? false : true) + "___" + isClosed);
        if (mCodecMode != 0 || mHardCodecManager == null) {
            sameStateAsBefore = isClosed;
        } else {
            sameStateAsBefore = (isClosed && mHardCodecManager.isIdle());
        }
        return sameStateAsBefore;
    }

    @Override
    public void prepareAsync() {
        yf_prepareAsync();
    }

    public Surface getSurface() {
        //这里有风险，surfaceview 被抛弃。或者没进去，会崩
        return mSurfaceView.getHolder().getSurface();
    }

    /**
     * pauseDuration adds the gap since the last pause, e.g. pause at 20000 and start at 26000 adds
     * 6000. Mode 0 delegates to the manager. Soft mode starts natively, creates the
     * AudioTrackPlayer once and starts it; if it fails to start, onAudioTrackInitFail resets and
     * reports -101, and keep-screen-on is set only on success.
     */
    @Override
    public void start() {
        PlaybackReporter.reportStart(mPath, 1, this);
        startTime = SystemClock.elapsedRealtime();
        if (pauseTime != 0) {
            pauseDuration += startTime - pauseTime;
        }
        if (mCodecMode == 0) {

            mHardCodecManager.start();

        } else {
            try {
                yf_start();
                if (mAudioTrackPlayer == null) {
                    mAudioTrackPlayer = new AudioTrackPlayer(this);
                }
                if (!mAudioTrackPlayer.start()) {
                    onAudioTrackInitFail();
                } else {
                    stayAwake(true);
                }
                Log.d(TAG, "纯软解start()");
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                // An IllegalArgumentException here is reported as missing audio, not as an error.
                onInfo(INFO_CODE_NO_AUDIO_TRACK, 0);
            }


        }
        isPaused = false;

    }

    /**
     * Resets first so the error listener sees a stopped player; extra is -12.
     */
    public void onAudioTrackInitFail() {
        reset();
        onError(ERROR_CODE_AUDIO_TRACK_INIT_FAIL, -12);
    }

    public native int yf_startDemux();

    protected native int yf_seekTo(int msec);

    protected native int yf_pause();

    public native long yf_getSampleTime(int trackType);

    public native int yf_readSampleData(byte[] buf, int offset, int size);

    public native int yf_readHeaderData(byte[] buf, int size);

    public native void yf_setBufferSizeByTime(int minMs, int maxMs);


    public void exEncrypt(byte[] data, byte[] key) {
        // Always passes the whole array length to the native call.
        this.yf_exEncrypt(data, data.length, key);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();

        // Native teardown runs after the superclass finalizer, when the object is collected.
        yf_native_finalize();
    }

    /**
     * Keep-screen-on follows the flag through the surface holder when a view is set; the wake lock
     * is touched only when one exists.
     */
    protected void stayAwake(boolean awake) {
        if (mWakeLock != null) {
            if (awake && !mWakeLock.isHeld()) {
                mWakeLock.acquire();
            } else if (!awake && mWakeLock.isHeld()) {
                mWakeLock.release();
            }
        }
        mStayAwake = awake;
        if (mSurfaceView != null) {
            mSurfaceView.getHolder().setKeepScreenOn(mStayAwake);
        }
    }


    public boolean isPaused() {
        return isPaused;
    }

    private void setIsPaused(boolean isPaused) {
        this.isPaused = isPaused;
    }

    @Override
    public void setAutoSwitchDecodeMode(boolean mode) {
        mAutoSwitchDecodeMode = mode;
    }

    @Override
    public boolean getAutoSwitchDecodeMode() {
        return mAutoSwitchDecodeMode;
    }

    @Override
    public void setBufferSizeByTime(int minMs, int maxMs) {
        yf_setBufferSizeByTime(minMs, maxMs);
    }

    @Override
    public void onHardTaskEnd() {
    }

    /**
     * The buffer-timeout listener takes precedence; without one the timeout becomes error -102.
     */
    @Override
    public void onHardBufferTimeOut() {
        if (mOnBufferTimeOutListener != null) {
            mOnBufferTimeOutListener.onBufferTimeOut();
            Log.d(TAG, "超时次数大于指定值");
        } else {
            onError(ERROR_CODE_BUFFER_TIME_OUT, 0);
        }

    }

    @Override
    public void onHardTaskComplete() {
        // Sources classified as type 2 never report completion from the hard path.
        if (2 != mMediaType) {
            onCompleted(false);
        }
    }


}
