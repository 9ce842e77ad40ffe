/*
 * Holds the video output settings for a streamer and builds them from a clarity preset through
 * Builder. The preset fixes size and bitrate: "hd" gives 960 by 544 at 900 kbps, "shd" gives 1280
 * by 720 at 1200 kbps, and any other value, null included, keeps 640 by 360 at 600 kbps. Mirror,
 * front camera, portrait and the RTMP address can then be set before build copies the values into
 * a new StreamConfig.
 */
package app.live;

public class StreamConfig {

    public static final String VERSION_PREFIX = "StreamerKit for Android v ";
    public static final int FPS_HIGH = 25;
    public static final int FPS_LOW = 24;
    public static final int DEFAULT_WIDTH = 640;
    public static final int DEFAULT_HEIGHT = 360;
    public static final int DEFAULT_BITRATE = 600 * 1000;
    public static final int AUDIO_CHANNEL_COUNT = 3;
    public static final int SAMPLE_RATE = 44100;
    public static final int AUDIO_BITRATE = 98304;

    /**
     * The constructor never assigns fps, so it stays FPS_LOW. Mirror takes the builder's value,
     * which is false unless setMirror(true) was called.
     */
    public boolean mirror = true;
    public boolean frontCamera = true;
    public boolean portrait = true;
    public int fps = FPS_LOW;
    public String rtmpUrl;
    public int width;
    public int height;
    public int bitrate;

    public int getBitrate() {
        return bitrate;
    }

    /**
     * Landscape swaps the stored sizes, so an hd config with portrait false reports 544 wide and
     * 960 high.
     */
    public int getOutputWidth() {
        return portrait ? width : height;
    }

    public int getOutputHeight() {
        return portrait ? height : width;
    }

    /**
     * Uses the hd preset, so the result is 960 by 544 at 900 kbps, in portrait, with no RTMP
     * address.
     */
    public static StreamConfig createDefault() {
        return new Builder("hd").build();
    }

    private StreamConfig(Builder builder) {
        mirror = Builder.isMirror(builder);
        rtmpUrl = Builder.getRtmpUrl(builder);
        width = Builder.getWidth(builder);
        height = Builder.getHeight(builder);
        frontCamera = Builder.isFrontCamera(builder);
        portrait = Builder.isPortrait(builder);
        bitrate = Builder.getBitrate(builder);
    }

    public static class Builder {

        private boolean mirror = false;
        private boolean frontCamera = true;
        private boolean portrait = true;
        private int width = DEFAULT_WIDTH;
        private int height = DEFAULT_HEIGHT;
        private int bitrate = DEFAULT_BITRATE;
        private String rtmpUrl;

        /**
         * Matching ignores case, and the call is made on the literal, so a null clarity does not
         * throw and falls through to the defaults.
         */
        public Builder(String videoClarity) {
            if ("hd".equalsIgnoreCase(videoClarity)) {
                width = 960;
                height = 544;
                bitrate = 900 * 1000;
            } else if ("shd".equalsIgnoreCase(videoClarity)) {
                width = 1280;
                height = 720;
                bitrate = 1200 * 1000;
            }
        }

        public static boolean isMirror(Builder builder) {
            return builder.mirror;
        }

        public Builder setMirror(boolean mirror) {
            this.mirror = mirror;
            return this;
        }

        public static String getRtmpUrl(Builder builder) {
            return builder.rtmpUrl;
        }

        public Builder setRtmpUrl(String rtmpUrl) {
            this.rtmpUrl = rtmpUrl;
            return this;
        }

        /**
         * Width, height and bitrate have only these static readers and no setters, so they come
         * from the preset alone.
         */
        public static int getWidth(Builder builder) {
            return builder.width;
        }


        public static int getHeight(Builder builder) {
            return builder.height;
        }

        public static boolean isFrontCamera(Builder builder) {
            return builder.frontCamera;
        }

        public Builder setFrontCamera(boolean frontCamera) {
            this.frontCamera = frontCamera;
            return this;
        }

        public static boolean isPortrait(Builder builder) {
            return builder.portrait;
        }

        public Builder setPortrait(boolean portrait) {
            this.portrait = portrait;
            return this;
        }

        public static int getBitrate(Builder builder) {
            return builder.bitrate;
        }

        public StreamConfig build() {
            return new StreamConfig(this);
        }
    }

}
