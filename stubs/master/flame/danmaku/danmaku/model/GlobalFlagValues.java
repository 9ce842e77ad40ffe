// Stand-in for DanmakuFlameMaster (master.flame.danmaku), written from this app's callers.
// Flags shared by all danmaku of one context; raised when settings change so sizes are measured again.
package master.flame.danmaku.danmaku.model;

public class GlobalFlagValues {

    public int MEASURE_RESET_FLAG = 0;

    public void updateMeasureFlag() {
        MEASURE_RESET_FLAG++;
    }
}
