/*
 * Hosts a web game-center page in a WebView and connects it to native actions: login, install
 * checks, app launch, game downloads, clipboard and toasts. Page script calls into js_to_native on
 * the bridge, and the events reach onJsCall. They are acted on only while the current page's host
 * matches the host of the start URL, and replies go back through callJs under NTJ_ event names.
 * Download tasks run through GameDownloadService, and each task's listener turns its callbacks
 * into JSON progress pushes to the page. Loads of the start URL and same-host links go through
 * loadUrlWithHeaders so they carry session and device headers.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.teltaria.framework.widgets.ZhanqiWebView;
import com.teltaria.zhanqiAndroid.Activty.login.LoginActivity;
import com.teltaria.zhanqiAndroid.R;
import com.teltaria.zhanqiAndroid.ZhanqiApplication;
import com.teltaria.zhanqiAndroid.common.game.GameDownloadService;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException;
import com.umeng.socialize.UMShareAPI;

import app.core.AppPrefs;
import app.gamedownload.DownloadNotifier;
import app.gamedownload.NewGameListCache;
import app.permission.PermissionCallback;
import app.permission.PermissionUtils;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.FileDownloader;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebGameCenterActivity extends BaseActivity implements View.OnClickListener, ZhanqiWebView.JsToNativeHandler {
    /**
     * Passed to startActivityForResult in toLoginActivity; onActivityResult matches it to reload
     * the page after a successful login.
     */
    private static final int REQUEST_CODE_LOGIN = 10001;
    private static final String TAG = WebGameCenterActivity.class.getSimpleName();
    /**
     * Set to the activity itself in onCreate and used for toasts, the package manager and starting
     * other activities.
     */
    private Context context;
    private String pageTitle;
    private String gameUrl;
    private String fromSource;

    private TextView titleView;
    private TextView closeView;
    private ZhanqiWebView webView;
    private PopupWindow popupWindow;
    /**
     * Starts true, but onCreate and onPageStarted both set it false, and addUserInfo runs only
     * when onPageFinished still sees it true.
     */
    private boolean firstLoad = true;
    /**
     * Written in onPageStarted on the UI thread and read in onJsCall, which can run on the
     * WebView's JavaScript bridge thread. It is volatile so the bridge reads the value set for the
     * latest page.
     */
    private volatile boolean trustedPage = false;

    /**
     * Compares only hosts, ignoring case, so scheme, port, path and query do not matter. A null
     * URL, a null start URL or a URL with no parsable host gives false.
     */
    private boolean isTrustedHost(String url) {
        if (url == null || gameUrl == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(gameUrl).getHost());
    }

    /**
     * Builds the per-package reply used by both install-check events: installed flag as 1/0,
     * version name and code, a 1/0 "is_new" flag looked up by game id, and the nested download
     * state for the given URL and file name.
     */
    private JSONObject buildAppInstallInfo(String targetGameId, String targetPackageName, String targetDownloadUrl, String targetDownloadName) throws JSONException {
        boolean isInstalled = ZhanqiApplication.isAppInstalled(targetPackageName);

        JSONObject appInstallInfo = new JSONObject();
        appInstallInfo.put("package_name", targetPackageName);
        appInstallInfo.put("is_install", isInstalled ? 1 : 0);
        appInstallInfo.put("version", ZhanqiApplication.getAppVersionName(targetPackageName));
        appInstallInfo.put("version_code", ZhanqiApplication.getAppVersionCode(targetPackageName));
        appInstallInfo.put("is_new", NewGameListCache.isGameActive(targetGameId) ? 1 : 0);

        JSONObject downloadInfo = buildDownloadInfo(targetPackageName, targetDownloadUrl, targetDownloadName);
        appInstallInfo.put("download_info", downloadInfo);

        return appInstallInfo;
    }

    /**
     * The task id and status come from GameDownloadService keyed by URL plus file name. The same
     * pair is used when downloads are paused, resumed or removed, so the ids match.
     */
    private JSONObject buildDownloadInfo(String targetPackageName, String targetDownloadUrl, String targetDownloadName) throws JSONException {
        JSONObject downloadInfo = new JSONObject();

        int taskId = GameDownloadService.getTaskId(targetDownloadUrl, targetDownloadName);
        byte hasDownloadedState = GameDownloadService.getDownloadStatus(targetDownloadUrl, targetDownloadName);
        downloadInfo.put("task_id", taskId);
        downloadInfo.put("download_name", targetDownloadName);
        downloadInfo.put("package_name", targetPackageName);
        downloadInfo.put("status", hasDownloadedState);

        int totalSize = 0;
        int currentSize = 0;
        double percentVal = 0;

        // Sizes are read only when the status equals 3; any other status reports zero sizes and 0
        // percent. The byte counts are cast to int.
        if (hasDownloadedState == 3) {
            totalSize = (int) FileDownloader.getImpl().getTotal(taskId);
            currentSize = (int) FileDownloader.getImpl().getSoFar(taskId);
            // Guards against division by zero when the total is not yet known; e.g. 50 of 200
            // bytes gives 25.0.
            percentVal = totalSize > 0 ? currentSize * 100.0 / totalSize : 0;
        }
        downloadInfo.put("total_size", totalSize);
        downloadInfo.put("finished_size", currentSize);
        downloadInfo.put("percentage", percentVal);

        return downloadInfo;
    }

    /**
     * Wraps DownloadNotifier so its own handling still runs first through each super call, then
     * mirrors paused, pending, progress, completed and error states to the page. The two strings
     * are captured only to label the pushed JSON.
     */
    private FileDownloadListener createDownloadListener(String targetDownloadUrl, String targetPackageName) {
        return new DownloadNotifier() {
            @Override
            public void started(BaseDownloadTask task) {
                super.started(task);

                // The listener can outlive this activity, because onStart reattaches listeners to
                // existing tasks, so the toast is skipped when no context is set.
                if (WebGameCenterActivity.this.context != null) {
                    Toast.makeText(WebGameCenterActivity.this.context, "任务已开始下载", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.paused(task, soFarBytes, totalBytes);
                sendDownloadProgress(task.getId(), targetDownloadUrl, targetPackageName, task.getStatus(), totalBytes, soFarBytes);
            }

            @Override
            public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.pending(task, soFarBytes, totalBytes);
                sendDownloadProgress(task.getId(), targetDownloadUrl, targetPackageName, task.getStatus(), totalBytes, soFarBytes);
            }

            @Override
            public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.progress(task, soFarBytes, totalBytes);
                sendDownloadProgress(task.getId(), targetDownloadUrl, targetPackageName, task.getStatus(), totalBytes, soFarBytes);
            }

            @Override
            public void completed(BaseDownloadTask task) {
                super.completed(task);
                // Completion and error report zero sizes, so the page sees 0 percent together with
                // the final status.
                sendDownloadProgress(task.getId(), targetDownloadUrl, targetPackageName, task.getStatus(), 0, 0);
            }

            @Override
            public void error(BaseDownloadTask task, Throwable e) {
                super.error(task, e);
                sendDownloadProgress(task.getId(), targetDownloadUrl, targetPackageName, task.getStatus(), 0, 0);

                // Only an out-of-space failure gets a user-facing message; other errors are only
                // logged.
                if (e instanceof FileDownloadOutOfSpaceException) {
                    Toast.makeText(WebGameCenterActivity.this, "磁盘空间不足，请先清理磁盘", Toast.LENGTH_SHORT).show();
                }

                e.printStackTrace();
            }
        };
    }

    /**
     * Called from download callbacks after the WebView may already be torn down. The null check
     * makes those late callbacks do nothing instead of touching a destroyed view.
     */
    private void sendDownloadProgress(int taskId, String targetDownloadUrl, String targetPackageName, int status, int totalSize, int finishedSize) {
        if (webView == null) {
            return;
        }
        try {
            JSONObject progressInfo = new JSONObject();
            progressInfo.put("task_id", taskId);
            progressInfo.put("download_name", targetDownloadUrl);
            progressInfo.put("package_name", targetPackageName);
            progressInfo.put("status", status);
            progressInfo.put("total_size", totalSize);
            progressInfo.put("finished_size", finishedSize);
            // Same zero-total guard as buildDownloadInfo; e.g. totalSize 0 yields 0 rather than
            // NaN or an exception.
            progressInfo.put("percentage", totalSize > 0 ? finishedSize * 100.0 / totalSize : 0);

            webView.callJs("NTJ_UpdateDownloadProgress", progressInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void addUserInfo() {
        JSONObject userInfo = new JSONObject();
        try {
            userInfo.put("sid", AppPrefs.getInstance().getString("user_token"));
            userInfo.put("bind_mobile", AppPrefs.getInstance().getUserPhone());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The install-source permission is checked first. On grant, the whole method runs again, so
     * the empty checks and the WiFi warning still apply; on denial, nothing is queued.
     */
    private void startDownload(String targetDownloadUrl, String targetDownloadName, String targetPackageName) {
        Log.d(TAG, "hasInstallPackagePermission: " + PermissionUtils.canInstallPackages());
        if (!PermissionUtils.canInstallPackages()) {
            PermissionUtils.newRequest().requestInstallSource().setRationale(this.getString(R.string.permission_request_apk_install)).request(this, new PermissionCallback() {
                @Override
                public void onGranted() {
                    startDownload(targetDownloadUrl, targetDownloadName, targetPackageName);
                }

                @Override
                public void onDenied() {
                    showToast(WebGameCenterActivity.this.getString(R.string.permission_rejected_apk_install));
                }
            });
            return;
        }

        // optString gives an empty string for missing keys, so an absent URL or name from the page
        // stops here with a toast.
        if (TextUtils.isEmpty(targetDownloadUrl)) {
            Toast.makeText(context, "下载地址为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(targetDownloadName)) {
            Toast.makeText(context, "下载路径为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // The mobile-data warning is shown only for new work: it is skipped while the task is in
        // an active state, or when the status is -3, or when on WiFi. The download is queued in
        // every case that reaches this point.
        byte hardwareStatus = GameDownloadService.getDownloadStatus(targetDownloadUrl, targetDownloadName);
        if (!FileDownloadStatus.isIng(hardwareStatus) &&
                hardwareStatus != -3 &&
                !ZhanqiApplication.isWifi()) {
            Toast.makeText(context, "当前处于非Wifi环境，注意流量消耗", Toast.LENGTH_SHORT).show();
        }

        GameDownloadService.enqueueDownload(targetDownloadUrl, targetDownloadName,
                targetPackageName, createDownloadListener(targetDownloadName, targetPackageName));
    }

    @Override
    public boolean onJsCall(String eventId, JSONObject eventInfo, JSONObject contentObj) throws JSONException {
        Log.d(TAG, "js_to_native: eventId = " + eventId);
        if (!trustedPage) {
            return true;
        }

        // After login, onActivityResult reloads the start URL with fresh headers.
        if (eventId.equals("JTN_login")) {
            toLoginActivity();
        } else if (eventId.equals("JTN_CheckAppInstall")) {
            String targetGameId = contentObj.optString("game_id");
            String targetPackagetName = contentObj.optString("package_name");
            String targetDownloadUrl = contentObj.optString("download_url");
            String targetDownloadName = contentObj.optString("download_name");

            JSONObject appInstallInfo = buildAppInstallInfo(targetGameId, targetPackagetName,
                    targetDownloadUrl, targetDownloadName);

            webView.callJs("NTJ_AppInstallState", appInstallInfo);
        } else if (eventId.equals("JTN_CheckInstallForAppList")) {
            // getJSONArray throws when "app_list" is missing or not an array, and the
            // JSONException propagates out of this method; an empty array sends back an empty
            // "install_state_list".
            JSONArray jsAppList = contentObj.getJSONArray("app_list");
            JSONArray appInstallInfoList = new JSONArray();
            for (int i = 0; i < jsAppList.length(); i++) {
                JSONObject jsApp = jsAppList.getJSONObject(i);

                String targetGameId = jsApp.optString("game_id");
                String targetPackagetName = jsApp.optString("package_name");
                String targetDownloadUrl = jsApp.optString("download_url");
                String targetDownloadName = jsApp.optString("download_name");

                JSONObject appInstallInfo = buildAppInstallInfo(targetGameId, targetPackagetName,
                        targetDownloadUrl, targetDownloadName);

                appInstallInfoList.put(appInstallInfo);
            }

            JSONObject callBackData = new JSONObject();
            callBackData.put("install_state_list", appInstallInfoList);

            webView.callJs("NTJ_InstallStateForAppList", callBackData);
        } else if (eventId.equals("JTN_StartApp")) {
            String targetPackageName = contentObj.optString("package_name");
            Log.d(TAG, "JTN_StartApp targetPackageName = " + targetPackageName);

            // A launcher intent can still be null for an installed package with no launchable
            // activity, in which case nothing happens and no toast is shown.
            if (ZhanqiApplication.isAppInstalled(targetPackageName)) {
                PackageManager manager = context.getPackageManager();
                Intent launchIntentForPackage = manager.getLaunchIntentForPackage(targetPackageName);
                if (launchIntentForPackage != null) {
                    context.startActivity(launchIntentForPackage);
                }
            } else {
                Toast.makeText(context, "未安装此应用", Toast.LENGTH_SHORT).show();
            }
        } else if (eventId.equals("JTN_DownloadApp")) {
            String targetDownloadName = contentObj.optString("download_name");
            // Download events read the URL from "android_url", not "download_url" as the install
            // checks do.
            String targetDownloadUrl = contentObj.optString("android_url");
            String targetPackageName = contentObj.optString("package_name");

            startDownload(targetDownloadUrl, targetDownloadName, targetPackageName);
        } else if (eventId.equals("JTN_PauseDownload")) {
            String targetDownloadName = contentObj.optString("download_name");
            String targetDownloadUrl = contentObj.optString("android_url");

            // Pausing looks up the task id from the same URL and name pair used to queue it; it
            // does not go through startDownload.
            FileDownloader.getImpl().pause(GameDownloadService.getTaskId(targetDownloadUrl, targetDownloadName));
        } else if (eventId.equals("JTN_ResumeDownload")) {
            String targetDownloadName = contentObj.optString("download_name");
            String targetDownloadUrl = contentObj.optString("android_url");
            String targetPackageName = contentObj.optString("package_name");

            // Resuming queues the same URL and name again through startDownload, so it repeats the
            // permission, empty and network checks.
            startDownload(targetDownloadUrl, targetDownloadName, targetPackageName);
        } else if (eventId.equals("JTN_CancelDownload")) {
            String targetDownloadUrl = contentObj.optString("android_url");
            String targetDownloadName = contentObj.optString("download_name");

            GameDownloadService.removeDownload(targetDownloadUrl, targetDownloadName);
        } else if (eventId.equals("JTN_CopyToClipbroad")) {
            String text = contentObj.optString("text");
            // The copied text is also used as the clip label.
            ClipData clip = ClipData.newPlainText(text, text);
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(clip);

            Toast.makeText(context, "已复制到剪切板", Toast.LENGTH_SHORT).show();
        } else if (eventId.equals("JTN_ShowToast")) {
            String text = contentObj.optString("text");
            if (!TextUtils.isEmpty(text)) {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        }

        return true;
    }

    /**
     * Exposed to page script under the name "AndroidOBJ" in onCreate. Its one annotated method
     * passes the raw parameter string to the inherited handleJSCall.
     */
    public class GameCenterJsBridge extends ZhanqiWebView.JsBridge {
        public GameCenterJsBridge(ZhanqiWebView webView) {
            super(webView);
        }

        @JavascriptInterface
        public void js_to_native(String params) {
            handleJSCall(params);
        }

    }

    /**
     * Cookies are flushed first, with the pre-Lollipop sync API on old devices, so the page load
     * sees current cookies.
     */
    public void loadUrlWithHeaders(String url, WebView webView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            CookieManager.getInstance().flush();
        }

        Map<String, String> extraHeaders = new HashMap<>();
        String userAgentString = webView.getSettings().getUserAgentString();
        // The suffix is appended only when missing, so reloading the same WebView does not stack
        // it repeatedly.
        if (!userAgentString.endsWith("Gamehub.example Games")) {
            webView.getSettings().setUserAgentString(userAgentString + "Gamehub.example Games");
        }
        // An invalid token still sends the header, but with an empty value.
        if (AppPrefs.getInstance().isUserTokenInvalid()) {
            extraHeaders.put("sessionid", "");
        } else {
            extraHeaders.put("sessionid", AppPrefs.getInstance().getUserToken());
        }
        extraHeaders.put("imei", ZhanqiApplication.IMEI);
        extraHeaders.put("app-version", ZhanqiApplication.ANDROID_VERSION);

        webView.loadUrl(url, extraHeaders);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_LOGIN && resultCode == RESULT_OK) {
            // 重新加载webView页面，刷新登录状态
            loadUrlWithHeaders(gameUrl, webView);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the popup first, then walks WebView history, and only then leaves. Leaving
        // starts MainActivity first when the launch intent's "from" extra was "Launch".
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            if (fromSource != null && fromSource.equals("Launch")) {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.webview_activity_back: {
                onBackPressed();
                break;
            }
            // The close button returns to the start URL with headers. History is cleared here, and
            // again in onPageFinished once the start URL finishes, so back does not return to
            // pages left behind.
            case R.id.tv_title_close: {
                loadUrlWithHeaders(gameUrl, webView);
                webView.clearHistory();
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_game_center);

        // Assigned before any view or WebView setup, because the download listeners and JS
        // handlers use it for toasts and intents.
        this.context = this;

        Intent intent = getIntent();
        pageTitle = intent.getStringExtra("title");
        gameUrl = intent.getStringExtra("url");
        fromSource = intent.getStringExtra("from");
        ImageButton backButton = (ImageButton) findViewById(R.id.webview_activity_back);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.webview_activity_title);
        closeView = (TextView) findViewById(R.id.tv_title_close);
        closeView.setOnClickListener(this);

        titleView.setText(pageTitle);

        webView = (ZhanqiWebView) findViewById(R.id.zq_webview);
        firstLoad = false;

        webView.requestFocusFromTouch();
        // Registers the bridge under "AndroidOBJ"; onJsCall only gets events once
        // setJSToNativeHandler is called further down.
        webView.replaceJsInterface("AndroidOBJ", new GameCenterJsBridge(webView));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Trust is decided per navigation from the URL being loaded, so moving to another
                // host disables bridge events until a same-host page starts.
                trustedPage = isTrustedHost(url);
                firstLoad = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d(TAG,"onPageFinished: url = " + url);
                super.onPageFinished(view, url);

                // Skips the blank page loaded during teardown in onDetachedFromWindow, so titles
                // and buttons are not touched then.
                if (url.equals("about:blank")) {
                    return;
                }
                if (url.equals(gameUrl)) {
                    view.clearHistory();
                }

                if (firstLoad) {
                    addUserInfo();
                    firstLoad = false;
                }

                String pageTitle = view.getTitle();
                Log.d(TAG, "onPageFinished: pageTitle = " + pageTitle);
                // The native title is replaced only by a non-empty page title that does not
                // contain that SDK host string; otherwise the earlier title stays.
                if (!TextUtils.isEmpty(pageTitle) &&
                        !pageTitle.contains("api.gamesdk.example")) {
                    titleView.setText(view.getTitle());
                }
                // The close button is visible only when there is history to discard.
                if (view.canGoBack()) {
                    closeView.setVisibility(View.VISIBLE);
                } else {
                    closeView.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Every link is loaded by this code and the method always returns true, so the
                // WebView never loads it itself. Only same-host links get the session and device
                // headers.
                if (isTrustedHost(url)) {
                    loadUrlWithHeaders(url, webView);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        webView.setSendInitMessage(false);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Shows alert text as a toast and confirms the result at once, so the page script
                // continues without a dialog.
                showToast(message);
                result.confirm();
                return true;
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, final String userAgent,
                                        final String contentDisposition, final String mimetype,
                                        final long contentLength) {

                // File downloads started by the page are handed to whatever app handles the URL;
                // with no such app, the exception is only logged.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        webView.setJSToNativeHandler(this);
        // The download service is started before the first load, so install checks from the page
        // can query task states.
        GameDownloadService.startDownloadService();
        loadUrlWithHeaders(gameUrl, webView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");

        // The popup is dismissed and dropped so it is not left attached after the activity ends.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The WebView is removed from its parent before it is destroyed. It then runs JavaScript
        // off, loads a blank page and clears history.
        ViewParent parent = webView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(webView);
        }

        webView.getSettings().setJavaScriptEnabled(false);
        webView.loadUrl("about:blank");
        webView.clearHistory();

        webView.removeAllViews();
        webView.destroy();
        // After this, webView is null; sendDownloadProgress checks for that, but onBackPressed and
        // onClick use it without a check.
        webView = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        // Each existing download task gets a fresh listener bound to this activity, so its
        // progress reaches the current page instead of an earlier instance. The task's file name
        // and tag are passed as the listener's two strings.
        super.onStart();

        // Reattach progress listeners to the download tasks that already exist
        for (BaseDownloadTask task : GameDownloadService.getDownloadTasks()) {
            String downloadName = (String) task.getTag();
            task.setListener(createDownloadListener(task.getFilename(), downloadName));
        }
    }

    /**
     * The result returns to onActivityResult with REQUEST_CODE_LOGIN.
     */
    public void toLoginActivity() {
        Intent intent = new Intent(context, LoginActivity.class);
        startActivityForResult(intent, REQUEST_CODE_LOGIN);
    }
}
