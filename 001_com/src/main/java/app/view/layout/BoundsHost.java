package app.view.layout;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The area the overlay views are laid over, per direction (0 portrait, 1 landscape): in portrait
 * the short side is the width, in landscape the long side. It also tells whether the room plays a
 * vertical stream (the views that do not fit it stay hidden in portrait), whether the player runs
 * full screen (the status bar is then taken off the usable height), the platform name and the
 * offset of the server clock to the device clock.
 */
public class BoundsHost {

    public long timeOffset;
    public String platform;
    private final boolean vertical;
    private final boolean fullScreen;
    private final int shortSide;
    private final int longSide;

    public BoundsHost(Context context, boolean vertical, boolean fullScreen) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        this.vertical = vertical;
        this.fullScreen = fullScreen;
    }

    public int getScreenWidth(int direction) {
        return direction == 1 ? longSide : shortSide;
    }

    public int getScreenHeight(int direction) {
        return direction == 1 ? shortSide : longSide;
    }

    /** True once the screen size is known. */
    public boolean isLocationReady() {
        return shortSide > 0 && longSide > 0;
    }

    public boolean isVertical() {
        return vertical;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }
}
