package app.core.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The screen broadcasts reach the screen listeners as they are sent. */
@RunWith(RobolectricTestRunner.class)
public class NetworkMonitorTest {

    @Test
    public void screenTurnedOffIsReportedAsOff() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StringBuilder heard = new StringBuilder();
        CountDownLatch called = new CountDownLatch(1);
        NetworkMonitor monitor = new NetworkMonitor();
        monitor.addScreenListener(new NetworkMonitor.ScreenListener() {
            @Override
            public void onScreenOn() {
                heard.append("on");
                called.countDown();
            }

            @Override
            public void onScreenOff() {
                heard.append("off");
                called.countDown();
            }
        });
        monitor.register(context);
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(called.await(5, TimeUnit.SECONDS));
        assertEquals("off", heard.toString());
        monitor.unregister(context);
    }
}
