package cn.com.norvarex.common.image;

/**
 * What NorvarexImageView loads: the url, the drawable shown until it arrives, a corner radius,
 * the image type and how often a failed load is tried again.
 */
public class ImageRequest {

    private final String url;
    private final int placeholder;
    private final int radius;
    private final int type;
    private final int maxRetry;
    private final int width;
    private final int height;

    private ImageRequest(Builder builder) {
        this.url = builder.url;
        this.placeholder = builder.placeholder;
        this.radius = builder.radius;
        this.type = builder.type;
        this.maxRetry = builder.maxRetry;
        this.width = builder.width;
        this.height = builder.height;
    }

    /** The size the picture is scaled to (0: as it comes). */
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }

    public int getPlaceholder() {
        return placeholder;
    }

    public int getRadius() {
        return radius;
    }

    public int getType() {
        return type;
    }

    public int getMaxRetry() {
        return maxRetry;
    }

    public static class Builder {
        private String url;
        private int placeholder;
        private int radius;
        private int type;
        private int maxRetry;
        private int width;
        private int height;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder placeholder(int placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder maxRetry(int maxRetry) {
            this.maxRetry = maxRetry;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public ImageRequest build() {
            return new ImageRequest(this);
        }
    }
}
