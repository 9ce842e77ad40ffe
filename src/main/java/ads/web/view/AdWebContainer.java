/*
 * A RelativeLayout that holds one AdWebView filling it, renders HTML strings in it and reports
 * when it is attached to or detached from a window. The same WebPageListener goes to the web view
 * for link clicks and is kept here for the window events.
 */
package ads.web.view;

import android.content.Context;
import android.widget.RelativeLayout;

import ads.web.listener.WebPageListener;

import app.ad.core.util.Logger;

public class AdWebContainer extends RelativeLayout{

    public AdWebView webView = null;

    public WebPageListener listener = null;

    public AdWebContainer(Context context ,WebPageListener callback) {

        super(context);

        // The web view is built with the application context, not the context passed in.
        webView = new AdWebView(context.getApplicationContext(),callback);
        listener = callback;

        addView(webView,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
    }

    public void loadHtml(String content) {
        Logger.debug("load"+content);
        // Both the base URL and the history URL are null here.
        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (listener != null) {
            listener.onViewAttached();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (listener != null) {
            listener.onViewDetached();
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

    }
}
