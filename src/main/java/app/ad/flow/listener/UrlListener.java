/*
 * Receives the URLs that AdWebView intercepts instead of loading them.
 */
package app.ad.flow.listener;

public interface UrlListener {
    void onUrlClicked(String url);
}
