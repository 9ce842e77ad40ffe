package app.view.layout;

import android.content.Context;
import android.util.DisplayMetrics;

import norvarex.live.storage.UserPrefs;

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
    public String streamerId;
    public String configId;
    private final boolean vertical;
    private final boolean fullScreen;
    private final int shortSide;
    private final int longSide;

    public BoundsHost(Context context, boolean vertical, boolean fullScreen) {
        this.context = context.getApplicationContext();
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

    // What the live overlay knows of its room and platform: the keys the host sets, the viewer's
    // category and topic, the platform type and the video sizes of each layout.
    private final Context context;
    public String category;
    public String topic;
    public String liveKey;
    public String platformKey;
    public String platformType;
    public boolean isOrange;
    private int verticalSizeType;
    private int screenWidth, screenHeight;
    private int verticalVideoWidth, verticalVideoHeight;
    private int verticalFullVideoWidth, verticalFullVideoHeight;
    private int landscapeVideoWidth, landscapeVideoHeight;

    /** The logged-in viewer's id as the manager saved it; "" before a login. */
    public String getUserId() {
        return UserPrefs.getUser(context)[0];
    }

    /** The platform is the one the host's platform key names. */
    public String getPlatformId() {
        return platformKey;
    }

    /** The room is the one the host's live key names. */
    public String getRoomId() {
        return liveKey;
    }

    /** Vertical size type: 0 not full screen, 1 full screen, 2 cropped full screen. */
    public void setVerticalSizeType(int verticalSizeType) {
        this.verticalSizeType = verticalSizeType;
    }

    public boolean isVerticalNonFullScreen() {
        return verticalSizeType == 0;
    }

    /** Width of the video in portrait when it does not fill the screen. */
    public int getWidth() {
        return verticalVideoWidth;
    }

    /** Height of the video in portrait when it does not fill the screen. */
    public int getHeight() {
        return verticalVideoHeight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setVerticalVideoWidth(int width) {
        this.verticalVideoWidth = width;
    }

    public void setVerticalVideoHeight(int height) {
        this.verticalVideoHeight = height;
    }

    public void setVerticalFullVideoWidth(int width) {
        this.verticalFullVideoWidth = width;
    }

    public void setVerticalFullVideoHeight(int height) {
        this.verticalFullVideoHeight = height;
    }

    public void setLandscapeVideoWidth(int width) {
        this.landscapeVideoWidth = width;
    }

    public void setLandscapeVideoHeight(int height) {
        this.landscapeVideoHeight = height;
    }
}
