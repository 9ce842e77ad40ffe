package app.core;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * After a long press, calls the listener once at once and then every intervalMillis until the
 * finger lifts.
 */
public class RepeatTouchListener implements View.OnTouchListener {
    private View pressedView;
    private boolean released;
    private int pressCount;
    private OnRepeatListener listener;
    private long intervalMillis;
    private GestureDetector gestureDetector;

    public RepeatTouchListener(OnRepeatListener onRepeatListener, long intervalMillis) {
        this.listener = onRepeatListener;
        this.intervalMillis = intervalMillis;
        // A zero or negative delay would repost the repeat with no pause, so it is rejected here.
        if (intervalMillis <= 0) {
            throw new IllegalArgumentException("intervalMillis must be greater than 0.");
        } else {
            this.gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
                public void onLongPress(MotionEvent e) {
                    // Repeats the callback until the finger is lifted
                    new Runnable() {
                        private final int press = RepeatTouchListener.this.pressCount;

                        public void run() {
                            // Each pass rechecks the state that onTouch sets. Lifting the finger
                            // sets released and clears pressedView, so the next posted run ends
                            // the chain. A new press also ends a chain started by an earlier one.
                            if (this.press == RepeatTouchListener.this.pressCount && !RepeatTouchListener.this.released && RepeatTouchListener.this.pressedView != null && RepeatTouchListener.this.listener != null) {
                                RepeatTouchListener.this.listener.onRepeat(RepeatTouchListener.this.pressedView);
                                RepeatTouchListener.this.pressedView.postDelayed(this, RepeatTouchListener.this.intervalMillis);
                            }
                        }
                    }.run();
                }
            });
        }
    }

    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Remembers the view and arms repeating.
            case MotionEvent.ACTION_DOWN:
                this.released = false;
                this.pressedView = v;
                this.pressCount++;
                break;
            // The repeat loop stops at its next check.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.released = true;
                this.pressedView = null;
                break;
        }
        boolean handled = false;
        // Every event goes to the detector so it can recognise the long press; its result decides
        // whether the event is consumed.
        return this.gestureDetector != null ? this.gestureDetector.onTouchEvent(event) : handled;
    }

    public interface OnRepeatListener {
        void onRepeat(View view);
    }
}
