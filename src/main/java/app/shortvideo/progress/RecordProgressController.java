/*
 * Tracks the segments of a multi-part recording and keeps a progress bar in step with them. Each
 * startRecording appends a ClipMark to a list shared with the progress view; timer ticks write the
 * running segment's elapsed time into the last mark and post ProgressUpdater, which checks the
 * length limits, notifies the ControlListener and redraws. The expected order is startTimer once,
 * then startRecording and stopRecording per segment, then release.
 */
package app.shortvideo.progress;

import android.os.Handler;

import com.teltaria.zhanqiAndroid.common.ZQChronometer;
import com.teltaria.zhanqiAndroid.ksy.recordclip.RecordProgressView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class RecordProgressController {

    private static final String TAG = "RecordProgressController";

    private ZQChronometer chronometer;
    private RecordProgressView progressView;

    private RecordProgressTimer timer;

    /**
     * Runs on the timer thread; holding the clips lock here and in release means the handler
     * cannot be cleared between the null check and the post.
     */
    private RecordProgressTimer.TickListener tickListener = new RecordProgressTimer.TickListener() {
        @Override
        public void onTick(long elapsedMillis) {
            synchronized (clips) {
                if(!clips.isEmpty() && handler != null){
                    clips.getLast().elapsedMillis = elapsedMillis;
                    handler.post(progressUpdater);
                }
            }
        }
    };

    private long startTime;
    private boolean recording;

    private List<ProgressCallback> callbacks;

    private ProgressUpdater progressUpdater;
    /**
     * Created without a Looper argument, so it binds to the thread that builds the controller, and
     * ProgressUpdater runs there.
     */
    private Handler handler = new Handler();

    public RecordProgressController(RecordProgressView progressView, ZQChronometer chronometer) {
        this.progressView = progressView;
        this.chronometer = chronometer;

        //progressUpdater
        progressUpdater = new ProgressUpdater();

        //计时器
        callbacks = new ArrayList<>();
        timer = new RecordProgressTimer();
        timer.setListener(tickListener);

        callbacks.add(timer);

        startTime = 0;
        recording = false;

        //进度条
        clips = new LinkedList<>();
        // The view draws from this same list object, so every add, remove and state change here is
        // what it shows on the next invalidate.
        progressView.setProgressClipList(clips);

        callbacks.add(progressView);
    }

    /** 最小录制时长 */
    public static final long VIDEO_MIN_DURATION = 3 * 1000L;
    /** 最大录制时长 */
    public static final int VIDEO_MAX_DURATION = 3 * 60 * 1000;

    /** 是否达到最小录制时长 */
    public boolean isMinimumLengthReached(){
        // Sums every mark regardless of its state, so paused ones count: 1200 + 1900 gives 3100,
        // which passes the 3000 ms minimum.
        long elapsedMillis = 0;

        for (ClipMark c : clips){
            elapsedMillis += c.elapsedMillis;
        }
        return elapsedMillis >= VIDEO_MIN_DURATION;
    }

    public void release() {
        synchronized (clips) {
            if(handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
        }

        timer.stop();
        timer.setListener(null);
        callbacks.clear();
        synchronized (clips) {
            clips.clear();
        }

        progressView.release();
    }

    public void deleteLastClip() {
        // Clearing the flag lets the next startRecording open a new mark.
        recording = false;

        if(!clips.isEmpty()) {
            synchronized (clips) {
                clips.removeLast();
            }

            handler.post(progressUpdater);
        }
    }

    public void markLastClipPaused(){
        if(!clips.isEmpty()){
            clips.getLast().state = 1;

            handler.post(progressUpdater);
        }
    }

    public void markLastClipDeleted(){
        if(!clips.isEmpty()){
            clips.getLast().state = 2;

            handler.post(progressUpdater);
        }
    }

    public void startTimer() {
        // Starts the timer's thread, which a Java Thread allows only once, so this must be called
        // a single time per controller.
        timer.start();
    }

    public void startRecording() {
        // A repeated call while a segment is running is ignored, so no empty mark is added.
        if(recording) {
            return;
        }

        // Each mark's elapsedMillis is measured from this wall-clock time, so it holds that
        // segment's own length, not the total.
        startTime = System.currentTimeMillis();
        recording = true;

        //进度条
        ClipMark mark = new ClipMark();
        mark.elapsedMillis = 0;
        mark.state = 0;
        synchronized (clips) {
            clips.add(mark);
        }

        for(ProgressCallback c : callbacks) {
            c.onStart(startTime);
        }
    }

    public void stopTimer() {
        timer.stop();
    }

    public void stopRecording() {
        recording = false;

        if(!clips.isEmpty()) {
            clips.getLast().state = 1;
            clips.getLast().elapsedMillis += 20;

            handler.post(progressUpdater);
        }

        for(ProgressCallback c : callbacks) {
            c.onStop();
        }
    }

    public int getClipCount() {
        return clips.size();
    }

    public boolean isRecording() {
        return recording;
    }

    public int getRecordedProgress() {
        // Converts the bar's filled width back to time, multiplying before dividing in int
        // arithmetic: 300 of 600 pixels gives 300 * 180000 / 600 = 90000 ms.
        return progressView.progressWidth * VIDEO_MAX_DURATION / progressView.maxWidth;
    }

    public long getStartTime() {
        return startTime;
    }

    private LinkedList<ClipMark> clips;

    public boolean isProgressViewFull(){
        return progressView.isProgressFull();
    }

    /**
     * Reads the elapsed time from the chronometer's text in whole seconds and returns it in ms:
     * "01:30" gives 90000, "1:02:03" gives 3723000, and text without a colon such as "12.5" keeps
     * only the part before the dot, giving 12000; with no chronometer the result is 0.
     */
    public int getElapsedMillis(){
        int elapsedSec =0;

        if (chronometer != null){
            String s = chronometer.getText().toString();

            if(s.indexOf(":") > 0) {
                String[] array = s.split(":");

                if(array.length == 2) {
                    elapsedSec = (Integer.parseInt(array[0]) * 60 + Integer.parseInt(array[1]));
                }
                else if(array.length == 3) {
                    elapsedSec = ((Integer.parseInt(array[0]) * 60) * 60 + (Integer.parseInt(array[1]) * 60) + Integer.parseInt(array[2]));
                }
            }
            else {
                String[] array = s.split("\\.");

                if(array.length > 0){
                    elapsedSec = Integer.parseInt(array[0]);
                }
            }
        }
        return elapsedSec * 1000;
    }

    private class ProgressUpdater implements Runnable {
        @Override
        public void run() {
            // The maximum is judged from the chronometer text, not from the marks; clearing
            // recording afterwards means onMaxDurationReached fires at most once until the next
            // startRecording.
            if(getElapsedMillis() >= VIDEO_MAX_DURATION){
                progressView.invalidate();
                if (recording && listener != null) {
                listener.onMaxDurationReached();}
                recording = false;
            }

            listener.onMinimumLengthChecked(isMinimumLengthReached());

            progressView.invalidate();
        }
    }

    private ControlListener listener;

    public interface ControlListener {
        /** 达到最大视频时长 */
        void onMaxDurationReached();

        /** 是否达到最小视频时长 */
        void onMinimumLengthChecked(boolean reached);
    }

    public void setListener(ControlListener listener) {
        this.listener = listener;
    }

    public interface ProgressCallback {
        void onStart(long startTime);
        void onStop();
    }

}
