// Stand-in for the older Hpplay cast SDK's screen mirror thread (com.hpplay.mirr.mirr): there is
// no receiver to mirror to, so it ends at once.
package com.hpplay.mirr.mirr;

import android.content.Context;

public class MirrorThread extends Thread {
    public MirrorThread(int bitRate, int dpi, Context context, Object mirrorData, int width, int height) {
        super("hpplay-mirror");
    }

    public void stopThread() {
        interrupt();
    }
}
