package app.net.mapper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

/**
 * Records each request and its response as an HttpInfo and hands it to the listener while
 * enabled. The response body is peeked, so the caller still reads it whole.
 */
public class LogInterceptor implements Interceptor {

    private static final long MAX_BODY = 64 * 1024;

    private HttpInfoListener listener;
    private boolean enabled;

    public void setListener(HttpInfoListener listener) {
        this.listener = listener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!enabled || listener == null) {
            return chain.proceed(request);
        }
        HttpInfo info = new HttpInfo();
        info.url = request.url().toString();
        info.method = request.method();
        RequestBody body = request.body();
        if (body != null) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            info.params = buffer.readUtf8();
        } else {
            info.params = request.url().query();
        }
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        info.tookMs = System.currentTimeMillis() - start;
        info.code = response.code();
        info.response = response.peekBody(MAX_BODY).string();
        listener.onInfo(info);
        return response;
    }
}
