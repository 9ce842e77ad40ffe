// Stand-in for the PLDroid camera streaming SDK (com.pili.pldroid.streaming), written from this app's callers.
// A captured preview frame.
package com.pili.pldroid.streaming;

import android.graphics.Bitmap;

public interface FrameCapturedCallback {
    void onFrameCaptured(Bitmap bitmap);
}
