// Stand-in for DanmakuFlameMaster (master.flame.danmaku), written from this app's callers.
// Danmaku kept in time order.
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

public class Danmakus implements IDanmakus {

    private final List<BaseDanmaku> mItems = new ArrayList<>();

    @Override
    public synchronized boolean addItem(BaseDanmaku item) {
        if (item == null) {
            return false;
        }
        int i = mItems.size();
        while (i > 0 && mItems.get(i - 1).getTime() > item.getTime()) {
            i--;
        }
        mItems.add(i, item);
        return true;
    }

    public synchronized boolean removeItem(BaseDanmaku item) {
        return mItems.remove(item);
    }

    public synchronized void clear() {
        mItems.clear();
    }

    @Override
    public synchronized int size() {
        return mItems.size();
    }

    /** A copy of the items, safe to walk while others are added. */
    public synchronized List<BaseDanmaku> snapshot() {
        return new ArrayList<>(mItems);
    }
}
