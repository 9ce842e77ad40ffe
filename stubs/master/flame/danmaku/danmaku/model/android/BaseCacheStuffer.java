// Stand-in for DanmakuFlameMaster (master.flame.danmaku), written from this app's callers.
// Measures a danmaku and draws it (background, then text); the proxy hears when a danmaku is
// about to be drawn and when its resources may be let go.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public abstract class BaseCacheStuffer {

    public abstract static class Proxy {
        public abstract void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread);

        public abstract void releaseResource(BaseDanmaku danmaku);
    }

    /** Sets the danmaku's paintWidth and paintHeight. */
    public abstract void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread);

    public abstract void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top);

    public abstract void drawText(BaseDanmaku danmaku, Canvas canvas, float left, float top, TextPaint paint);
}
