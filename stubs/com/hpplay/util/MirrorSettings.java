// Stand-in for the older Hpplay cast SDK's mirror settings (com.hpplay.util.MirrorSettings): the
// values a screen mirror is started with, and the running mirror thread.
package com.hpplay.util;

import com.hpplay.mirr.mirr.MirrorThread;

public final class MirrorSettings {
    public static boolean pendingMirror;
    public static boolean mirrorStarting;
    public static MirrorThread mirrorThread;
    public static int bandwidth = 4;
    public static int width = 1280;
    public static int height = 720;
    public static int dpi = 320;
}
