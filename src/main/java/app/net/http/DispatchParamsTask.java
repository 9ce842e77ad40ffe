/*
 * Carries one parameter holder to a pool thread; run() passes it to the manager's client, which
 * sends the pairs as request headers for GET and as an encoded "k=v&k=v" body for every other
 * method. The callback runs on that pool thread.
 */
package app.net.http;

import proxy.db.sdkstatus.ProxyStatusHolder;

public final class DispatchParamsTask implements Runnable {
    private ProxyStatusHolder params;
    private HttpManager manager;
    private String baseUrl;
    private HttpCallback callback;
    private String method;
    private String tag;

    public DispatchParamsTask(HttpManager manager, String baseUrl, ProxyStatusHolder params, String method, HttpCallback httpCallback, String tag) {
        this.manager = manager;
        this.baseUrl = baseUrl;
        this.params = params;
        this.method = method;
        this.callback = httpCallback;
        this.tag = tag;
    }

    @Override 
    public final void run() {
        HttpManager.getHttpClient(this.manager).requestWithParams(this.baseUrl, this.params, this.method, this.callback, this.tag);
    }
}
