// Stand-in for the PLDroid player SDK (com.pili.pldroid.player), written from this app's callers.
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    int MEDIA_INFO_VIDEO_RENDERING_START = 3;
    int MEDIA_INFO_BUFFERING_END = 702;

    void onInfo(int what, int extra);
}
