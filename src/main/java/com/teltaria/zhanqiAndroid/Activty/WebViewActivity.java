/*
 * Shows a web page in an in-app WebView, loading the intent's "url" only after the app's
 * HTTP-client cookies for the API host have been copied into the WebView cookie store; all WebView
 * cookies are cleared again on destroy. Page scripts reach native code two ways: through the
 * WebShareBridge registered as "AndroidOBJ", which stores share JSON and forwards js_to_native
 * strings, and through onJsCall, which acts on named events such as flow activation, sign-out and
 * closing. Outcomes go back to the caller through setResult codes: 10 after the flow account
 * changes, and RESULT_OK with a "login" extra after request 1101. A share dialog offers refresh,
 * copy-link and open-in-browser actions. Downloads go through a confirm dialog and an
 * install-source permission request, and the activity is registered with the default EventBus from
 * onCreate until onDestroy.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.dialog.ZhanqiAlertDialog;
import com.teltaria.framework.widgets.ZhanqiWebView;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.service.DownloadService;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.net.mapper.ApiClient;
import app.permission.PermissionUtils;
import app.permission.PermissionCallback;
import app.core.HttpResponseHandler;
import app.core.UrlOverrideClient;
import app.core.AppPrefs;
import app.core.ShareHelper;
import app.core.HttpClient;
import app.core.StatusBarUtil;
import app.core.FreeFlowManager;
import app.core.ApiUrls;
import app.dialog.ShareDialog;
import app.live.model.UrlSchemeHolder;
import app.eventbus.index.model.PrirotixEvent;
import app.live.model.ESportGuessJumpEvent;
import app.login.social.QqLoginHelper;

import java.net.URLDecoder;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends BaseActivity implements ZhanqiWebView.JsToNativeHandler {
    /**
     * Result code for a saved or reset flow account. The body sets the literal 10, and
     * onActivityResult expects the same value back from REQUEST_CODE_FLOW.
     */
    public static final int RESULT_FLOW_STATE_CHANGED = 10;
    @BindView(R.id.tv_title_close)
    public TextView mTvTitleClose;

    /**
     * When this request comes back with 10, the activity passes 10 on to its own caller and
     * closes.
     */
    private static final int REQUEST_CODE_FLOW=2101;
    @BindView(R.id.zq_webview)
    public ZhanqiWebView mWebView;
    @BindView(R.id.webview_activity_title)
    public TextView mTitleText;
    @BindView(R.id.webview_activity_top_bar)
    public ViewGroup navigationBar;

    /**
     * The JTN_score_exchange_icon event shows or hides this view and stores on it, as a tag, the
     * history URL to return to.
     */
    @BindView(R.id.iv_china_mobile_back)
    public ImageView mIvChinaMobileBack;

    private Context mContext;
    /**
     * The "from" extra. The value "Launch" makes a back press on the first page open MainActivity
     * before finishing.
     */
    private String mFrom;
    /**
     * Defaults to true; passing false hides the whole top bar.
     */
    public static final String EXTRA_SHOW_NAVIGATION = "showNavigation";
    /**
     * Latest share JSON pushed by the page through getShareInfo. It stays null until the page
     * sends one and is copied into each ShareHelper built in onShareClick.
     */
    private JSONObject mShareJson;
    /**
     * Built on the first share click and reused after that.
     */
    private ShareDialog shareDialog;
    /**
     * Replaced on every share click, and null until the first one; getShareInfo updates it only
     * when it exists.
     */
    private ShareHelper mShareHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext=this;

        // The background color is applied only when switching to a light status bar succeeded.
        if (StatusBarUtil.setLightStatusBar(this, true)) {
            StatusBarUtil.setStatusBarColor(this, androidx.core.content.ContextCompat.getColor(this, R.color.base_background));
        }

        setContentView(R.layout.webview_activity);
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        mFrom = getIntent().getStringExtra("from");
        boolean showShare = getIntent().getBooleanExtra("showShare", true);
        boolean showNavigation = getIntent().getBooleanExtra(EXTRA_SHOW_NAVIGATION, true);
        // Runs before any load so the first request already carries the API session cookies.
        syncCookies();
        mTitleText.setText(title);
        ImageButton shareBtn = (ImageButton) findViewById(R.id.webview_activity_share);
        shareBtn.setVisibility(showShare ? View.VISIBLE : View.GONE);
        navigationBar.setVisibility(showNavigation ? View.VISIBLE : View.GONE);

        mWebView.requestFocusFromTouch();
        mWebView.getSettings().setSupportZoom(true);//允许缩放
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setUseWideViewPort(true);
        // Page scripts call getShareInfo and js_to_native through the bridge registered under the
        // name AndroidOBJ.
        mWebView.addJsInterface("AndroidOBJ", new WebShareBridge(mWebView));
        mWebView.setJSToNativeHandler(this);

        mWebView.setWebViewClient(new UrlOverrideClient() {

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                // Close text appears only while history allows going back, so the user can leave
                // in one tap instead of stepping back page by page.
                super.doUpdateVisitedHistory(view, url, isReload);
                if (view.canGoBack()){
                    mTvTitleClose.setVisibility(View.VISIBLE);
                }else {
                    mTvTitleClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load before the superclass handler runs.
                handler.cancel();

                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                Log.v("webviewdev", "调用JS方法1" + url);
                return super.shouldOverrideUrlLoading(view,url);
            }

        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
                showAlert(message);
                jsResult.confirm();
                return true;
            }
        });

        // Every download link goes through the confirmation dialog first.
        mWebView.setDownloadListener((downloadUrl, userAgent, contentDisposition, mimetype, contentLength) -> {
            showDownloadDialog(downloadUrl, userAgent, contentDisposition, mimetype, contentLength);

        });

        // Posting queues the first load on the view, so it runs after onCreate has finished.
        mWebView.post(() -> loadInitialUrl(url));


        // Needed for onEventESportGuessJump; onDestroy unregisters it.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    private void loadInitialUrl(final String intentUrl){
        mWebView.loadUrl(intentUrl);
    }
    private void showDownloadDialog(String url, String userAgent, String contentDisposition, String mimetype, long contentLength){
        new ZhanqiAlertDialog.Builder(mContext)
                .setMessage("确定下载此应用?")
                .setNegativeButton("取消", (dialogInterface, i)->onCancelDownload(dialogInterface, i))
                .setPositiveButton("确定", (dialogInterface, i)->onConfirmDownload(url, dialogInterface, i))
                .create()
                .show();
    }
    /**
     * Decodes the URL as UTF-8 and takes the text after the last '/' as the file name. For
     * example, ".../files/app%20v2.apk" becomes ".../files/app v2.apk" with the name "app v2.apk";
     * with no '/', lastIndexOf gives -1 and the whole string is used. A malformed escape throws,
     * is logged and shows a toast. The decoded URL is what gets downloaded, and the dialog is
     * dismissed in every case.
     */
    private void onConfirmDownload(final String url, DialogInterface dialog, int which){
        try {
            String s = URLDecoder.decode(url, "UTF-8");
            String fileName = s.substring(s.lastIndexOf("/") + 1);
            requestInstallAndDownload(s, fileName);
        }catch (Exception e){
            Log.e(getClass().getSimpleName(), "onConfirmDownload", e);
            showToast("下载失败");
        }
        dialog.dismiss();
    }

    /**
     * Cancelling closes the whole activity, not just the dialog.
     */
    private void onCancelDownload(DialogInterface dialog, int which){
        dialog.dismiss();
        finish();
    }
    @Override
    public boolean onJsCall(String event_id, JSONObject data, JSONObject contentObj) throws JSONException {
        switch (event_id) {

            case "JTN_flow_activate"://中国移动手机激活
                int product = contentObj.optInt("product", -1);
                String mobile = contentObj.optString("mobile");
                // A missing product (default -1) or an empty mobile consumes the event without
                // doing anything, so the page stays open.
                if (product == -1 || TextUtils.isEmpty(mobile)) {
                    return true;
                } else {
                    // 开通成功
                    FreeFlowManager.getInstance().saveAccount(product, mobile);
                    setResult(10);
                    finish();
                    return true;
                }
            case "JTN_flow_deactivate":
                FreeFlowManager.getInstance().reset();
                // The account is reset before the alert. Confirming it returns 10 and closes,
                // through onUnbindConfirmed.
                showAlert("解绑成功", "确定", (dialog, which) -> onUnbindConfirmed(dialog, which));
                return true;

            case "JTN_score_exchange_icon": {
                // When contentObj is null, status stays 0 and the URL stays "", so the button is
                // hidden.
                int status = 0;
                if (contentObj != null) {
                    status = contentObj.optInt("status", 0);
                }
                String icon_jump_url = "";
                if (contentObj != null) {
                    icon_jump_url = contentObj.optString("url");
                }
                if (status == 1) {
                    // Visibility changes are posted to the main thread, whatever thread delivered
                    // the call.
                    runOnUiThread(()-> showChinaMobileBack());
                } else {
                    runOnUiThread(()-> hideChinaMobileBack());
                }
                // Concatenation always stores a String, which onClickChinaMobileBack checks for
                // with instanceof.
                mIvChinaMobileBack.setTag(R.id.iv_china_mobile_back,""+icon_jump_url);
                return true;
            }
            case "JTN_close_web": {
                finish();
                return true;
            }
            case "JTN_sign_out":
                // Sign-out clears prefs and the QQ login, sends the logout page request while
                // ignoring its response, and reinitialises HttpClient. It then posts two events
                // and opens MainActivity; this activity itself is not finished here.
                AppPrefs.getInstance().clearUserData();
                AppPrefs.getInstance().clearSettings();
                new QqLoginHelper().logout(this);
                HttpClient.get(ApiUrls.logoutPageUrl(), new HttpResponseHandler() {
                    @Override
                    public boolean onSuccess(Object data, String msg) {
                        return true;
                    }

                });
                HttpClient.init();
                org.greenrobot.eventbus.EventBus.getDefault().post(new UrlSchemeHolder());
                org.greenrobot.eventbus.EventBus.getDefault().post(new PrirotixEvent());
                startActivity(new Intent(this, MainActivity.class));
                return true;
        }
        return false;
    }

    private void onUnbindConfirmed(DialogInterface dialog, int which){
        dialog.dismiss();
        setResult(10);
        finish();
    }
    private void showChinaMobileBack(){
        mIvChinaMobileBack.setVisibility(View.VISIBLE);
    }
    private void hideChinaMobileBack(){
        mIvChinaMobileBack.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The WebView sees every result first, then the per-request handling runs, and the share
        // library receives the result last.
        mWebView.dispatchActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the caller gets login=true, but this activity stays open.
        if (requestCode == 1101) {
            if (resultCode == Activity.RESULT_OK) {
                Intent i = new Intent();
                i.putExtra("login", true);
                setResult(Activity.RESULT_OK, i);
            }
        }else if (requestCode==REQUEST_CODE_FLOW){
            if (resultCode==10){
                setResult(10);
                finish();
            }
        }

        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Inner class, so the JS-facing methods can write mShareJson and reach mShareHelper on the
     * activity. Invalid JSON is printed and ignored, and the previous mShareJson is kept because
     * the constructor throws before the assignment.
     */
    public class WebShareBridge extends ZhanqiWebView.JsBridge {

        public WebShareBridge(ZhanqiWebView webView) {
            super(webView);
        }

        @JavascriptInterface
        public void getShareInfo(String obj) {
            try {
                mShareJson = new JSONObject(obj);
                if (mShareHelper != null) {
                    mShareHelper.setShareJson(mShareJson);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void js_to_native(String call) {
            handleJSCall(call);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through page history first and leaves the activity only from the first page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            if (mFrom!=null){
                if (mFrom.equals("Launch"))
                    startActivity(new Intent(this,MainActivity.class));
            }
            finish();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        // clearCookies removes all WebView cookies, including those copied in by syncCookies, so
        // the next WebViewActivity starts again from the HTTP client's cookie jar.
        mWebView.destroy();
        clearCookies();

    }

    private void clearCookies() {
        // Below API 21, CookieSyncManager must exist before the cookie manager is used, and sync
        // takes the place of flush.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(this);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }
    }

    public void syncCookies() {
        String URL = ApiUrls.apiBaseUrl;

        HttpUrl httpUrl = HttpUrl.parse(URL);

        if (null == httpUrl) {
            Log.e(getClass().getSimpleName(), "syncCookies: empty HttpUrl");
            return;
        }

        List<Cookie> cookies = ApiClient.getCookieJar().loadForRequest(httpUrl);
        if (null == cookies || 0 == cookies.size()) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(this);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        StringBuilder cookie = new StringBuilder();
        for (Cookie c : cookies) {
            if (!c.domain().endsWith("livesite.example")) {
                continue;
            }
            // The one builder is reset for each cookie instead of making a new one.
            cookie.setLength(0);
            cookie.append(c.name());
            cookie.append("=");
            cookie.append(c.value());
            cookieManager.setCookie(c.domain(), cookie.toString());
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }
    }

    /**
     * Any ESportGuessJumpEvent closes this page; main-thread delivery keeps the finish call on the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventESportGuessJump(ESportGuessJumpEvent event) {
        finish();
    }

    @OnClick(R.id.webview_activity_share)
    public void onShareClick() {
        // Asks the page's setShareOptions('1') for share data. If the page answers through
        // getShareInfo, the JSON reaches the helper built below.
        mWebView.loadUrl("javascript:setShareOptions('1')");
        if (null == shareDialog) {
            shareDialog = new ShareDialog(this);
            shareDialog.setExtVisible(true);
            // Extra items are added only once, when the dialog is first built; each handler
            // dismisses the dialog before acting.
            ShareDialog.ShareItem item = new ShareDialog.ShareItem(SHARE_MEDIA.WEIXIN_CIRCLE, "刷新", R.drawable.web_view_refresh);

            shareDialog.addExtItem(item, (view) -> onRefreshClick(view));
            ShareDialog.ShareItem copyItem = new ShareDialog.ShareItem(SHARE_MEDIA.WEIXIN, "复制链接", R.drawable.web_view_url_copy);
            shareDialog.addExtItem(copyItem, (view) -> onCopyUrlClick(view));

            ShareDialog.ShareItem openByBrowser = new ShareDialog.ShareItem(SHARE_MEDIA.QQ, "浏览器打开", R.drawable.web_view_browser_open);
            shareDialog.addExtItem(openByBrowser, (view) -> onOpenInBrowserClick(view));
        }
        // A new helper on each click picks up the current URL and the latest share JSON.
        mShareHelper = new ShareHelper("网页分享", "");
        mShareHelper.setShareUrl(mWebView.getUrl());
        mShareHelper.setShareJson(mShareJson);
        mShareHelper.setImageResId(R.drawable.zq_share_default_image);
        shareDialog.setShareHelper(mShareHelper);
        shareDialog.showShare();
    }

    private void onRefreshClick(View v) {
        shareDialog.dismiss();
        if (null != mWebView) {
            mWebView.reload();
        }
    }

    private void onCopyUrlClick(View v) {
        shareDialog.dismiss();
        ClipboardManager cm = (ClipboardManager) this
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Concatenation passes a String even when getUrl returns null.
        cm.setText(mWebView.getUrl() + "");
        Toast.makeText(this, "链接已经复制到剪切板!", Toast.LENGTH_SHORT).show();
    }

    private void onOpenInBrowserClick(View v) {
        shareDialog.dismiss();
        // The browser intent is sent only when the page has a URL.
        if (mWebView.getUrl() != null) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(mWebView.getUrl() + ""));
            startActivity(i);
        }
    }
    /**
     * Both outcomes finish the activity, so a confirmed download always leaves the page; the
     * DownloadService is created with the activity context.
     */
    private void requestInstallAndDownload(final String url, final String fileName){
        PermissionUtils.newRequest().requestInstallSource().setRationale(getString(R.string.permission_request_apk_install))
                .request(this, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        DownloadService downloadService = new DownloadService(mContext);
                        downloadService.startDownload(url, fileName);
                        finish();
                    }

                    @Override
                    public void onDenied() {
                        showToast(getString(R.string.permission_rejected_apk_install));
                        finish();
                    }
                });
    }

    /**
     * Both buttons finish at once without walking history, unlike the system back press.
     */
    @OnClick({R.id.tv_title_close, R.id.webview_activity_back})
    public void onClickClose() {
        finish();
    }

    /**
     * Hides the button, then finds the first history entry whose URL or original URL equals the
     * tag and jumps by idx + 1 - size, which assumes the current entry is the last. For example,
     * with size 5 and a match at index 1, the offset is -3, moving from index 4 to index 1. With
     * no match or an empty history, the activity finishes.
     */
    @OnClick(R.id.iv_china_mobile_back)
    public void onClickChinaMobileBack() {
        mIvChinaMobileBack.setVisibility(View.GONE);

        Object tag = mIvChinaMobileBack.getTag(R.id.iv_china_mobile_back);
        if (tag instanceof String) {
            WebBackForwardList currentBackForwardList = mWebView.copyBackForwardList();
            int size = currentBackForwardList.getSize();
            int currentIdx=-1;
            if (size>0){
                for (int i = 0; i <size ; i++) {
                    String localUrl= currentBackForwardList.getItemAtIndex(i).getUrl();
                    String localOriginUrl= currentBackForwardList.getItemAtIndex(i).getOriginalUrl();
                    if (TextUtils.equals(tag.toString(),localUrl) || TextUtils.equals(tag.toString(),localOriginUrl)) {
                        currentIdx=i;
                        break;
                    }
                }
            }
            if(currentIdx!=-1){
                mWebView.goBackOrForward(currentIdx + 1 - size);
            }else {
                finish();
            }

        }
    }

}
