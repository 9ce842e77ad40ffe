// Stand-in for the Umeng share SDK (com.umeng.socialize), written from this app's callers.
// The share service is not available here: a sign-in or share goes to the platform's app when it is
// installed (its launch screen is opened; QQ, and Weibo's sign-in, for a result as their SDKs do)
// and waits for that app's reply, which lands in the SDK's reply screens (WXCallbackActivity,
// WBShareCallBackActivity; QQ's and Weibo's sign-in through onActivityResult). The reply is read as
// it is sent: cancel -> onCancel, an error code -> onError, success -> onResult for a share and, for a
// sign-in, onComplete with the user's id and token the reply carries (kept for the profile look-up,
// which gets them back, as the profile service cannot be reached). With no platform app it fails at
// once (reported on the main thread, as the SDK does). Whether an app is installed is looked up for real.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMShareAPI {

    static final int ACTION_AUTHORIZE = 0;
    static final int ACTION_GET_PROFILE = 2;

    /** The request codes the QQ and Weibo SDKs start their apps with. */
    static final int REQUEST_QQ_LOGIN = 11101;
    static final int REQUEST_QQ_SHARE = 10103;
    static final int REQUEST_QZONE_SHARE = 10104;
    static final int REQUEST_WEIBO_SSO = 32973;

    private static UMShareAPI sInstance;

    private final Context mContext;

    /** The request handed to a platform's app, waiting for its reply (one at a time). */
    private static SHARE_MEDIA sWaitingPlatform;
    private static UMAuthListener sWaitingAuth;
    private static int sWaitingAction;
    static UMShareListener sWaitingShare;
    /** Each platform's last sign-in reply: the user's id and token. */
    private static final Map<SHARE_MEDIA, Map<String, String>> sAuthorized = new HashMap<>();

    private UMShareAPI(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI(context);
        }
        return sInstance;
    }

    static String packageOf(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            case QQ:
            case QZONE:
                return "com.tencent.mobileqq";
            case SINA:
                return "com.sina.weibo";
            default:
                return null;
        }
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String packageName = packageOf(platform);
        if (packageName == null) {
            return false;
        }
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        authorize(activity, platform, ACTION_AUTHORIZE, listener);
    }

    /** A platform signed in before answers its kept id and token; else it is signed in first. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> kept = sAuthorized.get(platform);
        if (kept == null || listener == null) {
            authorize(activity, platform, ACTION_GET_PROFILE, listener);
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_GET_PROFILE, new HashMap<>(kept));
        });
    }

    private void authorize(Activity activity, SHARE_MEDIA platform, int action, UMAuthListener listener) {
        int requestCode = platform == SHARE_MEDIA.QQ ? REQUEST_QQ_LOGIN : platform == SHARE_MEDIA.SINA ? REQUEST_WEIBO_SSO : -1;
        if (listener != null && handOver(activity, platform, requestCode)) {
            listener.onStart(platform);
            sWaitingAuth = listener;
            sWaitingAction = action;
        } else {
            fail(platform, action, listener);
        }
    }

    /** Opens the platform's app (for a result when requestCode >= 0); false when it has none. */
    static boolean handOver(Activity activity, SHARE_MEDIA platform, int requestCode) {
        String packageName = packageOf(platform);
        Intent launch = packageName == null ? null : activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch == null) {
            return false;
        }
        activity.startActivityForResult(launch, requestCode);
        sWaitingPlatform = platform;
        sWaitingAuth = null;
        sWaitingShare = null;
        return true;
    }

    /**
     * A reply screen got the reply of one of these platforms' apps: the waiting request hears cancel,
     * the error (when error is not null) or success with the reply's data.
     */
    public static void deliverReply(boolean cancelled, String error, Map<String, String> data, SHARE_MEDIA... platforms) {
        SHARE_MEDIA platform = sWaitingPlatform;
        if (platform == null || !java.util.Arrays.asList(platforms).contains(platform)) {
            return;
        }
        UMAuthListener auth = sWaitingAuth;
        UMShareListener share = sWaitingShare;
        sWaitingPlatform = null;
        sWaitingAuth = null;
        sWaitingShare = null;
        if (auth != null && cancelled) {
            auth.onCancel(platform, sWaitingAction);
        } else if (auth != null && error != null) {
            auth.onError(platform, sWaitingAction, new Exception(error));
        } else if (auth != null) {
            sAuthorized.put(platform, data);
            auth.onComplete(platform, sWaitingAction, new HashMap<>(data));
        } else if (share != null && cancelled) {
            share.onCancel(platform);
        } else if (share != null && error != null) {
            share.onError(platform, new Exception(error));
        } else if (share != null) {
            share.onResult(platform);
        }
    }

    private void fail(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onError(platform, action, new UnsupportedOperationException("sign-in with " + platform + " is not available"));
        });
    }

    /**
     * The QQ app (sign-in and share) and the Weibo app (sign-in) reply through the waiting screen's
     * activity result: a cancelled result, else QQ's error code or its JSON response (openid,
     * access_token, ...), Weibo's error or its uid and access_token extras.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean cancelled = resultCode == Activity.RESULT_CANCELED;
        Map<String, String> reply = new HashMap<>();
        if (requestCode == REQUEST_WEIBO_SSO) {
            String error = data == null ? null : data.getStringExtra("error");
            if (!cancelled && data != null && error == null) {
                for (String key : new String[]{"uid", "access_token", "expires_in", "refresh_token"}) {
                    reply.put(key, data.getStringExtra(key));
                }
            }
            deliverReply(cancelled, error, reply, SHARE_MEDIA.SINA);
        } else if (requestCode == REQUEST_QQ_LOGIN || requestCode == REQUEST_QQ_SHARE || requestCode == REQUEST_QZONE_SHARE) {
            String error = null;
            if (!cancelled && (data == null || data.getIntExtra("key_error_code", 0) != 0)) {
                error = data == null ? "no reply" : data.getStringExtra("key_error_msg");
            } else if (!cancelled) {
                try {
                    JSONObject response = new JSONObject(String.valueOf(data.getStringExtra("key_response")));
                    for (Iterator<String> keys = response.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        reply.put(key, response.optString(key));
                    }
                } catch (JSONException e) {
                    error = "unreadable reply: " + e.getMessage();
                }
            }
            deliverReply(cancelled, error, reply, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
        }
    }
}
