// Stand-in for the Tencent QQ connect SDK (com.tencent.tauth / com.tencent.connect), written from this app's callers.
// The signed-in user's QQ profile; the QQ service cannot be reached here, so a request fails.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {

    private final QQToken mToken;

    public UserInfo(Context context, QQToken token) {
        mToken = token;
    }

    public void getUserInfo(final IUiListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    listener.onError(new UiError(-6, "QQ profile is not available", null)));
        }
    }
}
