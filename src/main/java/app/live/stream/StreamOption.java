/*
 * Plain holder for one video stream's name, URL, index, size and enabled flag. Its public fields
 * are set directly and read back through the getters.
 */
package app.live.stream;

/**
 * Description: 视频流实体
 *
 */
public class StreamOption {
    public String name;

    public String url;

    public int index;

    public int width;

    public int height;

    /**
     * Defaults to false until set.
     */
    public boolean enabled;


    public int getHeight() {
        return height;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getIndex() {
        return index;
    }

    public int getWidth() {
        return width;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
