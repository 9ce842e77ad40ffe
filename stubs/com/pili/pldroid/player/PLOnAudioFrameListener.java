// Stand-in for the PLDroid player SDK (com.pili.pldroid.player), written from this app's callers.
// Decoded audio as it plays (none comes from the stand-in, which decodes nothing).
package com.pili.pldroid.player;

public interface PLOnAudioFrameListener {
    void onAudioFrameAvailable(byte[] data, int size, int samplerate, int channels, int datawidth, long ts);
}
