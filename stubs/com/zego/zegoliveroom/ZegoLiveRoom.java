// Stand-in for the Zego live room SDK (com.zego), written from this app's callers.
// No Zego server can be reached here: the SDK sets up locally, but logging in to a room fails
// (reported on the main thread), publishing and playing do not start, and a preview snapshot is
// empty (null), as no camera frame is drawn. Local settings are kept.
package com.zego.zegoliveroom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoSnapshotCompletionCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

public class ZegoLiveRoom {

    static final int ERROR_NETWORK_UNREACHABLE = 1;

    private static String sUserID;
    private static String sUserName;
    private static boolean sTestEnv;
    private static boolean sVerbose;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mInitialized;
    private IZegoLivePublisherCallback mPublisherCallback;
    private IZegoLivePlayerCallback mPlayerCallback;
    private Object mPreviewView;
    private int mPreviewViewMode;
    private boolean mFrontCam = true;
    private boolean mTorch;
    private int mBeautify;

    public static void setUser(String userID, String userName) {
        sUserID = userID;
        sUserName = userName;
    }

    public static void setTestEnv(boolean testEnv) {
        sTestEnv = testEnv;
    }

    public static void setVerbose(boolean verbose) {
        sVerbose = verbose;
    }

    public boolean initSDK(long appID, byte[] signKey, Context context) {
        mInitialized = appID != 0 && signKey != null && signKey.length > 0;
        return mInitialized;
    }

    public boolean unInitSDK() {
        mInitialized = false;
        return true;
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        mPublisherCallback = callback;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
        mPlayerCallback = callback;
    }

    public boolean loginRoom(String roomID, int role, final IZegoLoginCompletionCallback callback) {
        if (callback != null) {
            mHandler.post(() -> callback.onLoginCompletion(ERROR_NETWORK_UNREACHABLE, new ZegoStreamInfo[0]));
        }
        return mInitialized;
    }

    public boolean logoutRoom() {
        return true;
    }

    public boolean setPreviewView(Object view) {
        mPreviewView = view;
        return true;
    }

    public boolean setPreviewViewMode(int mode) {
        mPreviewViewMode = mode;
        return true;
    }

    public boolean startPreview() {
        return false;
    }

    public boolean stopPreview() {
        return true;
    }

    public boolean startPublishing(String streamID, String title, int flag) {
        return false;
    }

    public boolean stopPublishing() {
        return true;
    }

    public boolean startPlayingStream(String streamID, Object view) {
        return false;
    }

    public boolean stopPlayingStream(String streamID) {
        return true;
    }

    public boolean setViewMode(int mode, String streamID) {
        return true;
    }

    public boolean enableBeautifying(int feature) {
        mBeautify = feature;
        return true;
    }

    public boolean setFrontCam(boolean front) {
        mFrontCam = front;
        return true;
    }

    public boolean enableTorch(boolean enable) {
        mTorch = enable;
        return false;
    }

    public boolean takePreviewSnapshot(final IZegoSnapshotCompletionCallback callback) {
        if (callback != null) {
            mHandler.post(() -> callback.onZegoSnapshotCompletion(null));
        }
        return true;
    }
}
