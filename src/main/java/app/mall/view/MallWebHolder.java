/*
 * Holds one MallWebView in a static field, which createWebView fills. hideWebView, showUrl and
 * showPage all act on that field, so createWebView must run first, and each later call replaces
 * the view they use.
 */
package app.mall.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import cn.com.norvarex.mall.view.MallWebView;

import app.player.callback.PlatformLogin;
import app.sdk.core.player.util.ScreenUtils;

public class MallWebHolder {
    private static MallWebView webView;

    public static void hideWebView() {
        webView.setVisibility(View.GONE);
        // Hides the view and loads an empty string into it.
        webView.loadUrl2("");
    }

    public static View createWebView(Context context, PlatformLogin login) {
        webView = new MallWebView(context);
        int w = ScreenUtils.getScreenWidth(context);
        // The view spans the full screen width, is 500 dp tall, and sits at the bottom of its
        // FrameLayout parent.
        int h = ScreenUtils.dp2px(context, 500.0F);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
        params.gravity = Gravity.BOTTOM;
        webView.setLayoutParams(params);
        webView.setPlatformLoginInterface(login);
        return webView;
    }

    public static void showUrl(String url) {
        // Assigns a fresh timestamp session id on each call.
        webView.setSsId(System.currentTimeMillis() + "");
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl2(url);
    }

    public static void showPage(PlatformLogin.Credentials credentials) {
        // Uses the token as the session id and loads the account field as the URL.
        webView.setSsId(credentials.token);
        webView.setVisibility(View.VISIBLE);
        webView.loadUrl2(credentials.account);
    }
}
