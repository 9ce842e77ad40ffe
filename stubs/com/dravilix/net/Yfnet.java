// Stand-in for the Yunfan P2P network SDK (com.dravilix.net), written from this app's callers.
// There is no P2P network behind it: a channel plays its address directly, so JCreateChannel
// hands the address back unchanged, and the channel state is kept as the app sets it.
package com.dravilix.net;

public class Yfnet {

    private String channelAddress;
    private boolean paused;

    /** Opens a channel for the stream address and returns the address to play. */
    public String JCreateChannel(String address) {
        channelAddress = address;
        paused = false;
        return address;
    }

    public void JPauseChannel() {
        paused = channelAddress != null;
    }

    public void JResumeChannel() {
        paused = false;
    }

    public void JCloseChannel() {
        channelAddress = null;
        paused = false;
    }

    /** Drops every channel. */
    public void JClear() {
        JCloseChannel();
    }
}
