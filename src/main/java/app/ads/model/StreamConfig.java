package app.ads.model;

import java.util.List;

/**
 * The viewer's overlay config the user call returns: streamer and config ids, the server time,
 * the platform, the tag list (resource) and the mobile flags.
 */
public class StreamConfig {
    public String streamerId;
    public String id;
    public long current;
    public String mobilePlat;
    public List<String> resource;
    public Flag mobileConf;

    /** Whether the live web view shows, and the platforms shown in a small screen. */
    public static class Flag {
        public boolean liveOSWebView;
        public List<String> smallScreen;
    }
}
