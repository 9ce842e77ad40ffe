/*
 * Builds one process-wide OkHttp client at class load, then a Retrofit ApiService on top of it
 * that points at BASE_URL. The client keeps cookies in a persistent jar and checks TLS against the
 * platform's default trust store. It stamps fixed headers, adds common parameters through
 * CommonParamsInterceptor, and passes each exchange to a LogInterceptor whose listener logs it on
 * a single background thread. createService can build more Retrofit services for other base URLs,
 * and they share the same client, cookies and interceptors. The static block must stay below the
 * field initializers, because initClient reads logListener.
 */
package app.net.mapper;

import android.util.Log;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import app.framework.FrameworkConfig;
import app.core.system.AppContext;
import app.net.ApiConverterFactory;
import app.core.system.SimpleObserver;

import io.reactivex.Scheduler;
import io.reactivex.Observable;

import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;

public class ApiClient {

    public static final String USER_AGENT = "StreamingApp Api Client";
    /**
     * Fixed once at class load; changing debug mode later has no effect.
     */
    // With debug mode on, a tester's own server (setting_ip, "host[:port]") takes the beta host's place.
    public static final String BASE_URL = FrameworkConfig.isDebugMode() ? (app.prefs.PrefsFactory.getSettingPrefs().getString("setting_ip").isEmpty()
            ? "https://beta.streamingapp.example/api" : "http://" + app.prefs.PrefsFactory.getSettingPrefs().getString("setting_ip") + "/api")
            : "https://apis.streamingapp.example";
    private static OkHttpClient client;
    /**
     * Schedulers.single() is one shared worker thread, so log output from concurrent requests is
     * written one HttpInfo at a time and off the calling thread.
     */
    private static Scheduler scheduler = io.reactivex.schedulers.Schedulers.single();
    private static ApiService apiService;
    private static ClearableCookieJar cookieJar;
    private static LogInterceptor logInterceptor;
    /**
     * Null info is dropped. Otherwise the work moves onto scheduler: debug builds log the full
     * detail, and other builds log only url, params and response at info level.
     */
    private static HttpInfoListener logListener = new HttpInfoListener() {
        @Override
        public void onInfo(final HttpInfo info) {
            if (info == null) {
                return;
            }
            Observable.just(info).subscribeOn(scheduler).subscribe(new SimpleObserver<HttpInfo>() {
                @Override
                public void onNext(HttpInfo httpInfoEntity) {
                    if (FrameworkConfig.isDebug()) {
                        info.logDetail();
                    } else {
                        Log.i("http_okhttp", "request url: " + info.url);
                        Log.i("http_okhttp", "params: " + info.getParams());
                        Log.i("http_okhttp", "response: " + info.response);
                    }
                }
            });

        }
    };

    static {
        initClient();
        // createService hands client to Retrofit, so initClient has to run first.
        apiService = createService(BASE_URL, ApiService.class);
    }

    public static void clearCookies() {
        // PersistentCookieJar.clear empties both the in-memory cache and the SharedPreferences
        // copy, so later requests, including the cookies HttpClientHolder forwards, carry no
        // session.
        cookieJar.clear();
    }

    private static OkHttpClient.Builder configureSsl(OkHttpClient.Builder builder) {
        // 使用系统默认的证书校验
        try {
            final TrustManagerFactory trustManagerFactory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default set of trusted CAs.
            trustManagerFactory.init((KeyStore) null);
            final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            final SSLSocketFactory sslSocketFactory = sslContext
                    .getSocketFactory();
            // The first trust manager is cast to X509TrustManager because OkHttp needs one
            // alongside the socket factory. If any step throws, the builder comes back unchanged
            // and OkHttp uses its own default TLS setup.
            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return builder;
    }

    public static ApiService getApiService() {
        return apiService;
    }

    public static OkHttpClient getClient() {
        return client;
    }

    /** The cookie jar the client shares, so web views can carry the same session cookies. */
    public static ClearableCookieJar getCookieJar() {
        return cookieJar;
    }

    public static void setLogEnabled(boolean b) {
        logInterceptor.setEnabled(b);
    }

    public static <T> T createService(String baseUrl, Class<T> apiClazz) {
        // Retrofit rejects a base URL without a trailing slash. For example, ".../api" becomes
        // ".../api/", so a relative path such as "user/follow" resolves to ".../api/user/follow".
        if (!baseUrl.endsWith("/")) {
            // 补全末尾的'/'
            baseUrl += "/";
        }
        retrofit2.Retrofit.Builder retrofitBuilder = new retrofit2.Retrofit.Builder();
        retrofitBuilder.baseUrl(baseUrl);
        retrofitBuilder.client(client);
        retrofitBuilder.addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create());
        retrofitBuilder.addConverterFactory(ApiConverterFactory.create());
        // Each call builds a new Retrofit instance, and all of them share the one client.
        return retrofitBuilder.build().create(apiClazz);
    }

    /**
     * initialize global okhttp client.
     */
    private static void initClient() {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // getCookieJar, clearCookies and HttpClientHolder's cookie forwarding all read this field,
        // so it must be set before any of them run.
        cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(AppContext.getContext()));
        builder.cookieJar(cookieJar);
        final OkHttpClient.Builder clientBuilder = configureSsl(builder);
        // Application interceptors run in the order they are added: this header one first, then
        // CommonParamsInterceptor. addHeader appends a value rather than replacing an existing
        // one.
        clientBuilder.addInterceptor(new Interceptor() {
            @SuppressWarnings("NullableProblems")
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                return chain.proceed(chain.request().newBuilder().addHeader("User-Agent", USER_AGENT)
                        .addHeader("Zhanqi-Mobile", "StreamingApp").build());
            }
        });
        final List<Protocol> protocols = new ArrayList<>();
        // With only HTTP/1.1 listed, OkHttp never negotiates HTTP/2.
        protocols.add(Protocol.HTTP_1_1);
        clientBuilder.protocols(protocols);
        clientBuilder.addInterceptor(new CommonParamsInterceptor());
        logInterceptor = new LogInterceptor();
        logInterceptor.setListener(logListener);
        logInterceptor.setEnabled(true);
        // As a network interceptor, logInterceptor sees the request as it is finally sent, after
        // both application interceptors. It stays enabled until setLogEnabled(false) is called.
        clientBuilder.addNetworkInterceptor(logInterceptor);
        // Only the connect timeout is shortened, to 5 s; read and write timeouts keep OkHttp's
        // defaults.
        clientBuilder.connectTimeout(5, TimeUnit.SECONDS);
        client = clientBuilder.build();
    }


}
