/*
 * Computes a view's left, top, width and height in pixels from fractions held by a ScaleProvider.
 * Callers set the style and direction, call updateLayout or updateLayoutAlt, then read the
 * getters, which hold only the results of the last update. Each update reads the screen size for
 * the direction from the host, picks a sizing routine by style.level and direction, then shifts
 * the origin back onto the screen.
 */
package app.view.layout;

import app.ads.model.RoomInfo;
import app.ads.model.ScaleProvider;

public class ViewBoundsCalculator {

    private BoundsHost host;
    /**
     * Must be set before an update, which dereferences it without a check.
     */
    private ScaleProvider style;

    private int left = 0;
    private int top = 0;
    private int scaledWidth = 0;
    private int scaledHeight = 0;
    private int baseWidth = 0;
    private int baseHeight = 0;

    private int direction;

    public ViewBoundsCalculator(BoundsHost host) {
        this.host = host;
    }

    /**
     * 根据比例计算坐标和宽高
     */
    private void scaleToRatio() {
        // Position and size both follow their own screen axes: on a 1080x1920 screen, scaleX 0.1
        // and ratioX 0.5 give left 108 and width 540, and the int casts truncate toward zero.
        final float scaleX = style.getScaleX();
        final float scaleY = style.getScaleY();
        left = (int) (baseWidth * scaleX);
        top = (int) (baseHeight * scaleY);
        final double ratioX = style.getRatioX();
        final double ratioY = style.getRatioY();
        scaledWidth = (int) (ratioX * baseWidth);
        scaledHeight = (int) (ratioY * baseHeight);
    }

    /**
     * On a screen wider than tall, the ratios apply to the opposite axes: 1920x1080 with ratioX
     * 0.5 and ratioY 0.2 gives width 540 and height 384. Otherwise it matches scaleToRatio.
     */
    private void fitInsideLandscape() {
        // 根据比例计算坐标
        final float scaleX = style.getScaleX();
        final float scaleY = style.getScaleY();
        left = (int) (baseWidth * scaleX);
        top = (int) (baseHeight * scaleY);
        // 根据比例计算宽高
        final double ratioX = style.getRatioX();
        final double ratioY = style.getRatioY();
        if (baseWidth > baseHeight) {
            scaledWidth = (int) (ratioX * baseHeight);
            scaledHeight = (int) (ratioY * baseWidth);
        } else {
            scaledWidth = (int) (ratioX * baseWidth);
            scaledHeight = (int) (ratioY * baseHeight);
        }
    }

    /**
     * This is the reverse of fitInsideLandscape: sizes follow their own axes when width exceeds
     * height and swap axes when height is equal or greater, so on 1080x1920 ratioX 0.5 gives width
     * 960.
     */
    private void fitInsidePortrait() {
        // 根据比例计算坐标
        final float scaleX = style.getScaleX();
        final float scaleY = style.getScaleY();
        left = (int) (baseWidth * scaleX);
        top = (int) (baseHeight * scaleY);
        // 根据比例计算宽高
        final double ratioX = style.getRatioX();
        final double ratioY = style.getRatioY();
        if (baseWidth > baseHeight) {
            scaledWidth = (int) (ratioX * baseWidth);
            scaledHeight = (int) (ratioY * baseHeight);
        } else {
            scaledWidth = (int) (ratioX * baseHeight);
            scaledHeight = (int) (ratioY * baseWidth);
        }
    }

    /**
     * Computes the same values as fitInsideLandscape.
     */
    private void fitCenterMode() {
        // 根据比例计算坐标
        float scaleX = style.getScaleX();
        float scaleY = style.getScaleY();
        left = (int) (baseWidth * scaleX);
        top = (int) (baseHeight * scaleY);
        // 根据比例计算宽高
        double ratioX = style.getRatioX();
        double ratioY = style.getRatioY();
        if (baseWidth > baseHeight) {
            scaledWidth = (int) (ratioX * baseHeight);
            scaledHeight = (int) (ratioY * baseWidth);
        } else {
            scaledWidth = (int) (ratioX * baseWidth);
            scaledHeight = (int) (ratioY * baseHeight);
        }
    }

