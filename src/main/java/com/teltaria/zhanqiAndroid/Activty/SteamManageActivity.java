/*
 * Hosts a WebViewFragment for Steam account pages and ties page navigation and JavaScript events
 * to native behavior. launch and openAccountManage start it with "url" and "title" extras.
 * onCreate chooses the right-hand button from the URL, then adds the fragment with
 * shouldOverrideUrl as its URL interceptor and onJsEvent as its JavaScript listener. When a Steam
 * trade-offer link is loaded, the activity finishes and returns that link as "tradeUrl". A parent
 * instance that opened it through the JTN_openweb event receives the link in onActivityResult and
 * reloads the bind page with the link URL-encoded as a query parameter.
 */
package com.teltaria.zhanqiAndroid.Activty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.widgets.CustomDrawableTextView;
import com.teltaria.zhanqiAndroid.Fragment.WebViewFragment;
import com.teltaria.zhanqiAndroid.R;

import app.core.ApiUrls;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 网页管理界面，用于web和native共享界面以及方法
 * 参数命名规则： JTN_（web调用客户端的方法）
 */
public class SteamManageActivity extends BaseActivity {

    public static void openAccountManage(Context context) {
        launch(context, "steam账户管理", ApiUrls.eggamerBindSteamUrl);
    }

    public static void launch(Context context, String title, String url) {
        // A null context is ignored and nothing is started.
        if (context == null) return;
        Intent intent = new Intent(context, SteamManageActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Request code for child instances opened by JTN_openweb, matched in onActivityResult.
     */
    private static final int TRADE_REQUEST_CODE = 929;
    @BindView(R.id.iv_navigation_back) public ImageView ivNavigationBack;
    @BindView(R.id.tv_navigation_title) public TextView tvNavigationTitle;
    @BindView(R.id.ctv_right_button) public CustomDrawableTextView ctvRightButton;
    private WebViewFragment webViewFragment;
    /**
     * The method references are kept in fields, so the same listener instances are reused each
     * time the right button is switched.
     */
    private View.OnClickListener helpClickListener = SteamManageActivity.this::showUnsupportedAlert;
    private View.OnClickListener autoFetchClickListener = SteamManageActivity.this::autoFetchTradeUrl;
    private WebViewFragment.UrlInterceptor pageListener = SteamManageActivity.this::shouldOverrideUrl;
    private WebViewFragment.JsEventListener jsEventListener = SteamManageActivity.this::onJsEvent;

    public void showAutoFetchButton() {
        ctvRightButton.setText("自动获取");
        ctvRightButton.setOnClickListener(autoFetchClickListener);
    }

    public void showHelpButton() {
        ctvRightButton.setText("遇到问题？");
        ctvRightButton.setOnClickListener(helpClickListener);
    }

    private void showUnsupportedAlert(View v) {
        showAlert("无法打开此页面的用户，下载网易UUApp，加速steam即可");
    }

    @OnClick(R.id.iv_navigation_back)
    public void onClickBack() {
        if (webViewFragment.handleBackPressed()) return;
        finish();
    }

    private void autoFetchTradeUrl(View v) {
        // Runs script in the page: if the trade URL field exists, it navigates to that field's
        // value, which shouldOverrideUrl then sees as a trade-offer link; otherwise it shows a
        // JavaScript alert.
        webViewFragment.openUrl("javascript: document.getElementById(\"trade_offer_access_url\") ? \n" +
                "    location.href = document.getElementById(\"trade_offer_access_url\").value :\n" +
                "    alert(\"请先登录或等页面加载完毕\");");
    }

    private boolean shouldOverrideUrl(WebView view, String url) {
        // The checks run in order, so the privacy page, whose URL also contains
        // steamcommunity.com, gets the auto-fetch button rather than the help button.
        if (url.matches("https://steamcommunity.com/profiles/[\\s\\S]*/tradeoffers/privacy")) {
            showAutoFetchButton();
        } else if (url.contains("https://steamcommunity.com/tradeoffer/new")) {
            // 将交易URL发送给前个页面
            Intent data = new Intent();
            data.putExtra("tradeUrl", url);
            setResult(Activity.RESULT_OK, data);
            finish();
            // Returning true stops the web view from loading the trade-offer page.
            return true;
        } else if (url.contains("steamcommunity.com")) {
            showHelpButton();
        }
        // False lets the web view load the URL as usual.
        return false;
    }

    /**
     * Returns true when the event was handled here; any other event id returns false.
     */
    private boolean onJsEvent(String eventId, JSONObject jsObject, JSONObject data) {
        if ("JTN_openweb".equals(eventId)) {
            String url = data.optString("url");
            String title = data.optString("title");
            Intent intent = new Intent(this, SteamManageActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            // Opened for a result so that a trade URL found in the child page comes back to this
            // instance.
            startActivityForResult(intent, TRADE_REQUEST_CODE);
            return true;
        } else if ("JTN_close_web".equals(eventId)) {
            finish();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TRADE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            String tradeUrl0;
            try {
                 // UTF-8 encoding keeps characters such as ? and & in the trade URL from breaking
                 // the tradeUrl query parameter.
                 tradeUrl0 = URLEncoder.encode(data.getStringExtra("tradeUrl") , "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // If encoding fails, the bind page is opened with an empty tradeUrl.
                tradeUrl0 = "";
            }
            webViewFragment.openUrl(ApiUrls.eggamerBindSteamUrl + "?tradeUrl="+ tradeUrl0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_steam_manage);
        ButterKnife.bind(this);

        tvNavigationTitle.setText(getIntent().getStringExtra("title"));
        String url = getIntent().getStringExtra("url");

        // Applies the same URL rules as shouldOverrideUrl to the first page, before it loads.
        if (url.matches("https://steamcommunity.com/profiles/[\\s\\S]*/tradeoffers/privacy")) {
            showAutoFetchButton();
        } else if (url.contains("steamcommunity.com")) {
            showHelpButton();
        }

        webViewFragment = WebViewFragment.newInstance(url);
        // The interceptor and the JavaScript listener are both set before the fragment is added.
        webViewFragment.setUrlInterceptor(pageListener);

        webViewFragment.setJsListener(jsEventListener);

        getSupportFragmentManager().beginTransaction()
                .add(R.id.container_view, webViewFragment, "WebViewFragment")
                .commit();

    }
}
