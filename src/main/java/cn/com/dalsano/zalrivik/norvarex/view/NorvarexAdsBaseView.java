/*
 * Base frame view that holds an ads listener and a bounds helper for subclasses, and turns each
 * configuration change into a setLocation call for the new orientation. The listener is kept from
 * setAdsController until the view leaves its window. setLocationHelper records whether the helper
 * reported its location ready at that moment.
 */
package cn.com.dalsano.zalrivik.norvarex.view;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.FrameLayout;

import app.player.callback.AdsListener;
import app.player.callback.ValueCallback;
import app.view.layout.BoundsHost;
import app.view.listener.AdsLocationController;

public abstract class NorvarexAdsBaseView<T> extends FrameLayout implements AdsLocationController, ValueCallback<T> {

    public int mode;
    public AdsListener adsController;
    public BoundsHost locationHelper;
    public boolean locationReady;

    public NorvarexAdsBaseView(Context context) {
        super(context);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than portrait, including an undefined one, is handled as
        // landscape.
        boolean isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        // 竖屏为0，横屏为1
        if (isPortrait) {
            setLocation(0);
        } else {
            setLocation(1);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detaching, subclasses see a null listener and have to check for it before calling
        // it.
        adsController = null;
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public void setAdsController(AdsListener controlListener) {
        this.adsController = controlListener;
    }

    @Override
    public void setLocationHelper(BoundsHost locationHelper) {
        this.locationHelper = locationHelper;
        // The ready flag is a snapshot taken here, and this class never refreshes it. A null
        // helper throws on this call.
        locationReady = locationHelper.isLocationReady();
    }
}
