// Stand-in for the ijkplayer SDK (tv.danmaku.ijk), written from this app's callers.
// A video view with no decoder behind it: opening a path reports "prepared" to the listener the
// app set, start() reports that rendering started, and the play state, position and settings are
// kept as the app sets them. The surface callback follows a real SurfaceView child.
package tv.danmaku.ijk.media.playerkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.MediaInfo;

public class IjkVideoView extends FrameLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int MEDIA_ERROR_UNKNOWN = 1;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final SurfaceView mSurfaceView;
    private final IRenderView.ISurfaceHolder mSurfaceHolder = new IRenderView.ISurfaceHolder() {
    };
    private StandInPlayer mPlayer;
    private String mPath;
    private int mCurrentState = STATE_IDLE;
    private int mTargetState = STATE_IDLE;
    private int mSeekPosition;
    private int mVideoLayout;
    private boolean mHardwareDecoder;
    private long mBufferSize;
    private MediaInfo mMediaInfo = new MediaInfo();
    private IRenderView.IRenderCallback mRenderCallback;
    private IMediaPlayer.OnPreparedListener mOnPreparedListener;
    private IMediaPlayer.OnErrorListener mOnErrorListener;
    private IMediaPlayer.OnInfoListener mOnInfoListener;
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSurfaceView = new SurfaceView(context);
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mRenderCallback != null) {
                    mRenderCallback.onSurfaceCreated(mSurfaceHolder, mSurfaceView.getWidth(), mSurfaceView.getHeight());
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (mRenderCallback != null) {
                    mRenderCallback.onSurfaceChanged(mSurfaceHolder, format, width, height);
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mRenderCallback != null) {
                    mRenderCallback.onSurfaceDestroyed(mSurfaceHolder);
                }
            }
        });
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoPath(final String path) {
        mPath = path;
        mSeekPosition = 0;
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
                        mOnInfoListener.onInfo(player, IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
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

    /** Nothing is decoded, so the media is empty: a seek stays at its start. */
    public void seekTo(int msec) {
        mSeekPosition = Math.max(0, Math.min(msec, getDuration()));
    }

    public int getCurrentPosition() {
        return mPlayer != null ? mSeekPosition : 0;
    }

    public int getDuration() {
        return mCurrentState >= STATE_PREPARED ? 0 : -1;
    }

    public void setVideoLayout(int layout) {
        mVideoLayout = layout;
    }

    public void setHardwareDecoder(boolean enable) {
        mHardwareDecoder = enable;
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

    public void setSurfaceCallBack(IRenderView.IRenderCallback callback) {
        mRenderCallback = callback;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    /** Kept as set; nothing is decoded, so playback never reaches an end to report. */
    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    /** The player handed to the listeners: it knows the stream's (empty) size. */
    private final class StandInPlayer implements IMediaPlayer {
        private boolean mLooping;

        @Override
        public int getVideoWidth() {
            return mMediaInfo.mMeta.mVideoStream.mWidth;
        }

        @Override
        public int getVideoHeight() {
            return mMediaInfo.mMeta.mVideoStream.mHeight;
        }

        @Override
        public void setLooping(boolean looping) {
            mLooping = looping;
        }
    }
}
