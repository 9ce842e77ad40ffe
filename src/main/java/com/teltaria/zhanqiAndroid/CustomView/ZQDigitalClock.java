/*
 * A TextView that shows the current time as HH:mm:ss and refreshes itself once a second while
 * attached to a window. Attaching creates a Handler and runs a tick at once. Each tick rewrites
 * the text from the shared Calendar and reposts itself at the next whole second of uptime.
 * Detaching sets a flag and removes the pending tick, which ends the loop.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.DigitalClock;
import android.widget.TextView;

import java.util.Calendar;

public class ZQDigitalClock extends TextView {
    /**
     * Reused by every tick, which resets it to the current time before reading fields.
     */
    public Calendar calendar;
    public String timeFormat;

    private class tickRunnable implements Runnable {
        public void run() {
            if (detached) {
                // the view has been detached from the window
                return;
            }

            calendar.setTimeInMillis(System.currentTimeMillis());
            setText(String.format("%02d:%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND)));
            invalidate();
            long now = SystemClock.uptimeMillis();
            // Rounds up to the next whole second of uptime. At now = 12345 the next tick is at
            // 13000, and an exact 13000 schedules 14000.
            long next = now + (1000 - now % 1000);
            handler.postAtTime(ticker, next);
        }
    };
    private Runnable ticker;
    private Handler handler;
    private boolean detached = false;

    public ZQDigitalClock(Context context) {
        super(context);
        initCalendar();
    }

    public ZQDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCalendar();
    }

    private void initCalendar() {
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        // Reports the view to accessibility services as a DigitalClock.
        return DigitalClock.class.getName();
    }

    @Override
    public void onAttachedToWindow() {
        detached = false;
        super.onAttachedToWindow();

        handler = new Handler();

        /**
         * requests a tick on the next hard-second boundary
         */

        ticker = new tickRunnable();
        ticker.run();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The pending tick is removed, and a tick already running sees this flag and stops rescheduling.
        detached = true;
        if (handler != null) {
            handler.removeCallbacks(ticker);
        }
    }
}
