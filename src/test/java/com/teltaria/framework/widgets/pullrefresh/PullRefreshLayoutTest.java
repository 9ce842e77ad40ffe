package com.teltaria.framework.widgets.pullrefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Pulling a list down far enough and letting go refreshes it; a short pull does not. */
@RunWith(RobolectricTestRunner.class)
public class PullRefreshLayoutTest {

    private int refreshes;

    private PullRefreshLayout layoutWithContent() {
        PullRefreshLayout layout = new PullRefreshLayout(RuntimeEnvironment.getApplication());
        layout.addView(new View(layout.getContext()));
        layout.setOnRefreshListener(() -> refreshes++);
        layout.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 720, 1280);
        return layout;
    }

    private static void drag(PullRefreshLayout layout, float distance) {
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0);
        MotionEvent move = MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 100 + distance / 2, 0);
        MotionEvent moveMore = MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 100 + distance, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 100 + distance, 0);
        for (MotionEvent e : new MotionEvent[]{down, move, moveMore, up}) {
            layout.dispatchTouchEvent(e);
        }
    }

    @Test
    public void longPullRefreshesUntilTheCallerStopsIt() {
        PullRefreshLayout layout = layoutWithContent();

        drag(layout, 40);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, refreshes);
        assertFalse(layout.isRefreshing());

        drag(layout, 1000);
        assertEquals(1, refreshes);
        assertTrue(layout.isRefreshing());

        layout.setRefreshing(false);
        assertFalse(layout.isRefreshing());
    }
}
