/*
 * Holds one banner unit's id and pixel size, and owns the BannerController built from it. It
 * forwards listener, start and reload calls to that controller. Its StateContext methods return
 * the banner type, the unit id, the width as max retries and the height as state, and the
 * controller reads these back when it builds a request.
 */
package app.ad.flow.state;

import app.ad.flow.listener.FlowListener;
import app.ad.core.state.StateContext;
import com.nordaza.ads.commonlib.type.AdType;

/**
 * 广告对象
 *
 */
@SuppressWarnings("all")
public class BannerAdItem implements StateContext {
    private String adUnitId = null;
    private final int width;
    private final int height;
    private final BannerController controller;
    private FlowListener listener;

    public BannerAdItem(String adUnitId, int width, int height) {
        this.adUnitId = adUnitId;
        this.width = width;
        this.height = height;
        controller = new BannerController(this);
    }

    @Override
    public AdType getAd() {
        return AdType.BANNER;
    }

    @Override
    public void start() {
        // Once a response is stored, start does nothing, so repeated calls send no second preload.
        if (controller.hasAdResponse()) {
            return;
        }
        controller.preload();
    }

    @Override
    public String getUrl() {
        return adUnitId;
    }

    @Override
    public void setDownloadPath(String path) {
        // Replaces the unit id that getUrl returns, which is also the string the controller parses
        // for its request id.
        this.adUnitId = path;
    }

    @Override
    public int getMaxRetries() {
        return width;
    }

    @Override
    public int getState() {
        return height;
    }

    public void setListener(FlowListener listener) {
        this.listener = listener;
        if (controller != null) {
            controller.setListener(listener);
        }
    }

    public void reload() {
        isLoaded();
        controller.reloadAd();
    }

    public boolean isLoaded() {
        return controller.hasAdResponse();
    }

    public BannerController getController() {
        return controller;
    }
}
