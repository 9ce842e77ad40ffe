// Stand-in for the KSYun short-video / streamer SDK (com.ksyun.media), written from this app's callers.
// The camera behind the preview; none is open here, so it has no parameters.
package com.ksyun.media.streamer.capture;

import android.hardware.Camera;

public class CameraCapture {

    private Camera.Parameters mParameters;

    public Camera.Parameters getCameraParameters() {
        return mParameters;
    }

    public void setCameraParameters(Camera.Parameters parameters) {
        mParameters = parameters;
    }
}
