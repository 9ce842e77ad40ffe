package app.live.overlay;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** A countdown of 3 ticks once a second with 2 and 1, then finishes. */
@RunWith(RobolectricTestRunner.class)
public class CountdownTimerTest {

    private final List<String> events = new ArrayList<>();

    private void startFrom(int remaining) {
        CountdownTimer timer = new CountdownTimer();
        timer.setRemaining(remaining);
        timer.setListener(new CountdownTimer.CountdownListener() {
            @Override
            public void onTick(int left) {
                events.add("tick " + left);
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        });
        timer.start();
    }

    @Test
    public void ticksOncePerSecondThenFinishes() {
        startFrom(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals(0, events.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("[tick 2]", events.toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("[tick 2, tick 1, finish]", events.toString());
    }
}
