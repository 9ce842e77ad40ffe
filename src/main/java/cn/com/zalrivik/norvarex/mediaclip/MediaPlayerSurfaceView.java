/*
 * Plays a queue of media resource strings one after another on this surface, building a fresh
 * MediaPlayer for each one. play() moves an index through the list and opens the next entry, but a
 * player is only built once both a URI and a live SurfaceHolder exist; until then, surfaceCreated
 * starts the pending URI. A player completing, or the wedge controller reporting finish, runs
 * finishAll, which releases the player and notifies the external completion listener. The surface
 * callbacks and the playback methods share the mute flag, the position saved at the last stop and
 * the running position total.
 */
package cn.com.zalrivik.norvarex.mediaclip;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.com.dalsano.zalrivik.norvarex.controller.WedgeListDurationController.WedgePlayListener;

import java.util.ArrayList;
import java.util.List;

class MediaPlayerSurfaceView extends SurfaceView {

    private Context mContext;
    private SurfaceHolder mSurfaceHolder = null;
    private MediaPlayer mMediaPlayer = null;
    private Uri mUri;
    private WedgePlayListener mNorvarexVideosPlayListener;
    /**
     * Starts at -1 so the first play() call moves it to 0 and opens the first resource.
     */
    private int index = -1;
    private List<String> mResources = new ArrayList<>();
    private String mCurrentResource;
    /**
     * Set by surfaceDestroyed and cleared only by setSize; while it is true, surfaceCreated does
     * not start playback.
     */
    private boolean isDestroyed;
    /**
     * Kept across player instances so that start() mutes each new MediaPlayer again.
     */
    private boolean isVoiceOff = false;
    /**
     * False from the moment a player is built until its onPrepared runs; start, pause and
     * isPlaying check it.
     */
    private boolean mIsPrepared;
    /**
     * Last duration read from a player, so getDuration can still return it after the player is
     * released.
     */
    private int mDuration;
    private WedgeController wedgeController;
    private MediaClipCurrentProgressHelper videoProgressController;
    /**
     * Sum of the positions captured by stop() while playing; getTotalCurrentPosition adds the live
     * position to it.
     */
    private int mTotalPosition = 0;
    /**
     * Position captured by the last stop() while playing; surfaceCreated resumes from it and then
     * resets it to 0.
     */
    private int mCurrentPosition = 0;

    public MediaPlayerSurfaceView(Context context) {
        super(context);
        this.mContext = context;
        initVideoView();
    }


