/*
 * Logs a user in against the app's API, either with an account and password or with a token from a
 * social provider, and reports the outcome through one listener. Each entry point builds a
 * parameter map that also carries two device identifiers from ZhanqiApplication and hands it to
 * postLogin, which sends the request and returns at once. The loginWithSaved methods read
 * credentials from AppPrefs and return whether they started a request, and loginAuto chains them
 * so at most one request is sent. Set the listener before starting a login, because a result that
 * arrives while no listener is set is dropped.
 */
package app.login.social;

import android.text.TextUtils;
import android.util.Log;

import com.teltaria.zhanqiAndroid.ZhanqiApplication;

import app.chat.db.IMManager;
import app.core.ApiUrls;
import app.core.HttpClient;
import app.core.HttpResponseHandler;
import app.core.AppPrefs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginHelper {
    private static final String LOG_TAG = "LOGIN";

    private AppPrefs userStore;
    /**
     * Read when a response arrives, not when the request starts, so a listener set after the call
     * but before the response still gets the result; setListener replaces it rather than adding to
     * it.
     */
    private LoginListener listener;

    public interface LoginListener {
        void onLoginResult(boolean success, String message);
    }

    public LoginHelper() {
        userStore = AppPrefs.getInstance();
    }

    private void log(String message) {
        Log.d(LOG_TAG, message);
    }

    /**
     * With no listener the result is discarded, so loginAuto run without setListener still saves
     * user data on success but tells no one.
     */
    private void notifyResult(boolean success, String message) {
        if (listener == null) {
            return;
        }
        listener.onLoginResult(success, message);
    }

    /**
     * 自动登录
     */
    public void loginAuto() {
        log("auto login");
        // 首先 QQ 登录
        if (loginWithSavedQq()) {
            return;
        }
        // 然后微信登录
        if (loginWithSavedWeixin()) {
            return;
        }
        // 然后微博登录
        if (loginWithSavedSina()) {
            return;
        }
        // 最后普通登录
        if (loginWithSavedAccount()) {
            return;
        }
        // Reached only when every store is missing one of its two values; no callback fires here,
        // so a listener waiting on auto login hears nothing.
        log("no account for login");
    }

    /**
     * 正式开启登录请求
     */
    public void postLogin(String url, Map<String, Object> params) {
        HttpClient.fetchWithParams(url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject json, String message) throws JSONException {
                log("login success");
                // User data is saved and the IM connection started before the listener is told, so
                // a listener can read the stored user as soon as it sees success.
                userStore.saveUserData(json);
                IMManager.getInstance().connect();
                // All three handler branches set this same header value, so later requests carry
                // it whether this login succeeded or not.
                HttpClient.setHeader(
                        "User-Agent",
                        "Zhanqi.tv Api Client"
                );
                notifyResult(true, message);
            }

            @Override
            public void onFail(int status, String message) {
                log("login fail: " + message);
                HttpClient.setHeader(
                        "User-Agent",
                        "Zhanqi.tv Api Client"
                );
                notifyResult(false, message);
            }

            @Override
            public void onNetError(int statusCode) {
                log("login error, code=" + statusCode);
                HttpClient.setHeader(
                        "User-Agent",
                        "Zhanqi.tv Api Client"
                );
                // A network error passes a fixed message instead of the server's, and the status
                // code only reaches the log.
                notifyResult(false, "NET ERROR");
            }
        });
    }

    /**
     * 正常登录
     */
    public void loginByAccount(String account, String password) {
        log("login by account");

        // Only the account login sets this header, and nothing here clears it afterwards.
        HttpClient.setHeader(
                "Zhanqi-Mobile",
                "Zhanqi.tv"
        );

        String url = ApiUrls.loginPageUrl();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("account", account);
        params.put("password", password);
        // Both identifiers are static fields read at call time; every login variant sends the same
        // pair.
        params.put("UDID", ZhanqiApplication.IMEI);
        params.put("ZQUDID", ZhanqiApplication.ZHANQIUUID);
        postLogin(url, params);
    }

    /**
     * Returns true once a request has been sent, not when login succeeds, since the result still
     * comes through the listener; returns false without a request when either saved value is null
     * or empty.
     */
    public boolean loginWithSavedAccount() {
        String account = userStore.getString("user_account");
        String password = userStore.getString("user_password");
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            return false;
        }
        loginByAccount(account, password);
        return true;
    }

    /**
     * 以 qq 登录
     */
    public void loginByQq(String openId, String accessToken) {
        log("login by qq");

        String url = ApiUrls.qqLoginPageUrl();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("openId", openId);
        params.put("accessToken", accessToken);
        // appType tells the server which provider issued the token: QQ sends 1, weixin 2 and sina
        // 3, while openId and accessToken keep the same keys for all three.
        params.put("appType", "1");
        params.put("UDID", ZhanqiApplication.IMEI);
        params.put("ZQUDID", ZhanqiApplication.ZHANQIUUID);
        postLogin(url, params);
    }

    /**
     * Uses the qq_openid and qq_accessToken keys that QqLoginHelper writes after an SDK login,
     * with the same check-then-send contract as loginWithSavedAccount.
     */
    public boolean loginWithSavedQq() {
        String openId = userStore.getString("qq_openid");
        String accessToken = userStore.getString("qq_accessToken");
        if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(accessToken)) {
            return false;
        }
        loginByQq(openId, accessToken);
        return true;
    }

    /**
     * 以新浪微博登录
     */
    public void loginBySina(String openId, String accessToken) {
        log("login by sina");

        String url = ApiUrls.wbLoginPageUrl();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("openId", openId);
        params.put("accessToken", accessToken);
        params.put("appType", "3");
        params.put("UDID", ZhanqiApplication.IMEI);
        params.put("ZQUDID", ZhanqiApplication.ZHANQIUUID);
        postLogin(url, params);
    }

    /**
     * Same contract as loginWithSavedQq, reading the sina_ keys.
     */
    public boolean loginWithSavedSina() {
        String openId = userStore.getString("sina_openid");
        String accessToken = userStore.getString("sina_accessToken");
        if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(accessToken)) {
            return false;
        }
        loginBySina(openId, accessToken);
        return true;
    }

    /**
     * 以微信登录
     */
    public void loginByWeixin(String openId, String accessToken) {
        log("login by weixin");

        String url = ApiUrls.wxLoginPageUrl();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("openId", openId);
        params.put("accessToken", accessToken);
        params.put("appType", "2");
        params.put("UDID", ZhanqiApplication.IMEI);
        params.put("ZQUDID", ZhanqiApplication.ZHANQIUUID);
        postLogin(url, params);
    }

    /**
     * Same contract as loginWithSavedQq, reading the weixin_ keys.
     */
    public boolean loginWithSavedWeixin() {
        String openId = userStore.getString("weixin_openid");
        String accessToken = userStore.getString("weixin_accessToken");
        if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(accessToken)) {
            return false;
        }
        loginByWeixin(openId, accessToken);
        return true;
    }

    /**
     * Passing null stops results from being delivered.
     */
    public void setListener(LoginListener listener) {
        this.listener = listener;
    }
}
