// Stand-in for the Umeng share SDK (com.umeng.socialize), written from this app's callers.
// The share service is not available here: a sign-in or share goes to the platform's app when it is
// installed (its launch screen is opened) and waits for that app's reply, which lands in the SDK's
// reply screens (WXCallbackActivity, WBShareCallBackActivity; QQ's through onActivityResult): a
// cancel is reported as cancel, any other reply as failure, as the stand-in cannot read it. With
// no platform app it fails at once (reported on the main thread, as the SDK does). Whether an app
// is installed is looked up for real.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    static final int ACTION_AUTHORIZE = 0;
    static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI sInstance;

    private final Context mContext;

    /** The request handed to a platform's app, waiting for its reply (one at a time). */
    private static SHARE_MEDIA sWaitingPlatform;
    private static UMAuthListener sWaitingAuth;
    private static int sWaitingAction;
    static UMShareListener sWaitingShare;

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

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        authorize(activity, platform, ACTION_GET_PROFILE, listener);
    }

    private void authorize(Activity activity, SHARE_MEDIA platform, int action, UMAuthListener listener) {
        if (listener != null && handOver(activity, platform)) {
            listener.onStart(platform);
            sWaitingAuth = listener;
            sWaitingAction = action;
        } else {
            fail(platform, action, listener);
        }
    }

    /** Opens the platform's app; false when it has none. */
    static boolean handOver(Activity activity, SHARE_MEDIA platform) {
        String packageName = packageOf(platform);
        Intent launch = packageName == null ? null : activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch == null) {
            return false;
        }
        activity.startActivity(launch);
        sWaitingPlatform = platform;
        sWaitingAuth = null;
        sWaitingShare = null;
        return true;
    }

    /** A reply screen got the reply of one of these platforms' apps: the waiting request hears cancel or failure. */
    public static void deliverReply(boolean cancelled, SHARE_MEDIA... platforms) {
        SHARE_MEDIA platform = sWaitingPlatform;
        if (platform == null || !java.util.Arrays.asList(platforms).contains(platform)) {
            return;
        }
        UMAuthListener auth = sWaitingAuth;
        UMShareListener share = sWaitingShare;
        sWaitingPlatform = null;
        sWaitingAuth = null;
        sWaitingShare = null;
        Throwable error = new UnsupportedOperationException("the reply of " + platform + " cannot be read");
        if (auth != null && cancelled) {
            auth.onCancel(platform, sWaitingAction);
        } else if (auth != null) {
            auth.onError(platform, sWaitingAction, error);
        } else if (share != null && cancelled) {
            share.onCancel(platform);
        } else if (share != null) {
            share.onError(platform, error);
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

    /** The QQ app replies through the waiting screen's activity result: cancel or failure. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        deliverReply(resultCode == Activity.RESULT_CANCELED, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
    }
}
