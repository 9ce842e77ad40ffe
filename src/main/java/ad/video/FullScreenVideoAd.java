/*
 * Video ad played in its own full-screen activity. showFullScreen places the ad in
 * VideoActivity.currentAd and then starts that activity.
 */
package ad.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.nordaza.ads.video.core.VideoActivity;

import app.ad.core.util.Logger;

public class FullScreenVideoAd extends VideoAd {

	public FullScreenVideoAd(Activity activity, String adUnitID) {
		super(activity, adUnitID, true);
	}

	/**
	 * 全屏窗口展示
	 */
	public void showFullScreen(Context c) {
		if(c == null) {
			Logger.error("context is null");
            return;
        }
		// API level 14 is Android 4.0; older devices are refused with only a log entry.
		if(Build.VERSION.SDK_INT < 14) {
        	Logger.error("暂时不支持android4.0以下机型");
        	return;
        }
		VideoActivity.currentAd = this;
		Intent it = new Intent(c, VideoActivity.class);
		// Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
		// is not an Activity.
		if (!(c instanceof Activity)) it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(it);
	}
}
