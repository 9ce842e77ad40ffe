/*
 * Microphone capture thread feeding an AAC MediaCodec track. startRecording builds the track,
 * starts the thread and then enables recording. Each pass of run() drains encoder output into the
 * muxer, reads up to 2048 bytes into a codec input buffer, stamps the chunk with computeTimestamp
 * and queues it. When recording is disabled, it queues a final end-of-stream chunk, drains, stops
 * the track, releases the recorder and notifies stopRecording.
 */
package com.pili.pldroid.streaming.av.audio;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaCodec;
import android.util.Log;

import com.pili.pldroid.streaming.MicrophoneStreamingSetting;
import com.pili.pldroid.streaming.av.muxer.Muxer;

import java.nio.Buffer;
import java.nio.ByteBuffer;

@TargetApi(16)
public class MicrophoneTransfer extends AudioTransfer {

    private MediaCodec mediaCodec = null;
    private AacEncoderTrack encoderTrack;

    public MicrophoneTransfer(Muxer muxer, MicrophoneStreamingSetting setting, FirstReadListener listener) {
        super();
        this.muxer = muxer;
        this.listener = listener;
        this.setting = setting;

        clearState();
    }

    @Override
    public void startRecording(Context context) {
        Log.i("MicrophoneTransfer", "startRecording");
        // The track must exist before recording is enabled, because run() takes its MediaCodec at
        // that point; each start builds a new track.
        encoderTrack = new AacEncoderTrack(muxer);
        startThread("MicrophoneEncoder");
        super.startRecording(context);
    }

    private synchronized void offerAudioEncoder(boolean endOfStream) {
        try {
            ByteBuffer[] inputBuffers = mediaCodec.getInputBuffers();

            // A timeout of -1 makes dequeueInputBuffer wait until the codec frees an input buffer.
            long timeoutUs = -1;

            inputBufferIndex = mediaCodec.dequeueInputBuffer(timeoutUs);
            if (inputBufferIndex >= 0) {
                ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
                ((Buffer) inputBuffer).clear();
                readSize = audioRecord.read(inputBuffer, 2048);
                // The listener fires once per recording, with true when the first read returned
                // nothing or an error code.
                if (firstRead) {
                    firstRead = false;
                    if (listener != null) {
                        listener.onFirstRead(readSize <= 0 ? true : false);
                    }
                }
                // Muting zeroes the buffer but keeps readSize, so silence is queued with the same
                // length and timing as real input.
                if (muted) {
                    fillMuteBuffer(inputBuffer);
                } else {
                    if (muteBuffer != null) {
                        muteBuffer = null;
                    }
                }
                long nowUs = System.nanoTime() / 1000;
                lastTimestamp = nowUs;

                // readSize/2 counts 16-bit PCM samples, and the stamp starts from the clock read
                // just after the read returned.
                lastTimestamp = computeTimestamp(lastTimestamp, readSize / 2);

                // A failed read is still queued as an empty buffer so the input slot goes back to
                // the codec; on the final pass it carries the end-of-stream flag.
                if (readSize <= 0) {
                    onReadError(readSize);
                    mediaCodec.queueInputBuffer(inputBufferIndex, 0, 0, lastTimestamp,
                            endOfStream ? MediaCodec.BUFFER_FLAG_END_OF_STREAM : 0);
                } else if (endOfStream) {
                    mediaCodec.queueInputBuffer(inputBufferIndex, 0, readSize,
                            lastTimestamp, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                } else {
                    mediaCodec.queueInputBuffer(inputBufferIndex, 0, readSize,
                            lastTimestamp, 0);
                }
            }
        } catch (Throwable t) {
            Log.e("MicrophoneTransfer", "_offerAudioEncoder exception");
            t.printStackTrace();
        }
    }


    @Override
    public void run() {
        // This block can run only after startThread's wait has released startLock.
        synchronized (startLock) {
            threadReady = true;
            startLock.notify();    // signal startThread()
        }

        synchronized (recordLock) {
            while (!recordingEnabled) {
                try {
                    recordLock.wait();
                } catch (InterruptedException ie) {
                    ie.printStackTrace();
                }
            }
        }

        // The recorder is created only after recording is enabled. If it cannot start, the error
        // is reported and run() returns at once.
        initAudioRecord();
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            Log.e("MicrophoneTransfer", "startRecording error. e.msg:" + e.getMessage());
            onReadError(errorCode);
            return;
        }


        mediaCodec = encoderTrack.getMediaCodec();

        // Each pass first drains pending encoder output into the muxer, then feeds one more chunk.
        while (recordingEnabled) {
            encoderTrack.setEndOfStream(false);
            offerAudioEncoder(false);
        }

        Log.i("MicrophoneTransfer", "sendAudioToEncoder(true) +");
        // After the loop, one last chunk carries the end-of-stream flag. A final drain with end
        // set to true then flushes the encoder before the track is stopped.
        offerAudioEncoder(true);
        Log.i("MicrophoneTransfer", "sendAudioToEncoder(true) -");

        Log.i("MicrophoneTransfer", "drainEncoder(true) +");
        encoderTrack.setEndOfStream(true);
        Log.i("MicrophoneTransfer", "drainEncoder(true) -");

        encoderTrack.stop();

        releaseAudioRecord();

        // The flags are reset so a later startRecording can start a fresh thread and fire the
        // first-read callback again.
        firstRead = true;
        threadRunning = false;
        threadReady = false;

        synchronized (recordLock) {
            Log.i("MicrophoneTransfer", "mRecordingFence.notify");
            recordLock.notify();  //signal stopRecording()
        }
        Log.i("MicrophoneTransfer", "run() end!");

    }
}
