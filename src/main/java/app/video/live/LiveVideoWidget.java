/*
 * Hosts two live-video controllers, created by reflection, on a VideoLiveView and keeps them in
 * step with the widget's lifecycle. Each provider or source change runs refreshControllers, which
 * rebuilds both. The IPubLiveController gets an app key from resolveAppKey plus the provider's
 * layout numbers. The WidgetHost is built only when a logged-in user exists. Later lifecycle calls
 * go to whichever controllers exist, and every call checks for null, so a controller that
 * reflection did not produce does nothing.
 */
package app.video.live;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import cn.com.zalrivik.pub.Provider;
import cn.com.zalrivik.pub.live.VideoLiveView;

import player.listener.RootLayoutProvider;
import cn.com.norvarex.common.interf.IPubLiveController;
import cn.com.norvarex.common.interf.IPlatformLoginInterface;
import player.listener.WidgetHost;
import cn.com.norvarex.common.bean.LoginUser;
import app.video.common.core.utils.ReflectUtils;
import app.util.ScreenUtils;
import app.video.plus.widget.BaseVideoWidget;
import lib.sdk.plus.core.VideoPlusAdapter;

public class LiveVideoWidget extends BaseVideoWidget {
    /**
     * Both class names are resolved at run time by ReflectUtils, so a renamed or moved class is
     * not caught when compiling.
     */
    private static final String huYuClassName = "cn.com.norvarex.keep.HuYuController";
    private static final String liveOsClassName = "cn.com.norvarex.keep.LiveOsManager";
    private WidgetHost huYuController;
    private IPubLiveController osManager;
    /**
     * Kept here because the same view is handed to both controllers: as their content view, as the
     * RootLayoutProvider, and as the parent ViewGroup.
     */
    private VideoLiveView liveView;

    public LiveVideoWidget(VideoLiveView liveView) {
        super(liveView);
        this.liveView = liveView;
    }

    // The logged-in user's key wins; the provider's key is used only without a login interface.
    private String resolveAppKey(Provider provider, IPlatformLoginInterface platfrom) {
        // Starts empty, so the caller gets an empty string when no source supplies a key. Example:
        // a login interface whose user has platformKey "k1" gives "k1". A login interface whose
        // user has no key gives an empty string even when the provider has a link URL, because the
        // provider branch runs only when the interface itself is null.
        String result = "";
        if (platfrom != null) {
            LoginUser loginUser = platfrom.getLoginUser();
            if (loginUser != null && !TextUtils.isEmpty(loginUser.platformKey)) {
                result = loginUser.platformKey;
            }
        } else if (provider != null && !TextUtils.isEmpty(provider.getLinkUrl())) {
            result = provider.getLinkUrl();
        }
        return result;
    }

    /**
     * Runs on every provider and source change. The OS manager is rebuilt first and the other
     * controller second, each from the provider read at that moment.
     */
    private void refreshControllers() {
        Provider provider = getProvider();
        createOsManager(provider);
        createHuYuController(provider);
    }

    private void createHuYuController(Provider provider) {
        IPlatformLoginInterface platfrom = getPlatformLogin();
        // Without a login interface or a logged-in user this returns before the old controller is
        // destroyed, so any previous WidgetHost stays in place unchanged.
        if (platfrom == null) {
            return;
        }
        LoginUser loginUser = platfrom.getLoginUser();
        if (loginUser == null) {
            return;
        }

        // The previous instance is destroyed before its reference is replaced, so a rebuild
        // releases the old controller instead of just dropping it.
        if (this.huYuController != null) {
            this.huYuController.destroy();
        }
        // Created by class name through reflection
        this.huYuController = (WidgetHost) ReflectUtils
                .newInstance(huYuClassName, new Class[]{Context.class, ViewGroup.class, String.class},
                        new Object[]{getContext(), liveView, loginUser.platformKey});
        // Wiring runs only when reflection produced an instance. The listeners are read from the
        // base class now, so a listener object replaced later reaches this controller only on the
        // next rebuild.
        if (this.huYuController != null) {
            this.huYuController.setPlatformLoginInterface(platfrom);
            this.huYuController.setContentView(liveView);
            this.huYuController.setWidgetClickListener(getWidgetClickListener());
            this.huYuController.setWidgetCloseListener(getWidgetCloseListener());
            this.huYuController.setWidgetShowListener(getWidgetShowListener());
        }
    }

