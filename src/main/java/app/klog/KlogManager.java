/*
 * Keeps one connector and one message queue, created on the first getInstance call. It starts a
 * low-priority daemon thread that drains the queue through the connector. The connector's connect
 * and disconnect callbacks start and stop a heartbeat timer, which calls
 * KlogReporter.reportHeartBeat every 30 seconds. enqueue only appends to the queue; the actual
 * sending happens on the sender thread.
 */
package app.klog;

import com.teltaria.zhanqiAndroid.klog.KLogServerConnector;

import app.core.AppLog;

import java.util.Timer;
import java.util.TimerTask;

public class KlogManager {

    /**
     * Each run sends one heartbeat report. A new instance is built each time the heartbeat starts,
     * because a cancelled TimerTask cannot be scheduled again.
     */
    public class HeartTask extends TimerTask {
        private HeartTask() {}

        @Override
        public void run() {
            KlogReporter.reportHeartBeat();
        }
    }

    private static final String TAG = "KLOG_MANAGER";
    private static KlogManager instance;

    private KLogServerConnector connector;
    private KlogQueue queue;

    private HeartTask heartTask;
    private Timer heartTimer;

    private KlogManager() {
        connector = new KLogServerConnector();
        queue = new KlogQueue(connector);

        connector.setConnectListener(new KLogServerConnector.ConnectListener() {
            @Override
            public void onDisconnected() {
                KlogManager.this.stopHeart();
            }

            @Override
            public void onConnected() {
                KlogManager.this.startHeart();
            }
        });

        // The sender thread starts during construction, before the connector has connected.
        startSender();
    }

    public static synchronized KlogManager getInstance() {
        if (instance == null) {
            instance = new KlogManager();
        }
        return instance;
    }

    private synchronized void startSender() {
        AppLog.infoFormat(TAG, "open klog report");

        Thread sendThread = new Thread(queue, "KLOG_SEND_THREAD");
        sendThread.setDaemon(true);
        sendThread.setPriority(Thread.MIN_PRIORITY);

        // working must be true before the thread starts, or run's loop condition is already false
        // and the thread exits at once.
        queue.setWorking(true);
        sendThread.start();
    }

    private void startHeart() {
        // A non-null heartTask means a heartbeat is already scheduled, so repeated onConnected
        // calls do not stack timers.
        if (heartTask != null) {
            AppLog.debugFormat(TAG, "heart is running");
            return;
        }

        AppLog.debugFormat(TAG, "start report heart");
        heartTask = new HeartTask();
        if (heartTimer == null) {
            heartTimer = new Timer("KLOG_HEART", true);
        }
        // Delay and period are both 30000 ms, so the first heartbeat fires 30 s after connecting.
        heartTimer.schedule(heartTask, 30000, 30000);
    }

    public void enqueue(KlogMessage msg) {
        queue.push(msg);
    }

    public void stopHeart() {
        AppLog.debugFormat(TAG, "stop report heart");
        // Clearing heartTask lets a later startHeart schedule a fresh task. The timer thread is
        // kept, and purge removes the cancelled task from its queue.
        if (heartTask != null) {
            heartTask.cancel();
            heartTask = null;
        }
        if (heartTimer != null) {
            heartTimer.purge();
        }
    }

}
