// Stand-in for the KSYun short-video / streamer SDK (com.ksyun.media), written from this app's callers.
// The editor's settings and listeners.
package com.ksyun.media.shortvideo.kit;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

public class EditBase {

    public interface OnErrorListener {
        void onError(int what, long extra);
    }

    public interface OnInfoListener {
        void onInfo(int what, String... msgs);
    }

    protected final Context mContext;
    protected final Handler mMainHandler = new Handler(Looper.getMainLooper());
    protected OnErrorListener mOnErrorListener;
    protected OnInfoListener mOnInfoListener;
    protected GLSurfaceView mDisplayPreview;
    protected float mVideoFps;
    protected int mTargetResolution, mEncodeMethod, mVideoCodecId, mVideoEncodeProfile, mAudioKBitrate, mVideoKBitrate;

    public EditBase(Context context) {
        mContext = context;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setDisplayPreview(GLSurfaceView preview) {
        mDisplayPreview = preview;
    }

    public void setTargetResolution(int resolution) {
        mTargetResolution = resolution;
    }

    public void setVideoFps(float fps) {
        mVideoFps = fps;
    }

    public void setEncodeMethod(int method) {
        mEncodeMethod = method;
    }

    public void setVideoCodecId(int codecId) {
        mVideoCodecId = codecId;
    }

    public void setVideoEncodeProfile(int profile) {
        mVideoEncodeProfile = profile;
    }

    public void setAudioKBitrate(int kBitrate) {
        mAudioKBitrate = kBitrate;
    }

    public void setVideoKBitrate(int kBitrate) {
        mVideoKBitrate = kBitrate;
    }

    protected void reportError(final int what, final long extra) {
        final OnErrorListener listener = mOnErrorListener;
        if (listener != null) {
            mMainHandler.post(() -> listener.onError(what, extra));
        }
    }
}
