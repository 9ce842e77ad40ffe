/*
 * Carries a ready-made string body to a pool thread; run() gives it unchanged to the manager's
 * client, which appends it to the URL for GET and posts it otherwise. The callback is called on
 * that same pool thread.
 */
package app.net.http;

public final class DispatchRawTask implements Runnable {
    private String body;
    private HttpCallback callback;
    private HttpManager manager;
    private String baseUrl;
    private String method;
    private String tag;

    public DispatchRawTask(HttpManager manager, String baseUrl, String body, String method, HttpCallback httpCallback, String tag) {
        this.manager = manager;
        this.baseUrl = baseUrl;
        this.body = body;
        this.method = method;
        this.callback = httpCallback;
        this.tag = tag;
    }

    @Override 
    public final void run() {
        HttpManager.getHttpClient(this.manager).requestWithRawBody(this.baseUrl, this.body, this.method, this.callback, this.tag);
    }
}
