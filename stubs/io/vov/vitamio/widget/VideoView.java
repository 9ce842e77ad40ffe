// Stand-in for Vitamio (io.vov.vitamio), written from this app's callers.
// A video surface with no decoder behind it: setting a URI reports "prepared" (a missing URI an
// error), start() plays the (empty) media, which then completes at once; the buffering indicator
// shows while opening. Play state, position and settings are kept as the app sets them.
package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;

import java.util.Map;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends SurfaceView {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETED = 5;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mMediaPlayer;
    private int mState = STATE_IDLE;
    private boolean mStartWhenPrepared;
    private long mPosition;
    private View mBufferingIndicator;
    private int mBufferSize;
    private boolean mHardwareDecoder;
    private int mVideoChroma;
    private int mVideoQuality;
    private int mVideoLayout;
    private float mAspectRatio;
    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private MediaPlayer.OnCompletionListener mOnCompletionListener;
    private MediaPlayer.OnErrorListener mOnErrorListener;
    private MediaPlayer.OnInfoListener mOnInfoListener;
    private MediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setVideoURI(Uri uri) {
        setVideoURI(uri, null);
    }

    public void setVideoURI(final Uri uri, Map<String, String> headers) {
        final MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        mState = STATE_PREPARING;
        mPosition = 0;
        showBuffering(true);
        mHandler.post(() -> {
            if (mMediaPlayer != player) {
                return;
            }
            showBuffering(false);
            if (uri == null) {
                mState = STATE_IDLE;
                if (mOnErrorListener != null) {
                    mOnErrorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                }
                return;
            }
            mState = STATE_PREPARED;
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(player);
            }
            if (mStartWhenPrepared) {
                start();
            }
        });
    }

    public void start() {
        mStartWhenPrepared = true;
        if (mState == STATE_PREPARED || mState == STATE_PAUSED || mState == STATE_COMPLETED) {
            mState = STATE_PLAYING;
            final MediaPlayer player = mMediaPlayer;
            mHandler.post(() -> {
                if (mMediaPlayer != player || mState != STATE_PLAYING) {
                    return;
                }
                // The media holds nothing to play, so it ends at once.
                mState = STATE_COMPLETED;
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion(player);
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
        mMediaPlayer = null;
        mState = STATE_IDLE;
        mStartWhenPrepared = false;
        showBuffering(false);
    }

    public boolean isPlaying() {
        return mState == STATE_PLAYING;
    }

    public boolean isValid() {
        return getHolder() != null && getHolder().getSurface() != null && getHolder().getSurface().isValid();
    }

    public void seekTo(long msec) {
        mPosition = Math.max(0, Math.min(msec, getDuration()));
    }

    public long getCurrentPosition() {
        return mMediaPlayer != null ? mPosition : 0;
    }

    public long getDuration() {
        return mState >= STATE_PREPARED ? 0 : -1;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public void setMediaBufferingIndicator(View indicator) {
        if (mBufferingIndicator != null) {
            mBufferingIndicator.setVisibility(View.GONE);
        }
        mBufferingIndicator = indicator;
        showBuffering(mState == STATE_PREPARING);
    }

    private void showBuffering(boolean show) {
        if (mBufferingIndicator != null) {
            mBufferingIndicator.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setBufferSize(int size) {
        mBufferSize = size;
    }

    public void setHardwareDecoder(boolean hardware) {
        mHardwareDecoder = hardware;
    }

    public void setVideoChroma(int chroma) {
        mVideoChroma = chroma;
    }

    public void setVideoQuality(int quality) {
        mVideoQuality = quality;
    }

    public void setVideoLayout(int layout, float aspectRatio) {
        mVideoLayout = layout;
        mAspectRatio = aspectRatio;
        requestLayout();
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }
}
