/*
 * Debounces clicks so that a burst of taps produces one doClick, fired delayMillis after the last
 * tap in the burst. Each click cancels the pending call and schedules a new one. If a Handler is
 * given, the call runs on that Handler's thread. If not, a fresh java.util.Timer runs it on the
 * Timer's own background thread. The response is read when the delay ends, so setClickResponse may
 * be called after clicks are already pending.
 */
package cn.com.dalsano.zalrivik.norvarex.listener;

import android.os.Handler;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

public class MultipleClickListener implements View.OnClickListener {

    private Handler handler;
    /**
     * The 300 default is always replaced, because the only constructor assigns delayMillis.
     */
    private long delayMillis = 300;
    private IClickResonpse clickResponse;

    public MultipleClickListener(Handler handler, long delayMillis) {
        this.handler = handler;
        this.delayMillis = delayMillis;
    }

    private Runnable clickRunnable = new ClickRunnable();
    private Timer timer;

    @Override
    public void onClick(View v) {
        if (handler != null) {
            // Removing the pending runnable first is what collapses a burst. With a 300 ms delay,
            // clicks at 0 ms and 200 ms give a single doClick at 500 ms.
            handler.removeCallbacks(clickRunnable);
            handler.postDelayed(clickRunnable, delayMillis);
        } else {
            scheduleClick();
        }
    }

    private void scheduleClick() {
        if (timer != null) {
            // Cancelling the old Timer discards its pending task, so only the newest click's task
            // can fire.
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (clickResponse != null) {
                    // Runs on the Timer thread, not the UI thread, so the response must not touch
                    // views directly here.
                    clickResponse.doClick();
                }
            }
        }, delayMillis);
    }

    public void setClickResponse(IClickResonpse clickResponse) {
        this.clickResponse = clickResponse;
    }

    public interface IClickResonpse {
        void doClick();
    }

    private class ClickRunnable implements Runnable {
        @Override
        public void run() {
            if (clickResponse != null) {
                clickResponse.doClick();
            }
        }
    }

}
