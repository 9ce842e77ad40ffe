/*
 * Logs the user in against the app's server with either a saved account or a saved third-party
 * token (QQ, Weixin or Sina), and reports the outcome asynchronously through one LoginListener.
 * Each entry point builds a parameter map with the provider's credentials plus two device
 * identifiers read from ZhanqiApplication. Every entry point then funnels into requestLogin, which
 * stores the server's user data on success and resets the shared HttpClient User-Agent header on
 * every outcome. Credentials are read from the AppPrefs singleton; TencentService writes the QQ
 * keys to the same store. Set the listener before starting a login, or the result is dropped.
 */
package com.teltaria.zhanqiAndroid.service;

import android.text.TextUtils;
import android.util.Log;

import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import app.core.ApiUrls;
import app.core.AppPrefs;
import app.core.HttpClient;
import app.core.HttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginService {
    private AppPrefs userStore = AppPrefs.getInstance();
    /**
     * Holds a single listener at a time; a later setLoginListener call replaces the earlier one.
     */
    private LoginListener loginListener;
    private static final String LOG_TAG = "LOGIN";

    public interface LoginListener {

        void onLoginResult(boolean success, String msg);
    }

    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    // Tries the saved third-party logins first, then the saved account.
    public void autoLogin() {
        log("auto login");
        if (tryQqLogin()) {
            return;
        }
        if (tryWeixinLogin()) {
            return;
        }
        if (trySinaLogin()) {
            return;
        }
        if (loginWithSavedAccount()) {
            return;
        }
        log("no account for login");
    }

    public boolean loginWithSavedAccount() {
        String account = userStore.getString("user_account");
        String password = userStore.getString("user_password");
        // TextUtils.isEmpty treats null and "" the same, so a missing key or a blank value both
        // skip the account login.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            return false;
        }
        loginByAccount(account, password);
        return true;
    }

    public void loginByAccount(String account, String password) {
        log("login by account");
        // The static HttpClient header is set before the request. The response handlers in
        // requestLogin then overwrite the User-Agent header but leave this one in place.
        HttpClient.setHeader("Streamco-Mobile", "Streamco.example");
        String apiUrl = ApiUrls.loginPageUrl();
        Map<String, Object> param = new HashMap<>();
        param.put("account", account);
        param.put("password", password);
        // These device identifier fields are read at call time, so they must be set on
        // ZhanqiApplication before any login runs.
        param.put("UDID", ZhanqiApplication.IMEI);
        param.put("ZQUDID", ZhanqiApplication.ZHANQIUUID);

        requestLogin(apiUrl, param);
    }

    public boolean tryQqLogin() {
        String openId = userStore.getString("qq_openid");
        String accessToken = userStore.getString("qq_accessToken");
        if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(accessToken)) {
            return false;
        }
        loginByQq(openId, accessToken);
        return true;
    }

    public void loginByQq(String openId, String accessToken) {
        log("login by qq");
        String apiUrl = ApiUrls.qqLoginPageUrl();
        Map<String, Object> param = new HashMap<>();
        param.put("openId", openId);
        param.put("accessToken", accessToken);
        // appType is 1 here, 2 in loginByWeixin and 3 in loginBySina. The three token logins
        // differ only in this value and the endpoint.
        param.put("appType", "1");
        param.put("UDID", ZhanqiApplication.IMEI);
        param.put("ZQUDID", ZhanqiApplication.ZHANQIUUID);
        requestLogin(apiUrl, param);
    }

    public boolean tryWeixinLogin() {
        String openId = userStore.getString("weixin_openid");
        String accessToken = userStore.getString("weixin_accessToken");
        if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(accessToken)) {
            return false;
        }
        loginByWeixin(openId, accessToken);
        return true;
    }

    public void loginByWeixin(String openId, String accessToken) {
        log("login by weixin");
        String apiUrl = ApiUrls.wxLoginPageUrl();
        Map<String, Object> param = new HashMap<>();
        param.put("openId", openId);
        param.put("accessToken", accessToken);
        param.put("appType", "2");
        param.put("UDID", ZhanqiApplication.IMEI);
        param.put("ZQUDID", ZhanqiApplication.ZHANQIUUID);
        requestLogin(apiUrl, param);
    }

    public boolean trySinaLogin() {
        String openId = userStore.getString("sina_openid");
        String accessToken = userStore.getString("sina_accessToken");
        if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(accessToken)) {
            return false;
        }
        loginBySina(openId, accessToken);
        return true;
    }

    public void loginBySina(String openId, String accessToken) {
        log("login by sina");
        String apiUrl = ApiUrls.wbLoginPageUrl();
        Map<String, Object> param = new HashMap<>();
        param.put("openId", openId);
        param.put("accessToken", accessToken);
        param.put("appType", "3");
        param.put("UDID", ZhanqiApplication.IMEI);
        param.put("ZQUDID", ZhanqiApplication.ZHANQIUUID);
        requestLogin(apiUrl, param);
    }

    public void requestLogin(String apiUrl, Map<String, Object> param) {
        // The request is asynchronous, so this method returns before any callback runs. Exactly
        // one of the three handlers reports through notifyLoginResult.
        HttpClient.fetchWithParams(apiUrl, param, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject response, String msg) throws JSONException {
                log("login success");
                // The user data is saved before the listener is told, so a listener that reads
                // AppPrefs on success already sees the new data.
                userStore.saveUserData(response);
                HttpClient.setHeader("User-Agent", "Streamco.example Api Client");
                notifyLoginResult(true, msg);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                log("login fail: " + errorMsg);
                HttpClient.setHeader("User-Agent", "Streamco.example Api Client");
                notifyLoginResult(false, errorMsg);
            }

            @Override
            public void onNetError(int errorCode) {
                log("login error, code=" + errorCode);
                HttpClient.setHeader("User-Agent", "Streamco.example Api Client");
                // A network error carries no server message, so the listener gets a fixed text,
                // and the error code is only logged.
                notifyLoginResult(false, "NET ERROR");
            }
        });
    }

    private void notifyLoginResult(boolean success, String msg) {
        // With no listener set, the result is silently discarded.
        if (loginListener == null) return;
        loginListener.onLoginResult(success, msg);
    }

    private void log(String str) {
        Log.d(LOG_TAG, str);
    }

}
