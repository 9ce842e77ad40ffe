/*
 * Keeps a per-day countdown of remaining time units in a JSON record held by AppPrefs under the
 * keys timeStamp and leftTime. start() posts tickRunnable on the singleton's Handler. Each tick
 * reads the record, lowers leftTime by one and reposts itself every intervalSeconds; once leftTime
 * is below zero it posts a StateHolder(1) event on EventBus instead. A new calendar day, judged by
 * DateUtils against the last stored timestamp, refills leftTime to defaultLeftTime. reset()
 * refills the record directly, and scheduleDelayed runs the same check once after a delay.
 */
package app.core;

import android.os.Handler;
import android.util.Log;

import app.live.model.StateHolder;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import io.reactivex.annotations.NonNull;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CountdownManager {

    /**
     * Set true by start() and false by stop(); the tick loop ending on its own does not clear it.
     */
    public static boolean running = false;

    /**
     * The no-argument Handler binds to the Looper of the thread that first calls getInstance, so
     * that thread must have one, and ticks run there.
     */
    private Handler handler = new Handler();

    /**
     * Holds the subscription from the latest scheduleDelayed call; each call overwrites it.
     */
    private static Disposable disposable;

    /**
     * Value written as leftTime by reset() and on the first tick of a new day.
     */
    public static int defaultLeftTime = 39;

    /**
     * Delay between ticks in seconds; it is multiplied by 1000 for postDelayed, so 60 gives 60000
     * ms.
     */
    public static int intervalSeconds = 60;

    /**
     * The JVM initializes this holder class only on the first getInstance call, so the single
     * instance is created lazily and exactly once.
     */
    private static class InstanceHolder {
        private final static CountdownManager instance = new CountdownManager();

        public static CountdownManager get() {
            return instance;
        }
    }

    private CountdownManager() {

    }

    public static CountdownManager getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Only removes the pending tick; the stored record keeps its leftTime, so a later start()
     * resumes from it.
     */
    public synchronized void stop() {
        handler.removeCallbacks(tickRunnable);
        running = false;
    }


    /** Gives the day its full custody time again (after the parent's check). */
    public synchronized void reset() {
        try {
            // Stamps the record with the current time so the next tick sees the same day and
            // counts down from defaultLeftTime instead of refilling it.
            AppPrefs.getInstance().saveCustodyRecord(new JSONObject().put("timeStamp", System.currentTimeMillis())
                    .put("leftTime", defaultLeftTime).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public synchronized void start() {
        // Posts without delay, so the first tick runs on the Handler's next loop pass and
        // decrements the stored count at once.
        handler.post(tickRunnable);
        running = true;
    }

    /**
     * Example with a stored leftTime of 39 today: the first tick writes 38 and each later tick
     * writes one less. The tick at 39 minutes writes -1, and the tick at 40 minutes posts the
     * event and stops. Each write also moves timeStamp forward, so the same-day test compares
     * against the previous tick.
     */
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                String tmp = AppPrefs.getInstance().getCustodyRecord();
                JSONObject custodyRecord = new JSONObject(tmp);
                long lastTimeStamp = custodyRecord.optLong("timeStamp");
                int leftTime = custodyRecord.optInt("leftTime");
                Log.v("zhangsan", "剩余时间数leftTime" + leftTime);
                long currentTimeStamp = System.currentTimeMillis();
                if (DateUtils.isSameDayByMillis(lastTimeStamp, currentTimeStamp)) {
                    if (leftTime >= 0) {
                        // 时间未使用完
                        JSONObject record = new JSONObject();
                        record.put("timeStamp", currentTimeStamp);
                        record.put("leftTime", leftTime - 1);
                        AppPrefs.getInstance().saveCustodyRecord(record.toString());
                        // Clears any other pending copy before reposting, so calling start() while
                        // a tick is queued still leaves a single loop.
                        handler.removeCallbacks(this);
                        handler.postDelayed(this, intervalSeconds * 1000);
                        Log.v("zhangsan", "1分钟执行一次");
                    } else {
                        // 时间用完结束此次循环
                        Log.v("zhangsan", "执行结束");
                        EventBus.getDefault().post(new StateHolder(1));
                        // No repost here, so the loop stays stopped until start() is called again.
                        handler.removeCallbacks(this);
                    }
                } else {
                    Log.v("zhangsan", "1分钟执行一次1");
                    // 不同一天，重置逻辑
                    JSONObject record = new JSONObject();
                    record.put("timeStamp", currentTimeStamp);
                    // The day change only refills the count; the decrement begins on the next
                    // tick.
                    record.put("leftTime", defaultLeftTime);
                    AppPrefs.getInstance().saveCustodyRecord(record.toString());
                    handler.removeCallbacks(this);
                    handler.postDelayed(this, intervalSeconds * 1000);
                }
            } catch (Exception e) {
                // An empty or unparsable record, or any other exception, ends up here without a
                // repost, so the loop stops.
                e.printStackTrace();
            }

        }
    };

    /**
     * @param mills 毫秒
     */
    public static void scheduleDelayed(long mills) {
        // Observable.timer emits once after mills milliseconds, and observeOn moves that emission
        // to the main thread. onNext then applies the same day check and decrement as one tick,
        // without scheduling another.
        Observable.timer(mills, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        try {
                            JSONObject custodyRecord = new JSONObject(AppPrefs.getInstance().getCustodyRecord());
                            long lastTimeStamp = custodyRecord.optLong("timeStamp");
                            int leftTime = custodyRecord.optInt("leftTime");
                            Log.v("zhangsan", "剩余时间数leftTime" + leftTime);
                            long currentTimeStamp = System.currentTimeMillis();
                            if (DateUtils.isSameDayByMillis(lastTimeStamp, currentTimeStamp)) {
                                if (leftTime >= 0) {
                                    // 时间未使用完
                                    JSONObject record = new JSONObject();
                                    record.put("timeStamp", currentTimeStamp);
                                    record.put("leftTime", leftTime - 1);
                                    AppPrefs.getInstance().saveCustodyRecord(record.toString());
                                    Log.v("zhangsan", "1分钟执行一次");
                                } else {
                                    // 时间用完结束此次循环
                                    Log.v("zhangsan", "执行结束");
                                    EventBus.getDefault().post(new StateHolder(1));
                                }
                            } else {
                                Log.v("zhangsan", "1分钟执行一次1");
                                // 不同一天，重置逻辑
                                JSONObject record = new JSONObject();
                                record.put("timeStamp", currentTimeStamp);
                                record.put("leftTime", defaultLeftTime);
                                AppPrefs.getInstance().saveCustodyRecord(record.toString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
