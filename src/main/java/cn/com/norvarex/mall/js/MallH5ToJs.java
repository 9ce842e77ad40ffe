package cn.com.norvarex.mall.js;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

import cn.com.norvarex.common.bean.LoginUser;
import cn.com.norvarex.common.cache.GoodFileCache;
import cn.com.norvarex.common.interf.IPlatformLoginInterface;
import cn.com.norvarex.mall.cache.GoodCacheHelper;

/**
 * The "Native" object the mall web page calls: it closes the page or the whole mall, reads the
 * host's logged-in user, hands a login request to the host, and reads and adds to the goods cart
 * kept in the file cache. Calls come on the page's thread; callbacks run on the UI thread.
 */
public class MallH5ToJs {

    public interface WebViewCloseListener {
        enum CloseType {
            MALL, WEBVIEW
        }

        void onClose(CloseType type);
    }

    public interface JsCallNativeCallback {
        void updateData(int itemSize);
    }

    /** When set, payment links are kept in the page instead of opening the payment app. */
    public boolean disableExternalJump;

    private final View mWebView;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private WebViewCloseListener mCloseListener;
    private JsCallNativeCallback mNativeCallback;
    private IPlatformLoginInterface mPlatformLogin;
    private GoodCacheHelper mGoodCacheHelper;
    private String mSsId;

    public MallH5ToJs(View webView) {
        mWebView = webView;
    }

    public void setWebViewCloseListener(WebViewCloseListener listener) {
        mCloseListener = listener;
    }

    public void setJsCallNativeCallback(JsCallNativeCallback callback) {
        mNativeCallback = callback;
    }

    public void setPlatformLoginInterface(IPlatformLoginInterface platformLogin) {
        mPlatformLogin = platformLogin;
    }

    public void setGoodCacheHelper(GoodCacheHelper helper) {
        mGoodCacheHelper = helper;
    }

    public void setSsId(String ssId) {
        mSsId = ssId;
    }

    @JavascriptInterface
    public void closeWebView() {
        close(WebViewCloseListener.CloseType.WEBVIEW);
    }

    @JavascriptInterface
    public void closeMall() {
        close(WebViewCloseListener.CloseType.MALL);
    }

    private void close(final WebViewCloseListener.CloseType type) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCloseListener != null) {
                    mCloseListener.onClose(type);
                }
            }
        });
    }

    @JavascriptInterface
    public void updateData(final int itemSize) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mNativeCallback != null) {
                    mNativeCallback.updateData(itemSize);
                }
            }
        });
    }

    /** The logged-in user as JSON, or "{}" when nobody is logged in. */
    @JavascriptInterface
    public String getLoginUser() {
        LoginUser user = mPlatformLogin == null ? null : mPlatformLogin.getLoginUser();
        JSONObject json = new JSONObject();
        if (user != null) {
            try {
                json.put("uid", user.getUid());
                json.put("nickName", user.getNickName());
                json.put("account", user.getAccount());
                json.put("phone", user.getPhone());
                json.put("token", user.getToken());
                json.put("platformId", user.platformId);
            } catch (JSONException ignored) {
            }
        }
        return json.toString();
    }

    /** Asks the host to log in, then to open the given page with this mall's session id. */
    @JavascriptInterface
    public void login(final String url) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPlatformLogin != null) {
                    IPlatformLoginInterface.KeyValue keyValue = new IPlatformLoginInterface.KeyValue();
                    keyValue.key = url;
                    keyValue.value = mSsId;
                    mPlatformLogin.screenChanged(keyValue);
                }
            }
        });
    }

    /** The cart as {"data":[...]}, or "{}" when it is empty. */
    @JavascriptInterface
    public String getCartData() {
        return GoodFileCache.getAllAsJson(mWebView.getContext());
    }

    /** Adds goods {"sku_id":..,"number":..} to the cart; the page's count is updated after. */
    @JavascriptInterface
    public void addToCart(String goodsJson) {
        if (mGoodCacheHelper == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(goodsJson);
            GoodFileCache.CacheEntry entry = new GoodFileCache.CacheEntry();
            entry.skuId = json.optInt(GoodFileCache.CacheEntry.SKU_ID_KEY);
            entry.json = json;
            mGoodCacheHelper.enqueue(entry);
        } catch (JSONException ignored) {
        }
    }
}
