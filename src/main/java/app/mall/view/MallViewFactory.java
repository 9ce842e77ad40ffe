/*
 * Builds full-screen MallWebView pages, each with a timestamp session id and a PlatformLogin whose
 * state lives in the static fields ready and storedLoginUser. Because that state is static, every
 * view and login created here shares it. getLoginUser returns null until ready is set, either
 * through setReady or through setLoginListener.
 */
package app.mall.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import cn.com.norvarex.keep.MallConfig;
import cn.com.norvarex.mall.view.MallWebView;

import app.player.callback.PlatformLogin;
import cn.com.norvarex.common.bean.LoginUser;
import app.sdk.core.player.util.ScreenUtils;

public class MallViewFactory {

    /**
     * Writes the shared flag and returns the same value. Every login from createPlatformLogin
     * reads this flag on each getLoginUser call.
     */
    public static boolean setReady(boolean ready) {
        MallViewFactory.ready = ready;
        return ready;
    }

    private static boolean ready = false;

    /**
     * Holds the last non-null user passed to setLoginUser, and it outlives any single web view.
     */
    private static LoginUser storedLoginUser;

    public static boolean isReady() {
        return ready;
    }

    public static View createMallView(Context context) {
        int w = ScreenUtils.getScreenWidth(context);
        int h = ScreenUtils.getScreenHeight(context);
        MallWebView webView = new MallWebView(context);
        // The session id is the current time in milliseconds, written as a decimal string.
        webView.setSsId(System.currentTimeMillis() + "");
        webView.setPlatformLoginInterface(createPlatformLogin());
        webView.setLayoutParams(new FrameLayout.LayoutParams(w, h));
        webView.loadUrl2(MallConfig.getOrderUrl());
        return webView;
    }

    private static PlatformLogin createPlatformLogin() {
        return new PlatformLogin() {
            @Override
            public LoginUser getLoginUser() {
                // Builds a user with fixed field values on each call, which is returned only when
                // no stored user exists.
                LoginUser user = new LoginUser();
                user.setUserId("aaaaaa");
                user.setNickname("bbbbbb");
                user.setEmail("cccccc");
                user.setPhone("999999");
                user.setAddress("ddddddd");
                // Returns null until ready is true. Otherwise returns the stored user, or fixed values if none was stored.
                return ready ? (storedLoginUser != null ? storedLoginUser : user) : null;
            }

            @Override
            public void setLoginUser(LoginUser loginUser) {
                if(null != loginUser) {
                    // Keeps the user it is given.
                    storedLoginUser = loginUser;
                }
            }

            // Ignores the credentials it is given.
            @Override
            public void login(Credentials credentials) {

            }

            @Override
            public void setLoginListener(LoginListener listener) {
                LoginUser user = new LoginUser();
                user.setUserId("aaaaaa");
                user.setNickname("bbbbbb");
                user.setEmail("cccccc");
                user.setPhone("999999");
                user.setAddress("ddddddd");
                // Sets ready before notifying the listener, so a getLoginUser call inside
                // onLoginSuccess already returns a user. A null listener throws
                // NullPointerException after ready has already become true.
                ready = true;
                listener.onLoginSuccess(user);
            }
        };
    }

}
