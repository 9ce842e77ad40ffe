/*
 * Holds player dimensions for several layouts, along with playback metadata such as URLs, title
 * and cover. The pick methods take an orientation code, ORIENTATION_PORTRAIT or
 * ORIENTATION_LANDSCAPE, and return the longer or shorter side of one stored width and height
 * pair; any other code returns 0. In portrait, pickPreferred and pickFallback also branch on the
 * stored mode field, so their results depend on both the argument and setMode.
 */
package ad.position;

/**
 * 播放器配置，记录宽高以及模式（竖直or全屏）
 */
public class PlayerConfig {

    public static final int ORIENTATION_PORTRAIT = 0;
    public static final int ORIENTATION_LANDSCAPE = 1;
    public String playerType = NORMAL_TYPE;
    public int fullWidth;
    public int fullHeight;
    public int portraitWidth;
    public int portraitHeight;
    public int landscapeWidth;
    public int landscapeHeight;
    /**
     * Defaults to portrait; read by getMaxDimension and getMinDimensionFull.
     */
    public int mode = ORIENTATION_PORTRAIT;
    public int widthPx;//默认像素
    public int heightPx;//默认像素
    public boolean autoPlay = true;
    public String videoUrl;
    public String backupUrl;
    public String referer;
    public String title;
    public String source;
    public long duration;
    public String cover;
    public static final String MANGOTV_TYPE = "mangotv";
    public static final String PEERVIDEO_TYPE = "peervideo";
    public static final String PANDATV_TYPE = "pandatv";
    public static final String NORMAL_TYPE = "normal";

    public PlayerConfig() {

    }

    /**
     * getLargerSize and getMajorSide both return the longer side of widthPx and heightPx.
     * getMinDimension and getMinorSide both return the shorter side.
     */
    private int getLargerSize() {
        return Math.max(heightPx, widthPx);
    }

    private int getMinDimension() {
        return Math.min(heightPx, widthPx);
    }

    /**
     * In portrait mode, returns the longer portrait side; in any other mode, the shorter full
     * side. With a landscape mode and full size 1920x1080, this gives 1080.
     */
    public int getMaxDimension() {
        int size;
        if (mode == ORIENTATION_PORTRAIT) {
            size = Math.max(portraitHeight, portraitWidth);
        } else {
            size = Math.min(fullHeight, fullWidth);
        }
        return size;
    }

    private int getMajorSide() {
        return Math.max(heightPx, widthPx);
    }

    private int getMinorSide() {
        return Math.min(heightPx, widthPx);
    }

    private int getMajorSideFull() {
        return Math.max(landscapeWidth, landscapeHeight);
    }

    private int getMinorSideFull() {
        return Math.min(landscapeHeight, landscapeWidth);
    }

    /**
     * In portrait mode, returns the shorter portrait side; in any other mode, the longer full
     * side. With portrait size 1080x600, this gives 600.
     */
    public int getMinDimensionFull() {
        int size;
        if (mode == ORIENTATION_PORTRAIT) {
            size = Math.min(portraitHeight, portraitWidth);
        } else {
            size = Math.max(fullHeight, fullWidth);
        }
        return size;
    }

    /**
     * For widthPx 640 and heightPx 360, the portrait code gives 640 and the landscape code gives
     * 360.
     */
    public int pickWidth(int n) {
        int size;
        switch (n) {
            case ORIENTATION_PORTRAIT:
                size = getLargerSize();
                break;
            case ORIENTATION_LANDSCAPE:
                size = getMinorSide();
                break;
            default:
                size = 0;
                break;
        }
        return size;
    }

    /**
     * The mirror of pickWidth: the portrait code gives the shorter of widthPx and heightPx, and
     * the landscape code gives the longer.
     */
    public int pickHeight(int n) {
        int size;
        switch (n) {
            case ORIENTATION_PORTRAIT:
                size = getMinDimension();
                break;
            case ORIENTATION_LANDSCAPE:
                size = getMajorSide();
                break;
            default:
                size = 0;
                break;
        }
        return size;
    }

    /**
     * The portrait code defers to getMaxDimension, which depends on mode. The landscape code gives
     * the shorter landscape side, so a 1920x1080 landscape size yields 1080.
     */
    public int pickPreferred(int n) {
        int size;
        switch (n) {
            case ORIENTATION_PORTRAIT:
                size = getMaxDimension();
                break;
            case ORIENTATION_LANDSCAPE:
                size = getMinorSideFull();
                break;
            default:
                size = 0;
                break;
        }
        return size;
    }

    /**
     * The portrait code defers to getMinDimensionFull. The landscape code gives the longer
     * landscape side, so a 1920x1080 landscape size yields 1920.
     */
    public int pickFallback(int n) {
        int size;
        switch (n) {
            case ORIENTATION_PORTRAIT:
                size = getMinDimensionFull();
                break;
            case ORIENTATION_LANDSCAPE:
                size = getMajorSideFull();
                break;
            default:
                size = 0;
                break;
        }
        return size;
    }

    public void setWidthPx(int widthPx) {
        this.widthPx = widthPx;
    }

    public void setHeightPx(int heightPx) {
        this.heightPx = heightPx;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isPortrait() {
        return mode == ORIENTATION_PORTRAIT;
    }

    public boolean isLandscape() {
        return mode == ORIENTATION_LANDSCAPE;
    }

    public void setPortraitWidth(int portraitWidth) {
        this.portraitWidth = portraitWidth;
    }

    public void setPortraitHeight(int portraitHeight) {
        this.portraitHeight = portraitHeight;
    }

    public void setLandscapeWidth(int landscapeWidth) {
        this.landscapeWidth = landscapeWidth;
    }

    public void setLandscapeHeight(int landscapeHeight) {
        this.landscapeHeight = landscapeHeight;
    }

    public void setFullWidth(int fullWidth) {
        this.fullWidth = fullWidth;
    }

    public void setFullHeight(int fullHeight) {
        this.fullHeight = fullHeight;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getBackupUrl() {
        return backupUrl;
    }

    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
