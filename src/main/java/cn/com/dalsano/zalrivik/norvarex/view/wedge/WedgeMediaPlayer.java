/*
 * Plays a chain of video "wedges" from cached files on a SurfaceView. It also reports playback
 * progress, exposures and clicks. The surface callbacks drive the player. When the surface is
 * created, prepareMedia builds a MediaPlayer. When the surface is destroyed, pause records the
 * position and releases the player. Once prepared, an ACTION_RESUME runnable starts playback,
 * seeks back to pausePosition and applies the volume. start then posts ACTION_PROGRESS to hand the
 * wedge to WedgeProgressTracker. That tracker calls back onProgress and onWedge. retryCount is the
 * index of the current wedge and preWedgeDuration sums the seconds already played. While the
 * network is down, a 60-second timer can end the whole run through the completion listener.
 */
package cn.com.dalsano.zalrivik.norvarex.view.wedge;

import cn.com.dalsano.zalrivik.norvarex.report.ReportManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.MediaController;

import cn.com.norvarex.common.bean.WidgetInfo;
import cn.com.norvarex.keep.LiveOsManager;

import player.listener.WidgetClickListener;
import cn.com.dalsano.zalrivik.norvarex.entry.listeners.WedgeListener;
import app.ad.core.util.NetworkUtils;
import cn.com.norvarex.common.utils.LogUtil;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import app.core.system.StorageUtils;
import app.view.listener.ActionCallback;
import ad.listener.IndexCallback;
import app.live.wedge.WedgeInfo;
import app.monitor.MonitorReporter;
import ad.position.WeakCallbackRunnable;
import app.base.WedgeProgressTracker;
import live.wedge.view.MediaSizeListener;

import java.io.File;

