package cn.com.dalsano.zalrivik.norvarex.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

/** A vote count rises to its target, then tells its end listener once. */
@RunWith(RobolectricTestRunner.class)
public class RiseNumberTextViewTest {

    @Test
    public void countRisesToTheTargetAndEnds() {
        RiseNumberTextView view = new RiseNumberTextView(RuntimeEnvironment.getApplication());
        int[] ends = new int[1];
        view.setIntValue(12345);
        view.setDuration(500);
        view.setOnEndListener(() -> ends[0]++);
        view.start();
        assertTrue(view.isRunning());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("12345", view.getText().toString());
        assertEquals(1, ends[0]);
        assertFalse(view.isRunning());
    }
}
