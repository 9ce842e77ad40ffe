// Stand-in for the Google IMA SDK, older API (com.google.ads.interactivemedia.v3), written from this app's callers.
// A position in a video, given in milliseconds and read in seconds.
package com.google.ads.interactivemedia.v3.api.player;

public class VideoProgressUpdate {

    public static final VideoProgressUpdate VIDEO_TIME_NOT_READY = new VideoProgressUpdate(-1L, -1L);

    private final float mCurrentTime;
    private final float mDuration;

    public VideoProgressUpdate(long currentTimeMs, long durationMs) {
        mCurrentTime = currentTimeMs / 1000f;
        mDuration = durationMs / 1000f;
    }

    public float getCurrentTime() {
        return mCurrentTime;
    }

    public float getDuration() {
        return mDuration;
    }
}
