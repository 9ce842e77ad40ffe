/*
 * Background clock for recording progress. One thread, begun by start, wakes every 30 ms. While
 * the running flag set by the controller's start and stop events is on, it reports now minus the
 * clip's start time to the listener. stop interrupts the sleep and clears looping so the loop
 * ends.
 */
package app.common.module.shortvideo.progress;

import android.os.Process;

/**
 * 录制计时调度器，录制期间每30毫秒通过{@link TickListener#onTick(long)}回调已录制的时长.
 */
public class RecordProgressTimer implements RecordProgressController.RecordListener {
    private static final String tag = "RecordProgressTimer";
    private final TimerLoop timerLoop = new TimerLoop();
    private final Thread timerThread = new Thread(timerLoop);
    private volatile boolean running;
    private long startTime;
    private TickListener listener;

    @Override
    public void onRecordStarted(long startTime) {
        this.startTime = startTime;
        this.running = true;
    }

    @Override
    public void onRecordStopped() {
        this.running = false;
    }

    public interface TickListener {
        /**
         * called when time elapse,just invoke by {@link RecordProgressTimer.TimerLoop}
         *
         * @param elapsed 录制开始后经过的毫秒数
         */
        void onTick(long elapsed);
    }

    public void setListener(TickListener listener) {
        this.listener = listener;
    }

    public void start() {
        timerThread.start();
    }

    public void stop() {
        timerThread.interrupt();
        timerLoop.looping = false;
    }

    public class TimerLoop implements Runnable {
        private volatile boolean looping = true;
        /**
         * 最近一次计算出的录制时长
         */
        private long elapsedTime = -1;

        @Override
        public void run() {
            // use this to tune time thread priority
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_DISPLAY);
            while (looping) {
                if (running) {
                    long now = System.currentTimeMillis();
                    elapsedTime = now - startTime; // 录制开始的时间
                    // Copied to a local because setListener(null) may run on another thread
                    // between the check and the call. A zero difference, within the start
                    // millisecond, is skipped.
                    TickListener tickListener = listener;
                    if (elapsedTime > 0 && tickListener != null) {
                        // 当前时间在录制期间
                        tickListener.onTick(elapsedTime);
                    }
                }
                try {
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
