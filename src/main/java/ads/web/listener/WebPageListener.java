/*
 * Receives clicked link URLs and the attach and detach events of an ad web view.
 */
package ads.web.listener;

public interface WebPageListener {

    void onUrlClicked(String url);

    void onViewDetached();

    void onViewAttached();

}
