package app.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import tv.danmaku.ijk.media.playerkit.IjkVideoView;

/** The monitor's timer runs every 50 ms; its per-second work runs once a second. */
@RunWith(RobolectricTestRunner.class)
public class StallMonitorTest {

    @Test
    public void secondsAreCountedOncePerSecondOfTheClock() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StallMonitor monitor = new StallMonitor();
        // The sandbox's clock stands still unless moved: two seconds pass, then the timer runs
        // (first after 3 s, then every 50 ms) with the clock held there.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        monitor.startMonitor(context, new IjkVideoView(context));
        Thread.sleep(3500);
        monitor.stopMonitor();
        assertEquals(1, monitor.stallCount());
    }
}
