/*
 * Counts down by one for each message delivered from a MessageDispatcher. Each message reports the
 * new value through onTick, or calls onFinished once the count reaches zero. Call setCount and
 * setCallback before start.
 */
package app.base;

import android.os.Message;

import app.view.listener.MessageCallback;

public class CountdownTimer {
    private int count;
    private CountdownListener callback;
    private MessageDispatcher queue = new MessageDispatcher();

    public CountdownTimer() {
        queue.sendMessageDelayed(1, 1000L);
        queue.setCallback(new MessageCallback() {
            @Override
            public void handleMessage(Message msg) {
                // The decrement comes first, so setCount(3) reports ticks 2 and 1 and then
                // finishes; a count of 0 or less finishes on the first message.
                count--;
                if (count > 0) {
                    // The queue is restarted only while count stays positive, so no restart
                    // follows onFinished.
                    queue.start();
                    if (callback != null)
                        callback.onTick(count);
                } else if (count <= 0) {
                    if (callback != null)
                        callback.onFinished();
                }
            }
        });
    }

    public void stop() {
        queue.stop();
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCallback(CountdownListener callback) {
        this.callback = callback;
    }

    public void start() {
        queue.start();
    }

    public interface CountdownListener {
        void onFinished();

        void onTick(int count);
    }
}
