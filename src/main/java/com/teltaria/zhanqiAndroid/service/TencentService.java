/*
 * Wraps the Tencent SDK for QQ login. initSdk lazily creates the Tencent instance. login either
 * reuses a still-valid session or opens the SDK login; after a successful login it fetches the QQ
 * user profile, and the outcome reaches a LoginCallback. The token, openid and expiry are kept in
 * AppPrefs under the qq_ keys, which LoginService's tryQqLogin also reads. Before each SDK call
 * that needs a token, restoreLoginInfo copies them back into the instance. The expiry is stored as
 * an absolute time in milliseconds and turned back into remaining seconds for the SDK.
 */
package com.teltaria.zhanqiAndroid.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.core.AppPrefs;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class TencentService {
    private static final String APP_ID = "YOUR_QQ_APP_ID";
    private static final String TAG = "QQ";
    private static final String SCOPE = "all";
    private Tencent tencent;
    private AppPrefs userStore = AppPrefs.getInstance();

    public interface LoginCallback {
        void onLoginResult(boolean success, JSONObject userInfo);
    }

    public void initSdk(Context context) {
        // canLogin is true only when an instance exists and its session is not valid. Creation is
        // skipped in that case only, and runs when there is no instance or its session is valid.
        if (canLogin()) return;
        log("init sdk...");
        long start = System.currentTimeMillis();
        tencent = Tencent.createInstance(APP_ID, context.getApplicationContext());
        if (tencent == null) {
            log("init sdk error!!!");
            return;
        }
        long cost = System.currentTimeMillis() - start;
        log("qq sdk init invoke time:" + cost + "ms");
    }

    public void logout(Activity activity) {
        log("qq logout...");
        initSdk(activity);
        // Logout goes to the SDK only when an instance exists and holds a valid session; otherwise
        // the call does nothing.
        if (null == tencent) return;
        if (!tencent.isSessionValid()) return;
        tencent.logout(activity);
    }

    public void login(final Activity activity, final LoginCallback loginCallback) {
        log("qq login...");
        initSdk(activity);
        // This branch is taken when there is no instance or the session is already valid. A valid
        // session goes straight to the profile fetch without a new SDK login.
        if (!canLogin()) {
            if (tencent != null && tencent.isSessionValid())
                fetchUserInfo(activity, loginCallback);
            return;
        }
        // Loads any unexpired saved token into the SDK before the login call.
        restoreLoginInfo();
        long start = System.currentTimeMillis();
        tencent.login(activity, SCOPE, new IUiListener() {
            @Override
            public void onError(UiError uiError) {
                log("qq login error: " + uiError.toString());
                if (loginCallback != null)
                    loginCallback.onLoginResult(false, null);
            }

            @Override
            public void onComplete(Object loginResult) {
                log("qq login success: " + loginResult.toString());
                try {
                    JSONObject jsonObject = new JSONObject(loginResult.toString());
                    // ret=0 means success
                    if (jsonObject.optInt("ret") != 0) {
                        if (loginCallback != null)
                            loginCallback.onLoginResult(false, null);
                        return;
                    }
                    saveLoginInfo(jsonObject);
                    fetchUserInfo(activity, loginCallback);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {
                log("qq login cancel");
                if (loginCallback != null)
                    loginCallback.onLoginResult(false, null);
            }
        });
        // tencent.login returns before the user finishes, so this time covers only starting the
        // login, not the whole flow.
        long cost = System.currentTimeMillis() - start;
        log("qq login invoke time; " + cost + "ms");
    }

    protected void fetchUserInfo(final Activity activity, final LoginCallback loginCallback) {
        // Reapplies the saved token so that getQQToken hands UserInfo the stored openid and access
        // token.
        restoreLoginInfo();
        UserInfo userInfo = new UserInfo(activity, tencent.getQQToken());
        userInfo.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object o) {
                try {
                    JSONObject userInfo = new JSONObject(o.toString());
                    if (loginCallback != null) {
                        loginCallback.onLoginResult(true, userInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(UiError error) {
                log("get QQUser Info Error");

                if (loginCallback != null)
                    loginCallback.onLoginResult(false, null);
            }

            @Override
            public void onCancel() {
                log("get QQUser Info Cancel");
                if (loginCallback != null)
                    loginCallback.onLoginResult(false, null);
            }
        });
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The hosting activity passes its results here so the SDK can finish the login it started.
        // No extra listener is given.
        Tencent.onActivityResultData(requestCode, resultCode, data, null);
    }


    private void restoreLoginInfo() {
        log("load login info...");
        String openId = userStore.getString("qq_openid");
        String accessToken = userStore.getString("qq_accessToken");
        long expiresIn = userStore.getLong("qq_expires_in");
        // Integer division truncates: a stored expiry 90,500 ms ahead gives 90 seconds. Anything
        // under 1,000 ms left gives 0 and counts as expired, so no token is applied.
        long leftSeconds = (expiresIn - System.currentTimeMillis()) / 1000;
        if (leftSeconds <= 0) {
            log("token overdue...");
            return;
        }
        tencent.setOpenId(openId);
        // The SDK takes the remaining lifetime in seconds as a string, so 90 seconds left is
        // passed as "90".
        tencent.setAccessToken(accessToken, String.valueOf(leftSeconds));
    }

    private void saveLoginInfo(JSONObject jsonObject) {
        log("save login info...");
        String accessToken = jsonObject.optString("access_token");
        String openId = jsonObject.optString("openid");
        long expiresIn = jsonObject.optLong("expires_in");
        userStore.setString("qq_accessToken", accessToken);
        userStore.setString("qq_openid", openId);
        // The lifetime from the response is in seconds and is stored as an absolute time in
        // milliseconds. For example, expires_in 7776000 becomes now plus 7,776,000,000 ms.
        long expiresTime = System.currentTimeMillis() + (expiresIn * 1000);
        userStore.putLong2("qq_expires_in", expiresTime);
    }

    private boolean canLogin() {
        if (tencent == null) {
            log("sdk not init...");
            return false;
        }
        if (tencent.isSessionValid()) {
            log("sdk invalid...");
            return false;
        }
        return true;
    }

    private void log(String msg) {
        Log.d(TAG, msg);
    }

}
