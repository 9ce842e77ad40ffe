// Stand-in for DanmakuFlameMaster (master.flame.danmaku), written from this app's callers.
// The play time of the danmaku, in milliseconds.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {

    public long currMillisecond;

    public long update(long curr) {
        long passed = curr - currMillisecond;
        currMillisecond = curr;
        return passed;
    }
}
