/*
 * A count-up timer text view that ticks only while it has been started and its window is visible.
 * Both conditions feed updateRunState, which posts or removes the self-reposting tickRunnable.
 * Each tick redraws the text and notifies the listener. For the first minute the step is 0.1 s and
 * the text reads seconds.tenths; after that the step is 1 s and the text reads mm:ss.
 */
package com.teltaria.zhanqiAndroid.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 简易计时器，前60秒精确到0.1s
 */
public class ZQChronometer extends AppCompatTextView {
    private long interval = 100;  // 前60秒保证0.1s级别的精度
    private int tickCount; // 已计时长，单位0.1s
    private TickListener listener;
    /**
     * Together with started, this decides running; running records whether tickRunnable is
     * currently posted.
     */
    private boolean windowVisible;
    private boolean started;
    private boolean running;

    /**
     * Reposts itself only while running, so removeCallbacks together with running set to false
     * ends the loop.
     */
    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (running) {
                updateText();
                notifyListener();
                postDelayed(tickRunnable, interval);
            }
        }
    };

    public ZQChronometer(Context context) {
        super(context);
    }

    public ZQChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZQChronometer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Acts only when the state changes, so calling start() while already running resets the count
     * without posting a second runnable.
     */
    private void updateRunState() {
        boolean runnable = windowVisible && started;
        if (runnable != running) {
            if (runnable) {
                updateText();
                notifyListener();
                postDelayed(tickRunnable, interval);
            } else {
                removeCallbacks(tickRunnable);
            }
            running = runnable;
        }
    }

    private synchronized void updateText() {
        // The text shows the count before it is incremented, so the first tick reads 0.0. For
        // example, tickCount 123 gives 12.3.
        if (tickCount < 600) {
            int s = tickCount / 10;
            int ms = tickCount % 10;
            setText(String.format("%d.%d", s, ms));
            tickCount += 1;
        } else {
            // From 600 ticks on, each tick is one second: interval becomes 1000 ms and the count
            // advances by 10. For example, 750 gives m 1 and s 75 % 60 = 15, shown as 01:15.
            if (interval == 100) {
                interval = 1000;
            }
            int m = tickCount / 600;
            int s = (tickCount / 10) % 60;
            tickCount += 10;
            setText(String.format("%02d:%02d", m, s));
        }
    }


    public void notifyListener() {
        TickListener listener = this.listener;
        if (listener != null) {
            listener.onTick(this);
        }
    }

    /**
     * Resets the count and the interval; if the window is not visible, ticking waits until it
     * becomes visible.
     */
    public void start() {
        started = true;
        tickCount = 0;
        interval = 100;
        updateRunState();
    }

    /**
     * Resets the count but leaves the last text on screen.
     */
    public void stop() {
        started = false;
        tickCount = 0;
        updateRunState();
    }


    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Hiding the window pauses without resetting tickCount, so the shown time excludes hidden
        // periods.
        windowVisible = visibility == VISIBLE;
        updateRunState();
    }

    public interface TickListener {
        void onTick(ZQChronometer chronometer);
    }
}
