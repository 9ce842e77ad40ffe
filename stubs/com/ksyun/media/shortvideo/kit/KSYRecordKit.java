// Stand-in for the KSYun short-video / streamer SDK (com.ksyun.media), written from this app's callers.
// Records short videos from the camera. No camera or encoder is available here: starting the
// preview reports the camera ready (1000), though it has no parameters; a recording opens the
// file it is given and reports the file open (1), and stopping writes a plain placeholder clip
// (one line with the recorded time, no frames), closes it and reports the file record stopped
// (2). The torch and camera switch are refused.
package com.ksyun.media.shortvideo.kit;

import android.content.Context;
import android.os.SystemClock;

import com.ksyun.media.streamer.kit.KSYStreamer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class KSYRecordKit extends KSYStreamer {

    static final int CAMERA_INIT_DONE = 1000;
    static final int OPEN_FILE_SUCCESS = 1;
    static final int FILE_RECORD_STOPPED = 2;

    private boolean mRecording;
    private String mLastRecordedFile;
    private FileOutputStream mFile;
    private long mStartedAt;

    public KSYRecordKit(Context context) {
        super(context);
    }

    public void startCameraPreview() {
        reportInfo(CAMERA_INIT_DONE);
    }

    public void stopCameraPreview() {
    }

    public boolean startRecord(String path) {
        if (mRecording) {
            return false;
        }
        try {
            mFile = new FileOutputStream(path);
        } catch (IOException e) {
            return false;
        }
        mRecording = true;
        mStartedAt = SystemClock.uptimeMillis();
        mLastRecordedFile = path;
        reportInfo(OPEN_FILE_SUCCESS);
        return true;
    }

    public void stopRecord() {
        if (!mRecording) {
            return;
        }
        mRecording = false;
        try {
            mFile.write(("placeholder clip, " + (SystemClock.uptimeMillis() - mStartedAt) + " ms\n").getBytes());
            mFile.close();
        } catch (IOException e) {
            // a placeholder that cannot be written stays as it is
        }
        reportInfo(FILE_RECORD_STOPPED);
    }

    /** Frees the kit: a recording still open is closed as it stands, with no report. */
    public void release() {
        if (mRecording) {
            mRecording = false;
            try {
                mFile.close();
            } catch (IOException e) {
                // the file stays as it is
            }
        }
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

    private void reportInfo(final int what) {
        final OnInfoListener listener = mOnInfoListener;
        if (listener != null) {
            mMainHandler.post(() -> listener.onInfo(what, 0, 0));
        }
    }
}
