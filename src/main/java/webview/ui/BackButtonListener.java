/*
 * Click handler that closes the hosting WebViewActivity by calling finish() on the activity passed
 * to its constructor whenever the view is clicked.
 */
package webview.ui;

import android.view.View;

import com.unicom.xiaowo.inner.core.ui.WebViewActivity;

public final class BackButtonListener implements View.OnClickListener {
    private WebViewActivity activity;

    public BackButtonListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
