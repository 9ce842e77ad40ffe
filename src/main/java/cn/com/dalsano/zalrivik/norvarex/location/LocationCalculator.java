package cn.com.dalsano.zalrivik.norvarex.location;

/**
 * Places a widget over the video area. The area is the screen of the orientation; in portrait,
 * unless the video is full screen, it is the 16:9 strip at the top of the screen. A video size
 * that is set (not 0) replaces the screen's. The widget's bounds are the location data's fractions
 * of the area, shifted by the offset; without location data the widget covers the whole area.
 */
public class LocationCalculator {

    private final LocationInfo info;
    private int orientation;
    private boolean fullScreen;
    private LocationData data;
    private int videoWidth;
    private int videoHeight;
    private int offsetX;
    private int offsetY;

    public LocationCalculator(LocationInfo info) {
        this.info = info;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setLocationData(LocationData data) {
        this.data = data;
    }

    /** The video's own size in pixels; 0 takes that side from the screen. */
    public void setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
    }

    /** Where the video area starts inside the widget's parent. */
    public void setOffset(int x, int y) {
        this.offsetX = x;
        this.offsetY = y;
    }

    public int getVideoWidth() {
        return videoWidth > 0 ? videoWidth : info.getScreenWidth(orientation);
    }

    public int getVideoHeight() {
        if (videoHeight > 0) {
            return videoHeight;
        }
        if (orientation == 1 || fullScreen) {
            return info.getScreenHeight(orientation);
        }
        return getVideoWidth() * 9 / 16;
    }

    public int getLeft() {
        return offsetX + part(0, getVideoWidth(), 0);
    }

    public int getTop() {
        return offsetY + part(1, getVideoHeight(), 0);
    }

    public int getWidth() {
        return part(2, getVideoWidth(), getVideoWidth());
    }

    public int getHeight() {
        return part(3, getVideoHeight(), getVideoHeight());
    }

    private int part(int index, int side, int whole) {
        float[] bounds = data == null ? null : data.getBounds(orientation);
        return bounds == null ? whole : (int) (bounds[index] * side);
    }
}
