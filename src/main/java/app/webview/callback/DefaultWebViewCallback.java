/*
 * JS handler for the web view whose two hooks return false for every api name, message and
 * activity result; subclasses can override either hook.
 */
package app.webview.callback;

import android.content.Intent;

import com.teltaria.framework.widgets.ZhanqiWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class DefaultWebViewCallback extends ZhanqiWebView.JsHandler {
    @Override
    public boolean handleJsCall(ZhanqiWebView webView, String api, JSONObject message, JSONObject callback) throws JSONException {
        return false;
    }

    @Override
    public boolean onActivityResult(ZhanqiWebView webView, int requestCode, int resultCode, Intent data) {
        return false;
    }
}
