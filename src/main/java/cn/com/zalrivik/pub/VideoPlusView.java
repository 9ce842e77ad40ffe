/*
 * Wraps a controller supplied by subclasses in a FrameLayout and forwards lifecycle, orientation
 * and adapter calls to it, doing nothing when no controller exists.
 */
package cn.com.zalrivik.pub;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.ad.core.util.DeviceInfo2;
import lib.sdk.plus.core.VideoPlusAdapter;
import lib.sdk.plus.core.VideoPlusController;

public abstract class VideoPlusView<T extends VideoPlusController> extends FrameLayout {

    public T delegate;


    public VideoPlusView(Context context) {
        super(context);
        initDelegate();
    }

    /**
     * Runs from every constructor. When DeviceInfo2.isSupported() is false, delegate stays null
     * and each forwarding method becomes a no-op. Because this runs inside the superclass
     * constructor, a subclass's own field initializers have not yet run when createDelegate is
     * called.
     */
    private void initDelegate() {
        if (DeviceInfo2.isSupported()) {
            delegate = createDelegate();
        }
    }


    public void start() {
        if (delegate != null) {
            delegate.start();
        }

    }

    /**
     * Unlike destroy, this clears the reference after releasing, so any later call on this view
     * does nothing.
     */
    public void release() {
        if (delegate != null) {
            delegate.release();
            delegate = null;
        }
    }

    public void pause() {
        if (delegate != null) {
            delegate.pause();
        }
    }

    public void resume() {
        if (delegate != null) {
            delegate.resume();
        }
    }

    public void stop() {
        if (delegate != null) {
            delegate.stop();
        }
    }

    public void destroy() {
        if (delegate != null) {
            delegate.destroy();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (delegate != null) {
            // Passes true only for portrait; landscape and undefined orientations both arrive as
            // false.
            delegate.onOrientationChanged(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
        }
    }

    public void setPositive(boolean isPositive) {
        if (delegate != null) {
            delegate.setPositive(isPositive);
        }

    }


    public void setVideoOSAdapter(VideoPlusAdapter videoPlusAdapter) {
        if (delegate != null) {
            delegate.setVideoOSAdapter(videoPlusAdapter);
        }
    }

    public abstract T createDelegate();

    public VideoPlusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDelegate();
    }

    public VideoPlusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDelegate();
    }

}
