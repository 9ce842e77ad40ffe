/*
 * Drives a once-a-second countdown for a clip played in a WedgeMediaPlayer. start records the clip
 * length in seconds and posts a CountdownRunnable on the player. Each callback reposts itself
 * after 1000 ms and advances elapsedSeconds until it reaches the total; it then calls onFinish and
 * resets. When a pause position was given, each tick also reports the remaining time through
 * onPlaying. The player is held weakly, so every method returns quietly once it is gone.
 */
package cn.com.dalsano.zalrivik.norvarex.controller;

import cn.com.dalsano.zalrivik.norvarex.media.bean.VideoSource;
import cn.com.dalsano.zalrivik.norvarex.task.CountdownRunnable;
import cn.com.dalsano.zalrivik.norvarex.listener.IRunnableCallback;
import cn.com.dalsano.zalrivik.norvarex.view.wedge.WedgeMediaPlayer;
import cn.com.norvarex.common.utils.LogUtil;

import java.lang.ref.WeakReference;

/**
 * Description : 倒计时处理器
 */
public class WedgeDurationController implements IRunnableCallback {
    /**
     * Whole seconds from the source duration in milliseconds, truncated: 15500 ms gives 15.
     */
    private int totalDuration;
    private int elapsedSeconds;
    /**
     * -1 means no pause position; once start sets it, nothing here resets it, so later starts keep
     * the onPlaying branch.
     */
    private int pauseOffset = -1;
    private CountdownRunnable tickRunnable = new CountdownRunnable(this);
    private WeakReference<WedgeMediaPlayer> playerRef;
    /**
     * Set from outside and used as the starting figure in the onPlaying arithmetic.
     */
    private int preWedgeDuration;

    public void setPreWedgeDuration(int preWedgeDuration) {
        this.preWedgeDuration = preWedgeDuration;
    }

    /**
     * @param wedgeView 播放贴片的播放器
     */
    public WedgeDurationController(WedgeMediaPlayer wedgeView) {
        this.playerRef = new WeakReference<>(wedgeView);
    }

    /**
     * 开启倒计时
     *
     * @param source        前帖或者后贴
     * @param pausePosition 如果为　-1　说明不是暂停之后开启倒计时 　　其他数值为 暂停之后开启倒计时
     */
    public void start(VideoSource source, int pausePosition) {
        WedgeMediaPlayer view = playerRef.get();
        if (view == null) {
            return;
        }
        // A non-zero pause position on the player makes elapsedSeconds resume from the player's
        // current position; otherwise the count keeps its value.
        if (view.getPausePosition() != 0) {
            elapsedSeconds = view.getCurrentPosition();
        }
        totalDuration = source.getDuration() / 1000;
        if (pausePosition != -1) {
            pauseOffset = pausePosition / 1000;
        }
        // Any pending tick is removed before posting, so a restart does not run two tick chains.
        stopTicking();
        view.post(tickRunnable);
    }


    /**
     * 暂停倒计时
     */
    public void stopTicking() {
        WedgeMediaPlayer view = playerRef.get();
        if (view != null) {
            view.removeCallbacks(tickRunnable);
        }
    }


    /**
     * 释放资源
     */
    public void release() {
        stopTicking();
        tickRunnable = null;
    }

    @Override
    public void callback(int index) {
        WedgeMediaPlayer view = playerRef.get();
        if (view == null) {
            return;
        }
        int wedgeDuration = view.getWedge().getDuration();
        if (pauseOffset == -1) {
            // Example with totalDuration 5: callbacks at elapsed 0 to 4 repost, and the sixth sees
            // 5 and finishes, roughly five seconds after start.
            if (elapsedSeconds >= totalDuration) {
                view.onFinish(wedgeDuration);
                elapsedSeconds = 0;
                return;
            }
        } else {
            int position = view.getPreWedgeDuration();
            LogUtil.e("--preDuration =" + wedgeDuration);
            // Remaining time is preWedgeDuration minus the player's pre-wedge position minus
            // elapsed, e.g. 30 − 10 − 4 gives 16.
            view.onPlaying(preWedgeDuration - position - elapsedSeconds);
            if (elapsedSeconds >= totalDuration) {
                view.onFinish(wedgeDuration);
                elapsedSeconds = 0;
                return;
            }
        }
        // Repost comes before the increment, so the next tick sees the new count.
        view.postDelayed(tickRunnable, 1000);
        elapsedSeconds++;
    }

    public interface WedgePlayFinishListener {
        /**
         * 视频播放结束
         */
        void onFinish(int dp);

        void onPlaying(int dp);

    }

}
