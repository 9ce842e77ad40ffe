// Stand-in for DanmakuFlameMaster (master.flame.danmaku), written from this app's callers.
// A view that scrolls danmaku from right to left over its area: each one enters at its time, on
// the first line free of overlap (within the context's line limit), and leaves after a fixed
// duration shortened by the speed factor. The clock starts with start() and stops with pause().
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View implements IDanmakuView {

    /** How long a danmaku takes to cross the view at speed factor 1. */
    static final long SCROLL_DURATION_MS = 3800;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TextPaint mPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer mTimer = new DanmakuTimer();
    private final Danmakus mDanmakus = new Danmakus();
    private DanmakuContext mContext;
    private DrawHandler.Callback mCallback;
    private boolean mPrepared;
    private boolean mRunning;
    private boolean mShowDanmakus = true;
    private boolean mShowFps;
    private boolean mDrawingCache;
    private long mBaseUptime;
    private long mPausedTime;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        mContext = config;
        mDanmakus.clear();
        final float density = getResources().getDisplayMetrics().density;
        mHandler.post(() -> {
            if (parser != null) {
                parser.setConfig(config, density).setTimer(mTimer);
                IDanmakus loaded = parser.getDanmakus();
                if (loaded instanceof Danmakus) {
                    for (BaseDanmaku danmaku : ((Danmakus) loaded).snapshot()) {
                        mDanmakus.addItem(danmaku);
                    }
                }
            }
            mPrepared = true;
            if (mCallback != null) {
                mCallback.prepared();
            }
        });
    }

    @Override
    public boolean isPrepared() {
        return mPrepared;
    }

    @Override
    public void start() {
        mBaseUptime = SystemClock.uptimeMillis() - mPausedTime;
        mRunning = true;
        invalidate();
    }

    @Override
    public void pause() {
        if (mRunning) {
            mPausedTime = getCurrentTime();
            mRunning = false;
        }
    }

    @Override
    public void resume() {
        if (mPrepared && !mRunning) {
            start();
        }
    }

    @Override
    public void stop() {
        pause();
        clear();
    }

    @Override
    public void release() {
        stop();
        mPrepared = false;
        mPausedTime = 0;
        for (BaseDanmaku danmaku : mDanmakus.snapshot()) {
            releaseDanmaku(danmaku);
        }
        mDanmakus.clear();
    }

    @Override
    public void seekTo(Long ms) {
        long target = ms != null ? ms : 0L;
        mPausedTime = target;
        mBaseUptime = SystemClock.uptimeMillis() - target;
        for (BaseDanmaku danmaku : mDanmakus.snapshot()) {
            danmaku.setShown(false);
            danmaku.setLine(-1);
        }
        invalidate();
    }

    @Override
    public void show() {
        mShowDanmakus = true;
        invalidate();
    }

    @Override
    public void hide() {
        mShowDanmakus = false;
        invalidate();
    }

    /** Takes the danmaku on screen off it. */
    @Override
    public void clear() {
        long now = getCurrentTime();
        for (BaseDanmaku danmaku : mDanmakus.snapshot()) {
            if (danmaku.getTime() <= now) {
                mDanmakus.removeItem(danmaku);
                releaseDanmaku(danmaku);
            }
        }
        invalidate();
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
        if (item != null) {
            mDanmakus.addItem(item);
            invalidate();
        }
    }

    @Override
    public long getCurrentTime() {
        return mRunning ? SystemClock.uptimeMillis() - mBaseUptime : mPausedTime;
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        mCallback = callback;
    }

    @Override
    public void showFPS(boolean show) {
        mShowFps = show;
    }

    @Override
    public void enableDanmakuDrawingCache(boolean enable) {
        mDrawingCache = enable;
    }

    private long duration() {
        float factor = mContext != null ? mContext.getScrollSpeedFactor() : 1f;
        return (long) (SCROLL_DURATION_MS / (factor > 0 ? factor : 1f));
    }

    private void releaseDanmaku(BaseDanmaku danmaku) {
        if (mContext != null && mContext.getCacheProxy() != null) {
            mContext.getCacheProxy().releaseResource(danmaku);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mPrepared || mContext == null) {
            return;
        }
        long now = getCurrentTime();
        mTimer.update(now);
        if (mCallback != null) {
            mCallback.updateTimer(mTimer);
        }
        long duration = duration();
        BaseCacheStuffer stuffer = mContext.getCacheStuffer();
        List<BaseDanmaku> onScreen = new ArrayList<>();
        for (BaseDanmaku danmaku : mDanmakus.snapshot()) {
            if (danmaku.getTime() > now) {
                break;
            }
            if (now - danmaku.getTime() > duration) {
                mDanmakus.removeItem(danmaku);
                releaseDanmaku(danmaku);
                continue;
            }
            if (!mShowDanmakus) {
                continue;
            }
            applyPaint(danmaku);
            if (!danmaku.isMeasured(danmaku.flags)) {
                if (mContext.getCacheProxy() != null) {
                    mContext.getCacheProxy().prepareDrawing(danmaku, false);
                }
                stuffer.measure(danmaku, mPaint, false);
                danmaku.setMeasured(danmaku.flags);
            }
            float progress = (now - danmaku.getTime()) / (float) duration;
            float left = getWidth() - (getWidth() + danmaku.paintWidth) * progress;
            if (danmaku.getLine() < 0 && !placeOnFreeLine(danmaku, left, onScreen)) {
                continue;
            }
            float top = danmaku.getLine() * lineHeight(danmaku);
            danmaku.layout(left, top);
            onScreen.add(danmaku);
            stuffer.drawBackground(danmaku, canvas, left, top);
            stuffer.drawText(danmaku, canvas, left, top, mPaint);
            if (!danmaku.isShown()) {
                danmaku.setShown(true);
                if (mCallback != null) {
                    mCallback.danmakuShown(danmaku);
                }
            }
        }
        if (mCallback != null) {
            mCallback.drawingFinished();
        }
        if (mRunning) {
            postInvalidateOnAnimation();
        }
    }

    private void applyPaint(BaseDanmaku danmaku) {
        float density = getResources().getDisplayMetrics().density;
        mPaint.setTextSize(danmaku.textSize > 0 ? danmaku.textSize : 25f * (density - 0.6f));
        mPaint.setColor(danmaku.textColor);
        mPaint.setAlpha((int) (255 * mContext.getDanmakuTransparency()));
        float shadow = mContext.isStroked() ? Math.max(mContext.getStrokeWidth(), 1f) : 0f;
        if (shadow > 0) {
            mPaint.setShadowLayer(shadow, 0, 0, danmaku.textShadowColor);
        } else {
            mPaint.clearShadowLayer();
        }
    }

    private float lineHeight(BaseDanmaku danmaku) {
        return Math.max(danmaku.paintHeight, 1f);
    }

    /** Finds the first line where the danmaku does not run into one already there. */
    private boolean placeOnFreeLine(BaseDanmaku danmaku, float left, List<BaseDanmaku> onScreen) {
        int lines = (int) (getHeight() / lineHeight(danmaku));
        int limit = mContext.getMaximumLines(danmaku.type);
        if (limit > 0) {
            lines = Math.min(lines, limit);
        }
        boolean preventOverlap = mContext.isPreventOverlapping(danmaku.type);
        for (int line = 0; line < Math.max(lines, 1); line++) {
            boolean free = true;
            for (BaseDanmaku other : onScreen) {
                if (other.getLine() == line && other.getRight() > left) {
                    free = false;
                    break;
                }
            }
            if (free) {
                danmaku.setLine(line);
                return true;
            }
        }
        if (preventOverlap) {
            return false;
        }
        danmaku.setLine(0);
        return true;
    }
}
