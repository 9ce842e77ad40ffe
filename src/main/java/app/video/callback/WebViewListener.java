/*
 * Callbacks for when a web view is shown or hidden.
 */
package app.video.callback;

public interface WebViewListener {
    void onWebViewShown();
    void onWebViewHidden();
}
