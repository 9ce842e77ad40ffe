/*
 * Counts presses so that each repeat chain can tell whether it still belongs to the current press.
 * onTouch updates that state before it hands the event to the gesture detector, which starts a
 * chain on a long press.
 */
package com.teltaria.zhanqiAndroid.common;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * While a long-pressed view is held, calls onRepeat once immediately and then every intervalMillis
 * until ACTION_UP or ACTION_CANCEL.
 */
public class RepeatListener implements View.OnTouchListener {
    private boolean stopped;
    private View touchedView;
    private int pressCount;
    private OnRepeatListener repeatListener;
    private long intervalMillis;
    private GestureDetector gestureDetector;

    public RepeatListener(OnRepeatListener listener, long intervalMillis) {
        repeatListener = listener;
        this.intervalMillis = intervalMillis;
        if (this.intervalMillis <= 0) {
            throw new IllegalArgumentException("intervalMillis must be greater than 0.");
        }

        gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                // The first onRepeat runs synchronously inside onLongPress, and each later one is
                // posted on the touched view; e.g. with 200 ms the calls come at 0, 200 and 400 ms
                // after the long press until release.
                new Runnable() {
                    // Snapshot of pressCount taken at the long press; the equality test still
                    // works even if pressCount wraps past the int range.
                    private final int press = pressCount;

                    @Override
                    public void run() {
                        // A new press also ends a chain started by an earlier one.
                        if (press == pressCount && !stopped && touchedView != null && repeatListener != null) {
                            repeatListener.onRepeat(touchedView);
                            touchedView.postDelayed(this, RepeatListener.this.intervalMillis);
                        }
                    }
                }.run();
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                stopped = false;
                this.touchedView = v;
                // Incremented before the detector sees ACTION_DOWN, so any chain left from the
                // previous press sees a mismatch and stops.
                pressCount++;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // The chain checks both values on its next run and stops without posting again.
                stopped = true;
                this.touchedView = null;
                break;
            }
        }
        return gestureDetector != null && gestureDetector.onTouchEvent(event);
    }

    public interface OnRepeatListener {
        void onRepeat(View v);
    }
}
