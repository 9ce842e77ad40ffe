/*
 * Wraps the QQ SDK to sign a user in, keep the token across app runs and fetch the user's profile.
 * init lazily creates the Tencent instance. login restores any stored session, opens the SDK login
 * flow, saves the returned token to SettingsStore and then fetches the user info. It delivers
 * either a JSONObject or a failure to a QqLoginListener. The token is stored under the qq_openid,
 * qq_accessToken and qq_expires_in keys that LoginManager.tryQqLogin reads, with expiry held as an
 * absolute time in milliseconds. onActivityResult passes Activity results on to the SDK.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import app.util3.SettingsStore;
import app.util3.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class QqLoginManager {

    public static final String        TAG           = "QQ";
    public static final String        QQ_APP_ID     = "YOUR_QQ_APP_ID";
    public static final String        SCOPE         = "all";
    /**
     * Null until init succeeds. fetchUserInfo and restoreSession use it without a null check, so
     * init must have produced an instance first.
     */
    public               Tencent       tencent;
    public               SettingsStore prefs         = SettingsStore.getInstance();
    public interface QqLoginListener {
        void onResult(boolean isSuccess, JSONObject user);
    }

    /**
     * Skips creation when isSdkReady is true. Otherwise it creates an instance from the
     * application context, and leaves the field null on failure, which callers check for.
     */
    public void init(Context context) {
        if (isSdkReady()) {
            return;
        }

        log("init sdk...");

        long startTime = System.currentTimeMillis();

        tencent = Tencent.createInstance(QQ_APP_ID, context.getApplicationContext());

        if (tencent == null) {
            log("init sdk error!!!");
            return;
        }

        long endTime = System.currentTimeMillis();
        log("qq sdk init invoke time:" + (endTime - startTime) + "ms");
    }

    /**
     * True only when an instance exists and its session is not valid; a valid session makes this
     * return false.
     */
    private boolean isSdkReady() {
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
     * Calls SDK logout only when an instance exists and its session is currently valid; otherwise
     * it does nothing.
     */
    public void logout(Activity activity) {
        Logger.verbose("qq logout...");

        init(activity);

        if (tencent == null) {
            return;
        }

        if (!tencent.isSessionValid()) {
            return;
        }

        tencent.logout(activity);
    }

    /**
     * Three paths: a session that is already valid goes straight to fetchUserInfo; with no
     * instance, the method returns without calling the listener; otherwise the stored token is
     * restored and the SDK login flow starts.
     */
    public void login(final Activity activity, final QqLoginListener listener) {
        log("qq login...");

        init(activity);
        if (tencent != null && tencent.isSessionValid()) {
            fetchUserInfo(activity, listener);
            return;
        }
        if (!isSdkReady()) {
            return;
        }

        restoreSession();

        long startTime = System.currentTimeMillis();
        // The timing logged below covers only the call that starts login; results come back later
        // through these callbacks.
        tencent.login(activity, SCOPE, new IUiListener() {
            @Override
            public void onCancel() {
                log("qq login cancel");
                if (listener != null) {
                    listener.onResult(false, null);
                }
            }

            @Override
            public void onComplete(Object o) {
                log("qq login success");

                JSONObject token;
                try {
                    token = new JSONObject(o.toString());
                    // A non-zero ret means the SDK reported failure. A missing ret reads as 0
                    // through optInt and is treated as success.
                    if (token.optInt("ret") != 0) {
                        if (listener != null) {
                            listener.onResult(false, null);
                        }
                        return;
                    }
                    saveSession(token);
                    fetchUserInfo(activity, listener);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(UiError uiError) {
                log("qq login error: " + uiError.toString());

                if (listener != null) {
                    listener.onResult(false, null);
                }
            }
        });

        long endTime = System.currentTimeMillis();
        log("qq login invoke time; " + (endTime - startTime) + "ms");
    }

    /**
     * Passes a null listener because the login callbacks were already registered in login().
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, null);
    }

    /**
     * Restores the stored token onto the SDK before building UserInfo from it. If the response
     * cannot be parsed, the trace is printed and the listener is not called.
     */
    public void fetchUserInfo(Activity activity, final QqLoginListener listener) {
        restoreSession();
        UserInfo userinfo = new UserInfo(activity, tencent.getQQToken());
        userinfo.getUserInfo(new IUiListener() {
            @Override
            public void onCancel() {
                Logger.verbose("get QQUser Info Cancel");
                if (listener != null) {
                    listener.onResult(false, null);
                }
            }

            @Override
            public void onComplete(Object object) {
                try {
                    JSONObject userInfo = new JSONObject(object.toString());
                    if (listener != null) {
                        listener.onResult(true, userInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(UiError uiError) {
                Logger.verbose("get QQUser Info Error");
                if (listener != null) {
                    listener.onResult(false, null);
                }
            }
        });
    }

    /**
     * Converts the stored absolute expiry into remaining whole seconds. For example, an expiry
     * 90,000 ms after now gives 90. Zero or below leaves the SDK's open ID and token unchanged.
     */
    private void restoreSession() {
        log("load login info...");

        String openId = prefs.getStringValue("qq_openid");
        String accessToken = prefs.getStringValue("qq_accessToken");
        long expiresAt = prefs.getLongValue("qq_expires_in");

        long expiresIn = (expiresAt - System.currentTimeMillis()) / 1000;
        if (expiresIn <= 0) {
            log("token overdue...");
            return;
        }

        tencent.setOpenId(openId);
        tencent.setAccessToken(accessToken, String.valueOf(expiresIn));
    }

    /**
     * expires_in is taken as seconds and stored as an absolute time in milliseconds. For example,
     * 3600 is saved as now + 3,600,000.
     */
    private void saveSession(JSONObject token) {
        log("save login info...");

        String accessToken = token.optString("access_token");
        String openId = token.optString("openid");
        long expiresIn = token.optLong("expires_in");

        prefs.saveString("qq_accessToken", accessToken);
        prefs.saveString("qq_openid", openId);
        long expiresAt = System.currentTimeMillis() + (expiresIn * 1000);
        prefs.saveLong("qq_expires_in", expiresAt);
    }

    private void log(String msg) {
        Log.d(TAG, msg);
    }
}
