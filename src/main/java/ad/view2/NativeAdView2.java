package ad.view2;

import android.content.Context;
import android.widget.FrameLayout;

import app.sdk.ad.callback.NativeAdListener;

/**
 * Stand-in for the ad service's native ad view (the ad service is not rebuilt here). It serves
 * no ad: load reports "no fill" to the listener, so there is never an impression or a click to
 * report.
 */
public class NativeAdView2 extends FrameLayout {

    public final String slotId;
    public final String adType;

    public NativeAdView2(Context context, String slotId, String adType) {
        super(context);
        this.slotId = slotId;
        this.adType = adType;
    }

    public void load(NativeAdListener listener) {
        listener.onError("0", "no ad for slot " + slotId);
    }

    public void reportImpression() {
    }

    public void performAdClick() {
    }
}
