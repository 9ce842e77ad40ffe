/*
 * Records short mono AMR voice clips from the microphone into an app folder, and plays back either
 * the last clip or a URL through one MediaPlayer. startRecording discards any earlier clip and
 * starts a new one. Recording ends in stopRecording, which the caller invokes or onInfo triggers
 * at the 15-second limit; it checks elapsed time and file size and reports the result to
 * RecordListener. Both play methods release the previous player through stopPlayback first, and
 * playState follows idle, playing and paused. The recorder, player and clip file live in fields,
 * so an instance handles one clip and one playback at a time.
 */
package com.teltaria.xplay.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

/**
 * The class is its own recorder-info, completion and error callback, so each new MediaRecorder or
 * MediaPlayer it creates is wired back to this instance.
 */
public class AudioRecorderUtil implements MediaRecorder.OnInfoListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    // 语音文件存放的文件夹
    private static final String RECORD_DIR = "xplayrecord";

    // 最大录制时长（ms）
    private static final int MAX_DURATION_MS = 15000;
    // 采样频率
    private static final int SAMPLE_RATE = 8000;
    // 最小文件尺寸
    private static final int MIN_FILE_SIZE = 5 * 1024;
    /**
     * These are the values getPlayState returns; play, pause, resume and stopPlayback set them.
     */
    public static final int STATE_PLAYING = 1; // 播放中
    public static final int STATE_PAUSED = 2; // 播放暂停
    public static final int STATE_IDLE = 0; // 未播放

    // 录音文件
    private File recordFile;
    // 计算录音时长
    private long recordStartTime;
    private long recordStopTime;
    /**
     * Holds whole seconds of the last accepted clip; cancelRecording resets it to 0 and
     * setRecordDuration can overwrite it.
     */
    private int recordSeconds = 0;
    private MediaRecorder recorder;
    public RecordListener recordListener;

    // 播放
    private String currentPlayUrl = "";
    private MediaPlayer player;
    /**
     * Becomes STATE_IDLE after any stopPlayback, including those run by onCompletion and onError.
     */
    private int playState = STATE_IDLE;
    public PlaybackListener playListener;
    private Context context;

    /**
     * onPlayCompleted fires on every stopPlayback, which includes the call at the start of each
     * play method, not only when a clip ends.
     */
    public interface RecordListener {
        void onRecordFinished(int usedTime);

        void onPlayCompleted();

        void onRecordFailed();
    }

    /**
     * onPlayStopped receives the URL that was playing before playUrl switched to a new one.
     */
    public interface PlaybackListener {
        void onPlayStopped(String url);
    }

    public AudioRecorderUtil(Context context) {
        this.context = context;
    }

    private void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public int getPlayState(){
        return playState;
    }

    /**
     * Uses the app-specific external files subfolder when external storage is mounted and the
     * platform returns a directory; otherwise it creates and returns the same-named folder under
     * internal storage.
     */
    public String getRecordDir() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File file = context.getExternalFilesDir(RECORD_DIR);
            if (file != null) {
                return file.getAbsolutePath();
            }
        }
        File dir = new File(context.getFilesDir(), RECORD_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public int getRecordDuration() {
        return recordSeconds;
    }

    public File getRecordFile() {
        return recordFile;
    }

    /**
     * A null, missing or non-regular file counts as length 0. The threshold is 5 × 1024 = 5120
     * bytes, so a 4000-byte clip is too small.
     */
    private boolean isFileTooSmall() {
        long length = 0;
        if (recordFile != null && recordFile.exists() && recordFile.isFile()) {
            length = recordFile.length();
        }
        return length < MIN_FILE_SIZE;
    }

    /**
     * Does nothing when no player exists, for example after playback completed and the player was
     * released.
     */
    public void pausePlayback() {
        if (player != null) {
            player.pause();
            playState = STATE_PAUSED;
        }
    }

    /**
     * If recordFile is null or preparation fails, the exception is caught and stopPlayback runs,
     * which leaves the state idle with no player.
     */
    public void playRecordFile() {
        try {
            stopPlayback();
            player = new MediaPlayer();
            player.setDataSource(recordFile.getAbsolutePath());
            player.setVolume(1, 1);
            player.setLooping(false);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            // prepare() is synchronous and returns only once the source is ready, so start() can
            // follow at once.
            player.prepare();
            player.start();
            playState = STATE_PLAYING;
        } catch (Exception e) {
            e.printStackTrace();
            stopPlayback();
        }
    }

    /**
     * Works like playRecordFile but with a path or URL. Because prepare() is synchronous, the
     * calling thread waits while the source is opened.
     */
    public void playUrl(String url) {
        try {
            stopPlayback();
            player = new MediaPlayer();
            player.setDataSource(url);
            player.setVolume(1, 1);
            player.setLooping(false);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            player.prepare();
            player.start();
            playState = STATE_PLAYING;
            // The previous URL is reported as stopped only after the new one starts. If setup
            // throws, no report is sent and currentPlayUrl keeps its old value.
            if (playListener != null) {
                playListener.onPlayStopped(currentPlayUrl);
            }
            // 记录当前播放地址
            currentPlayUrl = url;
        } catch (Exception e) {
            e.printStackTrace();
            stopPlayback();
        }
    }

    /**
     * Needs a live player; once onCompletion or onError has released it, this does nothing.
     */
    public void resumePlayback() {
        if (player != null) {
            player.start();
            playState = STATE_PLAYING;
        }
    }

    /**
     * Releases the recorder without stopping it and deletes the clip file, so nothing of the
     * current or last recording remains.
     */
    public void cancelRecording() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        if (recordFile != null) {
            recordFile.delete();
            recordFile = null;
        }
        recordSeconds = 0;
    }

    public void setRecordListener(RecordListener listener) {
        recordListener = listener;
    }

    public void setPlayListener(PlaybackListener listener) {
        playListener = listener;
    }

    public void setRecordDuration(int duration) {
        recordSeconds = duration;
    }

    /**
     * Each clip is named by the current millisecond timestamp with an .amr extension, inside
     * getRecordDir.
     */
    public void startRecording() {
        try {
            // Starting a new recording deletes the previous clip file, even one that stopRecording
            // accepted.
            cancelRecording();
            recorder = new MediaRecorder();
            recordFile = new File(getRecordDir() + "/" + System.currentTimeMillis() + ".amr");
            // MediaRecorder expects source, then output format, then encoder and the other
            // settings, then output file, prepare and start, in that order.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setAudioSamplingRate(SAMPLE_RATE);
            recorder.setAudioChannels(1);
            // When the recording reaches 15000 ms, onInfo receives
            // MEDIA_RECORDER_INFO_MAX_DURATION_REACHED.
            recorder.setMaxDuration(MAX_DURATION_MS);
            recorder.setOutputFile(recordFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            recorder.setOnInfoListener(this);
            // Wall-clock start time that stopRecording uses to compute the clip length.
            recordStartTime = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the recorder is released, but recordFile still points at the new path.
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            showToast("录音失败");
            if (recordListener != null) {
                recordListener.onRecordFailed();
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Releasing the player here means a finished clip must be played again from the start
        // rather than resumed.
        stopPlayback();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        stopPlayback();
        showToast("播放失败");
        return true;
    }

    @Override
    public void onInfo(MediaRecorder mr, int eventCode, int extra) {
        // Only the max-duration event is handled. The clip then goes through the same length and
        // size checks as a manual stop.
        if (eventCode == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            stopRecording();
            showToast("达到最大时长");
        }
    }

    public void stopPlayback() {
        if (player != null) {
            player.release();
            player = null;
        }

        // The listener is notified even when no player existed.
        if (recordListener != null) {
            recordListener.onPlayCompleted();
        }
        playState = STATE_IDLE;
    }

    /**
     * The clip is accepted only if it lasted at least 5 whole seconds and is at least 5120 bytes.
     * Rejected clips stay on disk and leave recordSeconds unchanged.
     */
    public void stopRecording() {
        try {
            if (recorder == null) {
                // Returning here still runs the finally block, which has nothing to release.
                return;
            }
            // stop() can throw when too little was recorded; the catch reports that as
            // onRecordFailed.
            recorder.stop();
            recordStopTime = System.currentTimeMillis();
            // Elapsed milliseconds are divided by 1000 with integer division, so 7400 ms gives 7
            // and 4900 ms gives 4, which is rejected below.
            int duration = (int) (recordStopTime - recordStartTime) / 1000;
            if (duration < 5) {
                showToast("语音最短不能少于5秒哦～");
                if (recordListener != null) {
                    recordListener.onRecordFailed();
                }
            } else if (isFileTooSmall()) {
                showToast("录制失败，请重新录制");
                if (recordListener != null) {
                    recordListener.onRecordFailed();
                }
            } else {
                recordSeconds = duration;
                if (recordListener != null) {
                    recordListener.onRecordFinished(duration);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (recordListener != null) {
                recordListener.onRecordFailed();
            }
        } finally {
            // The recorder is released on every outcome, so a later stopRecording returns early.
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
        }
    }

}
