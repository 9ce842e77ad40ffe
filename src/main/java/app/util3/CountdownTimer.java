/*
 * Runs a per-day countdown kept in SettingsStore as a JSON record of timeStamp and leftTime. On
 * the same day as the stored time, each step lowers leftTime by one and stores it with the current
 * time, or posts IndexHolder(STATE_ONE) on EventBus once leftTime is below zero. On a new day the
 * step resets leftTime to DEFAULT_LEFT_TIME. start and stop drive a repeating step on the Handler,
 * while scheduleTick runs a single step after a delay.
 */
package app.util3;

import android.os.Handler;
import android.util.Log;

import app.live.bean2.IndexHolder;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import io.reactivex.annotations.NonNull;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;

public class CountdownTimer {
   public static int DEFAULT_LEFT_TIME = 39;

   /**
    * Built with the no-argument constructor, so it binds to the Looper of the thread that creates
    * the instance (the first use of SingletonHolder); that thread needs a Looper, and every tick
    * runs on it.
    */
   public Handler handler = new Handler();

   /**
    * Holds 60 and is multiplied by 1000 below, so repeating ticks are 60,000 ms apart.
    */
   public static int INTERVAL_MINUTES = AppConstants.SECONDS_PER_MINUTE;

   public static boolean running = false;

   public static Disposable subscription ;

   // Counts the stored remaining value down once per interval; a new day restarts it at the default
   public Runnable tickTask = new Runnable() {
      @Override
      public void run() {
         try {
            // If the stored text is not valid JSON, the exception lands in the catch below and
            // nothing is re-posted, so the repeating loop ends.
            String config = SettingsStore.getInstance().getCustodyRecordText();
            JSONObject object = new JSONObject(config);
            long timestamp = object.optLong("timeStamp");
            int leftTime = object.optInt("leftTime");

            Log.v("testdev","剩余时间数leftTime"+leftTime);

            long now = System.currentTimeMillis();

            boolean isSame = DateTimeUtil.isSameDayMillis(timestamp, now);


            if (isSame) {
                // The record is not rewritten here, so it stays below zero and any later start on
                // the same day posts the event again on its first tick.
                if (leftTime < 0) {


                        Log.v("testdev","执行结束");

                        EventBus.getDefault().post(new IndexHolder(AppConstants.STATE_ONE));


                    handler.removeCallbacks(this);
                    return;
                }

                // Example: a record at 39 is stored as 38, then 37, and reaches -1 after 40 ticks;
                // the tick after that takes the branch above.
                int nextTime = leftTime - 1;
                JSONObject newObject = new JSONObject();
                newObject.put("timeStamp", now);
                newObject.put("leftTime", nextTime);

                SettingsStore.getInstance().setSettingCustodyRecord(newObject.toString());
                // Clearing pending posts first keeps at most one queued copy of this task, so
                // calling start while a tick is already queued does not double the rate.
                handler.removeCallbacks(this);
                handler.postDelayed(this, INTERVAL_MINUTES * 1000);

                Log.v("testdev","1分钟执行一次");
            } else {

                Log.v("testdev","1分钟执行一次1");
                JSONObject newObject = new JSONObject();
                newObject.put("timeStamp", now);
                newObject.put("leftTime", DEFAULT_LEFT_TIME);
                SettingsStore.getInstance().setSettingCustodyRecord(newObject.toString());
                handler.removeCallbacks(this);
                handler.postDelayed(this, INTERVAL_MINUTES * 1000);
            }

         } catch (Exception e) {

                e.printStackTrace();

             }

          }
       };

      public static class SingletonHolder {
         public static final CountdownTimer INSTANCE = new CountdownTimer();


         public static CountdownTimer get() {
            return INSTANCE;
         }
      }


      public static CountdownTimer getInstance() {
         return SingletonHolder.get();
      }




      // Performs a single countdown step after the given delay on the main thread
      public static void scheduleTick(long delayTime){
      // timer emits once, so this runs a single step with no re-scheduling; observeOn puts the
      // settings write and the event post on the main thread.
      Observable.timer(delayTime, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
         @Override
         public void onSubscribe(@NonNull Disposable d) {
            subscription=d;

         }

         @Override
         public void onNext(@NonNull Long aLong) {

            try {
               String config = SettingsStore.getInstance().getCustodyRecordText();
               JSONObject object = new JSONObject(config);
               long timestamp = object.optLong("timeStamp");
               int leftTime = object.optInt("leftTime");

               Log.v("testdev","剩余时间数leftTime"+leftTime);

               long now = System.currentTimeMillis();

               boolean isSame = DateTimeUtil.isSameDayMillis(timestamp, now);


               if (isSame) {

                  if (leftTime < 0) {


                     Log.v("testdev","执行结束");

                     EventBus.getDefault().post(new IndexHolder(AppConstants.STATE_ONE));


                     return;
                  }

                  int nextTime = leftTime - 1;
                  JSONObject newObject = new JSONObject();
                  newObject.put("timeStamp", now);
                  newObject.put("leftTime", nextTime);

                  SettingsStore.getInstance().setSettingCustodyRecord(newObject.toString());


                  Log.v("testdev","1分钟执行一次");
               } else {

                  Log.v("testdev","1分钟执行一次1");
                  JSONObject newObject = new JSONObject();
                  newObject.put("timeStamp", now);
                  newObject.put("leftTime", DEFAULT_LEFT_TIME);
                  SettingsStore.getInstance().setSettingCustodyRecord(newObject.toString());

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

      public static Disposable setSubscription(Disposable subscription) {
         CountdownTimer.subscription = subscription;
         return subscription;
      }

      private CountdownTimer() {
      }

      /**
       * Posts the first tick right away; each tick then re-posts itself unless it ends the
       * countdown.
       */
      public synchronized void start() {
         handler.post(tickTask);
         running = true;
      }

      /**
       * Removes only pending tickTask posts; a timer started by scheduleTick stays pending in
       * subscription.
       */
      public synchronized void stop() {
         handler.removeCallbacks(tickTask);
         running = false;
      }


   }
