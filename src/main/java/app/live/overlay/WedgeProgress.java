/*
 * Drives a per-second progress count for a wedge on a WedgeMediaPlayer that is held only by weak
 * reference. start sets the total from the wedge's getExMillis in whole seconds, resumes
 * elapsedSeconds from the player if it was paused, clears any pending ticker and posts it.
 * onIndexSelected then posts the ticker again every 1000 ms, advancing elapsedSeconds, until it
 * reaches the total and finishWedge is called. Once the player has been collected, start,
 * stopTicks and onIndexSelected do nothing.
 */
package app.live.overlay;

import cn.com.dalsano.zalrivik.norvarex.view.wedge.WedgeMediaPlayer;

import ad.listener.IndexCallback;
import ad.position.WeakCallbackRunnable;
import app.live.wedge.WedgeInfo;
import ad.log.Logger;

import java.lang.ref.WeakReference;

/**
 * 每秒计数 wedge 播放进度并更新播放器
 */
public class WedgeProgress implements IndexCallback {

    public int totalSeconds;
    public int elapsedSeconds;
    /**
     * -1 means no start offset was given. start replaces it whenever first is not -1, and nothing
     * here sets it back to -1.
     */
    public int wedgeStart = -1;
    public WeakCallbackRunnable ticker = new WeakCallbackRunnable(this);

    public WeakReference<WedgeMediaPlayer>  playerRef;
    public int duration;

    public WedgeProgress(WedgeMediaPlayer player) {
        this.playerRef = new WeakReference<>(player);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void release() {
        this.stopTicks();
        // Stopping first removes the pending ticker from the player before the reference is
        // dropped, so release should be the last call.
        this.ticker = null;
    }

    @Override
    public void onIndexSelected(int index) {
        WedgeMediaPlayer player = playerRef.get();
        if (player == null ) {
            return;
        }
        int wedgeDuration = player.getWedge().getExMillis();

        // Without a start offset no countdown is shown. With one, the player gets duration minus
        // getPreWedgeDuration minus elapsedSeconds, e.g. 30 - 10 - 5 = 15.
        if (wedgeStart == -1) {
            // With a total of 3, calls at elapsed 0, 1 and 2 post again, and the fourth call
            // finishes the wedge and resets elapsed to 0.
            if (elapsedSeconds >= totalSeconds) {
                player.finishWedge(wedgeDuration);
                elapsedSeconds = 0;
                return;
            }
        } else {
            int preWedgeDuration = player.getPreWedgeDuration();
            Logger.debug("--preDuration =" + wedgeDuration);
            player.updateCountdown(duration-preWedgeDuration - elapsedSeconds);
            if (elapsedSeconds >= totalSeconds) {
                player.finishWedge(wedgeDuration);
                elapsedSeconds = 0;
                return;
            }
        }
        player.postDelayed(ticker, 1000L);
        elapsedSeconds++;
    }

    public void start(WedgeInfo wedge, int first) {

        WedgeMediaPlayer player = playerRef.get();
        if (player == null) {
            return;
        }
        int position = player.getPausePosition();
        // A nonzero pause position means a resume, so elapsedSeconds is taken from
        // getCurrentPosition instead of being kept.
        if (position != 0) {
            elapsedSeconds = player.getCurrentPosition();
        }
        //wedge.getExMillis 获取这个wedge的时间
        totalSeconds = wedge.getExMillis() / 1000;
        // Both totalSeconds and wedgeStart are cut to whole seconds by integer division, e.g.
        // 15,500 ms gives 15.
        if (first != -1) {
            wedgeStart = first / 1000;
        }
        // Clearing first keeps a second start from leaving two chains of ticker posts running.
        stopTicks();
        player.post(ticker);
    }

    public void stopTicks() {
        WedgeMediaPlayer player = playerRef.get();
        if (player != null) {
            player.removeCallbacks(ticker);
        }
    }

    public interface WedgeListener {
        void onWedgeStart(int index);

        void onWedgeEnd(int index);
    }
}
