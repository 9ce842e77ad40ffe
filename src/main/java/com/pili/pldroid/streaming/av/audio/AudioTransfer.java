/*
 * Shared base for an audio capture thread that reads PCM from an AudioRecord and smooths its
 * timestamps. Two locks pass control between the caller and the run() thread. startThread waits on
 * startLock until the thread reports threadReady; the thread then waits on recordLock until
 * startRecording sets recordingEnabled; stopRecording clears that flag and waits on recordLock for
 * the thread's final notify. The audio profile and error reporting both go through the muxer's
 * session.
 */
package com.pili.pldroid.streaming.av.audio;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.pili.pldroid.streaming.MicrophoneStreamingSetting;
import com.pili.pldroid.streaming.av.ErrorCodes;
import com.pili.pldroid.streaming.av.muxer.Muxer;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public abstract class AudioTransfer implements Runnable{
    public boolean threadReady;
    public boolean threadRunning;
    public boolean recordingEnabled;
    public AudioRecord audioRecord;
    public Muxer muxer;
    public int inputBufferIndex;
    public int readSize;
    public long lastTimestamp;
    /**
     * Code passed to onReadError when the recorder fails to start.
     */
    public final int errorCode = -100;
    public boolean muted;
    /**
     * Zero-filled scratch array reused while muted; it is replaced when a larger input buffer
     * arrives.
     */
    public byte[] muteBuffer;
    /**
     * Start time in microseconds of the current run of samples. sampleCount counts the samples
     * since timeBase, and a count of zero makes the next computeTimestamp call rebase.
     */
    public long timeBase = 0;
    public long sampleCount = 0;
    public int minBufferSize = 0;
    public final Object startLock;
    public final Object recordLock;
    public boolean firstRead;
    public FirstReadListener listener;
    public MicrophoneStreamingSetting setting;
    private BluetoothScoHelper scoHelper;

    public AudioTransfer() {
        startLock = new Object();
        recordLock = new Object();
        firstRead = true;
        scoHelper = new BluetoothScoHelper();
    }

    private boolean isScoEnabled() {
        return setting != null && setting.isBluetoothSCOEnabled();
    }

    /**
     * SCO registration happens only when the setting enables it, and stopRecording unregisters
     * under the same test. Counters and the timestamp base are reset before recordingEnabled is
     * raised, so the waiting thread sees fresh state when notify wakes it.
     */
    public void startRecording(Context context) {
        Log.i("AudioTransfer", "startRecording");
        if (isScoEnabled()) {
            Log.i("AudioTransfer", "SCO enabled. register");
            scoHelper.register(context);
        }

        resetCounters();
        synchronized (recordLock) {
            sampleCount = 0;
            timeBase = 0;
            recordingEnabled = true;
            recordLock.notify();
        }
    }

    /**
     * While threadRunning is true, the caller blocks in recordLock.wait. The wait releases the
     * lock, so the capture thread can finish its loop and notify. If recording was never enabled,
     * the method returns without waiting.
     */
    public void stopRecording(Context context) {
        Log.i("AudioTransfer", "stopRecording");
        synchronized (recordLock) {
            if (recordingEnabled) {
                recordingEnabled = false;
                while (threadRunning) {
                    try {
                        Log.i("AudioTransfer", "stopRecording mRecordingFence.wait!!!");
                        recordLock.wait();
                    } catch (InterruptedException ie) {
                        ie.printStackTrace();
                    }
                }
            }
        }

        if (isScoEnabled()) {
            Log.i("AudioTransfer", "SCO enabled. unregister");
            scoHelper.unregister(context);
        }
    }

    /**
     * Any earlier recorder is released first. The new one records 16-bit PCM from the microphone,
     * with a buffer four times the platform minimum for the profile's rate and channel layout.
     */
    public void initAudioRecord() {
        releaseAudioRecord();
        AudioProfile audioProfile = getAudioProfile();
        minBufferSize = AudioRecord.getMinBufferSize(audioProfile.getSampleRate(), audioProfile.getChannelConfig(),
                AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, audioProfile.getSampleRate(),
                audioProfile.getChannelConfig(), AudioFormat.ENCODING_PCM_16BIT, 4 * minBufferSize);
    }

    public void releaseAudioRecord() {
        // Only an initialized recorder is touched. A failed stop is logged, and release still
        // runs.
        if (audioRecord != null && audioRecord.getState() != android.media.AudioRecord.STATE_UNINITIALIZED) {
            if (audioRecord.getRecordingState() != android.media.AudioRecord.RECORDSTATE_STOPPED) {
                try {
                    audioRecord.stop();
                } catch (IllegalStateException e) {
                    Log.w("AudioTransfer", "e.msg:" + e.getMessage());
                }
            }
            Log.i("AudioTransfer", "releaseAudioRecord");
            audioRecord.release();

        }
    }

    public AudioProfile getAudioProfile() {
        return muxer.getSession().getAudioProfile();
    }

    //静音设置
    public void setMute(boolean enable) {
        Log.i("AudioTransfer", "mute enable:" + enable);
        muted = enable;
    }

    public void clearState() {
        threadReady = false;
        threadRunning = false;
        recordingEnabled = false;
    }

    public void resetCounters() {
        Log.i("AudioTransfer", "reset");
        inputBufferIndex = 0;
        readSize = 0;
        lastTimestamp = 0;
    }

    /**
     * startLock stays held while the thread starts and this method waits, so run() can set
     * threadReady only after the wait releases the lock. The method returns once the thread is up,
     * before any recording. An interrupt is ignored and the wait repeats.
     */
    public void startThread(String name) {
        synchronized (startLock) {
            if (threadRunning) {
                Log.w("AudioTransfer", "Audio thread running when start requested");
                return;
            }
            Thread t = new Thread(this, name);
            t.setPriority(Thread.MAX_PRIORITY);
            t.start();
            while (!threadReady) {
                try {
                    startLock.wait();
                } catch (InterruptedException ie) {
                    /*Fence*/
                }
            }
        }
    }

    public interface FirstReadListener {
        void onFirstRead(boolean first);
    }

    /**
     * Turns a clock time taken after reading numSamples into the start time of that chunk, then
     * snaps it to timeBase plus the samples counted so far, so steady input gives evenly spaced
     * stamps. Example at 44100 Hz with 1024 samples: duration is 23219 us. The first call sets
     * timeBase to now minus 23219 and returns that value. The next call returns timeBase plus
     * 23219, unless the clock-based time leads it by 46438 us or more, which triggers a rebase.
     */
    public long computeTimestamp(long presentationTimeUs, long numSamples) {
        AudioProfile audioProfile = getAudioProfile();
        long duration = (1000000L * numSamples) / audioProfile.getSampleRate();
        long ts = presentationTimeUs - duration;
        if (sampleCount == 0) {
            timeBase = ts;
            sampleCount = 0;
        }
        long t = timeBase + (1000000L * sampleCount) / audioProfile.getSampleRate();
        // Only a lead of two chunk durations or more rebases; a clock that lags behind the count
        // keeps the counted time.
        if (ts - t >= 2 * duration) {
            //大于2帧应该就是出问题了,需要重新计时
            timeBase = ts;
            sampleCount = 0;
        } else {
            ts = t;
        }
        sampleCount += numSamples;
        return ts;
    }

    /**
     * Sets the muxer status to 0 and reports AUDIO_RECORDING_EXCEPTION to the session. The capture
     * loop itself keeps running.
     */
    public void onReadError(int errorCode) {
        Log.e("AudioTransfer", "Audio read error:code=" + errorCode);
        muxer.setStatus(0);
        muxer.getSession().onError(ErrorCodes.ErrorCode.AUDIO_RECORDING_EXCEPTION);
    }

    /**
     * inputLen is the number of bytes remaining in the buffer on entry. After clear(), that many
     * zeros are written from position 0, which leaves the position at inputLen.
     */
    public void fillMuteBuffer(ByteBuffer inputBuffer) {
        int inputLen = inputBuffer.remaining();
        if (muteBuffer == null || muteBuffer.length < inputLen) {
            muteBuffer = new byte[inputLen];
            for (int i = 0; i < muteBuffer.length; i++) {
                muteBuffer[i] = 0;
            }
        }
        ((Buffer) inputBuffer).clear();
        inputBuffer.put(muteBuffer, 0, inputLen);
    }

}
