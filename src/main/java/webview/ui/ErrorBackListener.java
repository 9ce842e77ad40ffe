/*
 * Click handler that finishes the WebViewActivity passed in, leaving the page when the attached
 * view is clicked.
 */
package webview.ui;

import android.view.View;

import com.unicom.xiaowo.inner.core.ui.WebViewActivity;

public final class ErrorBackListener implements View.OnClickListener {
    private WebViewActivity activity;

    public ErrorBackListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
