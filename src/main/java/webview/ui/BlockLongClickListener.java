/*
 * Consumes every long press by returning true, so no default long-click behaviour runs; the
 * activity argument is ignored.
 */
package webview.ui;

import android.view.View;

import com.unicom.xiaowo.inner.core.ui.WebViewActivity;

public final class BlockLongClickListener implements View.OnLongClickListener {
    public BlockLongClickListener(WebViewActivity webViewActivity) {
    }

    @Override
    public final boolean onLongClick(View view) {
        return true;
    }
}
