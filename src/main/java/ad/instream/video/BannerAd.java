/*
 * Wraps one in-stream ad unit for display inside a host view group. The constructor parses the
 * unit id, stores user info in the shared AdConfig and creates the InStreamAdController that all
 * later calls go through. show() attaches a lazily created ShowAdView and asks the controller to
 * prepare, start() applies the network policy and plays, and release() detaches the view. A
 * callback set with setCallback goes to the controller and also receives the no-Wi-Fi error.
 */
package ad.instream.video;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nordaza.ads.commonlib.type.AdType;
import com.nordaza.ads.instreamad.view.ShowAdView;

import app.ad.core.AdConfig;
import app.ad.core.state.StateContext;
import app.ad.core.util.AppUtils;
import app.ad.core.util.Logger;
import app.ad.core.util.NetworkUtils;
import app.ad.sdk.instream.InStreamAds;
import app.video.callback.VideoEventListener;

public class BannerAd implements StateContext {

    /**
     * Stays null when the constructor returns early on a malformed id; show() and start() then
     * only log.
     */
    public  InStreamAdController core = null;
    public String adUnitId = "";
    private   ShowAdView adView = null;
    private VideoEventListener callback;
    public ViewGroup container = null;
    private Activity activity;

    /**
     * Expects three parts joined by '-', e.g. "a-b-7": "a" and "b" become user id and name; any
     * other part count returns before a controller exists, and a non-numeric third part is only
     * logged.
     */
    public BannerAd(Activity activity,String url) {
        this.activity = activity;
        adUnitId = url;

        if (activity != null) {
            // Static and shared: each banner overwrites it, and start() reads it for the Wi-Fi
            // check.
            AppUtils.appContext = activity.getApplicationContext();
        }
        String[] split = adUnitId.split("-");
        if (split.length != 3) {
            Logger.error("Banner init adUnitID maybe not right.");
            return;
        }
        String uId = split[0];
        String uName = split[1];

        AdConfig.getInstance().setUserInfo(uId, uName);

        try {
            Integer.parseInt(split[2]);
        } catch (NumberFormatException e) {
            Logger.error("Banner init adUnitID maybe not right. NumberFormatException");
        }

        core = new InStreamAdController(activity, this);
        core.setActivity(this.activity);
    }

    private   RelativeLayout createAdView(Activity context, ViewGroup vg) {
        Logger.info("createVideoView");

        adView = new ShowAdView(context);
        core.bindAdView(adView);
        core.setActivity(context);
        return adView;
    }

    private   void attachToContainer(Activity context, ViewGroup vg) {
        this.container = vg;
        this.container.addView(ensureAdView(context, vg), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Creates the view only on the first call; later calls reuse it and only refresh the
     * controller's activity.
     */
    private   RelativeLayout ensureAdView(Activity context, ViewGroup vg) {
        if (adView == null) {
            createAdView(context, vg);
        }
        if (core != null) {
            core.setActivity(context);
        }
        return adView;
    }

    @Override
    public void setDownloadPath(String downloadPath) {
        this.adUnitId = downloadPath;
    }

    @Override
    public int getState() {
        return 0;
    }

    @Override
    public int getMaxRetries() {
        return 0;
    }

    @Override
    public void start() {

        // check if wifi connected
        if (!InStreamAds.mobileDataAllowed && !NetworkUtils.isWifi(AppUtils.appContext)) {
            Logger.info("未连接Wi-Fi, 不进行加载");
            if (callback != null) {
                callback.onPlayError(402);
            }
            return;
        }

        if (core == null) {
            Logger.error("当前贴片广告已经被消耗，不能重复使用");
            return;
        }

        core.play();
    }

    @Override
    public String getUrl() {
        return this.adUnitId;
    }

    @Override
    public AdType getAd() {
        return AdType.INSTREAM_AD;
    }

    /**
     * Drops the view so a later show() builds a new one; the controller is kept.
     */
    public void release() {
        removeFromContainer();
        adView = null;
    }

    public boolean isReady()
    {
        return null!=core?core.canPlay():false;
    }

    public void destroy() {
        release();
    }

    public void pause() {
        // pause() and resume() pass different sound-state codes; both do nothing without a
        // controller.
        if (core != null) core.setSoundState(23);
    }

    public void resume() {
        if (core != null) core.setSoundState(24);
    }

    /**
     * With no controller, the callback is only kept for the 402 report in start().
     */
    public void setCallback(VideoEventListener callback) {
        this.callback = callback;
        if (core != null) core.setListener(this.callback);
    }

    /**
     * Guards run in order: null context, API below Ice Cream Sandwich, no controller, then a view
     * already bound to the controller; the view is attached before prepareToPlay().
     */
    public void show(Activity context, ViewGroup vg) {
        if (null == context) {
            Logger.error("context is null");
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            Logger.error("暂时不支持android 4.0以下机型");
            return;
        }

        if (null == core) {
            Logger.error("当前贴片广告已经被使用，不能重复使用");
            return;
        }

        if (null != core && null != core.adView) {
            Logger.info("当前贴片广告处于展示中，不能重复添加");
            return;
        }

        attachToContainer(context, vg);
        core.prepareToPlay();
    }

    /**
     * Does nothing if show() never set a container.
     */
    private   void removeFromContainer() {
        if (null != container) {
            container.removeView(adView);
        }
    }
}
