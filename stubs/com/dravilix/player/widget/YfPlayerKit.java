// Stand-in for the Yunfan cloud player SDK (com.dravilix.player), written from this app's callers.
// A video view with no decoder behind it: opening a path reports "prepared" to the listener the
// app set, start() reports that rendering started, and the play state and settings are kept as
// the app sets them. The surface callback follows a real SurfaceView child.
package com.dravilix.player.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.MediaInfo;

public class YfPlayerKit extends FrameLayout {

    /** Info code sent once the first frame would be on screen. */
    public static final int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    private static final int MEDIA_ERROR_UNKNOWN = 1;

    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final SurfaceView mSurfaceView;
    private StandInPlayer mPlayer;
    private String mPath;
    private int mCurrentState = STATE_IDLE;
    private int mTargetState = STATE_IDLE;
    private int mVideoLayout;
    private boolean mHardwareDecoder;
    private boolean mVideoSmoothing;
    private long mBufferSize;
    private MediaInfo mMediaInfo = new MediaInfo();
    private YfCloudPlayer.OnPreparedListener mOnPreparedListener;
    private YfCloudPlayer.OnErrorListener mOnErrorListener;
    private YfCloudPlayer.OnInfoListener mOnInfoListener;

    public YfPlayerKit(Context context) {
        this(context, null);
    }

    public YfPlayerKit(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YfPlayerKit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSurfaceView = new SurfaceView(context);
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoPath(final String path) {
        mPath = path;
        mMediaInfo = new MediaInfo();
        final StandInPlayer player = new StandInPlayer();
        mPlayer = player;
        mCurrentState = STATE_PREPARING;
        mHandler.post(() -> {
            if (mPlayer != player) {
                return;
            }
            if (path == null || path.isEmpty()) {
                // Nothing to open: reported as an unknown error, as a player does.
                mCurrentState = STATE_IDLE;
                if (mOnErrorListener != null) {
                    mOnErrorListener.onError(player, MEDIA_ERROR_UNKNOWN, 0);
                }
                return;
            }
            mCurrentState = STATE_PREPARED;
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(player);
            }
            if (mTargetState == STATE_PLAYING) {
                start();
            }
        });
    }

    public void start() {
        mTargetState = STATE_PLAYING;
        if (mCurrentState == STATE_PREPARED || mCurrentState == STATE_PAUSED) {
            boolean firstStart = mCurrentState == STATE_PREPARED;
            mCurrentState = STATE_PLAYING;
            final StandInPlayer player = mPlayer;
            if (firstStart) {
                mHandler.post(() -> {
                    if (mPlayer == player && mOnInfoListener != null) {
                        mOnInfoListener.onInfo(player, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                    }
                });
            }
        }
    }

    public void pause() {
        if (mCurrentState == STATE_PLAYING) {
            mCurrentState = STATE_PAUSED;
        }
        mTargetState = STATE_PAUSED;
    }

    public void stopPlayback() {
        mPlayer = null;
        mCurrentState = STATE_IDLE;
        mTargetState = STATE_IDLE;
    }

    public boolean isPlaying() {
        return mCurrentState == STATE_PLAYING;
    }

    public void setVideoLayout(int layout) {
        mVideoLayout = layout;
    }

    public void setHardwareDecoder(boolean enable) {
        mHardwareDecoder = enable;
    }

    public void enableVideoSmoothing(boolean enable) {
        mVideoSmoothing = enable;
    }

    public void setBufferSize(long size) {
        mBufferSize = size;
    }

    public MediaInfo getMediaInfo() {
        return mMediaInfo;
    }

    public float getVideoOutputFramesPerSecond() {
        return mMediaInfo.mMeta.mVideoStream.mFpsNum;
    }

    public long getVideoCachedDuration() {
        return 0;
    }

    public float getDropFrameRate() {
        return 0f;
    }

    public void setSurfaceCallBack(SurfaceHolder.Callback callback) {
        mSurfaceView.getHolder().addCallback(callback);
    }

    public void setOnPreparedListener(YfCloudPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnErrorListener(YfCloudPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnInfoListener(YfCloudPlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    /** The player handed to the listeners: it knows the stream's (empty) size. */
    private final class StandInPlayer implements YfCloudPlayer {
        @Override
        public int getVideoWidth() {
            return mMediaInfo.mMeta.mVideoStream.mWidth;
        }

        @Override
        public int getVideoHeight() {
            return mMediaInfo.mMeta.mVideoStream.mHeight;
        }
    }
}
