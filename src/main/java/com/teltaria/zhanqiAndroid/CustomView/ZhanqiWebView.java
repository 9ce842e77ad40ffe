/*
 * A WebView subclass that exchanges JSON messages with page scripts and turns them into native
 * navigation, sharing and match-booking actions. Page scripts call the injected
 * WebViewJavascriptBridge object, and callHandler passes each accepted message to
 * handleJTNCallback. That method offers the message to an optional JSToNativeHandler, then
 * dispatches on its event_id. Replies and notifications go the other way through toJs, which wraps
 * a payload in a fixed envelope and loads it as a javascript: URL on the UI thread. The view
 * installs its own client, which forwards its callbacks to the client callers pass to
 * setWebViewClient; the page start and finish callbacks decide whether callHandler accepts
 * messages and send an NTJ_init message once per page start.
 */
package com.teltaria.zhanqiAndroid.CustomView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import androidx.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.teltaria.zhanqiAndroid.Activty.ActivityCenterActivity;
import com.teltaria.zhanqiAndroid.Activty.QupaiLiveActivity;
import com.teltaria.zhanqiAndroid.Activty.MissionActivity;
import com.teltaria.zhanqiAndroid.Activty.VideoPlayActivity;
import com.teltaria.zhanqiAndroid.Activty.WebGameCenterActivity;
import com.teltaria.zhanqiAndroid.Activty.WebViewActivity;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.Activty.notice.NoticeReadingActivity;
import com.teltaria.zhanqiAndroid.Activty.register.MoreInformation;
import com.teltaria.zhanqiAndroid.Activty.register.PhoneBind;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import app.core.ApiUrls;
import com.teltaria.zhanqiAndroid.common.BaseWebViewClient;
import com.teltaria.zhanqiAndroid.common.BookingManager;
import com.teltaria.zhanqiAndroid.common.SettingsManager;
import com.teltaria.zhanqiAndroid.common.ShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 带有与JS交互功能的WebView
 */

public class ZhanqiWebView extends WebView {

    private static final String TAG = ZhanqiWebView.class.getSimpleName();

    /**
     * Request code passed to startActivityForResult when a page asks for login; onActivityResult
     * reloads the page only for a result carrying this code together with RESULT_OK.
     */
    private static final int REQUEST_CODE_LOGIN = 1101;

    /**
     * Client supplied through setWebViewClient; it stays null until then, and every forwarder
     * callback checks it before delegating.
     */
    private WebViewClient mChildClient;

    /**
     * Receiver of scroll reports; while it is null, onScrollChanged only updates the running
     * totals.
     */
    private OnScrollChangedListener listener;

    /**
     * Running sums of every horizontal and vertical scroll delta since construction, starting at
     * zero; no code here resets them, so they span page loads rather than the current page only.
     */
    private int scrolledX, scrolledY;

    /**
     * Optional interceptor consulted before the built-in event switch in handleJTNCallback.
     */
    private JSToNativeHandler mJTNHandler;


    public ZhanqiWebView(Context context) {
        super(context);
        init();
    }

