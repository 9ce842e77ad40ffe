package cn.com.dalsano.zalrivik.norvarex.controller;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import cn.com.dalsano.zalrivik.norvarex.model.TimedItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A shown item is reported overdue on the first check after its end time, and only then. */
@RunWith(RobolectricTestRunner.class)
public class ViewOverdueControllerTest {

    @Test
    public void itemIsReportedOnceItsEndTimeHasPassed() {
        final List<Object> overdue = new ArrayList<>();
        ViewOverdueController controller = new ViewOverdueController();
        controller.setHandleOverdueListener(messageId -> overdue.add(messageId));

        TimedItem ended = new TimedItem();
        ended.endTime = System.currentTimeMillis() - 1;
        TimedItem running = new TimedItem();
        running.endTime = System.currentTimeMillis() + 60_000;
        controller.scheduleOverdueCheck("ended", ended);
        controller.scheduleOverdueCheck("running", running);

        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, overdue.size());
        assertEquals("ended", overdue.get(0));

        running.endTime = System.currentTimeMillis() - 1;
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(2, overdue.size());
        assertEquals("running", overdue.get(1));
    }
}
