/*
 * Drives the recording progress bar. startRecording appends a ClipMark to a list shared with
 * RecordProgressView, and a RecordProgressTimer thread writes the growing elapsed time into the
 * last mark. ProgressTicker is posted to a Handler; it redraws the view and tells the
 * RecordStateListener whether the 3000 ms minimum or the 180000 ms limit has been reached. Start
 * and stop events fan out to the timer and the view through clipListeners. startTimer must run
 * once before recording, and release ends the controller.
 */
package app.common.module.shortvideo.progress;

import android.os.Handler;

import com.teltaria.zhanqiAndroid.common.ZQChronometer;
import com.teltaria.zhanqiAndroid.ksy.recordclip.RecordProgressView;

import app.shortvideo.progress.ClipMark;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 录制进度控制，视图进度是由{@link #clips}链表改变数据而刷新的
 */
public class RecordProgressController {
    private static final String tag = "RecordProgressController";
    private Handler handler;
    private RecordProgressView progressView;
    private ZQChronometer chronometer;
    private List<RecordListener> clipListeners;
    private RecordStateListener stateListener;

    private long startTime; // 录制开始时刻
    private boolean recording;
    private LinkedList<ClipMark> clips;
    private RecordProgressTimer timer;

    private ProgressTicker progressTicker;
    /**
     * Runs on the timer thread. handler is copied to a local because release can null the field
     * meanwhile. The last clip gets the time since startRecording, which is that clip's own length
     * because each start resets startTime.
     */
    private RecordProgressTimer.TickListener tickListener = new RecordProgressTimer.TickListener() {
        @Override
        public void onTick(long time) {
            synchronized (clips) {
                Handler h = handler;
                if (!clips.isEmpty() && h != null) {
                    clips.getLast().elapsedMillis = time;
                    h.post(progressTicker);
                }
            }
        }
    };

    /**
     * The Handler binds to the looper of the constructing thread, so ProgressTicker runs there.
     * The timer is added first so it starts counting before the view is told. The view gets the
     * same clips list, so edits show on its next invalidate.
     */
    public RecordProgressController(RecordProgressView progressView, ZQChronometer chronometer) {
        this.progressView = progressView;
        this.chronometer = chronometer;
        handler = new Handler();
        progressTicker = new ProgressTicker();
        clipListeners = new ArrayList<>();

        timer = new RecordProgressTimer();
        timer.setListener(tickListener);
        clipListeners.add(timer);

        startTime = 0;
        recording = false;
        clips = new LinkedList<>();
        progressView.setProgressClipList(clips);

        clipListeners.add(new RecordListener() {
            @Override
            public void onRecordStarted(long pauseDuration) {
                progressView.onStart(pauseDuration);
            }

            @Override
            public void onRecordStopped() {
                progressView.onStop();
            }
        });
    }

    /**
     * Reads the chronometer's text, not the clips. "02:05" gives 2*60+5 = 125 s, "1:02:05" gives
     * 3725 s, and text without a colon such as "12.7" keeps the whole part, 12 s; the result is
     * 125000, 3725000 or 12000 ms. Non-numeric parts throw NumberFormatException, and a null
     * chronometer gives 0.
     */
    public int getElapsedMillis() {
        int elapsedSeconds = 0;
        if (chronometer != null) {
            String time = chronometer.getText().toString();
            if (time.indexOf(":") > 0) {
                String[] timeVar = time.split(":");
                if (timeVar.length == 2) {
                    elapsedSeconds = Integer.parseInt(timeVar[0]) * 60 + Integer.parseInt(timeVar[1]);
                } else if (timeVar.length == 3) {
                    elapsedSeconds = Integer.parseInt(timeVar[0]) * 60 * 60
                            + Integer.parseInt(timeVar[1]) * 60 + Integer.parseInt(timeVar[2]);
                }
            } else {
                String[] elapsedTime = time.split("\\.");
                if (elapsedTime.length > 0) {
                    elapsedSeconds = Integer.parseInt(elapsedTime[0]);
                }
            }
        }
        int elapsedMills = elapsedSeconds * 1000;
        return elapsedMills;
    }

    public int getClipCount() {
        return clips.size();
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * With maxWidth 500 this is 500*180000/500 = 180000 ms, the cap ProgressTicker checks.
     */
    public int getMaxDuration() {
        return progressView.maxWidth * 180000 / progressView.maxWidth;
    }

    public long getStartTime() {
        return startTime;
    }

    public interface RecordListener {
        void onRecordStarted(long pauseDuration);

        void onRecordStopped();
    }

    /**
     * Posted after every tick and clip change. Once the chronometer shows 180000 ms or more, it
     * reports onClipFinished only while still recording, then clears recording. The
     * onRecordingChanged call is not null-checked, so setStateListener must run before any ticker
     * is posted.
     */
    private class ProgressTicker implements Runnable {

        @Override
        public void run() {
            if (getElapsedMillis() >= 180000) {
                progressView.invalidate();
                if (recording && stateListener != null) {
                    // 前提是录制到设置的最大时间
                    stateListener.onClipFinished();
                }
                recording = false;
            }
            stateListener.onRecordingChanged(hasMinimumDuration());
            progressView.invalidate();
        }

    }

    public interface RecordStateListener {
        void onRecordingChanged(boolean isStart);

        void onClipFinished();

    }

    public boolean isMaxReached() {
        return progressView.isProgressFull();
    }

    /**
     * Sums every clip, finished or not: 1200 and 1900 ms give 3100 ≥ 3000, so the result is true.
     */
    public boolean hasMinimumDuration() {
        long minimumDuration = 3000;
        long total = 0;
        for (ClipMark clip : clips) {
            total += clip.elapsedMillis;
        }
        return total >= minimumDuration;
    }

    /**
     * Clearing queued callbacks and nulling handler stops pending redraws and makes tick callbacks
     * skip posting. The timer thread cannot be started again afterwards.
     */
    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        timer.stop();
        timer.setListener(null); // 清除计时监听
        clipListeners.clear();

        synchronized (clips) {
            clips.clear();
        }
        progressView.release();
    }

    /**
     * 从列表末尾移除最后一个片段，正在录制时先停止计时
     */
    public void deleteLastClip() {
        // Only the timer is stopped here; the view's onStop is not called on this path.
        if (recording) {
            timer.onRecordStopped();
        }
        recording = false;
        synchronized (clips) {
            if (!clips.isEmpty()) {
                clips.removeLast();
                handler.post(progressTicker);
            }
        }
    }

    /**
     * 将最后一个片段的状态置为1
     */
    public void markLastClipFinished() {
        if (!clips.isEmpty()) {
            clips.getLast().state = 1;
            handler.post(progressTicker);
        }
    }

    /**
     * 将最后一个片段的状态置为2
     */
    public void markLastClipMarked() {
        if (!clips.isEmpty()) {
            clips.getLast().state = 2;
            handler.post(progressTicker);
        }
    }

    public void setStateListener(RecordStateListener stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * 启动调度器线程
     */
    public void startTimer() {
        // A Java thread can be started only once, so a second call throws
        // IllegalThreadStateException.
        timer.start();
    }

    /**
     * 中断调度器线程并结束其循环
     */
    public void stopTimer() {
        timer.stop();
    }

    /**
     * 开始录制一个新的片段
     */
    public void startRecording() {
        if (recording) {
            return;
        }

        startTime = System.currentTimeMillis();
        recording = true;

        ClipMark clip = new ClipMark();
        clip.elapsedMillis = 0;
        clip.state = 0; // 如果录制完成了就修改它的状态
        clips.add(clip);

        for (RecordListener clipListener : clipListeners) {
            // Every listener receives the wall-clock start in ms, which the timer subtracts from
            // the current time on each tick.
            clipListener.onRecordStarted(startTime);
        }
    }

    /**
     * 停止录制当前片段
     */
    public void stopRecording() {
        recording = false;
        if (!clips.isEmpty()) {
            clips.getLast().state = 1;
            clips.getLast().elapsedMillis += 20; // 稍微的抖动一下，所以加上一个浮动的时间量
            handler.post(progressTicker);
        }
        for (RecordListener clipListener : clipListeners) {
            clipListener.onRecordStopped();
        }
    }
}
