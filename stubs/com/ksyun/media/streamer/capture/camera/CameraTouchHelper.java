// Stand-in for the KSYun short-video / streamer SDK (com.ksyun.media), written from this app's callers.
// Turns touches on the preview into focus and zoom requests for the camera (none is open here,
// so touches are not consumed).
package com.ksyun.media.streamer.capture.camera;

import android.view.MotionEvent;
import android.view.View;

import com.ksyun.media.streamer.capture.CameraCapture;

public class CameraTouchHelper implements View.OnTouchListener {

    private CameraCapture mCameraCapture;
    private View mHintView;

    public void setCameraCapture(CameraCapture cameraCapture) {
        mCameraCapture = cameraCapture;
    }

    public void setCameraHintView(View hintView) {
        mHintView = hintView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return mCameraCapture != null && mCameraCapture.getCameraParameters() != null;
    }
}
