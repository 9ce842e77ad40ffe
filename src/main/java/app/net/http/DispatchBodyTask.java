/*
 * Carries a header holder and a body holder to a pool thread; run() hands them, with the URL,
 * method, callback and tag, to the manager's client, which wraps both holders into one JSON body.
 * The fields are set once in the constructor and only read in run().
 */
package app.net.http;

import proxy.db.sdkstatus.ProxyStatusHolder;

public final class DispatchBodyTask implements Runnable {
    private HttpCallback callback;
    private ProxyStatusHolder headers;
    private HttpManager manager;
    private String baseUrl;
    private String method;
    private ProxyStatusHolder body;
    private String tag;

    public DispatchBodyTask(HttpManager manager, String baseUrl, ProxyStatusHolder headers, ProxyStatusHolder body, String method, HttpCallback httpCallback, String tag) {
        this.manager = manager;
        this.baseUrl = baseUrl;
        this.headers = headers;
        this.body = body;
        this.method = method;
        this.callback = httpCallback;
        this.tag = tag;
    }

    @Override 
    public final void run() {
        HttpManager.getHttpClient(this.manager).requestWithHeadersAndBody(this.baseUrl, this.headers, this.body, this.method, this.callback, this.tag);
    }
}
