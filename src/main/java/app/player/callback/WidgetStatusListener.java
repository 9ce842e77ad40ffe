package app.player.callback;

import cn.com.norvarex.common.http.base.IRequestHandler;
import cn.com.norvarex.common.http.base.RequestParams;

/**
 * A loader of the live-room widgets: onFinish starts its load, onWidgetEvent sends one request
 * through the loader's connection (the handler may be null), cancel stops what it sent.
 */
public interface WidgetStatusListener {

    void onWidgetAdded(RequestParams request);

    void onWidgetEvent(RequestParams request, IRequestHandler callback);

    void cancel();

    void onFinish();
}
