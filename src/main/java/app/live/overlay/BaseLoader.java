/*
 * Supplies the shared request plumbing for widget loaders: a typed LoadCallback that subclasses
 * deliver results to, and a NetworkClient, built at construction from RequestFactory, that queues
 * requests and cancels them.
 */
package app.live.overlay;

import cn.com.norvarex.common.http.RequestFactory;
import cn.com.norvarex.keep.LiveOsManager;

import app.net.request.NetworkClient;
import app.net.request.Request2;
import app.net.request.RequestListener;

import player.listener.LoadCallback;
import player.listener.WidgetLoader;

public class BaseLoader<T> implements WidgetLoader {
     public LoadCallback<T> callback;
     public NetworkClient client = RequestFactory.create(RequestFactory.HttpPlugin.OK_HTTP, LiveOsManager.sLivePlatform);

    public void setCallback(LoadCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void cancel() {
        client.cancel();
    }

    /**
     * Does nothing here; subclasses override it to build and enqueue their requests.
     */
    @Override
    public void prepare() {

    }

    @Override
    public void attach(Request2 request){

    }

    @Override
    public void attachWithListener(Request2 request, RequestListener listener) {
        client.enqueue(request, listener);
    }
}
