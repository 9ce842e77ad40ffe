// Stand-in for DanmakuFlameMaster (master.flame.danmaku), written from this app's callers.
// One danmaku: its text and look, when it shows, and (once drawn) its size and place.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {

    public static final int TYPE_SCROLL_RL = 1;

    public final int type;
    public CharSequence text;
    public int textColor;
    public int textShadowColor;
    public float textSize = -1;
    public int padding;
    public int priority;
    public boolean isLive;
    public GlobalFlagValues flags;
    /** The app's kind of this danmaku (plain, own, guard, colourful...), for its backgrounds. */
    public int danmuType;
    /** The guard level of the sender, for guard danmaku. */
    public int defendLevel;
    public float paintWidth = -1;
    public float paintHeight = -1;

    private long mTime;
    private DanmakuTimer mTimer;
    private float mLeft, mTop;
    int measureFlag = -1;
    int line = -1;
    boolean shown;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public void setTime(long time) {
        mTime = time;
    }

    public long getTime() {
        return mTime;
    }

    public void setTimer(DanmakuTimer timer) {
        mTimer = timer;
    }

    public void layout(float left, float top) {
        mLeft = left;
        mTop = top;
    }

    public float getLeft() {
        return mLeft;
    }

    public float getTop() {
        return mTop;
    }

    public float getRight() {
        return mLeft + paintWidth;
    }

    public float getBottom() {
        return mTop + paintHeight;
    }

    public boolean isMeasured(GlobalFlagValues current) {
        return paintWidth >= 0 && current != null && measureFlag == current.MEASURE_RESET_FLAG;
    }

    public void setMeasured(GlobalFlagValues current) {
        measureFlag = current != null ? current.MEASURE_RESET_FLAG : -1;
    }

    public int getLine() {
        return line;
    }

    public void setLine(int line) {
        this.line = line;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }
}
