/*
 * Wraps one native ad behind a NativeAdController. The constructor splits an ad unit id of three
 * dash-separated parts, stores the first two as app and placement in the shared AdConfig, and
 * creates the controller only if it gets that far. Each content getter delegates to the controller
 * and turns any failure into null, while the click, impression, start and listener calls first
 * check that the controller exists. A view passed to registerAdView goes to the controller, and
 * two StateContext methods report that view's width and height.
 */
package ads.nativead;

import android.graphics.drawable.Drawable;

import com.nordaza.ads.commonlib.type.AdType;
import com.nordaza.ads.nativead.NativeAdException;
import com.nordaza.ads.nativead.NativeAdView;

import app.ad.core.AdConfig;
import app.ad.core.state.StateContext;
import app.ad.core.util.Logger;
import app.ad.listener.AdStateListener;

import java.util.List;

public class NativeAd implements StateContext {
    private NativeAdView adView;
    private String adUnitId;
    /**
     * Only read through isAutoLoadEnabled; NativeAdsManager clears it before calling start.
     */
    private boolean autoLoadEnabled = true;
    /**
     * Stays null when the id does not split into three parts, so every method that touches it
     * either checks for null or catches the resulting exception.
     */
    private NativeAdController impl;

    public static abstract class NativeAdImage {
        public abstract Drawable getDrawable();

        public abstract int getHeight();

        public abstract String getUrl();

        public abstract int getWidth();
    }

    public NativeAd(String adUnitId) {
        // For example "a-b-7" gives app "a", placement "b" and "7"; "a-b" or "a-b-c-d" logs an
        // error and returns, and later calls only log or return null.
        String[] ids = adUnitId.split("-");
        if (3 != ids.length) {
            Logger.error("NativeAd init adUnitID maybe not right.");
            return;
        }
        String app_id = ids[0];
        String placement_id = ids[1];
        // AdConfig is a singleton, so each new NativeAd overwrites the app and placement stored by
        // the previous one.
        AdConfig.getInstance().setUserInfo(app_id, placement_id);
        try {
            // The parsed number is discarded, and a non-numeric third part is only logged before
            // construction goes on.
            Integer.parseInt(ids[2]);
        } catch (NumberFormatException e) {
            Logger.error("NativeAd init adUnitID maybe not right. NumberFormatException");
        }
        // The whole unchanged id is kept here and is what getUrl returns.
        setDownloadPath(adUnitId);
        this.impl = new NativeAdController(this);
    }

    public void disableAutoLoad() {
        this.autoLoadEnabled = false;
    }

    public boolean isAutoLoadEnabled() {
        return this.autoLoadEnabled;
    }

    public String getTitle() {
        // any other failure is swallowed and also yields null
        try {
            // A NativeAdException is logged at info level and yields null, and a null impl throws
            // NullPointerException, which the outer catch also turns into null.
            try {
                return this.impl.getTitle();
            } catch (NativeAdException e) {
                Logger.info(e.getMessage());
                return null;
            }
        } catch (Throwable e) {
            return null;
        }
    }

    public String getDescription() {
        try {
            try {
                return this.impl.getDescription();
            } catch (NativeAdException e) {
                Logger.info(e.getMessage());
                return null;
            }
        } catch (Throwable e) {
            return null;
        }
    }

    public NativeAdImage getIcon() {
        try {
            try {
                return this.impl.getIcon();
            } catch (NativeAdException e) {
                Logger.info(e.getMessage());
                return null;
            }
        } catch (Throwable e) {
            return null;
        }
    }

    public List<NativeAdImage> getImages() {
        try {
            try {
                return this.impl.getImages();
            } catch (NativeAdException e) {
                // Unlike the other getters, a NativeAdException here is logged at error level.
                Logger.error(e.getMessage());
                return null;
            }
        } catch (Throwable e) {
            return null;
        }
    }

    public NativeAdImage getCoverImage() {
        try {
            try {
                return this.impl.getLogo();
            } catch (NativeAdException e) {
                Logger.info(e.getMessage());
                return null;
            }
        } catch (Throwable e) {
            return null;
        }
    }

    public String getActionText() {
        try {
            try {
                return this.impl.getTitle();
            } catch (NativeAdException e) {
                Logger.info(e.getMessage());
                return null;
            }
        } catch (Throwable e) {
            return null;
        }
    }

    public void performClick() {
        if (this.impl != null) {
            this.impl.onSkipAd();
        } else {
            Logger.info("performClick error: NativeAd not loaded!");
        }
    }

    public void recordImpression() {
        if (this.impl != null) {
            this.impl.onClickAd();
        } else {
            Logger.info("recordImpression error: NativeAd not loaded!");
        }
    }

    public boolean isLoaded() {
        // False before the constructor finished creating the controller, and while the controller
        // reports no available ad.
        return this.impl != null && this.impl.isAvailable();
    }

    @Override
    public void start() {
        // There are three cases: no controller only logs, an ad that is already available only
        // logs, and otherwise the controller is asked for a cached ad.
        if (this.impl == null) {
            Logger.info("start error: NativeAd not loaded!");
        } else if (this.impl.isAvailable()) {
            Logger.info("NativeAd have been completely loaded.");
        } else {
            this.impl.popCachedAd();
        }
    }

    @Override
    public void setDownloadPath(String downloadPath) {
        this.adUnitId = downloadPath;
    }

    public void setAdListener(AdStateListener adListener) {
        // Without a controller the listener is dropped without any log.
        if (this.impl != null) {
            this.impl.setListener(adListener);
        }
    }

    @Override
    public AdType getAd() {
        return AdType.NATIVE_AD;
    }

    @Override
    public String getUrl() {
        return this.adUnitId;
    }

    @Override
    public int getMaxRetries() {
        // Returns -1 until a view has been registered.
        return this.adView != null ? this.adView.getWidth() : -1;
    }

    @Override
    public int getState() {
        return this.adView != null ? this.adView.getHeight() : -1;
    }

    public void registerAdView(NativeAdView adView) {
        // A null view is logged and leaves any earlier view in place.
        if (adView == null) {
            Logger.error("register nativeAdView maybe is null ");
            return;
        }
        this.adView = adView;
        // The view is stored even without a controller, so its size is still reported.
        if (this.impl != null) {
            this.impl.setAdView(adView);
        }
    }
}
