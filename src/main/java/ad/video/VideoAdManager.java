/*
 * Static entry point that hands out video ads through one lazily created VideoAdFactory. It also
 * holds the error codes reported to listeners and a global debug flag.
 */
package ad.video;

import android.app.Activity;

public class VideoAdManager {
	
	public static final int ERROR_CODE_401 = 401;
    /** 视频未就绪，无法播放 */
    public static final int ERROR_CODE_403 = 403;
    public static final int ERROR_CODE_402 = 402;
    public static final int ERROR_CODE_207 = 207;
    public static final int ERROR_CODE_211 = 211;
    public static final int ERROR_CODE_212 = 212;
    public static final int ERROR_CODE_205 = 205;
    public static final int ERROR_CODE_206 = 206;
    public static final int ERROR_CODE_208 = 208;
    public static final int ERROR_CODE_209 = 209;
    public static final int ERROR_CODE_204 = 204;
    public static final int ERROR_CODE_400 = 400;
    public static final int ERROR_CODE_404 = 404;
    public static final int ERROR_CODE_201 = 201;
    public static final int ERROR_CODE_202 = 202;
    
    public static VideoAdFactory factory;
    public static boolean debugEnabled = false;
    
    public static FullScreenVideoAd getFullScreenAd(Activity ac, String adUnitID) {
    	// Locking on the class makes concurrent first calls create only one factory and run ad
    	// creation one at a time.
    	synchronized(VideoAdManager.class) {
	    	if(null == factory) {
	    		factory = new VideoAdFactory();
	    	}
	    	// The cast holds because the factory returns a FullScreenVideoAd whenever
	    	// fullScreenVideo is true, and an InlineVideoAd otherwise.
	    	return (FullScreenVideoAd) factory.createVideoAd(ac, adUnitID, true);
    	}
    }
    
    public static InlineVideoAd getVideoAd(Activity ac, String adUnitID) {
    	synchronized(VideoAdManager.class) {
	    	if(null == factory) {
	    		factory = new VideoAdFactory();
	    	}
	    	return (InlineVideoAd) factory.createVideoAd(ac, adUnitID, false);
    	}
    }
    
    public static void setDebugEnabled(boolean flag) {
    	debugEnabled = flag;
    }
}
