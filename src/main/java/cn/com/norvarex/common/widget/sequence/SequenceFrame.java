package cn.com.norvarex.common.widget.sequence;

/**
 * One frame of a sequence: its picture, how long it stays (ms), and, for the last frame of a loop,
 * the frame the loop goes back to and how many more times.
 */
public class SequenceFrame {
    private String url;
    private long duration;
    private int loopIndex = -1;
    private int loopCount;

    public String getUrl() {
        return url;
    }

    public long getDuration() {
        return duration;
    }

    public int getLoopIndex() {
        return loopIndex;
    }

    public int getLoopCount() {
        return loopCount;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }
}
