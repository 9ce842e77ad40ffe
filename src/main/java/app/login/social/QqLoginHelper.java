/*
 * Runs the QQ SDK login for an Activity, keeps the token in AppPrefs and fetches the user's
 * profile, passing the result to a QqLoginListener. login first creates the Tencent instance
 * through initSdk, loads a saved token that has not expired with restoreSession, then opens the
 * SDK login. On a zero ret it stores the token, openid and an absolute expiry time, then moves on
 * to fetchUserInfo. The tencent field is shared by every method and must exist before
 * fetchUserInfo or logout use it, and the hosting Activity passes its results to onActivityResult.
 */
package app.login.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import app.core.AppLog;
import app.core.AppPrefs;

import org.json.JSONException;
import org.json.JSONObject;

public class QqLoginHelper {
    public interface QqLoginListener {
        void onQqLoginResult(boolean result, JSONObject data);
    }

    private static final String LOG_TAG = "QQ";

    private static final String appId = "YOUR_QQ_APP_ID";
    private static final String scope = "all";

    /**
     * Null until initSdk succeeds; login and logout check it, but fetchUserInfo expects it to be
     * set already.
     */
    private Tencent tencent;
    private AppPrefs userStore;

    public QqLoginHelper() {
        userStore = AppPrefs.getInstance();
    }

    private void log(String message) {
        Log.d(LOG_TAG, message);
    }

    /**
     * 加载用户登录信息
     * 如果登录过期，就不设置到 sdk
     */
    private void restoreSession() {
        log("load login info...");
        String open_id = userStore.getString("qq_openid");
        String access_token = userStore.getString("qq_accessToken");
        // The stored value is an absolute time in milliseconds, so this gives the seconds left: an
        // expiry 7,200,000 ms ahead yields 7200, while 999 ms left truncates to 0 and, like any
        // past time, leaves the SDK untouched.
        long expires_in = (userStore.getLong("qq_expires_in") - System.currentTimeMillis()) / 1000;
        if (expires_in <= 0) {
            log("token overdue...");
            return;
        }
        tencent.setOpenId(open_id);
        // The SDK takes the remaining lifetime as a string of seconds.
        tencent.setAccessToken(access_token, String.valueOf(expires_in));
    }

    /**
     * 存储用户登录信息
     */
    private void saveLoginInfo(JSONObject data) {
        log("save login info...");
        // optString and optLong return an empty string and 0 for missing fields, so a response
        // without expires_in is stored as expiring right now and is skipped by the next
        // restoreSession.
        String access_token = data.optString("access_token");
        String open_id = data.optString("openid");
        long expires_in = data.optLong("expires_in");
        userStore.setString("qq_accessToken", access_token);
        userStore.setString("qq_openid", open_id);
        // Turns relative seconds into an absolute millisecond deadline: expires_in 7776000 saved
        // at time T becomes T + 7,776,000,000.
        expires_in = System.currentTimeMillis() + expires_in * 1000;
        userStore.putLong2("qq_expires_in", expires_in);
    }

    /**
     * 判断 sdk 是否准备好登录了
     */
    private boolean isSdkReady() {
        // Returns true only when the instance exists and has no valid session; a valid session
        // counts as not ready, which login uses to skip the login screen and go straight to the
        // profile.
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

    /**
     * 执行 QQ 登录，主方法入口
     */
    public void login(final Activity context, final QqLoginListener listener) {
        log("qq login...");

        // initSdk builds a new instance whenever isSdkReady is false, which includes an existing
        // instance that already holds a valid session.
        initSdk(context);
        if (!isSdkReady()) {
            // If the session is already valid, fetch the profile directly; a null instance ends
            // here without any callback.
            if (tencent != null && tencent.isSessionValid()) {
                fetchUserInfo(context, listener);
            }
            return;
        }

        restoreSession();

        long t = System.currentTimeMillis();
        tencent.login(context, scope, new IUiListener() {

            @Override
            public void onCancel() {
                log("qq login cancel");
                if (listener != null) {
                    listener.onQqLoginResult(false, null);
                }
            }

            @Override
            public void onComplete(Object paramObject) {
                log("qq login success: " + paramObject.toString());
                try {
                    JSONObject json = new JSONObject(paramObject.toString());
                    // A nonzero ret means the SDK reported failure inside a completed call, so the
                    // listener gets false and nothing is saved.
                    if (json.optInt("ret") != 0) {
                        if (listener != null) {
                            listener.onQqLoginResult(false, null);
                        }
                        return;
                    }
                    // The token is stored before the profile request, so it stays saved even if
                    // the profile fetch then fails.
                    saveLoginInfo(json);
                    fetchUserInfo(context, listener);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(UiError paramUiError) {
                log("qq login error: " + paramUiError.toString());
                if (listener != null) {
                    listener.onQqLoginResult(false, null);
                }
            }
        });
        log("qq login invoke time; " + (System.currentTimeMillis() - t) + "ms");
    }

    /**
     * 执行 QQ 注销
     */
    public void logout(Activity context) {
        AppLog.verbose("qq logout...");

        initSdk(context);
        if (tencent == null) {
            return;
        }
        // Only an instance with a valid session is logged out, and the saved qq_ keys in AppPrefs
        // are not cleared here.
        if (!tencent.isSessionValid()) {
            return;
        }
        tencent.logout(context);
    }

    /**
     * 拉取用户信息
     */
    public void fetchUserInfo(
            Activity context,
            final QqLoginListener listener
    ) {
        // Reloads the saved token first; an expired one is skipped, which leaves whatever token
        // the instance already holds.
        restoreSession();
        UserInfo info = new UserInfo(context, tencent.getQQToken());
        info.getUserInfo(new IUiListener() {

            @Override
            public void onComplete(Object response) {
                try {
                    JSONObject json = new JSONObject(response.toString());
                    // Success passes the raw profile JSON; a parse failure is printed and the
                    // listener is not called.
                    if (listener != null) {
                        listener.onQqLoginResult(true, json);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(UiError uiError) {
                AppLog.verbose("get QQUser Info Error");
                if (listener != null) {
                    listener.onQqLoginResult(false, null);
                }
            }

            @Override
            public void onCancel() {
                AppLog.verbose("get QQUser Info Cancel");
                if (listener != null) {
                    listener.onQqLoginResult(false, null);
                }
            }
        });
    }

    /**
     * 执行 QQ 初始化
     */
    public void initSdk(Context context) {
        // Skips creation when an instance exists without a valid session; otherwise a new instance
        // replaces the field.
        if (isSdkReady()) {
            return;
        }

        log("init sdk...");
        long t1 = System.currentTimeMillis();
        tencent = Tencent.createInstance(appId, context.getApplicationContext());
        // On failure the field stays null, so login then ends without calling the listener.
        if (tencent == null) {
            log("init sdk error!!!");
            return;
        }
        long t2 = System.currentTimeMillis();
        log("qq sdk init invoke time:" + (t2 - t1) + "ms");
    }

    /**
     * 把 Activity 结果交给 QQ sdk 处理
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Forwards every Activity result without checking the request code, leaving that check to
        // the SDK.
        Tencent.onActivityResultData(requestCode, resultCode, intent, null);
    }
}
