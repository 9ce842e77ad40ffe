package app.base;

import android.os.Message;

import cn.com.norvarex.keep.LiveOsManager;

import app.ads.model.LotteryTimeSlot;
import app.util3.Logger;
import app.view.listener.MessageCallback;

/**
 * Checks each scheduled task once a second until its slot's end has passed, then reports its
 * payload once.
 */
public class ExpireTimer {
    private MessageDispatcher queue = new MessageDispatcher();
    private ExpireCallback callback;

    private static final String TAG = "k";

    public void setCallback(ExpireCallback callback) {
        this.callback = callback;
    }

    public ExpireTimer() {
        queue.setMessageType(1);
        queue.setCallback(new MessageCallback() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    // msg.obj must be a Task. Any other object throws a ClassCastException, which
                    // is caught and reported below.
                    Task task = (Task) msg.obj;
                    boolean expired = task.isExpired();
                    if (expired) {
                        if (callback != null)
                            callback.onExpired(task.getPayload());
                    } else {
                        // Not yet expired, so the task is queued for another check in 1000 ms. The
                        // loop ends only on expiry or cancelAll.
                        scheduleTask(task);
                    }
                } catch (Exception e) {
                    Logger.error("过期处理出错");
                    LiveOsManager.sLivePlatform.getReport().report(e);
                }
            }
        });
    }

    private void scheduleTask(Task task) {
        queue.sendTyped(task, 1000L);
    }

    public void cancelAll() {
        // Stops every pending task at once; there is no way to cancel a single task.
        queue.stop();
    }

    // 一秒后检查是否过期
    public void schedule(String payload, LotteryTimeSlot listener) {
        // listener must not be null, since isExpired reads its end.
        Task task = new Task(payload, listener);
        queue.sendTyped(task, 1000L);
    }

    public interface ExpireCallback {
        void onExpired(Object object);
    }

    public class Task {
        private LotteryTimeSlot listener;
        private String payload;

        public Task(String payload, LotteryTimeSlot listener) {
            this.payload = payload;
            this.listener = listener;
        }

        public LotteryTimeSlot getListener() {
            return listener;
        }

        public String getPayload() {
            return payload;
        }

        public boolean isExpired() {
            long end = listener.end;
            long current = System.currentTimeMillis();
            // Strictly greater: at exactly end the task is not yet expired and is checked
            // again a second later.
            return current > end;
        }
    }
}
