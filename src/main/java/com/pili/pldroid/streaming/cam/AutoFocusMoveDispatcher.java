/*
 * Forwards the camera's auto-focus movement start and stop events to one listener, passing the
 * flag and camera unchanged.
 */
package com.pili.pldroid.streaming.cam;

import android.annotation.TargetApi;
import android.hardware.Camera;

@TargetApi(16)
public final class AutoFocusMoveDispatcher implements Camera.AutoFocusMoveCallback {
    public interface AutoFocusMoveListener {
        void notifyMoving(boolean start, Camera camera);
    }

    private AutoFocusMoveListener listener;

    public AutoFocusMoveDispatcher(AutoFocusMoveListener dispatcher) {
        this.listener = dispatcher;
    }

    @Override
    public void onAutoFocusMoving(boolean start, Camera camera) {
        // With a null listener the event is ignored.
        if (listener != null) {
            listener.notifyMoving(start, camera);
        }
    }
}
