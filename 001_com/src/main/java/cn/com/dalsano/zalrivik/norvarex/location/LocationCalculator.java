package cn.com.dalsano.zalrivik.norvarex.location;

/**
 * The place and size an overlay view takes on the screen described by a LocationInfo.
 */
public class LocationCalculator {

    private final LocationInfo locationInfo;
    private int left;
    private int top;
    private int width;
    private int height;

    public LocationCalculator(LocationInfo locationInfo) {
        this.locationInfo = locationInfo;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
