/*
 * Reports the time elapsed since the current segment's start to a tick listener about every 30 ms
 * from its own thread. start and stop control the thread's life, while onStart and onStop, called
 * by the controller, decide whether each pass reports; the outer running flag marks an active
 * segment and the loop's own flag keeps the thread alive.
 */
package app.shortvideo.progress;

import android.os.Process;

public class RecordProgressTimer implements RecordProgressController.ProgressCallback{

    private static final String TAG = "RecordProgressTimer";

    public interface TickListener {
        void onTick(long elapsedMillis);
    }

    private TickListener listener;
    private final TimerLoop loop;
    private final Thread thread;

    public RecordProgressTimer() {
        loop = new TimerLoop();
        thread = new Thread(loop);
    }

    public void setListener(TickListener listener) {
        this.listener = listener;
    }

    public void start(){
        thread.start();
    }

    public void stop(){
        thread.interrupt();
        loop.running = false;
    }

    private volatile boolean running;
    private long startTime;

    @Override
    public void onStart(long startTime) {
        this.startTime = startTime;
        running = true;
    }

    @Override
    public void onStop() {
        running = false;
    }

    private class TimerLoop implements Runnable {

        private volatile boolean running;
        private long elapsedMillis;

        public TimerLoop() {
            running = true;
            elapsedMillis = -1;
        }

        @Override
        public void run() {

            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_DISPLAY);

            while (running) {

                if(RecordProgressTimer.this.running){
                    elapsedMillis = System.currentTimeMillis() - startTime;

                    // Copied to a local first so a setListener(null) from another thread between
                    // the check and the call cannot cause a NullPointerException.
                    TickListener tickListener = listener;
                    // Skips a pass that falls in the same millisecond as the start.
                    if(elapsedMillis > 0 && tickListener != null){
                        tickListener.onTick(elapsedMillis);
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
