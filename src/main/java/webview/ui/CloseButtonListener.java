/*
 * Click handler that closes the WebViewActivity given to its constructor by calling finish()
 * whenever the attached view is clicked.
 */
package webview.ui;

import android.view.View;

import com.unicom.xiaowo.inner.core.ui.WebViewActivity;

public final class CloseButtonListener implements View.OnClickListener {
    private WebViewActivity activity;

    public CloseButtonListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
