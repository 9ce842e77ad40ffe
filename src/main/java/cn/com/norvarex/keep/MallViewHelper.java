/*
 * Hosts the mall view and answers router commands. The host sets the app key, room id, login
 * interface, close listener and root view, then start() registers this helper with HandlerRegistry
 * so commands reach handle(). A "mall" command builds a config, the shared Platform and a stat
 * helper from those fields, and adds a new mall view to the root. A "close" command asks the
 * newest view to close, and that view's close listener removes it from the root and forwards to
 * the host's listener.
 */
package cn.com.norvarex.keep;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.norvarex.common.bean.WidgetInfo;

import cn.com.norvarex.NorvarexConfig;
import cn.com.norvarex.Platform;
import app.player.callback.MallModule;
import cn.com.norvarex.common.interf.IPlatformLoginInterface;
import player.listener.WidgetCloseListener;
import sdk.base.core.common.router.HandlerRegistry;
import sdk.base.core.common.router.Message2;
import sdk.base.core.common.router.MessageHandler;
import app.tracking.StatHelper;
import sdk.lib.core.common.view.ViewOverlay;
import sdk.common.device.DeviceInfo;
import cn.com.norvarex.common.utils.NorvarexUIUtil;
import cn.com.norvarex.common.interf.IWidgetCloseListener;
import cn.com.norvarex.mall.view.NorvarexMallView;

public class MallViewHelper implements MessageHandler<String, Message2>, MallModule {

    /**
     * Static and created only once, from the config of whichever instance first shows the mall;
     * later app keys do not change it.
     */
    private static Platform sPlatform;
    private static final String ROUTER_RULE_CLOSE = "close";
    private static final String ROUTER_RULE_MALL = "mall";
    private NorvarexMallView mNorvarexMallView;
    private ViewGroup rootView;
    private NorvarexConfig platformInfo;
    private StatHelper statHelper;
    private String roomId;
    private String platformId;
    private Context context;
    private IPlatformLoginInterface platformLoginInterface;
    private WidgetCloseListener<WidgetInfo> widgetCloseListener;


    public MallViewHelper() {

    }

    private void initPlatform() {
        if (sPlatform == null) {
            sPlatform = new Platform(platformInfo);
        }
    }

    /**
     * Rebuilt on every showMall. It needs the context from setContentView, and it uses the app key
     * both as platform id and as app key.
     */
    private void initPlatformInfo() {
        platformInfo = new NorvarexConfig.Builder()
                .setContext(context.getApplicationContext())
                .setSdkVersion("2.2.1")
                .setPlatformId(platformId)
                .setAppKey(platformId)
                .setSdkName("mall")
                .build();
    }

    private void initStatHelper() {

        StatHelper.Builder builder = new StatHelper.Builder();
        // Device fields are filled only when a context exists; platform and room ids are always
        // set, and stay null if their setters were never called.
        if (context != null) {
            builder.setDeviceId(DeviceInfo.getImei(context))
                    .setBrand(Build.BRAND)
                    .setModel(Build.MODEL)
                    .setScreenSize(NorvarexUIUtil.getScreenWidth(context) + "*" + NorvarexUIUtil.getScreenHeight(context));
        }
        builder.setPlatformId(platformId).setRoomId(roomId);
        statHelper = builder.build();
        // Relies on initPlatformInfo having run first, which showMall ensures by its call order.
        statHelper.setConfig(platformInfo);
    }


    @Override
    public void setAppKey(String key) {
        this.platformId = key;
    }

    @Override
    public void setContentView(@NonNull ViewGroup rootView) {
        this.rootView = rootView;
        // This context feeds the config and the stat helper built in showMall.
        this.context = rootView.getContext();
        new ViewOverlay(rootView, null);
    }

    @Override
    public void setPlatformLoginInterface(IPlatformLoginInterface platformInterface) {
        this.platformLoginInterface = platformInterface;
    }

    @Override
    public void setRoomId(String key) {
        this.roomId = key;
    }

    @Override
    public void setWidgetCloseListener(WidgetCloseListener widgetCloseListener) {
        this.widgetCloseListener = widgetCloseListener;
    }

    @Override
    public void destroy() {

    }

    /**
     * setContentView must be called first. Each call builds a new MallView and adds it to the
     * root. mNorvarexMallView refers only to the newest one.
     */
    public void showMall() {
        if (rootView == null) {
            throw new IllegalArgumentException("please call setContentView method to set RootView");
        }
        initPlatformInfo();
        initPlatform();
        initStatHelper();
        mNorvarexMallView = new NorvarexMallView(rootView.getContext(), sPlatform);
        // The listener captures this final copy, so a close removes this very view even after a
        // later showMall has replaced mNorvarexMallView.
        final NorvarexMallView mallView = mNorvarexMallView;
        mNorvarexMallView.setRoomId(roomId);
        mNorvarexMallView.setStatHelper(statHelper);
        mNorvarexMallView.setPlatformLoginInterface(platformLoginInterface);
        mNorvarexMallView.setWidgetCloseListener(new IWidgetCloseListener() {
            @Override
            public void onClose(WidgetInfo widget) {
                mallView.clearAnimation();
                rootView.removeView(mallView);
                if (widgetCloseListener != null) {
                    widgetCloseListener.onClose(widget);
                }
            }
        });
        mNorvarexMallView.loadData();
        rootView.addView(mNorvarexMallView);
    }

    @Override
    public void start() {
        HandlerRegistry.INSTANCE.register(this);
    }

    @Override
    public void stop() {
        HandlerRegistry.INSTANCE.unregister(ROUTER_RULE_MALL);
    }

    @Override
    public void handle(String cmd, Message2 msg) {
        // Compares exactly, so a scheme accepted by isMatch only through ignoring case, such as
        // "Mall", runs neither branch.
        if (TextUtils.equals(cmd, ROUTER_RULE_CLOSE)) {
            // A close before any mall was shown does nothing.
            if (mNorvarexMallView != null) {
                mNorvarexMallView.close();
            }
        } else if (TextUtils.equals(cmd, ROUTER_RULE_MALL)) {
            showMall();
        }
    }

    @Override
    public boolean isMatch(@NonNull String scheme) {
        // Accepts "mall" and "close" in any letter case.
        return ROUTER_RULE_MALL.equalsIgnoreCase(scheme) || ROUTER_RULE_CLOSE.equalsIgnoreCase(scheme);
    }
}
