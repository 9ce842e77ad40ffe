// Stand-in for the KSYun short-video / streamer SDK (com.ksyun.media), written from this app's callers.
// The preview player of the editor; nothing is decoded here.
package com.ksyun.media.player;

import android.graphics.Bitmap;

public class KSYMediaPlayer {

    private long mPosition;
    private boolean mPlaying;

    public Bitmap getScreenShot() {
        return null;
    }

    public long getCurrentPosition() {
        return mPosition;
    }

    public boolean isPlaying() {
        return mPlaying;
    }
}
