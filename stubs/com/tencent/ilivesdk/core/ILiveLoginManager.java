// Stand-in for Tencent iLive SDK (com.tencent.ilivesdk), written from this app's callers.
// The iLive service cannot be reached here: login fails (reported on the main thread), so the
// user is never logged in; logout succeeds.
package com.tencent.ilivesdk.core;

import android.os.Handler;
import android.os.Looper;

import com.tencent.ilivesdk.ILiveCallBack;

public final class ILiveLoginManager {

    private static final ILiveLoginManager INSTANCE = new ILiveLoginManager();

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private ILiveLoginManager() {
    }

    public static ILiveLoginManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return false;
    }

    @SuppressWarnings("unchecked")
    public void iLiveLogin(String id, String sig, final ILiveCallBack callBack) {
        if (callBack != null) {
            mHandler.post(() -> callBack.onError("ILiveSDK", -1, "iLive service is not available"));
        }
    }

    @SuppressWarnings("unchecked")
    public void iLiveLogout(final ILiveCallBack callBack) {
        if (callBack != null) {
            mHandler.post(() -> callBack.onSuccess(null));
        }
    }
}
