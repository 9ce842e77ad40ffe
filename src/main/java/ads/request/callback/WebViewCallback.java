/*
 * Callbacks from a web ad view for link clicks and for attaching to and detaching from a window.
 */
package ads.request.callback;

public interface WebViewCallback {

    public void onUrlClick(String url);

    public void onDetached();

    public void onAttached();
}
