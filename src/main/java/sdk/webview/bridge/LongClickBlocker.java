/*
 * Consumes every long click on its view by returning true, so default long-press handling never
 * runs; the activity argument is unused.
 */
package sdk.webview.bridge;

import android.view.View;

import com.unicom.xiaowo.inner.core.ui.WebViewActivity;

public final class LongClickBlocker implements View.OnLongClickListener {
    public LongClickBlocker(WebViewActivity activity) {
    }

    @Override
    public final boolean onLongClick(View v) {
        return true;
    }
}