    public ZhanqiWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Shared by both constructors: enables scripts, DOM storage and database support, disables
     * zoom, tags the user agent, exposes the bridge object to page scripts and installs the
     * forwarding client directly on the superclass.
     */
    @SuppressLint("AddJavascriptInterface")
    private void init() {
        WebSettings web = getSettings();
        web.setJavaScriptEnabled(true);
        web.setAllowFileAccess(true);
        web.setSupportZoom(false);
        web.setBuiltInZoomControls(false);
        web.setJavaScriptCanOpenWindowsAutomatically(true);
        web.setDomStorageEnabled(true);
        web.setDatabaseEnabled(true);
        String userAgent = web.getUserAgentString();
        // The suffix is appended with no separator, e.g. an agent ending in Safari/537.36 becomes
        // ...Safari/537.36ZQAndroid, so a page detects the app by looking for the substring.
        web.setUserAgentString(userAgent+"ZQAndroid");
        addJavascriptInterface(new JavascriptBridge(), "WebViewJavascriptBridge");
        // super.setWebViewClient is needed because this class's own setWebViewClient only stores
        // the client; the forwarder installed here stays in place for the life of the view and
        // passes events on to mChildClient.
        super.setWebViewClient(new ChildClientForwarder(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The forwarder's super call runs first, so mChildClient's onPageStarted still
                // sees isFirst and trustedPage holding the previous page's values.
                super.onPageStarted(view, url, favicon);
                // Resetting both flags on every navigation ties the one-time init message and
                // bridge access to the page now loading.
                isFirst = true;
                // The result decides whether callHandler accepts messages until the next page
                // start.
                trustedPage = RoomActivityWebView.isAppHost(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // about:blank loads are skipped, so a blank page neither consumes the isFirst flag
                // nor receives the init message.
                if(!url.equals("about:blank")) {
                    // isFirst makes the init message go out once per page start even if
                    // onPageFinished is reported several times for one load.
                    if(isFirst && trustedPage) {
                        isFirst = false;
                        sendInitNTJMessage();
                    }
                }
            }
        });
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // Does not call super: the client is only kept as the forwarding target, so the client
        // installed in init keeps handling page start and finish first.
        this.mChildClient = client;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Deltas come from the new and old offsets and are added to the totals; e.g. moving t from
        // 0 to 120 and then back to 80 reports dy 120 and then -40, leaving scrolledY at 80.
        int dx = l - oldl;
        int dy = t - oldt;
        scrolledX += dx;
        scrolledY += dy;
        if(listener != null) {
            listener.onScrollChanged(this, scrolledX, scrolledY, dx, dy);
        }
    }

    /**
     * 滑动监听
     *
     * @param listener 滑动监听
     */
    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces any earlier handler; passing null makes the built-in switch handle every event
     * again.
     */
    public void setJSToNativeHandler(JSToNativeHandler handler) {
        this.mJTNHandler = handler;
    }

    /**
     * JS消息处理监听 如果JS事件处理时到达该接口则Native层可以直接处理JS传递过来的事件
     */
    public interface JSToNativeHandler {
        /**
         * JTN消息
         * @param event_id 消息id
         * @param data     数据
         * @param content  JSON 对象
         * @return 如果返回true则表示该消息并没有处理，而应该由H5处理，否则表示已经处理完毕，不由H5处理
         */
        boolean onHandleJTNMessage(String event_id, JSONObject data, JSONObject content);
    }

    /**
     * 滑动监听接口
     */
    public interface OnScrollChangedListener {
        /**
         * 当页面滑动时
         *
         * @param view      滑动的页面
         * @param scrolledX 累计滑动过的横向距离
         * @param scrolledY 累计滑动过的纵向距离
         * @param dx        本次滚动的横向距离
         * @param dy        本次滚动的纵向距离
         */
        void onScrollChanged(WebView view, int scrolledX, int scrolledY, int dx, int dy);
    }

    /**
     * 转发WebViewClient的事件
     */
    class ChildClientForwarder extends BaseWebViewClient {

