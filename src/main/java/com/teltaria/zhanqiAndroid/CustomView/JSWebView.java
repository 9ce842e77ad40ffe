/*
 * A WebView with JavaScript enabled that calls the page's native_to_js function by loading a
 * javascript: URL. invokeJSMethod builds the URL text and posts loadUrl to the view's message
 * queue. If the argument is non-empty, it is inserted as JavaScript source inside JSON.stringify,
 * so it must be a valid script expression.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;

public class JSWebView extends WebView {
    private static final String TAG = "JSWebView";

    public JSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    /**
     * For example, arg "{a:1}" yields "javascript:native_to_js(JSON.stringify({a:1}))", while an
     * empty or null arg yields "javascript:native_to_js()".
     */
    private String buildJSInvokeString(String method, String arg) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("javascript:");
        stringBuilder.append("native_to_js");
        if (TextUtils.isEmpty(arg)) {
            stringBuilder.append("()");
        } else {
            try {
                StringBuilder str = new StringBuilder();
                str.append("(JSON.stringify(" + arg + "))");
                stringBuilder.append(str);
            } catch (Exception exception) {
            }
        }
        return stringBuilder.toString();
    }

    public void invokeJSMethod(String method) {
        invokeJSMethod(method, "");
    }

    public void invokeJSMethod(String method, String arg) {
        // An empty or null method name only logs and returns, so nothing is loaded.
        if (TextUtils.isEmpty(method)) {
            Log.d("JSWebView", "empty js method");
            return;
        }
        final String jsCall = buildJSInvokeString(method, arg);
        Log.d("JSWebView", "invoke js method:" + jsCall);

        // The call is posted rather than loaded directly, so it runs later on the view's UI thread
        // and can be invoked from any thread.
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(jsCall);
            }
        });
    }
}
