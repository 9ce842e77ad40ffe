/*
 * Lazily builds one shared OkHttpClient with a timeout, its own dispatcher thread pool and TLS
 * settings from a certificate bundled in the app's assets. It then returns that same instance on
 * every call.
 */
package app.net.upload;

import android.content.Context;

import app.ad.core.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import lib.concurrent.ThreadFactories;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class HttpClientProvider {
    public static final int TIMEOUT_SECONDS = 20;
    public static volatile OkHttpClient client;

    public static OkHttpClient getClient(Context context) {
        if (client == null) {
            // Double-checked locking: the volatile field makes a fully built client visible to
            // other threads, and the inner check stops racing first callers from building two.
            // Only the first call's Context is ever used.
            synchronized (HttpClientProvider.class) {
                if (client == null) {
                    SslUtil.SslConfig sslConfig = loadCertConfig(context);
                    // No core threads and a hand-off queue: idle threads end after 60 seconds, and
                    // once 100 are busy the executor rejects new calls.
                    client = new OkHttpClient.Builder()
                            // timeout of TIMEOUT_SECONDS
                            .a(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .dispatcher(new Dispatcher(new ThreadPoolExecutor(
                                    0, 100, 60, TimeUnit.SECONDS,
                                    new SynchronousQueue<Runnable>(),
                                    ThreadFactories.threadFactory("OkHttp Dispatcher", false))))
                            .a(sslConfig.sslSocketFactory, sslConfig.trustManager)
                            .build();
                }
            }
        }
        return client;
    }

    public static SslUtil.SslConfig loadCertConfig(Context context) {
        InputStream in = null;
        try {
            in = context.getAssets().open("videojj.com.cer");
        } catch (IOException e) {
            // On failure the error is only logged, and the array passed on below holds a null
            // stream.
            Logger.d("read cert file error");
        }
        return SslUtil.createSslConfig(new InputStream[]{in}, null, null);
    }
}
