package app.ads.model.sidebar;

/**
 * One cover medium of a side bar: its file type ("image", ...) and its source url.
 */
public class MediaItem {
    public String fileType;
    public String src;
}
