/*
 * Hosts an AdWebView for one banner unit in a RelativeLayout. It builds the BannerAdItem and its
 * controller from a three-part, dash-separated unit id and starts loading on the main thread. The
 * controller calls loadHtml to show ad markup. The controller's refresh timer reads the visible
 * flag, which screen and visibility callbacks keep current, before re-requesting. Detaching from
 * the window destroys the controller.
 */
package app.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import app.ad.flow.state.BannerAdItem;
import app.ad.flow.state.BannerController;
import app.ad.flow.listener.FlowListener;
import app.ad.web.AdWebView;
import app.ad.core.AdConfig;
import app.ad.core.util.AppUtils;
import app.ad.core.util.DeviceInfo2;
import app.ad.core.util.Logger;

/**
 * SDK-banner控件
 *
 */


public class BannerView extends RelativeLayout {

    public BannerAdItem adItem;
    private AdWebView webView = null;
    private BannerController controller = null;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Read by the refresh timer; each screen, view or window visibility callback overwrites it
     * with the latest reported state.
     */
    public boolean visible = true;
    private int width = -1;
    private int height = -2;

    /**
     * 默认高度:50 dp
     * 默认宽度:屏最小边
     */
    public BannerView(Context context, String adUnitID) {
        super(context);
        // This constructor sets the application context only if none is set yet, whereas the sized
        // constructor overwrites it whenever a context is given.
        if (AppUtils.appContext==null){
            AppUtils.appContext = context.getApplicationContext();
        }
        // Passing -2 for both sizes makes init substitute its defaults.
        init(context, adUnitID, -2, -2);
    }

    /**
     * @param width  px
     * @param height px
     */
    public BannerView(Context context, String adUnitID, int width, int height) {
        super(context);
        if (context!=null){
            AppUtils.appContext = context.getApplicationContext();
        }
        init(context, adUnitID, width, height);
    }


    private void init(Context context, String adUnitID, int width, int height) {
        String[] list = adUnitID.split("-");
        // A unit id without exactly three parts stops init early and leaves adItem, controller and
        // webView null; loadHtml and setAdListener check for that.
        if (list.length != 3) {
            Logger.error("Banner init adUnitID maybe not right.");
            return;
        }
        String appID, adID, channelID;
        appID = list[0];
        adID = list[1];
        // A non-numeric third part is only logged and init carries on, although the controller
        // later parses that part as an int.
        try {
            channelID = list[2];
            Integer.parseInt(channelID);
        } catch (NumberFormatException e) {
            Logger.error("Banner init adUnitID maybe not right. NumberFormatException");
        }


        AdConfig.getInstance().setUserInfo(appID,adID);

        //高度默认50dp
        if (height < 0) {
            height = AppUtils.dpToPx(AppUtils.appContext, 50.0F);
        }
        this.height = height;
        //宽度默认与屏幕最小边相同
        if (width < 0) {
            width = DeviceInfo2.screenShortSide;
        }
        this.width = width;
        adItem = new BannerAdItem(adUnitID, width, height);
        controller = adItem.getController();

        webView = new AdWebView(context.getApplicationContext(), controller);
        addView(webView, this.width, this.height);

        controller.setBannerView(this);
        controller.setContext(context);
        // Posted to the main looper so loading starts after construction returns. reload
        // dispatches command 2, and start sends it again only if no response has arrived yet.
        handler.post(new Runnable() {
            @Override
            public void run() {
                adItem.reload();
                adItem.start();
            }
        });

    }

    /**
     * 展示广告
     *
     * @param data html内容
     */
    public void loadHtml(String data) {
        if (webView != null) {
            webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.info("onDetachedFromWindow ");
        visible = false;
        // destroy also hides the view, stops refresh and resets the state machine.
        if (controller != null) {
            controller.destroy();
        }
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        if (screenState == SCREEN_STATE_OFF) {
            Logger.info("onScreenStateChanged SCREEN_STATE_OFF");
            visible = false;
        } else if (screenState == SCREEN_STATE_ON) {
            Logger.info("onScreenStateChanged SCREEN_STATE_ON");
            visible = true;
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        Logger.info("onVisibilityChanged:" + (visibility == View.VISIBLE));
        if (visibility == View.VISIBLE) {
            visible = true;
        } else {
            visible = false;
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        Logger.info("onWindowVisibilityChanged:" + visibility);
        if (visibility == View.VISIBLE) {
            visible = true;
        } else {
            visible = false;
        }
    }


    public void setAdListener(FlowListener listener) {
        if (adItem != null && listener != null)
            adItem.setListener(listener);
    }

}
