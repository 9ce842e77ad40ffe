// Stand-in for DanmakuFlameMaster (master.flame.danmaku), written from this app's callers.
// Makes danmaku of a given type for a context.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {

    private final DanmakuContext mContext;

    DanmakuFactory(DanmakuContext context) {
        mContext = context;
    }

    public BaseDanmaku createDanmaku(int type) {
        return createDanmaku(type, mContext);
    }

    /** Only right-to-left scrolling danmaku exist here; other types give null. */
    public BaseDanmaku createDanmaku(int type, DanmakuContext context) {
        if (type != BaseDanmaku.TYPE_SCROLL_RL) {
            return null;
        }
        BaseDanmaku danmaku = new BaseDanmaku(type);
        danmaku.flags = context.mGlobalFlagValues;
        return danmaku;
    }
}
