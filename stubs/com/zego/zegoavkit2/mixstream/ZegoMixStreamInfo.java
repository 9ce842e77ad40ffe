// Stand-in for the Zego live room SDK (com.zego), written from this app's callers.
// Where one input stream sits in a mixed stream.
package com.zego.zegoavkit2.mixstream;

public class ZegoMixStreamInfo {
    public String streamID;
    public int top;
    public int left;
    public int bottom;
    public int right;
}
