/*
 * Exposes methods to page JavaScript through a WebView bridge. Both auth callback variants pass
 * the order type, result code, phone number and key to the AuthController instance picked by the
 * sdkType given at construction. closePage and refreshTitle pass page events to a
 * JsCallbackListener. setListener has to run before the page calls either of those two, since they
 * use the listener directly.
 */
package webview.ui;

import android.content.Context;
import android.webkit.JavascriptInterface;

import app.auth.AuthController;
import sdk.common.log.SdkLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {
    public static final String STATUS_ON = "1";
    public static final String STATUS_OFF = "0";

    private Context context;
    private JsCallbackListener listener;
    /**
     * Selects which AuthController instance handles callbacks; the constructor always overwrites
     * this default.
     */
    private int sdkType = 1;

    public JsBridge(Context context, int sdkType) {
        this.context = context;
        this.sdkType = sdkType;
    }

    @JavascriptInterface
    public void WOSDKJsCallBack(final int type, final int resCode, final String phoneNumber,
            final String idKey) {
        SdkLogger.debug("WebViewLogic", "--111call WOSDKJsCallBack start...type = " + type + " , resCode = " + resCode + " , phoneNumber = " + phoneNumber + " , idKey = " + idKey + ",mSdkType=" + this.sdkType);
        AuthController.getInstance(this.sdkType).reAuthWithOrderType(this.context, type, resCode, phoneNumber, idKey);
    }

    @JavascriptInterface
    public void WOSDKJsCallBack(String json) {
        // Expects the keys type, status, phoneNum and orderid; a missing key or a type or status
        // that cannot be read as an int throws JSONException, which is logged, and nothing is
        // forwarded.
        try {
            JSONObject jsonObject = new JSONObject(json);
            int type = jsonObject.getInt("type");
            int status = jsonObject.getInt("status");
            String phoneNum = jsonObject.getString("phoneNum");
            String orderId = jsonObject.getString("orderid");
            SdkLogger.debug("WebViewLogic", "--222call WOSDKJsCallBack start...type = " + type + " , resCode = " + status + " , phoneNumber = " + phoneNum + " , idKey = " + orderId + ",mSdkType=" + this.sdkType);
            // status fills the resCode slot and orderid the idKey slot of the four-argument
            // variant.
            AuthController.getInstance(this.sdkType).reAuthWithOrderType(this.context, type, status, phoneNum, orderId);
        } catch (JSONException e) {
            SdkLogger.error("WebViewLogic", "WOSDKJsCallBack parserJson error " + e.getMessage());
        }
    }

    public void setListener(JsCallbackListener jsCallbackListener) {
        this.listener = jsCallbackListener;
    }

    @JavascriptInterface
    public void closePage(int code) {
        this.listener.onClose();
    }

    @JavascriptInterface
    public void refreshTitle(int pageType) {
        this.listener.onTitleRefresh(pageType);
    }
}
