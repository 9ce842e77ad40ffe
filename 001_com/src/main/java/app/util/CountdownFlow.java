package app.util;

import h.a.b1.b_2;
import h.a.z;

import java.util.concurrent.TimeUnit;

/**
 * 倒计时类。
 */
public class CountdownFlow {
    /**
     * Each emitted Integer is time minus the received Long's int value, so values count down from
     * time.
     */
    public static z<Integer> countdown (final int time) {

        return z.b3(0L, 1L, TimeUnit.SECONDS)
                .G5(b_2.e())
                .X5(time)
                .x3(increaseTime -> time - increaseTime.intValue());
    }
}
