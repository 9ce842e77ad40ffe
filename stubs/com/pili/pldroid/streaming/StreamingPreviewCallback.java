// Stand-in for the PLDroid camera streaming SDK (com.pili.pldroid.streaming), written from this app's callers.
// Camera preview frames before encoding.
package com.pili.pldroid.streaming;

public interface StreamingPreviewCallback {
    boolean onPreviewFrame(byte[] data, int width, int height);
}
