/*
 * Retry handler for the WebViewActivity error screen: it hides the error layout, shows the WebView
 * again and asks AuthController to resend its init message.
 */
package webview.ui;

import android.view.View;

import app.auth.AuthController;
import com.unicom.xiaowo.inner.core.ui.WebViewActivity;

public final class RetryClickListener implements View.OnClickListener {
    private WebViewActivity activity;

    public RetryClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WebViewActivity.getErrorLayout(this.activity).setVisibility(View.GONE);
        WebViewActivity.getWebView(this.activity).setVisibility(View.VISIBLE);
        // The activity's SDK type both selects the AuthController instance and is passed to
        // sendInitMessage.
        AuthController.getInstance(WebViewActivity.getSdkType(this.activity)).sendInitMessage(WebViewActivity.getSdkType(this.activity));
    }
}