        /**
         * Methods that return a value leave the decision wholly to mChildClient when one is set
         * and ask BaseWebViewClient only when it is null; the void callbacks below instead run
         * BaseWebViewClient's version first and then the child's.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if(mChildClient != null) {
                return mChildClient.shouldOverrideUrlLoading(view, url);
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if(mChildClient != null) {
                mChildClient.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if(mChildClient != null) {
                mChildClient.onPageFinished(view, url);
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            if(mChildClient != null) {
                mChildClient.onLoadResource(view, url);
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            if(mChildClient != null) {
                mChildClient.onPageCommitVisible(view, url);
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if(mChildClient != null) {
                return mChildClient.shouldInterceptRequest(view, url);
            }
            return super.shouldInterceptRequest(view, url);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            if(mChildClient != null) {
                return mChildClient.shouldInterceptRequest(view, request);
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
            super.onTooManyRedirects(view, cancelMsg, continueMsg);
            if(mChildClient != null) {
                mChildClient.onTooManyRedirects(view, cancelMsg, continueMsg);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String
                failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if(mChildClient != null) {
                mChildClient.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if(mChildClient != null) {
                mChildClient.onReceivedError(view, request, error);
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            if(mChildClient != null) {
                mChildClient.onReceivedHttpError(view, request, errorResponse);
            }
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            super.onFormResubmission(view, dontResend, resend);
            if(mChildClient != null) {
                mChildClient.onFormResubmission(view, dontResend, resend);
            }
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            if(mChildClient != null) {
                mChildClient.doUpdateVisitedHistory(view, url, isReload);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            if(mChildClient != null) {
                mChildClient.onReceivedSslError(view, handler, error);
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            super.onReceivedClientCertRequest(view, request);
            if(mChildClient != null) {
                mChildClient.onReceivedClientCertRequest(view, request);
            }
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
            if(mChildClient != null) {
                mChildClient.onReceivedHttpAuthRequest(view, handler, host, realm);
            }
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            if(mChildClient != null) {
                return mChildClient.shouldOverrideKeyEvent(view, event);
            }
            return super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
            super.onUnhandledKeyEvent(view, event);
            if(mChildClient != null) {
                mChildClient.onUnhandledKeyEvent(view, event);
            }
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            super.onScaleChanged(view, oldScale, newScale);
            if(mChildClient != null) {
                mChildClient.onScaleChanged(view, oldScale, newScale);
            }
        }

        @Override
        public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
            super.onReceivedLoginRequest(view, realm, account, args);
            if(mChildClient != null) {
                mChildClient.onReceivedLoginRequest(view, realm, account, args);
            }
        }
    }

    private class JavascriptBridge {
        @JavascriptInterface
        public void registerHandler(String methodName, String data) {
            // 用于注册回调以使JS可以启动与Native通信
            Log.d(TAG, "js register init method:"+methodName);
            // The stored name replaces native_to_js as the function buildJSInvokeString calls for
            // every later message.
            jsInitMethod = methodName;
        }

        @JavascriptInterface
        public void callHandler(String handlerName, String data, Object callback) {
            // JS 调用 native 方法
            Log.v(TAG, "js invoke android method: " + handlerName + ", params=" + data);
            // trustedPage is written in onPageStarted on the UI thread and read here on the bridge
            // thread; because it is volatile, this read sees the latest value. A rejected message
            // gets no reply.
            if(!trustedPage) { // only the app's own pages reach native
                return;
            }
            try {
                // Parse failures end here and are only logged, so a malformed message produces no
                // reply to the page.
                handleJTNCallback(handlerName, data, callback);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Empty until a page calls registerHandler, and buildJSInvokeString falls back to native_to_js
     * while it is empty; no code here clears it, so a name registered by one page also applies to
     * later pages.
     */
    private String jsInitMethod = "";

    /**
     * Set on each page start and cleared once the init message is sent, so at most one NTJ_init
     * goes out per page start.
     */
    boolean isFirst=true;

    /**
     * Holds RoomActivityWebView.isAppHost's verdict on the URL of the latest page start;
     * callHandler drops messages while it is false.
     */
    private volatile boolean trustedPage = false;

