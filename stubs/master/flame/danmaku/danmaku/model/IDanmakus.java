// Stand-in for DanmakuFlameMaster (master.flame.danmaku), written from this app's callers.
// A collection of danmaku.
package master.flame.danmaku.danmaku.model;

public interface IDanmakus {

    boolean addItem(BaseDanmaku item);

    int size();
}
