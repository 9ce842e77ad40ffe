package app.net.mapper;

import com.loopj.android.http.PersistentCookieStore;

import app.core.system.AppContext;

import com.loopj.android.http.AsyncHttpClient;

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
        // If the attribute holds no PersistentCookieStore, a new store for the app context is
        // returned instead.
        Object o = client.getHttpContext().getAttribute("http.cookie-store");
        if (o instanceof PersistentCookieStore) {
            return (PersistentCookieStore) o;
        }
        return new PersistentCookieStore(AppContext.getContext());
    }

    /**
     * Public, so any caller may replace the shared client. Earlier getClient results keep the old
     * instance.
     */
    public static void initClient() {
        client = new AsyncHttpClient();
        client.setCookieStore(new PersistentCookieStore(AppContext.getContext()));
        client.addHeader("User-Agent", ApiClient.USER_AGENT);
    }

}
