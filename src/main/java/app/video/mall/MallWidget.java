/*
 * Builds a mall helper by reflection for a VideoPlusView and drives it through start, stop and
 * destroy. The helper is rebuilt on each source change and configured from the current provider
 * plus the base widget's login interface and close listener. A provider change alone does not
 * rebuild it.
 */
package app.video.mall;

import cn.com.zalrivik.pub.Provider;
import cn.com.zalrivik.pub.VideoPlusView;

import app.player.callback.MallModule;
import app.video.common.core.utils.ReflectUtils;
import app.video.plus.widget.BaseVideoWidget;
import lib.sdk.plus.core.VideoPlusAdapter;

public class MallWidget extends BaseVideoWidget {

    private static final String mallHelperClassName = "cn.com.norvarex.keep.MallViewHelper";

    private MallModule mallHelper;
    private VideoPlusView plusView;

    public MallWidget(VideoPlusView plusView){
        super(plusView);
        this.plusView = plusView;
    }

    @Override
    public void onSourceChanged(VideoPlusAdapter source) {
        super.onSourceChanged(source);
        createHelper();
    }

    private void createHelper() {
        Provider provider = getProvider();
        // The old helper is destroyed before it is replaced. If reflection yields null, start and
        // stop do nothing.
        if (this.mallHelper != null) {
            this.mallHelper.destroy();
        }
        // Created by class name through reflection with the default constructor
        this.mallHelper = (MallModule) ReflectUtils.newInstance(mallHelperClassName, null, null);
        if (this.mallHelper != null) {
            this.mallHelper.setContentView(plusView);
            // Needs a non-null provider: its link URL is sent as the app key and its action URL as
            // the room id.
            this.mallHelper.setAppKey(provider.getLinkUrl());
            this.mallHelper.setRoomId(provider.getActionUrl());
            this.mallHelper.setPlatformLoginInterface(getPlatformLogin());
            this.mallHelper.setWidgetCloseListener(getWidgetCloseListener());
        }
    }

    @Override
    public void start() {
        if (this.mallHelper != null) {
            this.mallHelper.start();
        }
    }

    @Override
    public void stop() {
        if (this.mallHelper != null) {
            this.mallHelper.stop();
        }
    }


    @Override
    public void destroy() {
        super.destroy();
        if (this.mallHelper != null) {
            this.mallHelper.destroy();
        }
    }
}
