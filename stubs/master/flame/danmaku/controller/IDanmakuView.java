// Stand-in for DanmakuFlameMaster (master.flame.danmaku), written from this app's callers.
// A view that shows danmaku (comments scrolling across the video).
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public interface IDanmakuView {

    void prepare(BaseDanmakuParser parser, DanmakuContext config);

    boolean isPrepared();

    void start();

    void pause();

    void resume();

    void stop();

    void release();

    void seekTo(Long ms);

    void show();

    void hide();

    void clear();

    void addDanmaku(BaseDanmaku item);

    long getCurrentTime();

    void setCallback(DrawHandler.Callback callback);

    void showFPS(boolean show);

    void enableDanmakuDrawingCache(boolean enable);

    boolean isShown();

    void setVisibility(int visibility);
}
