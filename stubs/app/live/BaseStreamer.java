package app.live;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;

import com.teltaria.zhanqiAndroid.live.filter.FilterType;

/**
 * Stand-in for the streamer base of the KSY streaming kit (not served). There is no camera here:
 * the settings are kept, preview and push never start, a snapshot has no picture.
 */
public abstract class BaseStreamer {
    public static FilterType currentFilter = FilterType.NONE;

    protected final StreamConfig config;
    protected final Context context;
    protected final View previewRoot;
    protected final Handler handler;
    protected boolean mute;
    protected boolean torch;
    public int exposure;
    public int beautyLevel;

    public interface SnapshotCallback {
        void onSnapshot(Bitmap bitmap);
    }

    public BaseStreamer(StreamConfig config, Context context, View previewRoot, Handler handler) {
        this.config = config;
        this.context = context;
        this.previewRoot = previewRoot;
        this.handler = handler;
    }

    public void switchCamera() {
        config.frontCamera = !config.frontCamera;
    }

    public void setTorch(boolean torch) {
        this.torch = torch;
    }

    public void setMirror(boolean mirror) {
        config.mirror = mirror;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setFilter2(FilterType filter) {
        currentFilter = filter;
    }

    public void setExposure(int exposure) {
        this.exposure = exposure;
    }

    public void setBeautyLevel(int level) {
        beautyLevel = level;
    }

    /** No camera, so no picture. */
    public void takeSnapshot(SnapshotCallback callback) {
        callback.onSnapshot(null);
    }

    /** Whether a camera is there to stream from: never. */
    public boolean isAvailable() {
        return false;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public abstract int[] getStats();
}
