/*
 * Carries camera preview frames to a software video encoder that lives on its own looper thread.
 * startRecording starts that thread and posts a configure message that builds a SoftVideoEncoder
 * from the given SourceInfo. Later preview frames are copied into encoder input frames and posted
 * as transfer messages, so they are encoded in arrival order on the looper thread. stopEncoding
 * drops pending frames and then posts stop and quit. The encoder is therefore drained and released
 * before the looper exits, and run() clears the handler and notifies the stop listener.
 */
package com.pili.pldroid.streaming.av.video.soft;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.pili.pldroid.streaming.StreamingPreviewCallback;
import com.pili.pldroid.streaming.av.MediaTrack;
import com.pili.pldroid.streaming.av.common.PLAVFrame;
import com.pili.pldroid.streaming.av.muxer.Muxer;
import com.pili.pldroid.streaming.av.video.VideoTransfer;
import com.pili.pldroid.streaming.common.LogConfig;
import com.pili.pldroid.streaming.common.UrlBuilder;

import java.lang.ref.WeakReference;

public class YuvDataTransfer extends VideoTransfer {
    private static final String TAG = "YUVDataTransfer";

    /**
     * Message codes handled by TransferHandler on the looper thread; they run in the order they
     * were posted.
     */
    private static final int MSG_TRANSFER_DATA = 1;
    private static final int MSG_STOP = 2;
    private static final int MSG_QUIT = 3;
    private static final int MSG_STARTRECORDING = 4;

    private Object recordingLock = new Object();
    private volatile TransferHandler handler;
    private SourceInfo previewConfig;
    private StreamingPreviewCallback previewCallback;
    private MediaTrack encoder;

    public static class SourceInfo {
        public final Muxer muxer;
        public final int srcWidth;
        public final int srcHeight;
        public final int srcSize;
        public final int dstWidth;
        public final int dstHeight;

        /**
         * srcSize is the luma plane plus two quarter-size chroma planes, e.g. 640x480 gives 307200
         * + 153600 = 460800 bytes.
         */
        public SourceInfo(Muxer muxer, int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
            this.muxer = muxer;
            this.srcWidth = srcWidth;
            this.srcHeight = srcHeight;
            // Size of a YUV 4:2:0 frame
            this.srcSize = srcWidth * srcHeight * 3 / 2;
            this.dstWidth = dstWidth;
            this.dstHeight = dstHeight;
            Log.i(TAG, "srcWidth:" + srcWidth + ",srcHeight:" + srcHeight + ",srcSize:" + srcSize);
        }
    }

    public static class TransferHandler extends Handler {
        /**
         * Holds the transfer weakly so queued messages do not by themselves keep it reachable.
         */
        private WeakReference<YuvDataTransfer> ownerRef;

        public TransferHandler(YuvDataTransfer transfer) {
            ownerRef = new WeakReference<>(transfer);
        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            Object obj = msg.obj;
            if (LogConfig.getInstance().isVerbose()) {
                Log.i(TAG, "what:" + what + ",obj:" + obj);
            }
            // Every case runs on the looper thread, so encoder creation, encoding and flushing
            // never overlap.
            switch (what) {
            case MSG_TRANSFER_DATA:
                ownerRef.get().queueFrame((PLAVFrame) obj);
                break;
            case MSG_STOP:
                ownerRef.get().flushEncoder();
                break;
            case MSG_QUIT:
                // Ends Looper.loop() in run(), which then performs the thread's cleanup.
                Looper.myLooper().quit();
                break;
            case MSG_STARTRECORDING:
                ownerRef.get().configure((SourceInfo) obj);
                break;
            }
        }
    }

    @Override
    public void setPreviewCallback(StreamingPreviewCallback previewCallback) {
        this.previewCallback = previewCallback;
    }

    /**
     * Reached through MSG_STOP; queued frames not yet encoded are discarded, and the rest is
     * flushed and drained before the encoder is released.
     */
    public void flushEncoder() {
        if (handler != null) {
            handler.removeMessages(MSG_TRANSFER_DATA);
        }
        encoder.flush();
        encoder.drain(true);
        releaseEncoder();
    }

    private void releaseEncoder() {
        encoder.release();
    }

    @Override
    public void setVideoType(int videoType) {}

