/*
 * Holds a second process-wide HTTP client, built on AsyncHttpClient at class load and sent with
 * the same User-Agent as ApiClient. A request interceptor copies the cookies that ApiClient's
 * OkHttp jar holds for each request's URL into a Cookie header, so both clients send the same
 * cookies. getCookieStore returns this client's own persistent store.
 */
package app.net.mapper;

import com.loopj.android.http.PersistentCookieStore;

import app.core.system.AppContext;

import com.loopj.android.http.AsyncHttpClient;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.RequestWrapper;
import org.apache.http.protocol.HttpContext;

public final class HttpClientHolder {

    private static AsyncHttpClient client;

    static {
        initClient();
    }

    public static AsyncHttpClient getClient() {
        if (client == null) {
            initClient();
        }
        return client;
    }

    public static PersistentCookieStore getCookieStore() {
        if (client == null) {
            initClient();
        }
        // "http.cookie-store" is the context attribute that setCookieStore fills; if it holds
        // anything else, a new PersistentCookieStore is returned.
        Object o = client.getHttpContext().getAttribute("http.cookie-store");
        if (o instanceof PersistentCookieStore) {
            return (PersistentCookieStore) o;
        }
        return new PersistentCookieStore(AppContext.getContext());
    }

    /**
     * Calling this again replaces client, but references taken earlier keep the old instance. The
     * interceptor is added at index 0, so it runs before the client's other request interceptors.
     */
    public static void initClient() {
        client = new AsyncHttpClient();
        client.setCookieStore(new PersistentCookieStore(AppContext.getContext()));
        client.addHeader("User-Agent", ApiClient.USER_AGENT);
        // The session is the one the app's other client keeps (ApiClient's cookie jar, which the login fills).
        ((DefaultHttpClient) client.getHttpClient()).addRequestInterceptor(new HttpRequestInterceptor() {
            @Override
            public void process(HttpRequest request, HttpContext context) {
                StringBuilder cookies = new StringBuilder();
                // The original request URI must be an absolute http or https URL, or HttpUrl.get
                // throws. Cookies are joined as "a=1; b=2". getCookieJar loads ApiClient on first
                // use, whereas the constant USER_AGENT above does not.
                for (Cookie cookie : ApiClient.getCookieJar().loadForRequest(HttpUrl.get(((RequestWrapper) request).getOriginal().getRequestLine().getUri()))) {
                    cookies.append(cookies.length() == 0 ? "" : "; ").append(cookie.name()).append('=').append(cookie.value());
                }
                if (cookies.length() > 0) {
                    request.addHeader("Cookie", cookies.toString());
                }
            }
        }, 0);
    }

}
