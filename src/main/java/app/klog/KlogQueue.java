/*
 * Holds an unbounded FIFO of messages guarded by a private lock, drained by run on its own thread,
 * which sends each message through the connector. push, clear and setWorking each notify the lock
 * so that a waiting run loop wakes up. A message whose send throws is pushed back to the tail and
 * retried after those queued ahead of it.
 */
package app.klog;

import com.teltaria.zhanqiAndroid.klog.KLogServerConnector;

import app.core.AppLog;

import java.util.LinkedList;
import java.util.Queue;

public class KlogQueue implements Runnable {

    private static final String TAG = "KLOG_QUEUE";

    private final Object lock;
    private final Queue<KlogMessage> messages;
    /**
     * Read by run's outer loop and again after each wait; only setWorking changes it.
     */
    private boolean working;
    private KLogServerConnector connector;

    public KlogQueue(KLogServerConnector connector) {
        lock = new Object();
        this.connector = connector;
        messages = new LinkedList<>();
    }

    private boolean hasMessages() {
        synchronized (lock) {
            return !messages.isEmpty();
        }
    }

    private KlogMessage pollMessage() {
        synchronized (lock) {
            KlogMessage msg = messages.poll();
            AppLog.debugFormat(TAG, "pop[%d]", messages.size());
            return msg;
        }
    }

    public void clear() {
        AppLog.debugFormat(TAG, "clear");
        synchronized (lock) {
            messages.clear();
            lock.notify();
        }
    }

    public void push(KlogMessage msg) {
        synchronized (lock) {
            messages.add(msg);
            lock.notify();
        }
        AppLog.debugFormat(TAG, "push[%d]", messages.size());
    }

    public void setWorking(boolean working) {
        AppLog.debugFormat(TAG, "set work: %s", working);
        synchronized (lock) {
            // An unchanged value returns early without notifying.
            if (working == this.working) return;

            this.working = working;
            lock.notify();
        }
    }

    @Override
    public void run() {
        while (this.working) {
            KlogMessage msg;
            synchronized (lock) {
                // hasMessages re-enters the same lock, which Java monitors allow. The loop absorbs
                // spurious wakeups and wakeups from clear or setWorking that leave the queue
                // empty.
                while (!hasMessages()) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        AppLog.errorWithThrowable(TAG, e, "wait error");
                    }
                    // This is the only exit that fires while the thread is waiting:
                    // setWorking(false) with an empty queue ends the thread here.
                    if (!this.working) {
                        return;
                    }
                }
                msg = pollMessage();
            }

            // The send runs outside the lock, so push callers are not blocked while it runs.
            try {
                connector.send(msg);
            } catch (Exception e) {
                AppLog.errorWithThrowable(TAG, e, "send fail:%s", msg);
                AppLog.debugFormat(TAG, "push back");
                // A failed message goes to the back of the queue, with no delay or retry limit.
                push(msg);
            }
        }
    }
}
