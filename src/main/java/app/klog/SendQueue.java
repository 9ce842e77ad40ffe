/*
 * Queues payload writers for one consumer thread that sends them through a KLogServerConnector.
 * push appends under lock and notifies; run waits on lock until an item is present, polls it, and
 * calls connector.send only after leaving the lock. A failed send is pushed back to the tail,
 * behind newer items. setWorking(true) must happen before run starts, because run returns at once
 * when working is false.
 */
package app.klog;

import com.teltaria.zhanqiAndroid.klog.KLogServerConnector;

import app.util3.Logger;

import java.util.LinkedList;
import java.util.Queue;

public class SendQueue implements Runnable {

    public static final String TAG = "KLOG_QUEUE";
    public final Object lock = new Object();
    public final Queue<KlogPayloadWriter> queue;
    public boolean working;

    public KLogServerConnector connector;

    public SendQueue(KLogServerConnector connector) {
        this.connector = connector;
        queue = new LinkedList<KlogPayloadWriter>();
    }

    private boolean hasItems() {
        synchronized (lock) {
            return !queue.isEmpty();
        }
    }

    private KlogPayloadWriter pop() {
        synchronized (lock) {
            KlogPayloadWriter writer = queue.poll();
            Logger.debugTagged(TAG, "pop[%d]", queue.size());
            return writer;
        }
    }

    public void push(KlogPayloadWriter data) {
        synchronized (lock) {
            queue.add(data);
            lock.notify();
        }
        Logger.debugTagged(TAG, "push[%d]", queue.size());
    }

    @Override
    public void run() {
        while (working) {
            KlogPayloadWriter payloadWriter;
            synchronized (lock) {
                // hasItems re-enters the monitor already held here; wait releases it until push,
                // clear or setWorking calls notify.
                while (!hasItems()) {
                    try {
                        lock.wait();
                    } catch (InterruptedException ex) {
                        Logger.errorWithThrowableTagged(TAG, ex, "wait error");
                    }
                    // Checked after each wake, so setWorking(false) ends the thread even while the
                    // queue is empty.
                    if (!working) {
                        return;
                    }
                }
                payloadWriter = pop();
            }

            // 真正在发送时已经释放锁了, 所以调用clear方法时不会阻塞
            try {
                connector.send(payloadWriter);
            } catch (Exception ex) {
                Logger.errorWithThrowableTagged(TAG, ex, "send fail:%s", payloadWriter);
                Logger.debugTagged(TAG, "push back");
                push(payloadWriter);
            }

        }
    }

    /**
     * The notify wakes a waiting consumer, which finds the queue empty and waits again while
     * working stays true.
     */
    public void clear() {
        Logger.debugTagged(TAG, "clear");
        synchronized (lock) {
            queue.clear();
            lock.notify();
        }
    }

    public void setWorking(boolean working) {
        Logger.debugTagged(TAG, "set work: %s", working);
        synchronized (lock) {
            if (working == this.working) {
                return;
            }
            this.working = working;
            lock.notify();
        }
    }


}
