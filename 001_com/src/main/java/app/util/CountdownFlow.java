package app.util;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * 倒计时类。
 */
public class CountdownFlow {
    /**
     * Each emitted Integer is time minus the received Long's int value, so values count down from
     * time.
     */
    public static Observable<Integer> countdown (final int time) {

        return Observable.b3(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.e())
                .X5(time)
                .x3(increaseTime -> time - increaseTime.intValue());
    }
}
