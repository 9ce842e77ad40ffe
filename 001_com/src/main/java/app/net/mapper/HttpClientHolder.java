package app.net.mapper;

import com.loopj.android.http.PersistentCookieStore;

import app.core.system.AppContext;

import g.v.a.a.a_2;

public final class HttpClientHolder {

    private static a_2 client;

    static {
        initClient();
    }

    public static a_2 getClient() {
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
        Object o = client.D().getAttribute("http.cookie-store");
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
        client = new a_2();
        client.u0(new PersistentCookieStore(AppContext.getContext()));
        client.d("User-Agent", ApiClient.USER_AGENT);
    }

}
