/*
 * Static entry point that creates full-screen and embedded video ads through one lazily built
 * VideoAdFactory and defines the status and error code constants.
 */
package app.video;

import android.app.Activity;

/**
 * Video管理类
 * <p/>
 */
public class VideoAdManager {

    /**
     * Created on first use inside a lock on the class, so concurrent first calls share one
     * factory.
     */
    private static VideoAdFactory factory;

    /**
     * Public and mutable; setDebugEnabled writes the same field.
     */
    public static boolean debugEnabled = false;

    public static final int STATUS_AD_SHOW = 201;
    public static final int STATUS_AD_CLICK = 202;
    public static final int STATUS_AD_LOAD_SUCCESS = 204;
    public static final int STATUS_VIDEO_LOADED = 205;
    public static final int STATUS_VIDEO_PAUSE = 206;
    public static final int STATUS_VIDEO_PLAY = 207;
    public static final int STATUS_VIDEO_COMPLETE = 208;
    public static final int STATUS_VIDEO_SKIP = 209;
    public static final int STATUS_VIDEO_CLOSE = 211;
    public static final int STATUS_VIDEO_REWARD = 212;

    public static final int ERROR_AD_UNIT_INVALID = 401;
    public static final int ERROR_LOAD_FAILED = 402;
    public static final int ERROR_UNKNOWN = 400;
    public static final int ERROR_TIMEOUT = 404;
    /**
     * VideoAdBase.showVideo reports this code when no ad is prepared.
     */
    public static final int ERROR_VIDEO_NOT_READY = 403;

    /**
     * 创建全屏视频广告
     *
     * @param context 注意使用时的上下文，请用activity
     */
    public static FullScreenVideoAd createFullScreenVideoAd(Activity context, String adUnitID) {
        synchronized (VideoAdManager.class) {
            if (factory == null) {
                factory = new VideoAdFactory();
            }
            // The cast holds because createAd returns a FullScreenVideoAd when its flag is true
            // and an EmbeddedVideoAd when it is false.
            return (FullScreenVideoAd) factory.createAd(context, adUnitID, true);
        }
    }

    /**
     * 创建嵌入式视频广告
     *
     * @param context 注意使用时的上下文，请用activity
     */
    public static EmbeddedVideoAd createEmbeddedVideoAd(Activity context, String adUnitID) {
        synchronized (VideoAdManager.class) {
            if (factory == null) {
                factory = new VideoAdFactory();
            }
            return (EmbeddedVideoAd) factory.createAd(context, adUnitID, false);
        }
    }

    public static void setDebugEnabled(boolean debug) {
        debugEnabled = debug;
    }
}