    /**
     * Sends the stored user_token as sid together with the bound mobile; a JSONException is
     * logged, and whatever fields were added are still sent.
     */
    public void sendInitNTJMessage() {
        // 页面首次加载完成时通知JS执行需要的初始化
        JSONObject obj = new JSONObject();
        try {
            obj.put("sid", SettingsManager.getInstance().getString("user_token"));
            obj.put("bind_mobile", SettingsManager.getInstance().getBindMobile());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        toJs("NTJ_init", obj);
    }

    /**
     * The event id and payload are wrapped by getJSInitParams and delivered through
     * invokeJSMethod, which posts to the UI thread, so callers on any thread can use this.
     */
    public void toJs(String event_id, JSONObject obj) {
        invokeJSMethod(getJSInitParams(event_id, obj));
    }

    /**
     * A null data removes the content key, since JSONObject.put drops the mapping for a null
     * value; a JSONException is swallowed and the partly built object is still returned. device_id
     * comes from ZhanqiApplication.IMEI.
     */
    public String getJSInitParams(String event_id, JSONObject data) {
        // json : {"platform":"APhone", "api_version":"1.8", "device_id":"xxx", "data":{"event_id":"xxx", "content":{}}}
        JSONObject json = new JSONObject();
        try {
            json.put("platform", "APhone");
            json.put("api_version", "1.8");
            json.put("device_id", ZhanqiApplication.IMEI);
            JSONObject content = new JSONObject();
            content.put("event_id", event_id);
            content.put("content", data);
            json.put("data", content);
        } catch (JSONException e) {
        }
        Log.v(TAG, "传递JS"+json.toString());
        return json.toString();
    }


    /**
     * The string is built on the caller's thread, but loadUrl is posted to the view's queue
     * because replies sent from handleJTNCallback start on the bridge thread, and WebView methods
     * must run on the UI thread.
     */
    public void invokeJSMethod(final String event) {
        final String method = buildJSInvokeString(event);
        post(new Runnable() {
            @Override
            public void run() {
                loadUrl(method);
            }
        });
    }

    /**
     * Has effect only if the hosting Activity forwards its own onActivityResult here; it then
     * reloads getOriginalUrl so the page can pick up the new login state.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if(requestCode == REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK) {
            // 登录成功后重新加载页面
            loadUrl(getOriginalUrl());
        }
    }

    /**
     * Produces javascript:NAME('ESCAPED'), or javascript:NAME() for an empty event; e.g. with no
     * registered name the event {"a":"it's"} becomes javascript:native_to_js('{"a":"it\'s"}').
     */
    private String buildJSInvokeString(String event) {
        // 拼接调用js的字符串
        StringBuilder methodBuilder = new StringBuilder();
        methodBuilder.append("javascript:");
        if(TextUtils.isEmpty(jsInitMethod)) {
            // JS未注册初始化方法时使用默认方法名
            methodBuilder.append("native_to_js");
        } else {
            methodBuilder.append(jsInitMethod);
        }
        if(TextUtils.isEmpty(event)) {
            methodBuilder.append("()");
        } else {
            // Backslashes are doubled first so that the backslashes added before quotes are not
            // doubled in turn; the reverse order would turn ' into \\' and end the string early. %
            // becomes \x25 so that loading the javascript: URL does not percent-decode it.
            methodBuilder.append("('").append(event.replace("\\", "\\\\").replace("'", "\\'").replace("%", "\\x25")).append("')");
        }
        return methodBuilder.toString();
    }

    /**
     * Expects the envelope toJs produces, {"data":{"event_id":...,"content":{...}}}. A missing
     * event_id reads as an empty string and, like any unknown id, matches no case, so nothing
     * happens. A JSONException from parsing or from building a reply propagates to callHandler.
     */
    public void handleJTNCallback(final String handlerName, String data, Object callback) throws JSONException {
        JSONObject obj = new JSONObject(data);
        JSONObject cc = obj.optJSONObject("data");
        String event_id = cc.optString("event_id");
        boolean should_h5_handle = true;
        JSONObject content = cc.optJSONObject("content");
        // The handler returns true to let the built-in switch run and false to stop it; with no
        // handler set, the switch runs.
        if(mJTNHandler != null) { // 交由JTN处理器处理
            should_h5_handle = mJTNHandler.onHandleJTNMessage(event_id, cc, content);
        }
        if(should_h5_handle) {
            switch (event_id) {
                case "JTN_login":
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    // Only an Activity context can receive a result, so only then can
                    // onActivityResult reload the page after login; with any other context the
                    // login screen opens without a result.
                    if(getContext() instanceof Activity) {
                        ((Activity)getContext()).startActivityForResult(intent, REQUEST_CODE_LOGIN);
                    } else {
                        getContext().startActivity(intent);
                    }
                    break;
                case "JTN_share_to":
                    JSONObject shareContent = content.optJSONObject("share_content");
                    if(shareContent == null) {
                        break;
                    }
                    String shareUrl = shareContent.optString("url");
                    // share_platform reads as 0 when missing, which selects WEIXIN_CIRCLE; values
                    // other than 0 to 4 and 6 build the helper but share nothing.
                    int sharePlatform = content.optInt("share_platform");
                    if(sharePlatform == 6) { // 复制链接
                        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        cm.setText(shareUrl);
                        Toast.makeText(getContext(), "已复制到剪切板", Toast.LENGTH_SHORT).show();
                    } else {
                        // Sharing needs an Activity, so with any other context this event does
                        // nothing.
                        if(getContext() instanceof Activity) {
                            String title = shareContent.optString("title");
                            String content1 = shareContent.optString("content");
                            // An empty title or text falls back to a default string resource,
                            // while the whole share_content object is also handed to the helper.
                            title = TextUtils.isEmpty(title) ? getResources().getString(R.string.zq_share_default_title) : title;
                            content1 = TextUtils.isEmpty(content1) ? getResources().getString(R.string.zq_share_default_desc) : content1;
                            ShareHelper helper = new ShareHelper(title, content1);
                            helper.setShareJson(shareContent);
                            switch (sharePlatform) {
                                case 0:
                                    helper.share(SHARE_MEDIA.WEIXIN_CIRCLE, (Activity) getContext());
                                    break;
                                case 1:
                                    helper.share(SHARE_MEDIA.WEIXIN, (Activity) getContext());
                                    break;
                                case 2:
                                    helper.share(SHARE_MEDIA.QQ, (Activity) getContext());
                                    break;
                                case 3:
                                    helper.share(SHARE_MEDIA.QZONE, (Activity) getContext());
                                    break;
                                case 4:
                                    helper.share(SHARE_MEDIA.SINA, (Activity) getContext());
                                    break;
                }
            }}
            break;
            case "JTN_openweb":
                // A missing url or title becomes an empty string and is passed on as such.
                String url = content.optString("url");
                String title = content.optString("title");
                Intent intent1 = new Intent(getContext(), WebViewActivity.class);
                intent1.putExtra("title", title);
                intent1.putExtra("url", url);
                getContext().startActivity(intent1);
                break;
            case "JTN_browser_openweb":
                Uri uri = Uri.parse(content.optString("url"));
                Intent intent2 = new Intent(Intent.ACTION_VIEW, uri);
                // If no app can handle the URI, the exception is logged and the event ends with no
                // feedback.
                try {
                    getContext().startActivity(intent2);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case "JTN_go_room":
                JSONObject room = content.optJSONObject("room");
                if(room == null) {
                    break;
                }
                int roomId = room.optInt("room_id");
                int roomType = room.optInt("room_type");
                Intent intent3;
                // Both room types open the same screen with the same extra; they differ only in
                // the type value recorded by getCountData, 1 for room_type 0 and 2 for any other
                // value, so a missing room_type counts as 1.
                if (roomType == 0) {
                    intent3 = new Intent(getContext(), QupaiLiveActivity.class);
                    intent3.putExtra("roomId", roomId);
                    // Double-brace initialisation: an anonymous HashMap subclass whose instance
                    // initialiser adds the two entries.
                    ZhanqiApplication.getCountData("goto_liveroom", new HashMap<String, Object>() {{
                        put("from", "网页");
                        put("type", 1);
                    }});
                } else {
                    intent3 = new Intent(getContext(), QupaiLiveActivity.class);
                    intent3.putExtra("roomId", roomId);
                    ZhanqiApplication.getCountData("goto_liveroom", new HashMap<String, Object>() {{
                        put("from", "网页");
                        put("type", 2);
                    }});
                }
                getContext().startActivity(intent3);
                break;
            case "JTN_go_queues":
                Intent intent4 = new Intent(getContext(), MissionActivity.class);
                getContext().startActivity(intent4);
                break;
            case "JTN_go_activities":
                Intent intent5 = new Intent(getContext(), ActivityCenterActivity.class);
                getContext().startActivity(intent5);
                break;
            case "JTN_openGameCenter":
                Intent intent6 = new Intent(getContext(), WebGameCenterActivity.class);
                intent6.putExtra("title", "游戏中心");
                intent6.putExtra("url", ApiUrls.GAME_CENTER_URL);
                getContext().startActivity(intent6);
                break;
            case "JTN_openGameDetail":
                String gameId = content.optString("gameid");
                Intent intent7 = new Intent(getContext(), WebGameCenterActivity.class);
                intent7.putExtra("title", "游戏详情");
                // gameid is read as a string for ApiUrls.getGameDetailUrl; a missing one becomes
                // an empty string.
                intent7.putExtra("url", ApiUrls.getGameDetailUrl(gameId));
                getContext().startActivity(intent7);
                break;
            case "JTN_announcement":
                // A missing announce_id gives notice_id 0.
                int notice_id = content.optInt("announce_id");
                Intent intent8 = new Intent(getContext(), NoticeReadingActivity.class);
                intent8.putExtra("notice_id", notice_id);
                getContext().startActivity(intent8);
                break;
            case "JTN_bindPhone":
                // Only informs the user; the dialog's single button just dismisses it and opens no
                // binding screen.
                new ZhanqiAlertDialog.Builder(getContext()).setMessage("请绑定手机号码").setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
                break;
            case "JTN_apply_anchor":
                // An empty bound mobile sends the user to PhoneBind first; otherwise the user goes
                // straight to MoreInformation.
                if (SettingsManager.getInstance().getBindMobile().isEmpty()){
                    Intent intent9 = new Intent(getContext(), PhoneBind.class);
                    getContext().startActivity(intent9);
                }else {
                    Intent intent9 = new Intent(getContext(), MoreInformation.class);
                    getContext().startActivity(intent9);
                }
                break;
            case "JTN_can_open_url":
                // message_id, scheme and packagename are echoed back so the page can match the
                // reply to its request; only packagename decides can_open, sent as 1 or 0.
                String message_id = content.optString("message_id");
                String scheme = content.optString("scheme");
                String packagename = content.optString("packagename");
                boolean can_open = ZhanqiApplication.isAppInstalled(packagename);
                JSONObject result_obj = new JSONObject();
                result_obj.put("sid", SettingsManager.getInstance().getString("user_token"));
                result_obj.put("bind_mobile", SettingsManager.getInstance().getBindMobile());
                JSONObject json = new JSONObject();
                json.put("message_id", message_id);
                json.put("scheme", scheme);
                json.put("packagename", packagename);
                json.put("can_open", can_open ? 1 : 0);
                result_obj.put("can_open_url_result", json);
                toJs("NTJ_can_open_url_result", result_obj);
                break;
            case "JTN_go_video":
                JSONObject video = content.optJSONObject("video");
                // A missing video object shows an error toast; missing ids inside a present object
                // default to 0.
                if(video == null) {
                    Toast.makeText(getContext(), "数据错误，无法打开视频", Toast.LENGTH_SHORT).show();
                    break;
                }
                int videoId = video.optInt("video_id");
                int albumId = video.optInt("album_id");
                Intent intent10 = new Intent(getContext(), VideoPlayActivity.class);
                intent10.putExtra("videoId", videoId);
                intent10.putExtra("albumId", albumId);
                getContext().startActivity(intent10);
                break;
           case "JTN_match_reservation":
               changeBookingState(content);
               break;
           case "JTN_get_match_reservation_list":
               sendNTJBookedMatchIds();
               break;
           case "JTN_get_state_match_reservation":
               // match_id is read as an int, 0 when absent, and its current booking state is sent
               // back.
               int op = content.optInt("match_id");
               sendNTJMatchBookingState(op);
               break;
    }}}

    /**
     * Replies to JTN_get_match_reservation_list with the matchId of each booked entry, in the
     * order BookingManager returns them; an entry without matchId contributes 0.
     */
    private void sendNTJBookedMatchIds() {
        JSONArray array = new JSONArray();
        for(JSONObject obj : BookingManager.getInstance().getBookedMatches()) {
            int matchId = obj.optInt("matchId");
            array.put(matchId);
        }
        try {
            JSONObject build = new JSONObject();
            build.put("sid", SettingsManager.getInstance().getSid());
            build.put("bind_mobile", SettingsManager.getInstance().getBindMobile());
            build.put("reservation_list", array);
            toJs("NTJ_match_reservation_list", build);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports reservation_state 1 when BookingManager has matchId booked and 0 otherwise, echoing
     * matchId so the page can tell which match the state belongs to.
     */
    private void sendNTJMatchBookingState(int matchId) {
        boolean isBooked = BookingManager.getInstance().isBooked(matchId);
        int reserv_state = isBooked ? 1 : 0;
        try {
            JSONObject result_obj = new JSONObject();
            result_obj.put("sid", SettingsManager.getInstance().getSid());
            result_obj.put("bind_mobile", SettingsManager.getInstance().getBindMobile());
            result_obj.put("matchId", matchId);
            result_obj.put("reservation_state", reserv_state);
            toJs("NTJ_state_match_reservation", result_obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * reservation 1 books the match, and any other value, including a missing one read as 0,
     * cancels it. Each successful change, and the already-booked case, is followed by a state
     * reply so the page shows the native result; failures only show a toast.
     */
    private void changeBookingState(JSONObject obj) {
        int op = obj.optInt("reservation");
        JSONObject match = obj.optJSONObject("match");
        if(match == null) {
            Toast.makeText(getContext(), "操作失败", Toast.LENGTH_SHORT).show();
        } else {
            int matchId = match.optInt("matchId");
            if(op == 1) { // 预约
                boolean isBooked = BookingManager.getInstance().isBooked(matchId);
                if(isBooked) {
                    Toast.makeText(getContext(), "您已预约此赛事", Toast.LENGTH_SHORT).show();
                    // Sending the state again lets a page that showed the match as unbooked
                    // correct itself.
                    sendNTJMatchBookingState(matchId);
                } else {
                    String name = match.optString("esportName");
                    String time = match.optString("matchTime");
                    // matchTime is parsed in the default locale and time zone into epoch
                    // milliseconds. A missing matchTime reads as an empty string, so parse throws,
                    // timeLong stays 0, and the time-error toast is shown instead of booking.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    long timeLong = 0;
                    try {
                        timeLong = format.parse(time).getTime();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if(timeLong == 0) {
                        Toast.makeText(getContext(), "预订时间异常", Toast.LENGTH_SHORT).show();
                    } else {
                        boolean ret = BookingManager.getInstance().book(getContext(), matchId, name, timeLong);
                        if(ret) {
                            Toast.makeText(getContext(), R.string.booking_booking_succeed, Toast.LENGTH_SHORT).show();
                            sendNTJMatchBookingState(matchId);
                        } else {
                            Toast.makeText(getContext(), R.string.booking_booking_failed, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } else { // 取消预约
                boolean ret = BookingManager.getInstance().cancelBooking(getContext(), matchId);
                if(ret) {
                    Toast.makeText(getContext(), R.string.booking_unBooking_succeed, Toast.LENGTH_SHORT).show();
                    sendNTJMatchBookingState(matchId);
                } else {
                    Toast.makeText(getContext(), R.string.booking_unBooking_failed, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
