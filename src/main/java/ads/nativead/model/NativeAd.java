/*
 * Wraps one native ad unit around a NativeAdCore that does the loading, data lookup and tracking.
 * The constructor splits the unit id, initialises the SDK with its first two parts and creates the
 * core. The getters for title, description, images, logo and call to action forward to the core
 * and turn any failure into a null result. registerView stores the view that later supplies the
 * ad's width and height.
 */
package ads.nativead.model;

import android.graphics.drawable.Drawable;

import com.nordaza.ads.commonlib.adtype.AdType;
import com.nordaza.ads.nativead.NativeAdException;
import com.nordaza.ads.nativead.NativeAdView;

import ads.common.AdSdk;
import ads.common.model.AdItem;
import app.ad.core.util.Logger;
import ads.nativead.listener.NativeAdListener;

import java.util.List;

public class NativeAd implements AdItem {

    public String adUnitId = null;

    public NativeAdView adView = null;

    public NativeAdCore core = null;

    public boolean enabled = true;


    public NativeAd(String adUnitId) {

        // SDK初始化
        String[] ids = adUnitId.split("-");
        // The unit id needs three dash-separated parts: app id, slot id and a numeric suffix.
        // Otherwise the constructor returns with core still null, and only setAdListener(), load(),
        // performClick() and recordImpression() check for that.
        if (ids.length != 3) {
            // For example "app-slot-7" passes and "app-slot" is rejected; the SDK is then not
            // initialised and the unit id stays null.
            Logger.error("NativeAd init adUnitID maybe not right.");
            return;
        }

        String appId = ids[0];
        String adSlotId = ids[1];

        // Every NativeAd built from a three-part id calls init again with its app id and slot id.
        AdSdk.getInstance().init(appId, adSlotId);

        try {

            // The parsed number is not kept; a non-numeric third part is only logged and the
            // object is still built.
            Integer.parseInt(ids[2]);

        } catch (NumberFormatException e) {
            Logger.error("NativeAd init adUnitID maybe not right. NumberFormatException");
        }

        setAdUnitId(adUnitId);

        core = new NativeAdCore(this);

    }

    public void setAdListener(NativeAdListener listener) {
        if (core != null) {
            this.core.setAdListener(listener);
        } else {
            Logger.debug("setAdListener error: NativeAd not initialized!");
        }
    }

    @Override
    public void load() {

        // The core is started only when it has not loaded yet, so calling load again on a loaded
        // ad only logs.
        if (core == null) {
            Logger.debug("load error: NativeAd not initialized!");
        } else if (!core.isLoaded()) {
            core.load();
        } else {
            Logger.debug("NativeAd have been completely loaded.");
        }
    }


    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public int getWidth() {
        // Before registerView has set a view, width and height are -1.
        return adView != null ? adView.getWidth() : -1;
    }

    @Override
    public int getHeight() {
        return adView != null ? adView.getHeight() : -1;
    }

    public void disable() {
        enabled = false;
    }

    public String getTitle() {

        String rt = null;

        // Throwable is caught too, so a null core or any other error from the core yields null
        // instead of an exception.
        try {
            rt = core.getTitle();
        } catch (NativeAdException e) {
            Logger.debug(e.getMessage());
        } catch (Throwable throwable) {

        }

        return rt;
    }

    public String getDescription() {
        String rt = null;
        try {
            rt = core.getDescription();
        } catch (NativeAdException e) {
            Logger.debug(e.getMessage());
        } catch (Throwable throwable) {

        }

        return rt;

    }


    public NativeImageInfo getIcon() {
        NativeImageInfo nativeImageInfo = null;
        try {
            nativeImageInfo = core.getIcon();
        } catch (NativeAdException e) {
            Logger.debug(e.getMessage());
        } catch (Throwable throwable) {

        }

        return nativeImageInfo;
    }

    public List<NativeImageInfo> getImageList() {
        List<NativeImageInfo> nativeImageInfoList = null;
        try {
            nativeImageInfoList = core.getImageList();
        } catch (NativeAdException e) {
            // Unlike the other getters, this one logs a NativeAdException at error level.
            Logger.error(e.getMessage());
        } catch (Throwable throwable) {
        }

        return nativeImageInfoList;
    }

    public NativeImageInfo getLogo() {
        NativeImageInfo nativeImageInfo = null;
        try {
            nativeImageInfo = core.getLogo();
        } catch (NativeAdException e) {
            Logger.debug(e.getMessage());
        } catch (Throwable throwable) {
        }
        return nativeImageInfo;
    }

    public String getCallToAction() {
        String rt = null;
        try {
            rt = core.getCallToAction();
        } catch (NativeAdException e) {
            Logger.debug(e.getMessage());
        } catch (Throwable throwable) {

        }

        return rt;
    }


    /**
     * The flag is set by disable and read only here within this class.
     */
    public boolean getEnabled() {

        return enabled;

    }


    public boolean isLoaded() {
        return core.isLoaded();
    }

    public void performClick() {
        if (core != null) {
            core.performClick();
        } else {
            Logger.debug("performClick error: NativeAd not loaded!");
        }
    }


    public void recordImpression() {
        if (core != null) {
            core.recordImpression();
        } else {
            Logger.debug("recordImpression error: NativeAd not loaded!");
        }

    }


    @Override
    public AdType getAdType() {
        return AdType.NATIVE_AD;
    }

    @Override
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void registerView(NativeAdView view) {

        // A null view is rejected before the core is told about it, so a view registered earlier
        // is kept.
        if (view == null) {
            Logger.error("register nativeAdView maybe is null ");
            return;
        }

        this.adView = view;

        core.registerView(adView);


    }



    /**
     * Image data an ad exposes; NativeImage implements it by reading a cached file and uses -1 for
     * an unknown width or height.
     */
    public abstract static class NativeImageInfo {

        public abstract Drawable getDrawable();

        public abstract String getUrl();

        public abstract int getWidth();

        public abstract int getHeight();

    }
}
