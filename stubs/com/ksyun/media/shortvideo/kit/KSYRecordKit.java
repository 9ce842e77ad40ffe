// Stand-in for the KSYun short-video / streamer SDK (com.ksyun.media), written from this app's callers.
// Records short videos from the camera. No camera or encoder is available here: starting the
// preview reports "camera start failed" (-2002) to the error listener, so recording never
// starts; the torch and camera switch are refused.
package com.ksyun.media.shortvideo.kit;

import android.content.Context;

import com.ksyun.media.streamer.kit.KSYStreamer;

import java.io.File;

public class KSYRecordKit extends KSYStreamer {

    static final int CAMERA_ERROR_START_FAILED = -2002;

    private boolean mRecording;
    private String mLastRecordedFile;

    public KSYRecordKit(Context context) {
        super(context);
    }

    public void startCameraPreview() {
        final OnErrorListener listener = mOnErrorListener;
        if (listener != null) {
            mMainHandler.post(() -> listener.onError(CAMERA_ERROR_START_FAILED, 0, 0));
        }
    }

    public void stopCameraPreview() {
    }

    public boolean startRecord(String path) {
        return false;
    }

    public void stopRecord() {
        mRecording = false;
    }

    public boolean isRecording() {
        return mRecording;
    }

    public boolean isFileRecording() {
        return mRecording;
    }

    public String getLastRecordedFiles() {
        return mLastRecordedFile;
    }

    public void deleteRecordFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }

    public boolean toggleTorch(boolean open) {
        return false;
    }

    public boolean switchCamera() {
        return false;
    }
}