    private void createOsManager(Provider provider) {
        IPlatformLoginInterface platfrom = getPlatformLogin();
        String appKey = resolveAppKey(provider, platfrom);

        // Unlike the other controller, this one is rebuilt on every refresh, even when
        // resolveAppKey returns an empty key.
        if (this.osManager != null) {
            this.osManager.destroy();
        }
        this.osManager = (IPubLiveController) ReflectUtils.newInstance(liveOsClassName
                , new Class[]{Context.class, RootLayoutProvider.class, String.class}, new Object[]{getContext(), liveView, appKey});
        if (this.osManager != null) {
            this.osManager.setPlatformLoginInterface(platfrom);
            this.osManager.setOnViewClickListener(getOnViewClickListener());
            this.osManager.setWidgetClickListener(getWidgetClickListener());
            // Screen size is sampled once here. After a rotation only onConfigurationChanged is
            // forwarded, so these values are not sent again until the next rebuild.
            this.osManager.setScreenHeight(ScreenUtils.getScreenHeight(getContext()));
            this.osManager.setScreenWidth(ScreenUtils.getScreenWidth(getContext()));
            this.osManager.setWedgeListener(getWedgeListener());
            this.osManager.setWidgetShowListener(getWidgetShowListener());
            this.osManager.setWidgetCloseListener(getWidgetCloseListener());
            this.osManager.setWidgetEmptyListener(getWidgetEmptyListener());
            this.osManager.setWidgetLongClickListener(getWidgetLongClickListener());
            this.osManager.setConnectProvider(getConnectProvider());
            // With a null provider the key and all layout dimensions are skipped. Otherwise each
            // provider getter is passed to its paired setter exactly as listed, with no
            // conversion.
            if(provider != null){
                this.osManager.setKey(provider.getLinkUrl(),provider.getActionUrl());
                this.osManager.setDirection(provider.getDuration());
                this.osManager.setVerticalSizeType(provider.getStatus());
                this.osManager.setVerticalFullVideoHeight(provider.getCount());
                this.osManager.setVerticalFullVideoWidth(provider.getTotal());
                this.osManager.setLandscapeVideoHeight(provider.getType());
                this.osManager.setLandscapeVideoWidth(provider.getCategory());
                this.osManager.setVerticalVideoWidth(provider.getLevel());
                this.osManager.setVerticalVideoHeight(provider.getPriority());
            }
        }
    }

    @Override
    public boolean isPlaying() {
        // Reports only the OS manager's state, and false when that manager does not exist.
        if (this.osManager != null) {
            return this.osManager.isPlaying();
        } else {
            return false;
        }
    }

    @Override
    public void onProviderChanged(Provider provider) {
        super.onProviderChanged(provider);

        this.refreshControllers();
    }

    @Override
    public void onOrientationChanged(boolean portrait) {
        super.onOrientationChanged(portrait);
        if(osManager != null){
            osManager.onConfigurationChanged(portrait);
        }
        if(huYuController != null){
            huYuController.onConfigurationChanged(portrait);
        }
    }

    @Override
    public void destroy() {
        // The base class is torn down before both controllers, and the fields keep their
        // references afterwards.
        super.destroy();
        if (osManager != null) {
            osManager.destroy();
        }
        if (huYuController != null) {
            huYuController.destroy();
        }
    }

    @Override
    public void refresh() {
        // Only the WidgetHost is reset; refresh does not touch the OS manager.
        if(this.huYuController != null){
            this.huYuController.reset();
        }
    }

    @Override
    public void pause() {
        // Pause and resume reach only the OS manager; the other controller receives start and stop
        // only.
        if (osManager != null) {
            osManager.pause();
        }
    }

    @Override
    public void resume() {
        if (osManager != null) {
            osManager.resume();
        }
    }


    @Override
    public void onSourceChanged(VideoPlusAdapter source) {
        super.onSourceChanged(source);
        refreshControllers();
    }

    @Override
    public void setVolume(float volume) {
        // The volume goes to the base first and then to the OS manager as its wedge volume; the
        // other controller does not receive it.
        super.setVolume(volume);
        if (this.osManager != null) {
            this.osManager.setWedgeVolume(volume);
        }
    }

    @Override
    public void start() {
        if(osManager != null){
            osManager.start();
        }
        if(huYuController != null){
            huYuController.start();
        }
    }

    @Override
    public void stop() {
        if(osManager != null){
            osManager.stop();
        }
        if(huYuController != null){
            huYuController.stop();
        }
    }

}
