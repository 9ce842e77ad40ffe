/*
 * Public entry point for one interstitial ad unit. It validates the unit id, records the user
 * info, builds the controller and its web container, and forwards start, show and listener calls
 * to the controller. If validation fails the controller stays null, so those calls do nothing and
 * isReady reports false. It also acts as the controller's state context, supplying the ad type,
 * the unit id and the screen sizes used for requests.
 */
package ads.request.state;

import android.view.View;

import com.nordaza.ads.commonlib.type.AdType;

import app.ad.core.AdConfig;
import app.ad.core.state.StateContext;
import app.ad.core.util.AppUtils;
import app.ad.core.util.DeviceInfo2;
import app.ad.core.util.Logger;
import ads.request.callback.AdEventListener;
import ads.webview.AdContainerView;

public class InterstitialAd implements StateContext {

    private InterstitialController controller = null;

    private AdContainerView videoView = null;

    private String adUnitId = null;

    public InterstitialAd(String adUnitId) {
        String[] adUnitParams;
        // The id must split on '-' into exactly three parts with a numeric third part;
        // "u1-unit9-3" passes, while "u1-unit9-x" stops after setting the user info, leaving the
        // controller null.
        if ((adUnitParams = adUnitId.split("-")).length != 3) {
            Logger.error("InterstitialAd init fail, adUnitId maybe not right");
            return;
        } else {
            String userId = adUnitParams[0];
            String realAdUnitId = adUnitParams[1];
            AdConfig.getInstance().setUserInfo(userId, realAdUnitId);
            try {
                Integer.parseInt(adUnitParams[2]);
            } catch (NumberFormatException e) {
                Logger.error("InterstitialAd init adUnitId maybe not right, NumberFormatException");
                return;
            }
        }
        // getUrl returns this full id, and requestAd parses the ad type from it.
        setDownloadPath(adUnitId);

        controller = new InterstitialController(this);
        videoView = new AdContainerView(AppUtils.appContext, controller);
        controller.setAdView(videoView);
    }

    @Override
    public AdType getAd() {
        return AdType.INTERSTITIAL;
    }

    @Override
    public void start() {
        if (controller == null) {
            return;
        }
        controller.popResponse();
    }

    @Override
    public String getUrl() {
        return adUnitId;
    }

    @Override
    public int getMaxRetries() {
        return DeviceInfo2.screenShortSide;
    }

    @Override
    public int getState() {
        return DeviceInfo2.screenLongSide;
    }

    public View getAdView() {
        if (!isReady()) {
            return null;
        }
        // Handing out the view counts as displaying, so the machine is moved to the display state
        // first.
        controller.setState(controller.displayState);
        return videoView;
    }

    public boolean isReady() {
        return controller != null && controller.isAvailable();
    }

    public void setAdListener(AdEventListener adListener) {
        if (controller != null) {
            controller.setAdListener(adListener);
        }
    }

    public void show() {
        if (!isReady()) {
            return;
        }
        controller.startShowing();
    }

    @Override
    public void setDownloadPath(String savePath) {
        this.adUnitId = savePath;
    }


}