    @Override
    public void run() {
        Log.d(TAG, "Starting looper");
        // Must come before the handler is built, since a Handler binds to the current thread's
        // looper.
        Looper.prepare();
        // The handler is published under readyLock and the waiting thread is notified, so callers
        // see it once ready is set.
        synchronized (readyLock) {
            handler = new TransferHandler(this);
            readyLock.notify();
            ready = true;
        }
        Looper.loop();
        // Clearing the handler afterwards makes onPreviewFrame and stopEncoding stop posting to a
        // dead looper.
        synchronized (readyLock) {
            running = false;
            ready = false;
            handler.removeCallbacksAndMessages(null);
            handler = null;
            if (stopListener != null) {
                stopListener.onStopped();
            }
        }
        Log.d(TAG, "shutting down looper");
    }

    @Override
    public void onPreviewFrame(byte[] frameData, Camera camera, long ts) {
        // Frames are ignored until configure has created the encoder on the looper thread.
        if (isRecording() && encoder != null) {
            if (handler != null) {
                // frameCount restarts at 0 in startRecording, so when dropping is on, frames 1, 3,
                // 5 are kept and 2, 4, 6 are dropped.
                frameCount += 1;
                // Drop every other frame when frame dropping is enabled
                if (UrlBuilder.shouldDropFrames() && frameCount % 2 == 0L) {
                    Log.i(TAG, "Drop the in frame");
                    return;
                }
                // A null input frame means the encoder has no free buffer, and the frame is
                // dropped.
                PLAVFrame inputFrame = encoder.obtainInputFrame();
                if (inputFrame != null) {
                    if (previewCallback != null) {
                        boolean processFrame = true;
                        if (previewConfig != null) {
                            // If the raw-data callback returns true, the camera-style callback is
                            // skipped; without previewConfig only the camera-style callback runs.
                            processFrame = !previewCallback.onPreviewFrame(
                                    frameData, previewConfig.srcWidth, previewConfig.srcHeight);
                        }
                        if (processFrame) {
                            previewCallback.onPreviewFrame(frameData, camera);
                        }
                    }
                    if (inputFrame.mBuffer.capacity() >= frameData.length) {
                        inputFrame.fillFrame(frameData, ts);
                        // Checked again because the looper thread can null the handler after the
                        // first check.
                        if (handler != null) {
                            handler.sendMessage(handler.obtainMessage(MSG_TRANSFER_DATA, inputFrame));
                        }
                    } else {
                        Log.e(TAG, "WARMING. inputFrame.mBuffer.capacity:" + inputFrame.mBuffer.capacity()
                                + ",bytes.length:" + frameData.length);
                    }
                } else {
                    Log.i(TAG, "inputFrame is null. so drop the frame...");
                }
            }
        }
    }

    @Override
    public void startRecording(Object config) {
        Log.i(TAG, "startRecording +");
        if (handler != null) {
            // Clears messages left from an earlier session before the thread is started.
            handler.removeCallbacksAndMessages(null);
        }
        frameCount = 0;
        startThread("SoftEncoder");
        synchronized (recordingLock) {
            recordingLock.notify();
        }
        // onPreviewFrame posts frames only once configure has set the encoder, so this message is
        // handled before any frame.
        handler.sendMessage(handler.obtainMessage(MSG_STARTRECORDING, config));
        Log.i(TAG, "startRecording -");
    }

    @Override
    public void stopEncoding() {
        Log.i(TAG, "stopEncoding +");
        if (handler != null) {
            frameCount = 0;
            // Pending frames are removed first; MSG_STOP is queued ahead of MSG_QUIT so the
            // encoder is flushed and released before the looper exits.
            handler.removeMessages(MSG_TRANSFER_DATA);
            handler.sendMessage(handler.obtainMessage(MSG_STOP));
            handler.sendMessage(handler.obtainMessage(MSG_QUIT));
            Log.i(TAG, "stopEncoding -");
        }
    }

    public void queueFrame(PLAVFrame mediaFrame) {
        encoder.encode(mediaFrame);
    }

    /**
     * Runs on the looper thread and replaces any earlier encoder.
     */
    public void configure(SourceInfo sourceInfo) {
        this.previewConfig = sourceInfo;
        encoder = new SoftVideoEncoder(sourceInfo);
    }
}
