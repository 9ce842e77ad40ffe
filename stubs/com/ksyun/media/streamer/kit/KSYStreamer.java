// Stand-in for the KSYun short-video / streamer SDK (com.ksyun.media), written from this app's callers.
// The capture-and-encode pipeline's settings and listeners, shared by the record kit.
package com.ksyun.media.streamer.kit;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import com.ksyun.media.streamer.capture.CameraCapture;
import com.ksyun.media.streamer.filter.imgtex.ImgTexFilterMgt;
import com.ksyun.media.streamer.logstats.StatsLogReport;
import com.ksyun.media.streamer.util.gles.GLRender;

public class KSYStreamer {

    public interface OnInfoListener {
        void onInfo(int what, int msg1, int msg2);
    }

    public interface OnErrorListener {
        void onError(int what, int msg1, int msg2);
    }

    protected final Context mContext;
    protected final Handler mMainHandler = new Handler(Looper.getMainLooper());
    protected final GLRender mGLRender = new GLRender();
    protected final CameraCapture mCameraCapture = new CameraCapture();
    protected final ImgTexFilterMgt mImgTexFilterMgt = new ImgTexFilterMgt();
    protected OnInfoListener mOnInfoListener;
    protected OnErrorListener mOnErrorListener;
    protected StatsLogReport.OnLogEventListener mOnLogEventListener;
    protected GLSurfaceView mDisplayPreview;
    protected float mPreviewFps, mTargetFps;
    protected int mVideoKBitrate, mAudioKBitrate, mAudioChannels, mAudioSampleRate;
    protected int mPreviewResolution, mTargetResolution, mVideoCodecId, mEncodeMethod, mVideoEncodeProfile;
    protected int mRotateDegrees, mCameraFacing;
    protected boolean mEnableRepeatLastFrame, mFrontCameraMirror;

    public KSYStreamer(Context context) {
        mContext = context;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnLogEventListener(StatsLogReport.OnLogEventListener listener) {
        mOnLogEventListener = listener;
    }

    public void setDisplayPreview(GLSurfaceView preview) {
        mDisplayPreview = preview;
    }

    public void setPreviewFps(float fps) {
        mPreviewFps = fps;
    }

    public void setTargetFps(float fps) {
        mTargetFps = fps;
    }

    public void setVideoKBitrate(int kBitrate) {
        mVideoKBitrate = kBitrate;
    }

    public void setAudioKBitrate(int kBitrate) {
        mAudioKBitrate = kBitrate;
    }

    public void setAudioChannels(int channels) {
        mAudioChannels = channels;
    }

    public void setAudioSampleRate(int sampleRate) {
        mAudioSampleRate = sampleRate;
    }

    public void setPreviewResolution(int resolution) {
        mPreviewResolution = resolution;
    }

    public void setTargetResolution(int resolution) {
        mTargetResolution = resolution;
    }

    public void setVideoCodecId(int codecId) {
        mVideoCodecId = codecId;
    }

    public void setEncodeMethod(int method) {
        mEncodeMethod = method;
    }

    public void setVideoEncodeProfile(int profile) {
        mVideoEncodeProfile = profile;
    }

    public void setRotateDegrees(int degrees) {
        mRotateDegrees = degrees;
    }

    public void setEnableRepeatLastFrame(boolean enable) {
        mEnableRepeatLastFrame = enable;
    }

    public void setCameraFacing(int facing) {
        mCameraFacing = facing;
    }

    public void setFrontCameraMirror(boolean mirror) {
        mFrontCameraMirror = mirror;
    }

    public CameraCapture getCameraCapture() {
        return mCameraCapture;
    }

    public GLRender getGLRender() {
        return mGLRender;
    }

    public ImgTexFilterMgt getImgTexFilterMgt() {
        return mImgTexFilterMgt;
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
