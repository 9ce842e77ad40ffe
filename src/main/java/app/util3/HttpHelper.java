/*
 * Static, callback-style wrappers that send form, JSON, GET and URL-only requests through the api2
 * service interface. Each request runs on the RxJava io scheduler and is delivered to an
 * HttpResponseHandler on the Android main thread. Every request method replaces a null handler
 * with an empty anonymous HttpResponseHandler, so the subscription always has an observer.
 * cancelAll works on a different client, the net package's ApiClient, and cancels every call on
 * that OkHttp dispatcher. initClient and putParam have empty bodies.
 */
package app.util3;

import android.util.Log;

import app.net.ApiClient;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

@Deprecated
public class HttpHelper {

    public static final String TAG = "HTTP_REQUEST";

    static
    {
        // Runs once when the class loads; initClient's body is empty, so this has no effect.
        initClient();
    }

    @Deprecated
    public static void initClient(){

    }

    @Deprecated
    public synchronized static void cancelAll()
    {
        // Cancels both the queued and the running calls of that OkHttp client.
        ApiClient.getHttpClient().dispatcher().cancelAll();
        Log.d(TAG, "cancel all request");
    }

    @Deprecated
    public static void putParam(String name, String value) {

    }

    @Deprecated
    public static void postWithParams(String url, Map<String, Object> params, HttpResponseHandler responseHandler)
    {
        if(responseHandler == null){
            // subscribe takes the handler as its observer, so a null handler would fail there; the
            // anonymous subclass keeps the inherited defaults.
            responseHandler = new HttpResponseHandler() {};
        }
        app.api2.ApiClient.getService().postFormRaw(url, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseHandler);
    }

    @Deprecated
    public static void postJson(String url, JSONObject json, HttpResponseHandler responseHandler) {

        if(responseHandler == null) {
            responseHandler = new HttpResponseHandler() {};
        }
        // The body is the JSON object's string form sent as application/json; OkHttp encodes it as
        // UTF-8 because the media type names no charset.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        app.api2.ApiClient.getService().postBody(url,  body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseHandler);
    }

    @Deprecated
    public static void fetch(String url, HttpResponseHandler responseHandler)
    {
        if(responseHandler == null){
            responseHandler = new HttpResponseHandler() {};
        }
        // Only the URL is passed, through postRaw, with no parameters or body.
        app.api2.ApiClient.getService().postRaw(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseHandler);
    }


    @Deprecated
    public static void getWithParams(String url, Map<String,Object> params, HttpResponseHandler handler) {
        if(handler == null){
            handler = new HttpResponseHandler() {};
        }
        app.api2.ApiClient.getService().getRaw(url, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(handler);

    }

    @Deprecated
    public static void getUrl(String url, HttpResponseHandler responseHandler)
    {
        // The full URL, including any query string, goes to the debug log.
        Log.d(TAG, "get url: " + url);
        if (responseHandler == null) {
            responseHandler = new HttpResponseHandler() {};
        }
        app.api2.ApiClient.getService().get(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseHandler);
    }
}
