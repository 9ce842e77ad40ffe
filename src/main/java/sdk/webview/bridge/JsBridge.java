/*
 * Exposes methods that JavaScript in a WebView can call through @JavascriptInterface. Both
 * WOSDKJsCallBack forms hand an order result (type, status code, phone number, order id) to the
 * AuthControl instance picked by sdkType: one form takes separate arguments and the other takes a
 * JSON string. refreshTitle and closePage relay page events to the WebViewCallback, which must be
 * set through setCallback before script calls them.
 */
package sdk.webview.bridge;

import android.content.Context;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.common.log.SdkLogger;
import sdk.auth.AuthControl;

public class JsBridge {
    public static final String STATE_ON = "1";
    public static final String STATE_OFF = "0";

    /**
     * Picks which AuthControl instance gets re-auth calls; the constructor overwrites this default
     * of 1.
     */
    public int sdkType = 1;
    public Context context;
    public WebViewCallback callback;

    public JsBridge(Context context, int sdkType) {
        this.context = context;
        this.sdkType = sdkType;
    }

    @JavascriptInterface
    public void WOSDKJsCallBack(int type, int resCode, String phoneNumber, String idKey) {
        SdkLogger.debug("WebViewLogic", "--111call WOSDKJsCallBack start...type = " + type + " , resCode = " + resCode + " , phoneNumber = " + phoneNumber + " , idKey = " + idKey + ",mSdkType=" + sdkType);
        AuthControl.getInstance(sdkType).reAuthWithOrderType(context, type, resCode, phoneNumber, idKey);
    }

    @JavascriptInterface
    public void WOSDKJsCallBack(String result) {
        try {
            JSONObject jObject = new JSONObject(result);
            int type = jObject.getInt("type");
            int resCode = jObject.getInt("status");
            String phoneNumber = jObject.getString("phoneNum");
            String idKey = jObject.getString("orderid");
            SdkLogger.debug("WebViewLogic", "--222call WOSDKJsCallBack start...type = " + type + " , resCode = " + resCode + " , phoneNumber = " + phoneNumber + " , idKey = " + idKey + ",mSdkType=" + sdkType);
            AuthControl.getInstance(sdkType).reAuthWithOrderType(context, type, resCode, phoneNumber, idKey);
        } catch (JSONException e) {
            SdkLogger.error("WebViewLogic", "WOSDKJsCallBack parserJson error " + e.getMessage());
        }
    }

    @JavascriptInterface
    public void refreshTitle(int flowType) {
        callback.onFlowTypeChanged(flowType);
    }

    @JavascriptInterface
    public void closePage(int states) {
        callback.closePage();
    }

    public void setCallback(WebViewCallback callback) {
        this.callback = callback;
    }
}
