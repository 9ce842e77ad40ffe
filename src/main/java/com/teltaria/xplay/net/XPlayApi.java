package com.teltaria.xplay.net;

import com.teltaria.framework.UrlConfig;

import app.net.ApiConverterFactory;

import io.reactivex.Observable;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The xplay client of the API server at {@link UrlConfig#getApiBaseUrl()}: {@link ClientApi} for
 * the xplay endpoints, and plain JSON posts to a full URL whose raw response the caller reads.
 * It is rebuilt when the base URL setting changes, and carries the app's session cookie and the
 * common parameters (ver, os, ...) the app's other requests carry.
 */
public class XPlayApi {
    private static XPlayApi instance;

    private final String baseUrl;
    private final ClientApi service;
    private final RawApi rawApi;

    private interface RawApi {
        @POST
        Observable<Response<ResponseBody>> post(@Url String url, @Body Map<String, Object> body);
    }

    private XPlayApi(String baseUrl) {
        this.baseUrl = baseUrl;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .cookieJar(app.net.mapper.ApiClient.getCookieJar())
                .addInterceptor(new app.net.mapper.CommonParamsInterceptor())
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ApiConverterFactory.create())
                .build();
        service = retrofit.create(ClientApi.class);
        rawApi = retrofit.create(RawApi.class);
    }

    public static synchronized XPlayApi getInstance() {
        String base = UrlConfig.getApiBaseUrl();
        if (instance == null || !instance.baseUrl.equals(base)) {
            instance = new XPlayApi(base);
        }
        return instance;
    }

    public static ClientApi getService() {
        return getInstance().service;
    }

    /**
     * Where an audio file's upload token is asked for (POST of uid, token and file key).
     */
    public static String getAudioTokenUrl() {
        String base = UrlConfig.getApiBaseUrl();
        return (base.endsWith("/") ? base : base + "/") + "qn/upload/audio.getuptoken";
    }

    /**
     * Posts params as a JSON body to url and hands back the raw response, envelope included.
     */
    public Observable<Response<ResponseBody>> JSONPost(String url, Map<String, Object> params) {
        return rawApi.post(url, params);
    }
}
