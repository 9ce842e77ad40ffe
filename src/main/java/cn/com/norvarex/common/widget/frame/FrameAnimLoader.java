package cn.com.norvarex.common.widget.frame;

/** The frame animation's loading settings. */
public class FrameAnimLoader {
    /** The size the frames are decoded for, in pixels. */
    public static class FrameSize {
        public int width;
        public int height;
    }
}
