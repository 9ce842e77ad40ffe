package com.teltaria.zhanqiAndroid.linkMike.ApiManager;

import com.teltaria.zhanqiAndroid.linkMike.impl.ICameraOperation;

/**
 * Base of the link-mic stream managers: each manager switches the camera and torch and starts
 * the stream on its own SDK, after the base's call.
 */
public class BaseCameraController implements ICameraOperation {

    @Override
    public boolean switchCamera() {
        return false;
    }

    @Override
    public void switchTorch() {
    }

    public boolean startStreaming() {
        return false;
    }
}
