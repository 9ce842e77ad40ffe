package app.base;

import cn.com.norvarex.common.http.RequestFactory;
import cn.com.norvarex.keep.LiveOsManager;

import app.net.http.BaseRequest;
import app.core.HttpClient;
import app.net.http.RequestCallback;
import player.listener.LoadCallback;
import app.player.callback.WidgetStatusListener;

/**
 * Base for loaders. Every request goes through one HttpClient per instance, and cancel() cancels
 * through that same client.
 */
public class BaseLoader<T> implements WidgetStatusListener {
    private HttpClient httpClient = RequestFactory.create(RequestFactory.HttpPlugin.OK_HTTP, LiveOsManager.sLivePlatform);
    /**
     * Subclasses read this when a result arrives, and a null value means the result is discarded.
     */
    public LoadCallback<T> callback;

    public BaseLoader() {

    }

    @Override
    public void onWidgetAdded(BaseRequest request) {

    }

    @Override
    public void onWidgetEvent(BaseRequest request, RequestCallback callback) {
        httpClient.execute(request, callback);
    }

    @Override
    public void cancel() {
        httpClient.cancel();
    }

    @Override
    public void onFinish() {
    }

    public void setCallback(LoadCallback<T> callback) {
        this.callback = callback;
    }
}
