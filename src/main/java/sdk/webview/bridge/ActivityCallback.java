/*
 * Forwards page callbacks to a WebViewActivity. A flow-type change updates the activity's page
 * type and title, onEvent only logs the token, and closePage finishes the activity. The activity
 * is held in a public field set at construction.
 */
package sdk.webview.bridge;

import com.unicom.xiaowo.inner.core.ui.WebViewActivity;

import org.json.JSONObject;

import sdk.common.log.SdkLogger;

public final class ActivityCallback implements WebViewCallback {

    public WebViewActivity activity;

    public ActivityCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFlowTypeChanged(final int flowType) {
        // Called from the page script on the bridge thread; the title view is changed on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The page type is stored even when there is no title view to update.
                WebViewActivity.setPageType(activity, flowType);
                if (WebViewActivity.getTitleView(activity) != null) {
                    // Flow types 0 to 3 get a fixed title; any other value, such as -1, clears the
                    // title to an empty string.
                    switch (flowType) {
                        case 0:
                            WebViewActivity.getTitleView(activity).setText("流量订购");
                            break;
                        case 1:
                            WebViewActivity.getTitleView(activity).setText("流量退订");
                            break;
                        case 2:
                            WebViewActivity.getTitleView(activity).setText("流量激活");
                            break;
                        case 3:
                            WebViewActivity.getTitleView(activity).setText("流量查询");
                            break;
                        default:
                            WebViewActivity.getTitleView(activity).setText("");
                            break;
                    }
                }
            }
        });
    }

    @Override
    public final void onEvent(int result, String message, String token, JSONObject extra) {
        // Result, message and extra are ignored; only the token reaches the debug log.
        SdkLogger.debug("WebViewActivity", token);
    }

    @Override
    public final void closePage() {
        activity.finish();
    }
}
