// Stand-in for the PLDroid camera streaming SDK (com.pili.pldroid.streaming), written from this app's callers.
// Camera preview frames before encoding.
package com.pili.pldroid.streaming;

import android.hardware.Camera;

public interface StreamingPreviewCallback {
    void onPreviewFrame(byte[] data, Camera camera);

    boolean onPreviewFrame(byte[] data, int width, int height);
}
