// Stand-in for the PLDroid player SDK (com.pili.pldroid.player), written from this app's callers.
// A video view with no decoder behind it: opening a path reports "prepared" (an empty path an I/O
// error), start() reports that rendering started and then, the opened media being empty, that it
// completed; the buffering indicator shows while opening. Play state, position, aspect ratio and
// volume are kept as the app sets them; the surface is a real SurfaceView child.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnAudioFrameListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;

public class PLVideoView extends FrameLayout {

    public static final int ASPECT_RATIO_FIT_PARENT = 1;
    public static final int ASPECT_RATIO_PAVED_PARENT = 2;
    public static final int ASPECT_RATIO_16_9 = 3;

    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETED = 5;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final SurfaceView mSurfaceView;
    private int mState = STATE_IDLE;
    private boolean mStartWhenPrepared;
    private int mOpenId;
    private long mSeekPosition;
    private int mAspectRatio = ASPECT_RATIO_FIT_PARENT;
    private float mLeftVolume = 1f, mRightVolume = 1f;
    private boolean mBufferingEnabled = true;
    private View mBufferingIndicator;
    private AVOptions mOptions;
    private PLOnPreparedListener mOnPreparedListener;
    private PLOnErrorListener mOnErrorListener;
    private PLOnInfoListener mOnInfoListener;
    private PLOnCompletionListener mOnCompletionListener;
    private PLOnAudioFrameListener mOnAudioFrameListener;

    public PLVideoView(Context context) {
        this(context, null);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PLVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSurfaceView = new SurfaceView(context);
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoPath(final String path) {
        final int openId = ++mOpenId;
        mState = STATE_PREPARING;
        mSeekPosition = 0;
        showBuffering(true);
        mHandler.post(() -> {
            if (openId != mOpenId) {
                return;
            }
            showBuffering(false);
            if (path == null || path.isEmpty()) {
                mState = STATE_IDLE;
                if (mOnErrorListener != null) {
                    mOnErrorListener.onError(PLOnErrorListener.ERROR_CODE_IO_ERROR);
                }
                return;
            }
            mState = STATE_PREPARED;
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(0);
            }
            if (mStartWhenPrepared) {
                start();
            }
        });
    }

    public void start() {
        mStartWhenPrepared = true;
        if (mState == STATE_PREPARED || mState == STATE_PAUSED || mState == STATE_COMPLETED) {
            boolean firstStart = mState == STATE_PREPARED;
            mState = STATE_PLAYING;
            final int openId = mOpenId;
            mHandler.post(() -> {
                if (openId != mOpenId || mState != STATE_PLAYING) {
                    return;
                }
                if (firstStart && mOnInfoListener != null) {
                    mOnInfoListener.onInfo(PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START, 0);
                }
                // The media holds nothing to play, so it ends at once.
                mState = STATE_COMPLETED;
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion();
                }
            });
        }
    }

    public void pause() {
        mStartWhenPrepared = false;
        if (mState == STATE_PLAYING) {
            mState = STATE_PAUSED;
        }
    }

    public void stopPlayback() {
        mOpenId++;
        mState = STATE_IDLE;
        mStartWhenPrepared = false;
        showBuffering(false);
    }

    public boolean isPlaying() {
        return mState == STATE_PLAYING;
    }

    public void seekTo(long position) {
        mSeekPosition = Math.max(0, Math.min(position, getDuration()));
    }

    public long getCurrentPosition() {
        return mSeekPosition;
    }

    public long getDuration() {
        return 0;
    }

    public void setDisplayAspectRatio(int ratio) {
        mAspectRatio = ratio;
        requestLayout();
    }

    public void setVolume(float leftVolume, float rightVolume) {
        mLeftVolume = leftVolume;
        mRightVolume = rightVolume;
    }

    public void setBufferingEnabled(boolean enabled) {
        mBufferingEnabled = enabled;
    }

    public void setBufferingIndicator(View indicator) {
        mBufferingIndicator = indicator;
        showBuffering(mState == STATE_PREPARING);
    }

    private void showBuffering(boolean show) {
        if (mBufferingIndicator != null) {
            mBufferingIndicator.setVisibility(show && mBufferingEnabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setAVOptions(AVOptions options) {
        mOptions = options;
    }

    public SurfaceView getSurfaceView() {
        return mSurfaceView;
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnAudioFrameListener(PLOnAudioFrameListener listener) {
        mOnAudioFrameListener = listener;
    }
}
