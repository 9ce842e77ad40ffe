// Stand-in for DanmakuFlameMaster (master.flame.danmaku), written from this app's callers.
// Drawing styles of danmaku text.
package master.flame.danmaku.danmaku.model;

public interface IDisplayer {
    int DANMAKU_STYLE_STROKEN = 2;
}
