package ad.video;

import android.app.Activity;

import sdk.ads.core.common.AdSdk;
import app.ad.core.util.Logger;

public class VideoAdFactory {
	
    public VideoAd createVideoAd(Activity activity, String adUnitID, boolean fullScreenVideo) {
    	// Expected form is three dash-separated parts with a numeric last part, for example
    	// "a-b-7". A mismatch is only logged, and creation continues.
    	String[] vals = adUnitID.split("-");
    	if(vals.length != 3) {
        	Logger.error("Video init adUnitID maybe not right.");
        }
		if(vals.length >= 2) {
			String appID = vals[0];
			String channel = vals[1];
			AdSdk.getInstance().init(appID, channel);
		}
		if(vals.length >= 3) {
			try {
	        	Integer.parseInt(vals[2]);
	        } catch(NumberFormatException e) {
	        	Logger.error("Video init adUnitID maybe not right. NumberFormatException");
	        }
		}
    	if(fullScreenVideo) {
    		return new FullScreenVideoAd(activity, adUnitID);
    	} 
    	return new InlineVideoAd(activity, adUnitID);
    }
}
