// Stand-in for the PLDroid camera streaming SDK (com.pili.pldroid.streaming), written from this app's callers.
// No camera stream can be pushed here (no encoder, no server): preparing keeps the settings,
// starting a stream fails (returns false), light and camera switches report failure, and a frame
// capture gives the blank frame of the preview, which nothing draws into.
package com.pili.pldroid.streaming;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.pili.pldroid.streaming.widget.AspectFrameLayout;

import java.util.List;

public class CameraStreamingManager {

    public enum EncodingType {
        HW_VIDEO_WITH_HW_AUDIO_CODEC
    }

    public interface StreamingSessionListener {
        boolean onRecordAudioFailedHandled(int code);

        boolean onRestartStreamingHandled(int code);

        Camera.Size onPreviewSizeSelected(List<Camera.Size> list);
    }

    public interface StreamingStateListener {
        void onStateChanged(int state, Object extra);

        boolean onStateHandled(int state, Object extra);
    }

    private final Context mContext;
    private final AspectFrameLayout mPreviewFrame;
    private final View mPreviewView;
    private final EncodingType mEncodingType;
    private CameraStreamingSetting mCameraSetting;
    private MicrophoneStreamingSetting mMicrophoneSetting;
    private StreamingProfile mProfile;
    private StreamingPreviewCallback mPreviewCallback;
    private SurfaceTextureCallback mSurfaceTextureCallback;
    private StreamingStateListener mStateListener;
    private boolean mMuted;
    private int mZoomValue;

    public CameraStreamingManager(Context context, AspectFrameLayout previewFrame, View previewView, EncodingType encodingType) {
        mContext = context;
        mPreviewFrame = previewFrame;
        mPreviewView = previewView;
        mEncodingType = encodingType;
    }

    public boolean prepare(CameraStreamingSetting cameraSetting, MicrophoneStreamingSetting microphoneSetting, StreamingProfile profile) {
        mCameraSetting = cameraSetting;
        mMicrophoneSetting = microphoneSetting;
        mProfile = profile;
        return true;
    }

    public void setStreamingProfile(StreamingProfile profile) {
        mProfile = profile;
    }

    public void setStreamingPreviewCallback(StreamingPreviewCallback callback) {
        mPreviewCallback = callback;
    }

    public void setSurfaceTextureCallback(SurfaceTextureCallback callback) {
        mSurfaceTextureCallback = callback;
    }

    public void setStreamingStateListener(StreamingStateListener listener) {
        mStateListener = listener;
    }

    public void notifyActivityOrientationChanged() {
        if (mPreviewFrame != null) {
            mPreviewFrame.requestLayout();
        }
    }

    public boolean resume() {
        return true;
    }

    public void pause() {
    }

    public void destroy() {
        mStateListener = null;
        mPreviewCallback = null;
        mSurfaceTextureCallback = null;
    }

    public boolean startStreaming() {
        return false;
    }

    public boolean stopStreaming() {
        return true;
    }

    public void mute(boolean muted) {
        mMuted = muted;
    }

    public boolean switchCamera() {
        return false;
    }

    public boolean turnLightOn() {
        return false;
    }

    public boolean turnLightOff() {
        return false;
    }

    public void setZoomValue(int value) {
        mZoomValue = value;
    }

    public void captureFrame(int width, int height, final FrameCapturedCallback callback) {
        final Bitmap frame = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        new Handler(Looper.getMainLooper()).post(() -> callback.onFrameCaptured(frame));
    }
}
