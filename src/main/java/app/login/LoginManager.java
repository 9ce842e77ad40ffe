/*
 * Logs a user in against the server with whichever saved credentials it finds first, then reports
 * the outcome to one registered listener. autoLogin tries stored QQ, Weixin, Sina and
 * account/password pairs in that fixed order, reading them from the shared SettingsStore. The
 * first pair with both values non-empty is used and the rest are skipped. Each provider method
 * builds a parameter map that includes the device identifiers and hands it to postLogin. On
 * success, postLogin saves the response, connects IM and binds a push alias before notifying the
 * listener.
 */
package app.login;

import android.text.TextUtils;
import android.util.Log;

import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.igexin.sdk.PushManager;

import app.im.IMManager;
import app.user.UserManager;
import app.util3.ApiUrls;
import app.util3.HttpHelper;
import app.util3.HttpResponseHandler;
import app.util3.SettingsStore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginManager {
    public static final String TAG = "LOGIN";

    /**
     * Shared settings singleton: credentials are read from it, and user data is written to it
     * after a successful login.
     */
    public SettingsStore prefs = SettingsStore.getInstance();

    /**
     * May stay null; notifyListener checks it, so a login without a listener simply reports to
     * nobody.
     */
    public LoginListener listener;

    public interface LoginListener {
        void onResult(boolean success, String msg);
    }

    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    /**
     * Order matters: a stored QQ token wins even when account and password are also saved. If
     * nothing qualifies, no request is sent and the listener is never called.
     */
    public void autoLogin() {
        log("auto login");
        if (tryQqLogin()) return;
        if (tryWeixinLogin()) return;
        if (trySinaLogin()) return;
        if (tryAccountLogin()) return;
        log("no account for login");
    }

    /**
     * Returns true as soon as a request is started, not when login succeeds; the real result
     * arrives later through the listener. An empty or null account or password gives false.
     */
    public boolean tryAccountLogin() {
        String account = prefs.getStringValue("user_account");
        String password = prefs.getStringValue("user_password");

        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            return false;
        }
        loginAccount(account, password);
        return true;
    }

    /**
     * Reads the same keys that QqLoginManager.saveSession writes; only their presence is checked
     * here, and the stored expiry time is not consulted.
     */
    public boolean tryQqLogin() {
        String openId = prefs.getStringValue("qq_openid");
        String accessToken = prefs.getStringValue("qq_accessToken");
        if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(accessToken)) {
            return false;
        }
        loginQq(openId, accessToken);
        return true;
    }

    public void loginQq(String openId, String accessToken) {
        log("login by qq");
        String url = ApiUrls.getQqLogin();
        Map<String, Object> params = new HashMap<>();
        params.put("openId", openId);
        params.put("accessToken", accessToken);
        // Each provider sends its own appType value ("1" here, "2" for Weixin, "3" for Sina),
        // while account login sends none.
        params.put("appType", "1");
        // Device identifiers come from static fields on the application class and go with every
        // login request.
        params.put("UDID", ZhanqiApplication.IMEI);
        params.put("ZQUDID", ZhanqiApplication.ZHANQIUUID);
        postLogin(url, params);
    }

    public boolean tryWeixinLogin() {
        String openId = prefs.getStringValue("weixin_openid");
        String accessToken = prefs.getStringValue("weixin_accessToken");
        if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(accessToken)) {
            return false;
        }
        loginWeixin(openId, accessToken);
        return true;
    }

    public void loginWeixin(String openId, String accessToken) {
        log("login by weixin");
        String url = ApiUrls.getWxLogin();
        Map<String, Object> params = new HashMap<>();
        params.put("openId", openId);
        params.put("accessToken", accessToken);
        params.put("appType", "2");
        params.put("UDID", ZhanqiApplication.IMEI);
        params.put("ZQUDID", ZhanqiApplication.ZHANQIUUID);
        postLogin(url, params);
    }

    public boolean trySinaLogin() {
        String openId = prefs.getStringValue("sina_openid");
        String accessToken = prefs.getStringValue("sina_accessToken");
        if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(accessToken)) {
            return false;
        }
        loginSina(openId, accessToken);
        return true;
    }

    public void loginSina(String openId, String accessToken) {
        log("login by sina");
        String url = ApiUrls.getWbLogin();
        Map<String, Object> params = new HashMap<>();
        params.put("openId", openId);
        params.put("accessToken", accessToken);
        params.put("appType", "3");
        params.put("UDID", ZhanqiApplication.IMEI);
        params.put("ZQUDID", ZhanqiApplication.ZHANQIUUID);
        postLogin(url, params);
    }

    public void loginAccount(String account, String password) {
        log("login by account");
        // HttpHelper.putParam is static, so this key stays set for later requests too; the
        // callbacks in postLogin reset only the User-Agent key.
        HttpHelper.putParam("Zhanqi-Mobile", "streamsite.example");
        String url = ApiUrls.getLogin();
        Map<String, Object> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        params.put("UDID", ZhanqiApplication.IMEI);
        params.put("ZQUDID", ZhanqiApplication.ZHANQIUUID);
        postLogin(url, params);
    }

    /**
     * Each of the three callbacks resets the User-Agent parameter and then calls notifyListener
     * once, so a caller gets a single result per request.
     */
    public void postLogin(String url, Map<String, Object> params) {
        HttpHelper.postWithParams(url, params, new HttpResponseHandler() {
            @Override
            public void onFail(int errorCode, String errorMessage) {
                log("login fail: " + errorMessage);
                HttpHelper.putParam("User-Agent", "streamsite.example Api Client");
                notifyListener(false, errorMessage);
            }

            @Override
            public void onNetError(int errorCode) {
                log("login error, code=" + errorCode);
                HttpHelper.putParam("User-Agent", "streamsite.example Api Client");
                // A network error reports the fixed text "NET ERROR" instead of any server
                // message.
                notifyListener(false, "NET ERROR");
            }

            @Override
            public void onSuccess(JSONObject response, String message) throws JSONException {
                log("login success");
                // saveUserData can throw JSONException; if it does, the IM connect, alias binding
                // and listener call below are skipped.
                prefs.saveUserData(response);
                IMManager.getInstance().connect();
                PushManager.getInstance().bindAlias(ZhanqiApplication.getAppContext(), UserManager.getClientId());
                HttpHelper.putParam("User-Agent", "streamsite.example Api Client");
                notifyListener(true, message);
            }
        });
    }

    /**
     * Central null guard, so the callbacks can report results without checking the listener
     * themselves.
     */
    private void notifyListener(boolean success, String msg) {
        if (listener == null) return;
        listener.onResult(success, msg);
    }

    private void log(String msg) {
        Log.d(TAG, msg);
    }
}
