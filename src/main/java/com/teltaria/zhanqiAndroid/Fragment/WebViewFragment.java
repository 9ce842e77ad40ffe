/*
 * Shows a web page in a ZhanqiWebView wrapped in a pull-to-refresh layout and bridges it to the
 * app. The view is inflated and set up once and cached in rootView; a URL given to openUrl before
 * that is kept in loadUrl and loaded by the call posted at the end of initView. Cookies from the
 * shared HTTP client are copied into the WebView store when the view is created and wiped in
 * onDestroyView. Links outside loadUrl go to the dialer, SMS, an optional UrlInterceptor or
 * UrlSchemeHandler; JS calls go to JsEventListener, scroll offsets to the scroll listener, and a
 * UrlSchemeHolder event reloads the page.
 */
package com.teltaria.zhanqiAndroid.Fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.widgets.ZhanqiWebView;
import com.teltaria.framework.widgets.pullrefresh.ADRefreshView;
import com.teltaria.framework.widgets.pullrefresh.PullRefreshLayout;
import com.teltaria.zhanqiAndroid.R;

import app.base.fragment.BaseFragment;
import app.common.framework.scroll.OnScrollChangedListener;
import app.common.framework.scroll.ScrollObservable;
import app.core.UrlSchemeHandler;
import app.core.ApiUrls;
import app.live.model.UrlSchemeHolder;
import app.net.mapper.ApiClient;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class WebViewFragment extends BaseFragment implements ScrollObservable, ZhanqiWebView.JsToNativeHandler {
    @BindView(R.id.zq_webview)
    public ZhanqiWebView zqWebView;
    @BindView(R.id.refresh_layout)
    public PullRefreshLayout refreshLayout;

    /**
     * Non-null once views are bound and initView has run; openUrl uses it to choose between
     * deferring and loading now.
     */
    private View rootView;
    /**
     * Kept so a value set before the view exists is applied in initView.
     */
    private boolean pullRefreshEnabled = true;
    /**
     * The starting URL; shouldOverrideUrlLoading also lets any URL equal to or containing it load
     * in place.
     */
    private String loadUrl;
    private JsEventListener jsListener;
    private OnScrollChangedListener scrollListener;
    private UrlInterceptor urlInterceptor;

    public interface JsEventListener {
        //返回是否已处理
        boolean onJsEvent(String e, JSONObject param, JSONObject rawJson);
    }

    public interface UrlInterceptor {
        //url：链接，返回是否拦截
        boolean shouldInterceptUrl(WebView view, String url);
    }

    /**
     * Below Lollipop, CookieSyncManager must be created before CookieManager is used, and sync
     * pushes the change; later versions persist it with flush.
     */
    private void clearCookies() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            //noinspection deprecation
            CookieSyncManager.createInstance(getActivity());
        }
        CookieManager instance = CookieManager.getInstance();
        instance.setAcceptCookie(true);
        instance.removeSessionCookie();
        instance.removeAllCookie();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            instance.flush();
        }
    }

    private void initView() {
        this.refreshLayout.setRefreshView(new ADRefreshView(getActivity()));
        // Pull-to-refresh reloads the current page.
        this.refreshLayout.setOnRefreshListener(this::reloadPage);
        this.refreshLayout.setEnabled(pullRefreshEnabled);
        // Only the vertical offsets are passed on, with this fragment as the source.
        this.zqWebView.setOnScrollChangedListener((s, l, t, ol, ot) -> dispatchScroll(s, l, t, ol, ot));

        //Init web view.
        syncCookies();
        zqWebView.setJSToNativeHandler(this);
        zqWebView.setWebViewClient(new WebViewClient() {
            private void stopRefreshing() {
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The spinner is dismissed 500 ms after a page starts loading, not when it
                // finishes.
                zqWebView.postDelayed(() -> stopRefreshing(), 500);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default handling cancels the load on certificate errors.
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("WebViewFragment", "shouldOverrideUrlLoading: " + url);
                // URLs equal to or containing loadUrl, such as loadUrl plus a query string, fall
                // to default handling and load here. Any other URL is tried in order: dialer, SMS,
                // interceptor, then UrlSchemeHandler.
                if (!url.equals(loadUrl) && !url.contains(loadUrl)) {
                    String lowerUrl = url.toLowerCase();
                    if (lowerUrl.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                        view.getContext().startActivity(intent);
                        return true;
                    }
                    // Matched on the lowercased URL: digits only after "sms:", then "?body=", so a
                    // number with a leading plus sign or without a body does not match.
                    if (lowerUrl.matches("^sms:\\d+\\?body=.*$")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        view.getContext().startActivity(intent);
                        return true;
                    }
                    if (urlInterceptor != null && urlInterceptor.shouldInterceptUrl(view, url)) {
                        return true;
                    }

                    // The handler's result decides whether the WebView skips loading the URL
                    // itself.
                    return new UrlSchemeHandler().handle(getContext(), url, "网页");
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        zqWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // The message is shown natively and confirmed at once so the script continues;
                // returning true suppresses the WebView's own dialog.
                showAlert(message);
                result.confirm();
                return true;
            }
        });
        // Posted so the first load runs after setup finishes, using whatever loadUrl holds by
        // then.
        zqWebView.post(() -> loadInitialUrl());
    }

    private void reloadPage() {
        this.zqWebView.reload();
    }

    private void dispatchScroll(WebView s, int l, int t, int ol, int ot) {
        if (this.scrollListener != null) {
            this.scrollListener.onScrollChanged(this, t, ot);
        }
    }

    private void loadInitialUrl() {
        openUrl(loadUrl);
    }

    private void loadPageNow(final String url) {
        this.zqWebView.loadUrl(url);
    }

    /**
     * Only the field is set; loading starts once the view is created.
     */
    public static WebViewFragment newInstance(String loadUrl) {
        WebViewFragment fragment = new WebViewFragment();
        fragment.loadUrl = loadUrl;
        return fragment;
    }

    /**
     * refreshLayout is still null here, so only the flag is stored and initView applies it.
     */
    public static WebViewFragment createWithPullRefresh(String loadUrl, boolean pullRefreshEnabled) {
        WebViewFragment fragment = new WebViewFragment();
        fragment.loadUrl = loadUrl;
        fragment.setPullRefreshEnabled(pullRefreshEnabled);
        return fragment;
    }

    @Override
    public int getScrollOffset() {
        // Returns 0 before the view is bound.
        return this.zqWebView == null ? 0 : zqWebView.getScrollY();
    }

    /**
     * Returns true when the WebView consumed the back press by going back in its own history.
     */
    public boolean handleBackPressed() {
        if (this.zqWebView.canGoBack()) {
            this.zqWebView.goBack();
            return true;
        } else {
            return false;
        }
    }

    public void openUrl(String url) {
        // Before the view exists the URL just replaces loadUrl; afterwards loading is posted to
        // the WebView's queue.
        if (this.rootView == null) {
            loadUrl = url;
        } else {
            this.zqWebView.post(() -> loadPageNow(url));
        }
    }

    public void reload() {
        // No-op before binding.
        if (this.zqWebView == null) return;
        this.zqWebView.reload();
    }

    /**
     * Both setters return this so they can be chained onto the factory methods.
     */
    public WebViewFragment setJsListener(JsEventListener handler) {
        this.jsListener = handler;
        return this;
    }

    public WebViewFragment setUrlInterceptor(UrlInterceptor listener) {
        this.urlInterceptor = listener;
        return this;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
        if (this.refreshLayout != null) {
            this.refreshLayout.setEnabled(enabled);
        }
    }

    public void syncCookies() {
        HttpUrl httpUrl = HttpUrl.parse(ApiUrls.apiBaseUrl);
        // HttpUrl.parse returns null for an unparseable base URL; the sync then stops after
        // logging.
        if (httpUrl == null) {
            Log.e(getClass().getSimpleName(), "syncCookies: empty HttpUrl");
            return;
        }
        // Takes the cookies the client's jar would send to the API base. Only those whose domain
        // ends with the suffix checked below are copied, each as name=value keyed by its domain,
        // so path and expiry are not carried over.
        List<Cookie> cookies = ApiClient.getClient().cookieJar().loadForRequest(httpUrl);
        if (cookies != null && cookies.size() != 0) {
            //Sync cookie to web view.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                //noinspection deprecation
                CookieSyncManager.createInstance(getActivity());
            }
            CookieManager instance = CookieManager.getInstance();
            instance.setAcceptCookie(true);

            StringBuilder sb = new StringBuilder();
            for (Cookie cookie : cookies) {
                if (!cookie.domain().endsWith("streamsite.example")) {
                    continue;
                }
                // The builder is reset on each pass so every cookie is written on its own.
                sb.setLength(0);
                sb.append(cookie.name()).append("=").append(cookie.value());
                instance.setCookie(cookie.domain(), sb.toString());
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.getInstance().sync();
            } else {
                instance.flush();
            }
        }
    }

    @Override
    public boolean onJsCall(String e, JSONObject param, JSONObject rawJson) {
        // False when no listener is set, so the call counts as unhandled.
        return this.jsListener != null && this.jsListener.onJsEvent(e, param, rawJson);
    }

    @Override
    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, binding and initView run only on the first call. Later calls resync the
        // cookies cleared in onDestroyView and return the cached view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_web_view, container, false);
            ButterKnife.bind(this, rootView);
            this.initView();
        } else {
            syncCookies();
        }
        // Registration happens on every view creation and is balanced by the unregister in
        // onDestroyView.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Removes every cookie, not only the ones this fragment copied in.
        this.clearCookies();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(UrlSchemeHolder usc) {
        reload();
    }
}
