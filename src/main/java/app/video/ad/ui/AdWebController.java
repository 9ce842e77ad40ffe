package app.video.ad.ui;

import android.content.res.Configuration;
import android.net.Uri;

import app.ad.core.util.Logger;

/**
 * The ad page's bridge to its host: the data the page is given, its scene, and what the page asks
 * for through the links it opens ("biddingx://" commands by name, "open://" an app, other links an
 * outside page), each handed to the listener.
 */
public class AdWebController {
    private final AdWebView view;
    private WebAdListener listener;

    public AdWebController(AdWebView view) {
        this.view = view;
    }

    public void setListener(WebAdListener listener) {
        this.listener = listener;
    }

    public Object getJsData() {
        return listener.getExtraJson();
    }

    public boolean isLandscapeInFullVideo() {
        return listener.isFullScreen()
                && view.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void onPageLoaded() {
        listener.onShow();
    }

    public void handleUrl(String url) {
        Logger.info("ad page asks " + url);
        if (url.startsWith("biddingx://")) {
            Uri uri = Uri.parse(url);
            String data = uri.getQuery();
            switch (String.valueOf(uri.getHost())) {
                case "click":
                    listener.onClick();
                    break;
                case "enter":
                    listener.onEnter(data);
                    break;
                case "exit":
                    listener.onExit(data);
                    break;
                case "retry":
                    listener.onRetry(data);
                    break;
                case "hide":
                    listener.onHide();
                    break;
                case "state":
                    listener.onStateChanged(data);
                    break;
                default:
                    listener.onEventString(url);
                    break;
            }
        } else if (url.startsWith("open://")) {
            listener.onEventObject(url.replace("open://", ""));
        } else {
            listener.onEventString(url);
        }
    }
}
