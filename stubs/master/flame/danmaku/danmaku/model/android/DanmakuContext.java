// Stand-in for DanmakuFlameMaster (master.flame.danmaku), written from this app's callers.
// The settings of one danmaku view: text style, speed, overlap and line limits, transparency,
// and the stuffer that measures and draws each danmaku.
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

import master.flame.danmaku.danmaku.model.GlobalFlagValues;

public class DanmakuContext {

    public final GlobalFlagValues mGlobalFlagValues = new GlobalFlagValues();
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory(this);

    int danmakuStyle;
    float[] styleValues = new float[0];
    boolean duplicateMergingEnabled;
    float scrollSpeedFactor = 1f;
    float transparency = 1f;
    Map<Integer, Boolean> preventOverlapping = new HashMap<>();
    Map<Integer, Integer> maximumLines = new HashMap<>();
    BaseCacheStuffer cacheStuffer = new SpannedCacheStuffer();
    BaseCacheStuffer.Proxy cacheProxy;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public DanmakuContext setDanmakuStyle(int style, float... values) {
        danmakuStyle = style;
        styleValues = values;
        mGlobalFlagValues.updateMeasureFlag();
        return this;
    }

    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        duplicateMergingEnabled = enabled;
        return this;
    }

    public DanmakuContext setScrollSpeedFactor(float factor) {
        scrollSpeedFactor = factor;
        return this;
    }

    public DanmakuContext preventOverlapping(Map<Integer, Boolean> enabledByType) {
        preventOverlapping = enabledByType != null ? enabledByType : new HashMap<>();
        return this;
    }

    public DanmakuContext setMaximumLines(Map<Integer, Integer> maxLinesByType) {
        maximumLines = maxLinesByType != null ? maxLinesByType : new HashMap<>();
        return this;
    }

    public DanmakuContext setCacheStuffer(BaseCacheStuffer stuffer, BaseCacheStuffer.Proxy proxy) {
        cacheStuffer = stuffer;
        cacheProxy = proxy;
        mGlobalFlagValues.updateMeasureFlag();
        return this;
    }

    /** 0 (invisible) to 1 (opaque). */
    public DanmakuContext setDanmakuTransparency(float transparency) {
        this.transparency = Math.max(0f, Math.min(1f, transparency));
        return this;
    }

    public float getScrollSpeedFactor() {
        return scrollSpeedFactor;
    }

    public float getDanmakuTransparency() {
        return transparency;
    }

    public BaseCacheStuffer getCacheStuffer() {
        return cacheStuffer;
    }

    public BaseCacheStuffer.Proxy getCacheProxy() {
        return cacheProxy;
    }

    /** The most lines the given type may use, or 0 for no limit. */
    public int getMaximumLines(int type) {
        Integer lines = maximumLines.get(type);
        return lines != null ? lines : 0;
    }

    public boolean isPreventOverlapping(int type) {
        Boolean prevent = preventOverlapping.get(type);
        return prevent != null && prevent;
    }

    public boolean isStroked() {
        return danmakuStyle == master.flame.danmaku.danmaku.model.IDisplayer.DANMAKU_STYLE_STROKEN;
    }

    public float getStrokeWidth() {
        return styleValues.length > 0 ? styleValues[0] : 0f;
    }
}
