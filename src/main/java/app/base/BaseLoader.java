/*
 * Base for the loaders here: subclasses override onFinish to start a load, send each request
 * through onWidgetEvent, and report results through the public callback field.
 */
package app.base;

import cn.com.norvarex.common.http.RequestFactory;
import cn.com.norvarex.keep.LiveOsManager;

import cn.com.norvarex.common.http.base.IRequestConnect;
import cn.com.norvarex.common.http.base.IRequestHandler;
import cn.com.norvarex.common.http.base.RequestParams;
import player.listener.LoadCallback;
import app.player.callback.WidgetStatusListener;

/**
 * Base for loaders. Every request goes through one connection per instance, and cancel() cancels
 * through that same client.
 */
public class BaseLoader<T> implements WidgetStatusListener {
    /**
     * Built once per instance at field initialization from LiveOsManager.sLivePlatform, so that
     * platform is read when each loader is constructed.
     */
    private IRequestConnect httpClient = RequestFactory.create(RequestFactory.HttpPlugin.OK_HTTP, LiveOsManager.sLivePlatform);
    public LoadCallback<T> callback;

    public BaseLoader() {

    }

    @Override
    public void onWidgetAdded(RequestParams request) {

    }

    @Override
    public void onWidgetEvent(RequestParams request, IRequestHandler callback) {
        httpClient.connect(request, callback);
    }

    @Override
    public void cancel() {
        httpClient.abortAll();
    }

    @Override
    public void onFinish() {
    }

    public void setCallback(LoadCallback<T> callback) {
        this.callback = callback;
    }
}
