package app.live;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.teltaria.zhanqiAndroid.CustomView.CameraHintView;

/**
 * Stand-in for the KSY camera streamer (com.ksyun.media.streamer kit, not served). There is no
 * camera: preview and push never start; filter, exposure and ruddy level are kept.
 */
public class KsyStreamer extends BaseStreamer {
    public int ruddyLevel;

    public KsyStreamer(StreamConfig config, Context context, View preview) {
        this(config, context, preview, null);
    }

    public KsyStreamer(StreamConfig config, Context context, View preview, Handler handler) {
        super(config, context, preview, handler);
    }

    public void setupCameraTouch(CameraHintView hintView) {
    }

    public void setRuddyLevel(int level) {
        ruddyLevel = level;
    }

    @Override
    public int[] getStats() {
        return new int[0];
    }
}
