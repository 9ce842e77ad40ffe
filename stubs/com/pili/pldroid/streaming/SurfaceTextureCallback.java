// Stand-in for the PLDroid camera streaming SDK (com.pili.pldroid.streaming), written from this app's callers.
// The preview's GL surface, for filters drawn on each camera texture.
package com.pili.pldroid.streaming;

public interface SurfaceTextureCallback {
    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    void onSurfaceDestroyed();

    int onDrawFrame(int texId, int texWidth, int texHeight);
}
