/*
 * Drives a one-second tick for a wedge ad shown on a WedgeMediaPlayer. start works out the ad's
 * length in seconds, cancels any pending tick and posts tickRunnable. Each onIndexSelected call
 * counts one tick, reports the remaining count through onWedge when a start time is set, and
 * reposts until elapsed reaches the duration. At that point it reports the ad's length through
 * onProgress and resets. The player is held weakly, so methods that use it return early once it
 * has been collected.
 */
package app.base;

import cn.com.dalsano.zalrivik.norvarex.view.wedge.WedgeMediaPlayer;

import app.live.wedge.WedgeInfo;
import app.ad.core.util.Logger;
import ad.position.WeakCallbackRunnable;
import ad.listener.IndexCallback;

import java.lang.ref.WeakReference;

public class WedgeProgressTracker implements IndexCallback {
    private WeakReference<WedgeMediaPlayer> playerRef;

    /**
     * elapsed counts ticks since start or since the last reset, and duration is the ad length in
     * whole seconds.
     */
    private int totalTime, elapsed, duration;

    public WedgeProgressTracker(WedgeMediaPlayer player) {
        this.playerRef = new WeakReference<>(player);
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    /**
     * -1 means no start time was given. Ticks then only check the duration and never call
     * onWedge.
     */
    private int startTime = -1;

    @Override
    public void onIndexSelected(int selected) {
        WedgeMediaPlayer player = playerRef.get();
        if (player == null) return;
        int preDuration = player.getWedge().getExMillis();
        if (startTime == -1) {
            if (elapsed >= duration) {
                player.onProgress(preDuration);
                elapsed = 0;
                return;
            }
        } else {
            int preWedgeDuration = player.getPreWedgeDuration();
            Logger.debug("--preDuration =" + preDuration);
            // Example: a totalTime of 30, a pre-wedge duration of 10 and 5 elapsed ticks report
            // 15.
            player.onWedge(totalTime - preWedgeDuration - elapsed);
            if (elapsed >= duration) {
                player.onProgress(preDuration);
                // elapsed is reset here, as in the branch without a start time.
                elapsed = 0;
                return;
            }
        }
        // The tick reposts before incrementing, so the first tick runs with elapsed 0. With a
        // duration of 15, ticks 0 to 14 repost and the tick that sees 15 ends the chain.
        player.postDelayed(tickRunnable, 1000L);
        elapsed++;
    }

    public void start(WedgeInfo ad, int startTime) {
        WedgeMediaPlayer player = playerRef.get();
        if (player == null) return;
        if (player.getPausePosition() != 0) {
            // After a pause, the count continues from the player's current position rather than
            // from zero.
            elapsed = player.getCurrentPosition();
        }
        // Whole seconds, truncated: 15,500 ms gives 15.
        duration = ad.getExMillis() / 1000;
        if (startTime != -1) {
            this.startTime = startTime / 1000;
        }
        // Cancelling first keeps a repeated start from running two tick chains at once.
        stopTicks();
        player.post(tickRunnable);
    }

    public void stopTicks() {
        WedgeMediaPlayer player = playerRef.get();
        if (player != null)
            player.removeCallbacks(tickRunnable);
    }

    public interface ProgressListener {
        void onWedge(int index);

        void onProgress(int elapsed);
    }

    public void release() {
        stopTicks();
        tickRunnable = null;
    }

    private WeakCallbackRunnable tickRunnable = new WeakCallbackRunnable(this);
}
