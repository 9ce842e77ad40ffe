/*
 * Builds a full-screen or embedded video ad, first checking the ad unit id's dash-separated format
 * and storing its first two parts as user info.
 */
package app.video;

import android.app.Activity;

import app.ad.core.AdConfig;
import app.ad.core.util.Logger;

/**
 * Video广告工厂类
 * <p/>
 */
public class VideoAdFactory {
    public VideoAdBase createAd(Activity context, String adUnitID, boolean interal) {
        // For "m1-u1-42", m1 and u1 go to setUserInfo and 42 only has to parse as an integer. A
        // bad format is only logged, and the ad is still created.
        String[] arrStrings = adUnitID.split("-");
        if (arrStrings.length != 3) {
            Logger.error("Video init adUnitID maybe not right.");
        }
        if (arrStrings.length >= 2) {
            String mediaId = arrStrings[0];
            String userName = arrStrings[1];
            AdConfig.getInstance().setUserInfo(mediaId, userName);
        }
        if (arrStrings.length >= 3) {
            try {
                Integer.parseInt(arrStrings[2]);
            } catch (NumberFormatException e) {
                Logger.error("Video init adUnitID maybe not right. NumberFormatException");
            }
        }
        if (interal) {
            return new FullScreenVideoAd(context, adUnitID);
        } else {
            return new EmbeddedVideoAd(context, adUnitID);
        }
    }
}