    /**
     * Besides making the view fill a FrameLayout parent, this clears isDestroyed so that a
     * recreated surface can start playback again.
     */
    public void setSize() {
        isDestroyed = false;
        ViewGroup.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT);
        this.setLayoutParams(params);
    }

    public void setTotalDuration(
      int totalDuration) {
        wedgeController.setTotalDuration(totalDuration);
    }

    private void initVideoView() {
        // The callback fills mSurfaceHolder and starts any pending URI, so it must be registered
        // before playback is asked for.
        getHolder().addCallback(mSHCallback);
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        initVideoProgressController();
        initWedgeController();
    }

    public void setWedgePlayListener(WedgePlayListener mNorvarexVideosPlayListener) {
        this.mNorvarexVideosPlayListener = mNorvarexVideosPlayListener;
    }

    public void handleClick() {

    }

    public void showWebView(boolean b) {
    }

    private void initWedgeController() {
        wedgeController = new WedgeController();
        wedgeController.setPlayerView(this);
        // onPlaying is passed to the external listener only when one is set; onFinish ends the
        // whole sequence.
        wedgeController.setStatusListener(new WedgePlayListener() {
            @Override
            public void onPlaying(int currentDuration) {
                if (mNorvarexVideosPlayListener != null) {
                    mNorvarexVideosPlayListener.onPlaying(currentDuration);
                }

            }

            @Override
            public void onFinish() {
                finishAll();
            }
        });
    }

    private void initVideoProgressController() {
        videoProgressController = new MediaClipCurrentProgressHelper();
        videoProgressController.setPlayerView(this);
        // When the progress helper reports the current item finished, play() moves on to the next
        // resource.
        videoProgressController.setFinishListener(new MediaClipCurrentProgressHelper.CurrentVideoFinishListener() {
            @Override
            public void onFinish() {
                play();
            }
        });
    }

    public void setVideoSource(List<String> sources) {
        // A null or empty list is ignored; other lists are appended, so repeated calls extend the
        // queue, duplicates included.
        if (sources != null && !sources.isEmpty()) {
            mResources.addAll(sources);
        }
    }

    public void addVideoResource(String uri) {
        mResources.add(uri);
    }

    /**
     * 播放资源初始化及播放
     */
    public void play() {
        // Example: with two resources, successive calls move index from -1 to 0 and then to 1; a
        // third call makes it 2, which is past the last slot of 1, so finishAll runs.
        if (mResources != null && !mResources.isEmpty()) {
            index++;
            if (index > mResources.size() - 1) {
                finishAll();
            } else {
                mCurrentResource = mResources.get(index);
                try {
                    setVideoURI(Uri.parse(mCurrentResource));
                } catch (Exception e) {
                    // Any exception from parsing or opening is passed on with what and extra both
                    // 0.
                    if (mOnErrorListener != null)
                        mOnErrorListener.onError(mMediaPlayer, 0, 0);
                }
            }
        }
    }

    protected void finishAll() {
        // The listener is called after stop(), which sets mMediaPlayer to null, so it receives
        // null.
        stop();
        if (mOnCompletionListener != null) {
            mOnCompletionListener.onCompletion(mMediaPlayer);
        }
    }

    /**
     * Set on every new player; a single resource completing ends the whole sequence through
     * finishAll instead of moving to the next entry.
     */
    private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
            finishAll();
        }
    };

    private MediaPlayer.OnCompletionListener mOnCompletionListener;
    private MediaPlayer.OnErrorListener mOnErrorListener;

    private MediaPlayer.OnErrorListener mErrorListener = new
      MediaPlayer.OnErrorListener() {

          public boolean onError(MediaPlayer mp, int what, int extra) {
              if (mOnErrorListener != null) {
                  if (mOnErrorListener.onError(mMediaPlayer, what, extra)) {
                  }
              }
              // Returning true marks the error as handled, so MediaPlayer does not then call the
              // completion listener.
              return true;
          }
      };

    private void setVideoURI(Uri uri) {
        mUri = uri;
        // Does nothing yet when the surface has not been created; surfaceCreated later starts this
        // URI from mCurrentPosition.
        startPlay(0);
    }

    private void closeSystemVoice() {
        // Sends a broadcast carrying a "pause" command for this music service action before
        // playback begins.
        Intent localIntent = new Intent("com.android.music.musicservicecommand");
        localIntent.putExtra("command", "pause");
        mContext.sendBroadcast(localIntent);
    }

    private void startPlay(final int position) {
        // 先判断一下 uri 和 SurfaceHolder 是否为空，一开始这两者是没有初始化的，然后真正显示的时候才是真正初始化的时候
        if (mUri != null && mSurfaceHolder != null) {
            // stop()内部会判断播放器是否存在
            stop();
            // 关闭系统的音频
            closeSystemVoice();
            try {
                // The previous player has already been released by stop() above, so each start
                // gets its own instance.
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mIsPrepared = true;
                        start();
                        // Seeking after start resumes a recreated surface where stop() left off; a
                        // position of 0 plays from the beginning.
                        mMediaPlayer.seekTo(position);
                    }
                });
                // Reset before prepareAsync so start, pause and isPlaying ignore this player until
                // onPrepared runs.
                mIsPrepared = false;
                // 视频资源播放播放完成监听
                mMediaPlayer.setOnCompletionListener(mCompletionListener);
                // 视频错误监听
                mMediaPlayer.setOnErrorListener(mErrorListener);
                // 视频显示
                mMediaPlayer.setDisplay(mSurfaceHolder);
                mMediaPlayer.setDataSource(mContext, mUri);
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.setScreenOnWhilePlaying(true);
                mMediaPlayer.prepareAsync();
            } catch (Exception e) {
                // 这里需要三个参数，这里我们就直接传0了
                if (mOnErrorListener != null)
                    mOnErrorListener.onError(mMediaPlayer, 0, 0);
                e.printStackTrace();
            }
        }
    }

    /**
     * 停止播放
     */
    public void stop() {
        if (mMediaPlayer != null) {
            // The position is captured only while playing, so stopping a paused or unprepared
            // player adds nothing; stopping at 4000 ms after an earlier 6000 ms leaves a total of
            // 10000 and a current position of 4000.
            if (mMediaPlayer.isPlaying()) {
                int currentPosition = mMediaPlayer.getCurrentPosition();
                mTotalPosition += mMediaPlayer.getCurrentPosition();
                mCurrentPosition = currentPosition;
                mMediaPlayer.stop();
            }
            // 释放占用的资源
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    SurfaceHolder.Callback mSHCallback = new SurfaceHolder.Callback() {

        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        public void surfaceCreated(SurfaceHolder holder) {
            // Once surfaceDestroyed has run, a recreated surface does not restart playback until
            // setSize clears the flag.
            if (!isDestroyed) {
                mSurfaceHolder = holder;
                startPlay(mCurrentPosition);
                // The saved position is used once, so later starts begin at 0.
                mCurrentPosition = 0;
            }
        }

        public void surfaceDestroyed(SurfaceHolder holder) {
            // The holder is dropped before stop(), so startPlay cannot use a dead surface.
            isDestroyed = true;
            mSurfaceHolder = null;
            stop();
        }
    };

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        mOnCompletionListener = onCompletionListener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
        mOnErrorListener = onErrorListener;
    }


    public void start() {
        // Ignored until onPrepared; mute is applied to each player separately, so it is set again
        // here.
        if (mMediaPlayer != null && mIsPrepared) {
            mMediaPlayer.start();
            if (isVoiceOff) {
                voiceOff();
            }
        }

    }

    public void voiceOff() {
        isVoiceOff = true;
        mMediaPlayer.setVolume(0, 0);
    }

    public void voiceOn() {
        isVoiceOff = false;
        // The volume comes from the music stream's level; start() is called at the end as well, so
        // this also resumes playback.
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        float maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float currentVolume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Uses the music stream's level as a ratio; 5 of 15 gives 0.33 on both channels.
        float volume = currentVolume / maxVolume;
        mMediaPlayer.setVolume(volume, volume);
        mMediaPlayer.start();
    }

    public void pause() {
        if (mMediaPlayer != null && mIsPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public int getDuration() {
        if (mMediaPlayer != null) {
            // Caches the value so it can still be returned once the player is gone.
            mDuration = mMediaPlayer.getDuration();
            return mDuration;
        }
        return mDuration;
    }

    public int getCurrentPosition() {
        return mMediaPlayer != null ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public int getTotalCurrentPosition() {
        // Example: 10000 ms from earlier stops plus 2500 ms live gives 12500.
        return mTotalPosition + getCurrentPosition();
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mIsPrepared ? mMediaPlayer.isPlaying() : false;
    }

    /**
     * Clearing the view's animation also releases the player and stops both trackers.
     */
    @Override
    public void clearAnimation() {
        super.clearAnimation();
        stop();
        videoProgressController.stopTracking();
        wedgeController.stopTracking();
    }
}
