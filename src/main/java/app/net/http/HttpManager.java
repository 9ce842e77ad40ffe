/*
 * Keeps one process-wide client and a fixed pool of five threads. Each dispatch call wraps its
 * arguments in a task and returns at once, and the task runs the blocking request and its callback
 * on a pool thread. With more than five requests in flight, the rest wait in the pool's queue.
 */
package app.net.http;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import proxy.db.sdkstatus.ProxyStatusHolder;

public class HttpManager {
    private static volatile HttpManager mIntance;
    private HttpClientBase mHttpClient = new OkHttpRequestClient();
    private ExecutorService mThreadPoolExecutor = Executors.newFixedThreadPool(5);

    private HttpManager() {
    }

    /**
     * Static accessor that the task classes use to reach the manager's client.
     */
    public static HttpClientBase getHttpClient(HttpManager manager) {
        return manager.mHttpClient;
    }

    public static HttpManager getInstance() {
        // The field is volatile, so this unlocked check sees a fully built instance. The locked
        // second check stops two threads from both creating one.
        if (mIntance == null) {
            synchronized (HttpManager.class) {
                if (mIntance == null) {
                    mIntance = new HttpManager();
                }
            }
        }
        return mIntance;
    }

    public final void dispatchWithHeadersAndBody(String baseUrl, String method, ProxyStatusHolder headers, ProxyStatusHolder body, HttpCallback httpCallback, String tag) {
        mThreadPoolExecutor.execute(new DispatchBodyTask(this, baseUrl, headers, body, method, httpCallback, tag));
    }

    public final void dispatchWithParams(String baseUrl, String method, ProxyStatusHolder params, HttpCallback httpCallback, String tag) {
        this.mThreadPoolExecutor.execute(new DispatchParamsTask(this, baseUrl, params, method, httpCallback, tag));
    }

    public final void dispatchWithRawBody(String baseUrl, String method, String requestBody, HttpCallback httpCallback, String tag) {
        mThreadPoolExecutor.execute(new DispatchRawTask(this, baseUrl, requestBody, method, httpCallback, tag));
    }
}
