/*
 * Base HTTP callback that reports failures to the user. Response code 100 counts as an expired
 * login: it wipes stored account and third-party login data and then calls the onLoginInvalid
 * hook. Any other failure is shown as a short toast. The context is held weakly so a pending
 * request does not keep an activity alive.
 */
package com.teltaria.zhanqiAndroid.common;

import android.content.Context;
import android.widget.Toast;

import app.core.AppLog;
import app.core.HttpResponseHandler;
import app.core.AppPrefs;

import java.lang.ref.WeakReference;

public class SimpleJsonHttpResponseHandler extends HttpResponseHandler {

    private static final int LOGIN_INVALID_CODE = 100;
    private WeakReference<Context> contextRef;

    public SimpleJsonHttpResponseHandler(Context context) {
        contextRef = new WeakReference<>(context);
    }

    private Context getContext() {
        return contextRef == null ? null : contextRef.get();
    }

    /**
     * Toast errors are caught because the context may be finishing; when the toast cannot be
     * shown, the failure is only logged.
     */
    public void showToast(String message) {
        Context context = getContext();
        if (context != null) {
            try {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                AppLog.debugFormat("HTTP_RESPONSE", "context destroyed");
            }
        } else {
            AppLog.debugFormat("HTTP_RESPONSE", "context destroyed");
        }
    }

    @Override
    public void onFail(int code, String message) {
        if (isLoginInvalid(code)) {
            AppLog.debugFormat("HTTP_RESPONSE", "login invalid");
            clearLoginData();
            onLoginInvalid();
        } else {
            showToast(message);
        }
    }

    public boolean isLoginInvalid(int code) {
        return code == LOGIN_INVALID_CODE;
    }

    /**
     * An empty hook that runs after login data is cleared; subclasses override it to react.
     */
    public void onLoginInvalid() {

    }

    private void clearLoginData() {
        AppLog.debugFormat("HTTP_RESPONSE", "clear login data");
        AppPrefs.getInstance().clearUserData();
        AppPrefs.getInstance().clearQqData();
        AppPrefs.getInstance().clearWeixinData();
        AppPrefs.getInstance().clearSinaData();
    }
}
