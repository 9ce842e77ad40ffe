/*
 * A click listener that passes a click through only when more than a second has passed since the
 * last accepted one, dropping the rest.
 */
package app.core;

import android.view.View;

import java.util.Calendar;

public abstract class ThrottledClickListener implements View.OnClickListener {

    // Interval of click event
    public static final int CLICK_INTERVAL_MS = 1000;

    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long time = Calendar.getInstance().getTimeInMillis();
        // The first click always passes; clicks at 0, 500 and 1001 ms accept the first and third,
        // because dropped clicks do not restart the interval.
        if (time - lastClickTime > CLICK_INTERVAL_MS) {
            lastClickTime = time;
            onThrottledClick(v);
        }
    }

    /**
     * Click event at intervals
     */
    public abstract void onThrottledClick(View v);
}
