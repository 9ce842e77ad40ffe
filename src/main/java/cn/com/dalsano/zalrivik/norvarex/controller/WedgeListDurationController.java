/*
 * Counts down a wedge play period on a Handler. startTicking posts a runnable that, each second,
 * reports the duration minus the player's total position to the listener. reset zeroes the
 * duration and stops ticking, clearing the handler, the runnable and the listener. setListener
 * must therefore be called again before a restart reports anything.
 */
package cn.com.dalsano.zalrivik.norvarex.controller;

import android.os.Handler;

import cn.com.dalsano.zalrivik.norvarex.view.wedge.WedgeMediaPlayer;

public class WedgeListDurationController {

    private int duration;
    private boolean running = false;
    private Handler handler = new Handler();
    private WedgeMediaPlayer mediaPlayer;
    private WedgePlayListener listener;

    Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (listener != null && handler != null) {
                listener.onPlaying(duration - mediaPlayer.getTotalCurrentPosition());
                handler.postDelayed(tickRunnable, 1000);
            }
        }
    };
    /**
     * Holds on to the runnable so that startTicking can restore it after stopTicking has set
     * tickRunnable to null.
     */
    private final Runnable firstTickRunnable = tickRunnable;

    public void subtractDuration(int duration) {
        // Only subtracts when the result stays at or above zero, so 30 minus 10 gives 20, while 30
        // minus 40 leaves 30.
        if (this.duration - duration >= 0) {
            this.duration = this.duration - duration;
        }
    }

    public void setListener(WedgePlayListener listener) {
        this.listener = listener;
    }

    public void setMediaPlayer(WedgeMediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void startTicking() {
        if (!running) {
            running = true;
            if (handler == null) {
                handler = new Handler();
                tickRunnable = firstTickRunnable;
            }
            handler.post(tickRunnable);
        }
    }

    public void reset() {
        duration = 0;
        stopTicking();
    }

    private void stopTicking() {
        handler.removeCallbacksAndMessages(null);
        running = false;
        handler = null;
        tickRunnable = null;
        listener = null;
    }

    public interface WedgePlayListener {
        void onFinish();

        void onPlaying(int time);
    }
}
