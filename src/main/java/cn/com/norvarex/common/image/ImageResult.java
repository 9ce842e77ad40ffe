package cn.com.norvarex.common.image;

/**
 * Size in pixels of an image that NorvarexImageView loaded.
 */
public class ImageResult {

    private final int width;
    private final int height;

    public ImageResult(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
