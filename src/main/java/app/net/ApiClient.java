/*
 * Builds the shared OkHttp client and the Retrofit ApiService during class initialization. Static
 * blocks run in source order: BASE_URL is fixed first, then logListener and the single-thread
 * scheduler, then init() builds httpClient, and only afterwards does createService wrap it. Every
 * request passes through a header interceptor, the common-parameter interceptor and a network
 * logger whose entries print off the caller's thread. The cookie jar comes from the mapper
 * package's client, so both clients send cookies from that jar.
 */
package app.net;

import android.util.Log;

import com.franmontiel.persistentcookiejar.ClearableCookieJar;

import app.core.AppConfig;
import app.core.system.SimpleObserver;
import app.net.mapper.HttpInfo;
import app.net.mapper.HttpInfoListener;
import app.net.mapper.LogInterceptor;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络访问客户端
 *
 * @see OkHttpClient
 */
public class ApiClient {
    public static final String BASE_URL;

    static {
        // Chosen once at class load. Changing the debug-server setting later affects neither
        // BASE_URL nor apiService.
        // With the debug server on, a tester's own server (setting_ip, "host[:port]") takes the beta host's place.
        String testHost = app.prefs.PrefsFactory.getSettingPrefs().getString("setting_ip");
        BASE_URL = AppConfig.isDebugServer() ? (testHost.isEmpty() ? "https://beta.streamsite.example/api" : "http://" + testHost + "/api") : "https://apis.streamsite.example";
    }

    /**
     * 固定User-Agent
     */
    public static final String USER_AGENT = "Streamsite.tv Api Client";

    /**
     * Built once from BASE_URL in the last static block. A later init() call does not rebuild it,
     * so it keeps the client that existed at class load.
     */
    public static ApiService apiService;
    public static OkHttpClient httpClient;
    public static ClearableCookieJar cookieJar;
    public static LogInterceptor logger;

    public static Scheduler scheduler;
    /**
     * Null entries are dropped. Each remaining entry is posted to the single-thread scheduler, so
     * printing stays off the network thread and entries print one at a time in arrival order.
     * Debug builds print the full detail; other builds print three lines: URL, params and
     * response.
     */
    public static HttpInfoListener logListener = new HttpInfoListener() {
        @Override
        public void onInfo(final HttpInfo entry) {
            if (entry == null) {
                return;
            }

            Observable.just(entry)
                    .subscribeOn(scheduler)
                    .subscribe(new SimpleObserver<HttpInfo>() {
                        @Override
                        public void onNext(HttpInfo logEntry) {
                            if (AppConfig.isDebug()) {
                                entry.logDetail();
                            } else {
                                Log.i("http_okhttp", "request url: " + entry.url);
                                Log.i("http_okhttp", "params: " + entry.getParams());
                                Log.i("http_okhttp", "response: " + entry.response);
                            }
                        }
                    });
        }
    };

    static {
        scheduler = Schedulers.single();
    }

    static {
        // init() must come first, because createService hands httpClient to Retrofit, which would
        // otherwise receive null.
        init();

        apiService = createService(BASE_URL, ApiService.class);
    }

    public static ApiService getApiService() {
        return apiService;
    }

    public static OkHttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * Application interceptors run in the order they are added, so the fixed headers are set
     * before CommonParamsInterceptor sees the request. The logger is a network interceptor, so it
     * sees the final request, headers included, once per network attempt.
     */
    public static void init() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The session is the one the login's client keeps: its cookie jar.
        cookieJar = app.net.mapper.ApiClient.getCookieJar();
        builder.cookieJar(cookieJar);

        builder = configureSsl(builder);
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();
                // addHeader appends, so a request that already carries one of these headers ends
                // up with two values for it.
                Request request = original.newBuilder()
                        .addHeader("User-Agent", USER_AGENT)
                        .addHeader("Zhanqi-Mobile", "Streamsite.tv")
                        .build();
                return chain.proceed(request);
            }
        });

        //强制协议为 HTTP 1.1
        List<Protocol> supportProtocols = new ArrayList<>();
        supportProtocols.add(Protocol.HTTP_1_1);
        // OkHttp requires HTTP/1.1 in this list; with it as the only entry, HTTP/2 is never
        // negotiated.
        builder.protocols(supportProtocols);
        //自动追加公共参数
        builder.addInterceptor(new CommonParamsInterceptor());
        //输出日志
        logger = new LogInterceptor();
        logger.setListener(logListener);
        logger.setEnabled(true);
        builder.addNetworkInterceptor(logger);

        // Only the connect timeout is shortened; read and write timeouts keep OkHttp's defaults.
        builder.connectTimeout(5, TimeUnit.SECONDS);
        httpClient = builder.build();
    }

    /**
     * 清理Cookie
     */
    public static void clearCookies() {
        cookieJar.clear();
    }

    public static void setLogEnabled(boolean flag) {
        logger.setEnabled(flag);
    }

    public static <T> T createService(String baseUrl, Class<T> cls) {
        // Retrofit rejects a base URL without a trailing slash. For example, "…/api" becomes
        // "…/api/", and a relative path such as "user/follow" then resolves to
        // "…/api/user/follow".
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ApiConverterFactory.create());
        return builder.build()
                .create(cls);
    }

    public static OkHttpClient.Builder configureSsl(OkHttpClient.Builder builder) {
        try {
            // Validate server certificates against the platform's default trust store
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            final TrustManager[] trustManagers = factory.getTrustManagers();

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());

            // Takes the default factory's first trust manager as an X509TrustManager. If this cast
            // or any step above throws, the error is printed and the builder comes back unchanged,
            // leaving OkHttp's own TLS setup in place.
            builder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManagers[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return builder;
    }
}
