/*
 * Full-screen video ad that plays by starting VideoActivity with this ad.
 */
package app.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nordaza.ads.video.core.VideoActivity;

import app.ad.core.util.Logger;

/**
 * 全屏视频广告播放类
 * <p/>
 */
public class FullScreenVideoAd extends VideoAdBase {
    public FullScreenVideoAd(Activity context, String adUnitID) {
        super(context, adUnitID, true);
    }

    public void playFullScreenVideo(final Context context) {
        if (context == null) {
            Logger.error("context is null");
            return;
        }

        // Devices below API 14 get only a logged error.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Logger.error("暂时不支持android4.0以下机型");
            return;
        }

        // The activity finds the ad through this static field, so starting another ad replaces it.
        VideoActivity.curVideoAd = this;
        Intent intentInner = new Intent(context, VideoActivity.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) intentInner.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentInner);
    }
}
