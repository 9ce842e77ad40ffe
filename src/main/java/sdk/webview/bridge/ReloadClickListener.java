/*
 * Retries after a load error. A click hides the activity's error view, shows its web view again,
 * and restarts the auth handler for the activity's SDK type.
 */
package sdk.webview.bridge;

import android.view.View;

import com.unicom.xiaowo.inner.core.ui.WebViewActivity;

import sdk.auth.AuthControl;

public final class ReloadClickListener implements View.OnClickListener {
    public WebViewActivity activity;

    public ReloadClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Both the error view and the web view must already exist here.
        WebViewActivity.getErrorView(this.activity).setVisibility(View.GONE);
        WebViewActivity.getWebView(this.activity).setVisibility(View.VISIBLE);
        AuthControl.getInstance(WebViewActivity.getSdkType(activity)).startHandler(WebViewActivity.getSdkType(activity));
    }

}
