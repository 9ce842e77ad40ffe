/*
 * Receives callbacks from page script through the JsCallbackListener contract and applies them to
 * the WebViewActivity it was built with. A result callback is only logged, a close request
 * finishes the activity, and a title refresh stores the page type on the activity and then sets
 * the title view text on the UI thread.
 */
package webview.ui;

import android.widget.TextView;

import com.unicom.xiaowo.inner.core.ui.WebViewActivity;

import sdk.common.log.SdkLogger;

import org.json.JSONObject;

public final class JsCallbackHandler implements JsCallbackListener {
    private WebViewActivity activity;

    public JsCallbackHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCallback(int sdkType, String errorCode, String phoneNum, JSONObject jsonObject) {
        // Only the phone number is logged; the SDK type, error code and JSON payload are not used.
        SdkLogger.debug("WebViewActivity", phoneNum);
    }

    @Override
    public final void onClose() {
        this.activity.finish();
    }

    @Override
    public final void onTitleRefresh(final int pageType) {
        // Called from the page script on the bridge thread; the title view is changed on the UI thread.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String title;
                // The page type is stored before the null check, so it is recorded even when there
                // is no title view to update.
                WebViewActivity.setPageType(activity, pageType);
                if (WebViewActivity.getTitleView(activity) != null) {
                    // Codes 0 to 3 each set a fixed title, and these codes follow the same
                    // numbering as UrlBuilder's page choice (0 order, 1 unorder, 2 active, 3 flow
                    // query); any other code clears the title to empty text.
                    switch (pageType) {
                        case 0:
                            title = "流量订购";
                            WebViewActivity.getTitleView(activity).setText(title);
                            return;
                        case 1:
                            title = "流量退订";
                            WebViewActivity.getTitleView(activity).setText(title);
                            return;
                        case 2:
                            title = "流量激活";
                            WebViewActivity.getTitleView(activity).setText(title);
                            return;
                        case 3:
                            title = "流量查询";
                            WebViewActivity.getTitleView(activity).setText(title);
                            return;
                        default:
                            WebViewActivity.getTitleView(activity).setText("");
                            return;
                    }
                }
            }
        });
    }
}