    /**
     * Uses ratioY for width and ratioX for height on every screen shape; scaleOffsetRight gives
     * identical results.
     */
    private void scaleOffsetLeft() {
        float scaleX = style.getScaleX();
        float scaleY = style.getScaleY();
        left = (int) (scaleX * baseWidth);
        top = (int) (scaleY * baseHeight);
        final double ratioX = style.getRatioX();
        final double ratioY = style.getRatioY();
        scaledWidth = (int) (ratioY * baseWidth);
        scaledHeight = (int) (ratioX * baseHeight);
    }

    private void scaleOffsetRight() {
        final float scaleX = style.getScaleX();
        final float scaleY = style.getScaleY();
        left = (int) (scaleX * baseWidth);
        top = (int) (scaleY * baseHeight);
        final double ratioX = style.getRatioX();
        final double ratioY = style.getRatioY();
        scaledWidth = (int) (ratioY * baseWidth);
        scaledHeight = (int) (ratioX * baseHeight);
    }

    /**
     * 根据style中的配置计算坐标和宽高
     */
    public void updateLayout() {
        // Screen size is re-read on each call, so a new direction takes effect only at the next
        // update.
        baseWidth = host.getScreenWidth(direction);
        baseHeight = host.getScreenHeight(direction);
        // A level other than 0 or 1 runs no routine, so the previous left, top and size are
        // clamped against the new screen.
        switch (style.level) {
            case 0:
                if (direction == 0) {
                    fitInsidePortrait();
                } else {
                    scaleToRatio();
                }
                break;
            case 1:
                if (direction == 0) {
                    fitCenterMode();
                } else {
                    fitInsideLandscape();
                }
                break;
        }
        // 检测是否超出范围,超出就校正
        if (left < 0) {
            left = 0;
        } else if (left + scaledWidth > baseWidth) {
            left = baseWidth - scaledWidth;
        }
        if (top < 0) {
            top = 0;
        } else if (top + scaledHeight > baseHeight) {
            top = baseHeight - scaledHeight;
        }
    }

    /**
     * 计算坐标和宽高
     */
    public void updateLayoutAlt() {
        // Same flow as updateLayout, but level 0 with direction 0 uses scaleOffsetRight and level
        // 1 with any other direction uses scaleOffsetLeft.
        baseWidth = host.getScreenWidth(direction);
        baseHeight = host.getScreenHeight(direction);
        switch (style.level) {
            case 0:
                if (direction == 0) {
                    scaleOffsetRight();
                } else {
                    scaleToRatio();
                }
                break;
            case 1:
                if (direction == 0) {
                    fitCenterMode();
                } else {
                    scaleOffsetLeft();
                }
                break;
        }
        // 检测是否超出范围,超出就校正
        if (left < 0) {
            left = 0;
        } else if (left + scaledWidth > baseWidth) {
            left = baseWidth - scaledWidth;
        }
        if (top < 0) {
            top = 0;
        } else if (top + scaledHeight > baseHeight) {
            top = baseHeight - scaledHeight;
        }
    }

    public int getScaledHeight() {
        return scaledHeight;
    }

    /**
     * Returns a new two-element array on each call, width first.
     */
    public int[] getScaledSize() {
        return new int[]{scaledWidth, scaledHeight};
    }

    public int getBaseHeight() {
        return baseHeight;
    }

    public int getBaseWidth() {
        return baseWidth;
    }

    public int getScaledWidth() {
        return scaledWidth;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    /**
     * Takes the style from the room's stats field; setStyle sets it directly.
     */
    @Deprecated
    public void bindConfig(RoomInfo data) {
        style = data.stats;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setStyle(ScaleProvider scaleWrapper) {
        this.style = scaleWrapper;
    }
}
