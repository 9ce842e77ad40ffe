package player.listener;

/**
 * PlaybackController
 */
public interface PlaybackController {
    /**
     * 设置是否自动播放
     *
     * @param shouldAutoPlay 是否自动播放
     */
    void setAutoPlay(boolean shouldAutoPlay);

    /**
     * 是否循环播放视频
     */
    void setLooping(boolean shouldLooping);

    /**
     * seek视频到指定位置
     *
     * @param posInMs 要seekTo的位置
     */
    void seekTo(int posInMs);

    /**
     * 设置播放器倍速
     *
     * @param rate 倍速
     */
    void setRate(Double rate, boolean mute);

    /**
     * 是否正在播放
     *
     * @return true if playing
     */
    boolean isPlaying();

    /**
     * 设置播放器延迟
     *
     * @param delay ms
     */
    void setDelay(int delay);

    /**
     * 设置声道的静音
     *
     * @param channel channel
     * @param muted   muted
     */
    void setMuted(int channel, boolean muted);

    /**
     * 设置播放器进度回调
     */
    void setStateListener(StateListener listener);

    /**
     * 设置需要播放的范围
     *
     * @param start    开始时间
     * @param duration 时长
     */
    void setRangeAnimated(int start, int duration, boolean animated);

    /**
     * 播放
     */
    void play();

    /**
     * 暂停
     */
    void pause();

    /**
     * 释放 player
     */
    void release();

    /**
     * Set callback handler
     *
     * @param handler  reference
     * @param callback callback
     */
    void setHandler(String handler, CompletionCallback callback);
}
