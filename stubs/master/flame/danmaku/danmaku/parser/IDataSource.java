// Stand-in for DanmakuFlameMaster (master.flame.danmaku), written from this app's callers.
// Raw danmaku data as a loader read it.
package master.flame.danmaku.danmaku.parser;

public interface IDataSource<T> {

    T data();

    void release();
}
