/*
 * Computes the pixel offset and size of an ad box from the fractions in its DisplayStyle and the
 * dimensions PlayerConfig gives for an orientation mode. Callers set scaleInfo and mode, then call
 * layout or relayout and read the results from the getters. Results live in fields until the next
 * call. Both entry points pick a helper by screenType and mode, then clamp the offsets so the box
 * stays inside the view where it fits.
 */
package ad.position;

import ad.model.DisplayStyle;
import ad.model.LiveProgram;

/**
 * ad layout calculator
 */
public class LayoutCalculator {

    public PlayerConfig config;
    public DisplayStyle scaleInfo;
    /**
     * Passed to the config pickers as an orientation code: 0 is portrait and 1 is landscape. Any
     * other value makes both view dimensions 0.
     */
    public int mode;
    public int viewWidth = 0;
    public int viewHeight = 0;
    public int offsetX = 0;
    public int offsetY = 0;
    public int scaledWidth = 0;
    public int scaledHeight = 0;

    public LayoutCalculator(PlayerConfig config) {
        this.config = config;
    }

    @Deprecated
    public void setAdInfo(LiveProgram pos) {
        this.scaleInfo = pos.style;
    }

    public void setScaleInfo(DisplayStyle tp) {
        this.scaleInfo = tp;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Position fractions always scale along their own axis. When the view is wider than tall, the
     * width fraction scales the height and the height fraction the width. For a 1920x1080 view
     * with width 0.2 and height 0.1, this gives scaledWidth 216 and scaledHeight 192.
     */
    private void computeFill() {
        float px = scaleInfo.getPosX();
        float py = scaleInfo.getPosY();
        offsetX = (int) (viewWidth * px);
        offsetY = (int) (viewHeight * py);
        double px2 = scaleInfo.getWidth();
        double py2 = scaleInfo.getHeight();
        if (viewWidth > viewHeight) {
            scaledWidth = (int) (px2 * viewHeight);
            scaledHeight = (int) (py2 * viewWidth);
        } else {
            scaledWidth = (int) (px2 * viewWidth);
            scaledHeight = (int) (py2 * viewHeight);
        }
    }

    private void computeFitWidth() {
        float px = scaleInfo.getPosX();
        float py = scaleInfo.getPosY();
        offsetX = (int) (viewWidth * px);
        offsetY = (int) (viewHeight * py);
        double px2 = scaleInfo.getWidth();
        double py2 = scaleInfo.getHeight();
        if (viewWidth > viewHeight) {
            scaledWidth = (int) (px2 * viewHeight);
            scaledHeight = (int) (py2 * viewWidth);
        } else {
            scaledWidth = (int) (px2 * viewWidth);
            scaledHeight = (int) (py2 * viewHeight);
        }
    }

    /**
     * The reverse of the swap in computeFill: a wide view keeps the matching axes, while a tall
     * view swaps them. For a 1080x1920 view with width 0.5, scaledWidth is 960.
     */
    private void computeFitHeight() {
        float px = scaleInfo.getPosX();
        float py = scaleInfo.getPosY();
        offsetX = (int) (viewWidth * px);
        offsetY = (int) (viewHeight * py);
        double px2 = scaleInfo.getWidth();
        double py2 = scaleInfo.getHeight();
        if (viewWidth > viewHeight) {
            scaledWidth = (int) (px2 * viewWidth);
            scaledHeight = (int) (py2 * viewHeight);
        } else {
            scaledWidth = (int) (px2 * viewHeight);
            scaledHeight = (int) (py2 * viewWidth);
        }
    }

    /**
     * No swap: each size fraction scales its own axis.
     */
    private void computeFitCenter() {
        float px = scaleInfo.getPosX();
        float py = scaleInfo.getPosY();
        offsetX = (int) (viewWidth * px);
        offsetY = (int) (viewHeight * py);
        double px2 = scaleInfo.getWidth();
        double py2 = scaleInfo.getHeight();
        scaledWidth = (int) (px2 * viewWidth);
        scaledHeight = (int) (py2 * viewHeight);
    }

    /**
     * Always swaps axes. For a 1000x500 view with width 0.3 and height 0.4, this gives scaledWidth
     * 400 and scaledHeight 150.
     */
    private void computeCrop() {
        float px = scaleInfo.getPosX();
        float py = scaleInfo.getPosY();
        offsetX = (int) (viewWidth * px);
        offsetY = (int) (viewHeight * py);
        double px2 = scaleInfo.getWidth();
        double py2 = scaleInfo.getHeight();
        scaledWidth = (int) (py2 * viewWidth);
        scaledHeight = (int) (px2 * viewHeight);
    }

    private void computeCropCenter() {
        float px = scaleInfo.getPosX();
        float py = scaleInfo.getPosY();
        offsetX = (int) (viewWidth * px);
        offsetY = (int) (viewHeight * py);
        double px2 = scaleInfo.getWidth();
        double py2 = scaleInfo.getHeight();
        scaledWidth = (int) (py2 * viewWidth);
        scaledHeight = (int) (px2 * viewHeight);
    }

    public void layout() {
        // viewWidth comes from pickFallback and viewHeight from pickPreferred. In portrait both
        // also depend on config.mode, not only on this mode.
        viewWidth = config.pickFallback(mode);
        viewHeight = config.pickPreferred(mode);
        // This local shadows the field, so this.mode below is the orientation code. A screenType
        // other than 0 or 1 keeps the previous offsets and sizes, and only the clamping runs.
        int mode = scaleInfo.screenType;
        if (mode == 1) {
            if (this.mode == 0) {
                computeFill();
            } else {
                computeCrop();
            }
        } else if (mode == 0) {
            if (this.mode == 0) {
                computeCropCenter();
            } else {
                computeFitCenter();
            }
        }
        // A negative offset becomes 0, and a box that runs past the edge is shifted back. With
        // viewWidth 1000, scaledWidth 300 and offsetX 800, offsetX becomes 700. A box wider than
        // the view ends with a negative offset.
        if (offsetX < 0) {
            offsetX = 0;
        } else if (offsetX + scaledWidth > viewWidth) {
            offsetX = viewWidth - scaledWidth;
        }
        if (offsetY < 0) {
            offsetY = 0;
        } else if (offsetY + scaledHeight > viewHeight) {
            offsetY = viewHeight - scaledHeight;
        }
    }

    /**
     * Same flow as layout, except that screenType 1 with a non-zero mode uses computeFitWidth, and
     * screenType 0 with mode 0 uses computeFitHeight.
     */
    public void relayout() {
        viewWidth = config.pickFallback(mode);
        viewHeight = config.pickPreferred(mode);
        int type = scaleInfo.screenType;
        if (type == 1) {
            if (this.mode == 0) {
                computeFill();
            } else {
                computeFitWidth();
            }
        } else if (type == 0) {
            if (this.mode == 0) {
                computeFitHeight();
            } else {
                computeFitCenter();
            }
        }
        if (offsetX < 0) {
            offsetX = 0;
        } else if (offsetX + scaledWidth > viewWidth) {
            offsetX = viewWidth - scaledWidth;
        }
        if (offsetY < 0) {
            offsetY = 0;
        } else if (offsetY + scaledHeight > viewHeight) {
            offsetY = viewHeight - scaledHeight;
        }
    }

    /**
     * Builds a new array on each call from the last computed sizes.
     */
    public int[] getScaledSize() {
        return new int[]{scaledWidth, scaledHeight};
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public int getScaledWidth() {
        return scaledWidth;
    }

    public int getScaledHeight() {
        return scaledHeight;
    }

}
