/*
 * When its view is clicked, finishes the WebViewActivity it holds, so that page closes and the
 * activity ends.
 */
package sdk.webview.bridge;

import android.view.View;

import com.unicom.xiaowo.inner.core.ui.WebViewActivity;

public final class CloseClickListener implements View.OnClickListener {
    public WebViewActivity activity;

    public CloseClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

}
