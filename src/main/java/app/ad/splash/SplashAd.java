/*
 * Public entry object for a splash ad. It parses the ad unit id, creates a SplashController with a
 * SplashView, and forwards start, readiness checks, listener setup and showing to that controller.
 * It is also the controller's StateContext, supplying the ad type, screen size values and the
 * stored ad unit id that the controller reads when it builds a request. Preloading works through a
 * second instance that has no view.
 */
package app.ad.splash;

import android.view.ViewGroup;

import app.ad.core.AdConfig;
import app.ad.core.state.StateContext;
import app.ad.core.util.AppUtils;
import app.ad.core.util.DeviceInfo2;
import app.ad.core.util.Logger;
import app.splash.listener.SplashAdCallback;
import app.splash.view.SplashView;
import com.nordaza.ads.commonlib.type.AdType;

/**
 * 开屏广告 代理控制,开屏是预加载和显示的聚合体
 */
public class SplashAd implements
        StateContext
{
    private SplashController controller = null;//控制类
    private SplashView splashView = null;
    private String adUnitId = null;

    /**
     * 预加载专用 入口 显示等另外提供
     */
    private SplashAd(boolean isPreload) {
        // Preload instances get no SplashView; setPreloadOnly makes the controller's popAndShow
        // dispatch a load command instead of showing anything.
        controller = new SplashController(this);
        controller.setPreloadOnly(isPreload);
        if (!isPreload) {
            splashView = new SplashView(AppUtils.appContext, controller);
            controller.setSplashView(splashView);
        }
    }

    /**
     * 主要入口 adUnitId 形如 appid-seckey-slot
     */
    public SplashAd(final String id) {

        // An id that does not split into exactly three parts leaves controller null, so start,
        // isReady, setListener and show do nothing.
        String[] idarray = id.split("-");
        if (idarray.length != 3) {
            Logger.error("Splash init adUnitID maybe not right.");
            return;
        }
        String appid = idarray[0];
        String appseckey = idarray[1];
        AdConfig.getInstance().setUserInfo(appid, appseckey);

        // The slot is only checked here. A non-numeric slot is logged but construction continues,
        // and the controller parses it again in buildAdView.
        try {
            Integer.parseInt(idarray[2]);
        } catch (NumberFormatException e) {
            Logger.error("SplashManager init adUnitID maybe not right. NumberFormatException");
        }
        // Stores the whole id; getUrl returns it for buildAdView and cacheNextAd.
        setDownloadPath(id);

        controller = new SplashController(this);
        splashView = new SplashView(AppUtils.appContext, controller);
        controller.setSplashView(splashView);
    }

    @Override
    public AdType getAd() {
        return AdType.SPLASH;
    }

    @Override
    public int getMaxRetries() {
        // SplashController.buildSettings reads this and passes it to AdSdkContext.setMaxRetries.
        return DeviceInfo2.screenShortSide;
    }

    @Override
    public int getState() {
        // SplashController.buildSettings reads this and passes it to AdSdkContext.setState.
        return DeviceInfo2.screenLongSide;
    }

    @Override
    public void setDownloadPath(final String downloadPath) {
        this.adUnitId = downloadPath;
    }
    @Override
    public String getUrl() {
        return adUnitId;
    }
    @Override
    public void start() {
        if (controller != null) {
            // On a preload instance this dispatches a load. Otherwise it keeps the current unused
            // response, takes one from the cache, or starts a new load.
            controller.popAndShow();//开屏的统一入口  私有预加载 和 直接显示的通用入口
        }
    }

    /**
     * 为SplashView 预留的便捷接口 model 不得直接接触view
     * @param container 开屏视图绑定到的容器
     */
    public void showIn(final ViewGroup container) {
        if (container == null) {
            Logger.error("parent view of splashAd can't be null");
            return;
        }
        // Only records the container; the controller's attachToContainer later adds the view to
        // it.
        controller.setContainer(container);
    }

    /**
     * 预加载专用接口 加载但不显示
     */
    public void cacheNextAd() {
        Logger.info("cacheNextAd ");

        // The new instance shares this ad unit id but has its own controller and no view. start
        // dispatches its load, and the controller's resource steps queue the result in SplashCache
        // for a later isReady or popAndShow.
        SplashAd nextSplashAd = new SplashAd(true);//true表明预加载
        nextSplashAd.setDownloadPath(adUnitId);
        nextSplashAd.start();
    }

    public boolean isReady() {
        // Besides checking, isReady can consume a cached response or start a preload; see
        // SplashController.isReady.
        return controller != null && controller.isReady();
    }

    public void setListener(final SplashAdCallback listener) {
        if (controller != null) {
            controller.setListener(listener);
        }
    }

    public void show(final ViewGroup container) {
        if (controller == null) {
            return;
        }
        // showIn only stores the container; showAd then dispatches the show command unless the
        // current response has already been used.
        showIn(container);
        controller.showAd();
    }
}