public class WedgeMediaPlayer extends SurfaceView implements
        MediaController.MediaPlayerControl, IndexCallback, WedgeProgressTracker.ProgressListener {


    /**
     * Action codes put into WeakCallbackRunnable.position and dispatched by onIndexSelected.
     */
    private static final int ACTION_PROGRESS = 1;
    private static final int ACTION_RESUME = 2;
    private static final int ACTION_CHECK = 3;
    private static final int ACTION_TIMEOUT = 4;
    private Uri videoUri;
    private Context context;
    private int duration;
    private SurfaceHolder holder;
    private MediaPlayer mediaPlayer;
    private WedgeListener finishListener;
    private WedgeProgressTracker progressTracker;
    private WedgeProgressTracker.ProgressListener progressListener;
    private ActionCallback actionCallback;
    private MediaPlayer.OnCompletionListener completionListener;
    private WidgetClickListener<WidgetInfo> outLinkListener;
    private MediaSizeListener sizeListener;
    /**
     * Posted with ACTION_CHECK after the surface is destroyed. pauseTask carries ACTION_TIMEOUT.
     * cancelTasks removes both.
     */
    private WeakCallbackRunnable stateTask = new WeakCallbackRunnable(this);
    private WedgeInfo dspAd;
    private int wedgeCount;
    /**
     * Position in milliseconds taken from MediaPlayer.getCurrentPosition and restored by seekTo in
     * ACTION_RESUME. A value of 0 means the wedge starts from its beginning.
     */
    private int pausePosition;
    /**
     * Whole seconds of the wedges that have already finished, added up in onProgress.
     */
    private int preWedgeDuration;
    /**
     * Set while the surface is gone and cleared on resume, so that onWedge callbacks are not
     * forwarded during that time.
     */
    private boolean ignoreWedge;
    private boolean keepAlive;
    /**
     * Divided by 100 before it is used as a MediaPlayer gain, so a value of 50 gives 0.5f on both
     * channels.
     */
    private float volume;
    private boolean usePlayerVolume;
    private boolean prepared;
    private boolean muted;
    private WeakCallbackRunnable pauseTask = new WeakCallbackRunnable(this);
    /**
     * Starts at -1 so that the first retryOrFinish raises it to 0, the index of the first wedge.
     */
    private int retryCount = -1;
    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            retryOrFinish();
            // Returning true marks the error as handled, so MediaPlayer does not go on to call an
            // OnCompletionListener. retryOrFinish decides what plays next.
            return true;
        }
    };
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            LogUtil.d("----surfaceChanged----横竖屏转换时会调用-");
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            LogUtil.d("----surfaceCreated-----");
            if (finishListener != null) {
                finishListener.onResume();
            }
            // The holder must be stored before prepareMedia runs, because prepareMedia returns
            // early while holder is null.
            WedgeMediaPlayer.this.holder = holder;
            prepareMedia();
            keepAlive = NetworkUtils.isNetworkAvailable(context);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Clearing holder stops any prepareMedia call from attaching to a dead surface. pause
            // saves the position and releases the player, so the next surfaceCreated rebuilds it.
            WedgeMediaPlayer.this.holder = null;
            pause();
            ignoreWedge = true;
            if (finishListener != null) {
                finishListener.onPause();
            }
            if (progressTracker != null) {
                progressTracker.stopTicks();
            }
            // Network availability is checked again half a second later, which may arm the offline
            // timeout.
            stateTask.position = ACTION_CHECK;
            postDelayed(stateTask, 500);
        }
    };

    public WedgeMediaPlayer(Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void cancelTasks() {
        removeCallbacks(stateTask);
        removeCallbacks(pauseTask);
    }

    private void pauseMusicPlayer() {
        // Broadcasts a pause command so that music already playing does not mix with the video's
        // audio.
        Intent i = new Intent("com.android.music.musicservicecommand");
        i.putExtra("command", "pause");
        context.sendBroadcast(i);
    }

    private void init() {
        SurfaceHolder holder = getHolder();
        holder.addCallback(surfaceCallback);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // The tracker reports back through this object's ProgressListener methods, onProgress and
        // onWedge.
        progressTracker = new WedgeProgressTracker(this);

    }

    private void setVideoURI(Uri uri) {
        videoUri = uri;
        prepareMedia();
    }

    private void prepareMedia() {
        // Playback needs both a URI and a live surface. Whichever of setVideoURI and
        // surfaceCreated arrives second starts preparation.
        if (videoUri == null || holder == null) return;
        try {
            resetPlayer();

            pauseMusicPlayer();

            mediaPlayer = new MediaPlayer();

            mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        if (sizeListener != null) {
                            sizeListener.onRenderingStart(mp);
                        }
                    }
                    return true;
                }
            });

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (sizeListener != null) {
                        sizeListener.onPrepared(mp);
                    }
                    LogUtil.d("-------surface width*height=" + mp.getVideoWidth() + ", " + mp.getVideoHeight());
                    prepared = true;
                    // Only the very first wedge, starting from 0, waits 800 ms before resuming.
                    // Resumes after a surface loss and later wedges start at once.
                    int delay = (pausePosition == 0 && retryCount == 0) ? 800 : 0;
                    WeakCallbackRunnable task = new WeakCallbackRunnable(WedgeMediaPlayer.this);
                    task.position = ACTION_RESUME;
                    NorvarexUIUtil.runOnUIThreadDelay(task, delay);
                }
            });

            // Stays false until onPrepared. start, pause, isPlaying, getCurrentPosition and unmute
            // all check it before touching the player.
            prepared = false;

            mediaPlayer.setOnErrorListener(errorListener);

            mediaPlayer.setDisplay(holder);

            mediaPlayer.setDataSource(context, videoUri);

            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            mediaPlayer.setScreenOnWhilePlaying(true);

            // An exception from any setup step above, such as setDataSource, falls to
            // retryOrFinish.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            retryOrFinish();
        }
    }

    private void clearPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void resetPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void mute() {
        // The flag is kept so that start mutes again after each new start.
        muted = true;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(0f, 0f);
        }
    }

    public void unmute() {
        muted = false;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        float streamMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Gain comes from the system music stream by default. For example, 7 of 15 gives about
        // 0.47f. When usePlayerVolume is false, the configured percentage is used instead.
        float volume = streamVolume / streamMaxVolume;
        if (!usePlayerVolume) {
            volume = this.volume / 100;
        }
        // muted is already cleared at this point, so ACTION_RESUME applies the volume if the
        // player is not ready yet.
        if (mediaPlayer == null || !prepared) {
            return;
        }
        mediaPlayer.setVolume(volume, volume);
        mediaPlayer.start();
    }

    @Override
    public boolean canPause() {
        return false;
    }

    @Override
    public boolean canSeekBackward() {
        return false;
    }

    @Override
    public boolean canSeekForward() {
        return false;
    }

    /**
     * Teardown path: releases the player and tracker, tells the listener the run has finished,
     * detaches the surface callback and cancels pending tasks.
     */
    @Override
    public void clearAnimation() {
        super.clearAnimation();
        clearPlayer();
        if (progressTracker != null) {
            progressTracker.release();
            progressTracker = null;
        }
        if (finishListener != null) {
            finishListener.onFinish();
        }
        errorListener = null;
        getHolder().removeCallback(surfaceCallback);
        surfaceCallback = null;
        pausePosition = 0;
        cancelTasks();
        LogUtil.d("----surface clearAnimation");
    }

    @Override
    public int getAudioSessionId() {
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        if (mediaPlayer != null && prepared)
            return mediaPlayer.getCurrentPosition() / 1000;
        return 0;
    }

    @Override
    public int getDuration() {
        // Caches the last known duration in seconds, so the value is still returned after pause
        // has released the player.
        return mediaPlayer != null ? (duration = mediaPlayer.getDuration() / 1000) : duration;
    }

    /** Seconds played over the whole wedge list: the finished wedges plus the current one. */
    public int getTotalCurrentPosition() {
        return preWedgeDuration + getCurrentPosition();
    }

    public int getPausePosition() {
        return pausePosition;
    }

    public int getPreWedgeDuration() {
        return preWedgeDuration;
    }

    public WedgeInfo getWedge() {
        return dspAd;
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    /**
     * Called with the finished wedge's duration in milliseconds. For example, with wedgeCount 3
     * and retryCount 0 this is not the last wedge. The player is released, the next-wedge callback
     * is invoked and 15000 ms adds 15 to preWedgeDuration.
     */
    @Override
    public void onProgress(int duration) {
        if (retryCount >= wedgeCount - 1) {//已经到了最后一个标贴
            if (completionListener != null) {
                completionListener.onCompletion(mediaPlayer);
            }
        } else {
            pause();
            if (actionCallback != null) {
                // Reset after pause() has stored a position, so the next wedge starts from its
                // beginning rather than the old offset.
                pausePosition = 0;
                actionCallback.invoke();
            }
            preWedgeDuration += (duration / 1000);
        }
    }

    @Override
    public void onIndexSelected(int action) {
        switch (action) {
            case ACTION_PROGRESS:
                // Hands the tracker the current wedge and its duration in milliseconds.
                if (progressTracker != null && dspAd != null && mediaPlayer != null)
                    progressTracker.start(dspAd, mediaPlayer.getDuration());
                break;
            case ACTION_RESUME:
                // start plays from 0, then seekTo moves to the saved millisecond position. The
                // case then continues into the network check.
                start();
                if (mediaPlayer != null) {
                    mediaPlayer.seekTo(pausePosition);
                    ignoreWedge = false;
                    if (!usePlayerVolume && !muted) {
                        float volume = this.volume / 100;
                        mediaPlayer.setVolume(volume, volume);
                    }
                }
                // fall through
            case ACTION_CHECK:
                // While offline, playback ends after 60 s unless the network is seen again first.
                keepAlive = NetworkUtils.isNetworkAvailable(context);
                if (!keepAlive) {
                    pauseTask.position = ACTION_TIMEOUT;
                    postDelayed(pauseTask, 60000);
                }
                break;
            case ACTION_TIMEOUT:
                // keepAlive is refreshed only by surfaceCreated and ACTION_CHECK. A check that
                // finds the network back cancels the pending end.
                if (keepAlive) return;
                completionListener.onCompletion(null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onWedge(int dspAd) {
        if (progressListener != null && !ignoreWedge) {
            progressListener.onWedge(dspAd);
        }
    }

    /**
     * This releases the MediaPlayer instead of pausing it. Resuming therefore needs prepareMedia
     * again, and the position is saved only if the player was actually playing.
     */
    @Override
    public void pause() {
        if (mediaPlayer != null && prepared) {
            if (mediaPlayer.isPlaying()) {
                pausePosition = mediaPlayer.getCurrentPosition();
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void seekTo(int pos) {

    }

    /**
     * Reads link and title from dspAd, so a source must be set first. Both listeners get an item
     * carrying the link, then the click is tracked and the monitor URLs are reported.
     */
    public void onWidgetClick(String widgetId, WidgetClickListener<WidgetInfo> clickListener) {
        String content = dspAd.getLink();
        String query = dspAd.getDsp();
        if (clickListener != null) {
            clickListener.onClick(new WidgetInfo.Builder().setContent(content).build());
        }
        if (outLinkListener != null) {
            WidgetInfo info = new WidgetInfo.Builder()
                    .setType(WidgetInfo.WidgetType.VIDEOCLIP)
                    .setContent(content)
                    .setWidgetId(widgetId)
                    .setTitle(query)
                    .build();
            outLinkListener.onClick(info);
        }
        LiveOsManager.getStatUtil().track(widgetId, query, "", "");
        MonitorReporter.reportClicks(context, dspAd.getMonitors());
    }

    public void setMediaSizeListener(MediaSizeListener sizeListener) {
        this.sizeListener = sizeListener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void setOnNextListener(ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    public void setOutLinkListener(WidgetClickListener<WidgetInfo> outLinkListener) {
        this.outLinkListener = outLinkListener;
    }

    public void setTotalDuration(int duration) {
        // Depends on progressTracker, which clearAnimation sets to null.
        progressTracker.setTotalTime(duration);
    }

    public void setUsePlayerVolume(boolean usePlayerVolume) {
        this.usePlayerVolume = usePlayerVolume;
    }

    public void setVideoSource(WedgeInfo dspAd) {
        this.dspAd = dspAd;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setWedgeCount(int wedgeCount) {
        this.wedgeCount = wedgeCount;
    }

    public void setWedgeListener(WedgeListener listener) {
        this.finishListener = listener;
    }

    public void setWedgePlayListener(WedgeProgressTracker.ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public void start() {
        if (mediaPlayer != null && prepared) {
            try {
                mediaPlayer.start();
                // mediaPlayer.start() leaves the current gain as it is, so a muted state is
                // applied again here.
                if (muted) {
                    mute();
                }
                if (dspAd != null) {
                    // Each successful start posts ACTION_PROGRESS 200 ms later and reports
                    // exposures once more.
                    WeakCallbackRunnable task = new WeakCallbackRunnable(this);
                    task.position = ACTION_PROGRESS;
                    NorvarexUIUtil.runOnUIThreadDelay(task, 200L);
                    MonitorReporter.reportExposures(context, dspAd.getMonitors());
                }
            } catch (IllegalStateException e) {
                ReportManager.getInstance().getReport().report(e);
            }
        }
    }

    /**
     * Raises retryCount, then either plays the cached file or ends the run through the completion
     * listener. The run ends once the count passes the last index or the source URL is empty.
     */
    public void retryOrFinish() {
        if (dspAd == null) return;
        String url = dspAd.getSource();
        retryCount++;
        if (retryCount > wedgeCount - 1 || TextUtils.isEmpty(url)) {
            if (completionListener != null) {
                completionListener.onCompletion(mediaPlayer);
            }
        } else {
            // cached media files are stored under the hash of their url
            String path = StorageUtils.getCacheDirectory("media") + "/" + url.hashCode();
            File file = new File(path);
            if (file.exists()) {
                setVideoURI(Uri.parse(path));
            } else {
                // The recursion ends because every call raises retryCount. For example, with
                // wedgeCount 2 and no cached file, the count goes -1, then 0, then 1, then 2, at
                // which point completion fires.
                retryOrFinish();
            }
        }
    }

    /**
     * Does nothing until a player exists. Portrait fullscreen scales to the screen width.
     * Non-fullscreen fits by aspect ratio. Landscape fullscreen keeps the given video size.
     */
    public void layoutForScreen(int mVideoWidth, int mVideoHeight, int screenWidth, int screenHeight, boolean isFullscreen, boolean isPortrait) {
        if (mediaPlayer == null) {
            return;        //还没准备好，不用执行到下面
        }
        int width = mVideoWidth;
        int height = mVideoHeight;
        if (isFullscreen && isPortrait) {
            //竖屏全屏
            float scale = (float) screenWidth / (float) mVideoWidth;//计算比例值
            LogUtil.d("scale = " + scale + "mVideoWidth * mVideoHeight==" + mVideoWidth + " * " + mVideoHeight);
            width = screenWidth;
            // Example: screenWidth 1080 and a 640x360 video give a scale of 1.6875 and a height of
            // 607.
            height = (int) (scale * mVideoHeight);
            LogUtil.d(" after scale mVideoHeight==" + height);
        } else if (!isFullscreen) {
            LogUtil.d("---屏幕旋转555555555555--" + screenWidth + "," + screenHeight);
            int videoWidth = mediaPlayer.getVideoWidth();
            int videoHeight = mediaPlayer.getVideoHeight();
            float wRatio = (float) videoWidth / (float) videoHeight;
            int privateHeight = NorvarexUIUtil.getScreenHeight(context);
            int windowHeight = NorvarexUIUtil.getScreenWidth(context);
            int contentHeight = NorvarexUIUtil.getNavigationBarHeight(context);
            boolean isSoftKeyMenu = NorvarexUIUtil.hasNavigationBar(context);
            int fullHeight = isSoftKeyMenu ? (windowHeight + contentHeight) : windowHeight;
            float hRatio = (float) fullHeight / (float) privateHeight;
            // Example: a 1280x720 video gives a wRatio of 1.78. With getScreenWidth 1080, no
            // navigation bar and getScreenHeight 1920, hRatio is 0.5625. The width then fills the
            // parent and the height becomes 1080/1280*720 = 607.
            if (wRatio < hRatio) {
                // One side fills the parent and the other keeps the video's proportions.
                height = FrameLayout.LayoutParams.MATCH_PARENT;
                width = (int) ((privateHeight / (float) videoHeight) * videoWidth);
            } else if (wRatio > hRatio) {
                width = FrameLayout.LayoutParams.MATCH_PARENT;
                height = (int) ((fullHeight / (float) videoWidth) * videoHeight);
            } else {
                width = FrameLayout.LayoutParams.MATCH_PARENT;
                height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
        }

        LogUtil.d("-是否是竖屏全屏-" + (isPortrait));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height, Gravity.CENTER);
        if (isFullscreen && isPortrait) {
            lp.gravity = Gravity.CENTER;
        }
        setLayoutParams(lp);
    }

    /**
     * Same three cases as layoutForScreen without needing a player. Portrait fullscreen clamps the
     * requested width to the screen width before scaling the height. Non-fullscreen takes the
     * given screen size, and the view is anchored at the top left.
     */
    public void layoutForScale(int mVideoWidth, int mVideoHeight, int screenWidth, int screenHeight, boolean isFullscreen, boolean isPortrait) {
        int width = mVideoWidth;
        int height = mVideoHeight;
        LogUtil.d("scale 计算宽度= " + screenWidth);
        if (isFullscreen && isPortrait) {
            //竖屏全屏
            if (screenWidth > NorvarexUIUtil.getScreenWidth(context)) {//超出屏幕宽度
                LogUtil.d("scale 计算宽度大于屏幕宽度 ");
                screenWidth = NorvarexUIUtil.getScreenWidth(context);
            }
            float scale = (float) screenWidth / (float) mVideoWidth;//计算比例值
            LogUtil.d("scale = " + scale + "mVideoWidth * mVideoHeight==" + mVideoWidth + " * " + mVideoHeight);
            height = (int) (scale * mVideoHeight);
            LogUtil.d(" after scale mVideoHeight==" + height);
            width = screenWidth;
        } else if (!isFullscreen) {
            width = screenWidth;
            height = screenHeight;
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
        lp.leftMargin = 0;
        lp.topMargin = 0;
        setLayoutParams(lp);
    }

    public void setPlayerVolume(float volume) {
        if (mediaPlayer != null) {
            // The value is passed straight to MediaPlayer as a gain, unlike the percentage given
            // to setVolume. It has no effect while no player exists.
            muted = volume == 0f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

}
