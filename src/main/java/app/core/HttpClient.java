/*
 * Deprecated static facade that sends GET and POST requests through the Rx API returned by
 * EsportApiProvider.getApi(). Each request method swaps a null handler for an empty
 * HttpResponseHandler subclass, runs the call on the io scheduler and delivers the result to the
 * handler on the Android main thread. Calls are independent and need no setup order.
 */
package app.core;

import android.util.Log;

import app.net.mapper.ApiClient;

import app.esport.api.EsportApiProvider;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

@Deprecated
public class HttpClient {
    public static final String TAG = "HTTP_REQUEST";

    static {
        init();
    }

    @Deprecated
    public static void init() {

    }

    @Deprecated
    public synchronized static void cancelAll() {
        // Cancels every call known to the dispatcher of the client from ApiClient.getClient(), not
        // only the calls started by this class.
        ApiClient.getClient().dispatcher().cancelAll();
        Log.d(TAG, "cancel all request");
    }

    @Deprecated
    public static void get(String url, HttpResponseHandler handler) {
        Log.d(TAG, "get url: " + url);
        if (handler == null) {
            // The empty anonymous subclass means subscribe() never gets null; whatever default
            // callbacks HttpResponseHandler has receive the result.
            handler = new HttpResponseHandler() {};
        }
        // The network work runs on Schedulers.io() and the callbacks run on the main thread, so a
        // handler may touch views directly.
        EsportApiProvider.getApi().get(url).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(handler);
    }

    @Deprecated
    public static void getWithParams(String url, Map<String,Object> params, HttpResponseHandler handler) {
        if (handler == null) {
            handler = new HttpResponseHandler() {};
        }

        // The params map is handed to fetchUrlWithQuery together with the url.
        EsportApiProvider.getApi().fetchUrlWithQuery(url,params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(handler);
    }

    @Deprecated
    public static void setHeader(String header,String value){
    }



    @Deprecated
    public static void fetch(String url, HttpResponseHandler handler) {
        if (handler == null) {
            handler = new HttpResponseHandler() {};
        }
        EsportApiProvider.getApi().postUrl(url).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(handler);
    }

    @Deprecated
    public static void fetchWithParams(String url, Map<String,Object> params, HttpResponseHandler handler) {
        if (handler == null) {
            handler = new HttpResponseHandler() {};
        }
        // Same pattern as fetch, but the params map is handed to postUrlForm.
        EsportApiProvider.getApi().postUrlForm(url,params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(handler);
    }


    @Deprecated
    public static void postJson(String url, JSONObject t, HttpResponseHandler handler) {
        if (handler == null) {
            handler = new HttpResponseHandler() {};
        }

        // The body is the JSON text from t.toString(); a null t throws NullPointerException here,
        // before any request starts.
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json"),
                        t.toString());
        EsportApiProvider.getApi().postRequestBody(url,body).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(handler);
    }

}
