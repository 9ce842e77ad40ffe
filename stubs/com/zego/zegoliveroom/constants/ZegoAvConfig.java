// Stand-in for the Zego live room SDK (com.zego), written from this app's callers.
// Capture and encode settings by preset level (0 lowest to 5 highest).
package com.zego.zegoliveroom.constants;

public class ZegoAvConfig {

    private static final int[][] RESOLUTIONS = {{320, 240}, {352, 288}, {640, 360}, {960, 540}, {1280, 720}, {1920, 1080}};
    private static final int[] BITRATES = {300000, 400000, 600000, 1200000, 1500000, 3000000};

    private final int mWidth;
    private final int mHeight;
    private int mBitrate;

    public ZegoAvConfig(int level) {
        int i = Math.max(0, Math.min(level, RESOLUTIONS.length - 1));
        mWidth = RESOLUTIONS[i][0];
        mHeight = RESOLUTIONS[i][1];
        mBitrate = BITRATES[i];
    }

    public int getVideoEncodeResolutionWidth() {
        return mWidth;
    }

    public int getVideoEncodeResolutionHeight() {
        return mHeight;
    }

    public void setVideoBitrate(int bitrate) {
        mBitrate = bitrate;
    }
}
