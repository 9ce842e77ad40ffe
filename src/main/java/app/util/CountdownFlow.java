/*
 * Emits a countdown once per second on the single scheduler, starting at once: for time 3 it emits
 * 3, 2, 1, then completes.
 */
package app.util;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * 倒计时类。
 */
public class CountdownFlow {
    public static Observable<Integer> countdown (final int time) {

        return Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.single())
                .take(time)
                .map(increaseTime -> time - increaseTime.intValue());
    }
}
